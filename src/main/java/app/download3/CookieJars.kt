package app.download3

import callbacks.FetchCoreUtils
import okhttp3.CookieJar
import okhttp3.JavaNetCookieJar

/**
 * Each call returns a newly constructed JavaNetCookieJar over a new accept-all CookieManager.
 */
fun createCookieJar(): CookieJar = JavaNetCookieJar(FetchCoreUtils.getDefaultCookieManager())
