/*
 * Something that gets its locations through a LocationClient.
 */
package hj

import location3.LocationClient

interface LocationSource {
    fun getContext(): LocationClient
}
