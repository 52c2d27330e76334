/*
 * The IP versions a measurement can be made over, with the version number a task is given.
 */
package app.network

enum class IpVersion(val value: Int) {
    IPV4(4),
    IPV6(6)
}
