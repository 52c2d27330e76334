/*
 * Holds one Retrofit instance; its base URL ends in a slash, so the relative path weather resolves
 * beneath it.
 */
package app.weather2

import retrofit2.Retrofit
import kotlin.reflect.KClass

object RetrofitClient{

	private val retrofit = Retrofit.Builder()
			.addConverterFactory(qt.a_2.f())
			.baseUrl("https://api.openweathermap.org/data/2.5/")
			.build()

	fun <T: Any> create(clazz: KClass<T>): T{
		return retrofit.create(clazz.java)
	}
}
