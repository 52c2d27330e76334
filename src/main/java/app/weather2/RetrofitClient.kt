/*
 * Holds one Retrofit instance; its base URL ends in a slash, so the relative path weather resolves
 * beneath it.
 */
package app.weather2

import app.prefs.PreferenceStore
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlin.reflect.KClass

object RetrofitClient{

	private val retrofit = Retrofit.Builder()
			.addConverterFactory(GsonConverterFactory.create())
			// The setting weatherServiceUrl points it at another service of the same API.
			.baseUrl(PreferenceStore.getString2("weatherServiceUrl", null) ?: "https://api.openweathermap.org/data/2.5/")
			.build()

	fun <T: Any> create(clazz: KClass<T>): T{
		return retrofit.create(clazz.java)
	}
}
