package app.ext

import app.http.HttpRequests
import web.WebRequest

/**
 * Converts a [WebRequest] into an HTTP request built from its URL and headers.
 */
fun WebRequest.toRequest() = HttpRequests.create(urlString, headers)
