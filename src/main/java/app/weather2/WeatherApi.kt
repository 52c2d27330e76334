/*
 * Declares a Retrofit GET to the weather endpoint; language defaults to the device locale and
 * units to metric.
 */
package app.weather2

import app.weather2.model.WeatherResponse
import retrofit2.http.GET
import retrofit2.http.Query
import java.util.Locale

interface WeatherApi{

	@GET("weather")
	suspend fun weather(
			@Query("appid") appId: String,
			@Query("lat") latitude: Double,
			@Query("lon") longitude: Double,
			@Query("lang") language: String = Locale.getDefault().language,
			@Query("units") units: String = "metric"
	): WeatherResponse
}
