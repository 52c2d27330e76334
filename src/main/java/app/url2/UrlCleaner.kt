/*
 * Rebuilds a URL with its query cleared and every parameter put back except byteend and bytestart.
 * isCdnUrl is a plain substring test against a list of path markers.
 */
package app.url2

import android.net.Uri
import app.android.parseUri
import app.url.UrlTransformer

/** Removes facebook url parameters.  */
object UrlCleaner: UrlTransformer{

	private val ignoredParams = listOf("byteend", "bytestart")
	private val cdnPathMarkers = listOf("fbcdn.net/v/")

	override fun isCdnUrl(url: String): Boolean{
		for(marker in cdnPathMarkers){
			if(marker in url){
				return true
			}
		}
		return false
	}

	override fun parse(url: String): String{
		val uri = url.parseUri()
		val builder = uri.buildUpon().clearQuery()
		val paramNames = uri.queryParameterNames.filter{it !in ignoredParams}
		// associateWith keeps one entry per name holding all its values, so a repeated parameter
		// such as a=1&a=2 is written back with every value, in order.
		val keyValues = paramNames.associateWith{uri.getQueryParameters(it)}
		for((key, values) in keyValues){
			for(value in values){
				builder.appendQueryParameter(key, value)
			}
		}
		return builder.toString()
	}
}
