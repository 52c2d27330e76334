/*
 * Stand-in for Umlaut's InsightCore SDK, which no registry serves: the GUID that identifies this
 * installation to the vendor, made once per process.
 */
package com.umlaut.crowd

import java.util.UUID

object InsightCore {
    private val guid by lazy { UUID.randomUUID().toString() }

    @JvmStatic
    fun getGUID(): String = guid
}
