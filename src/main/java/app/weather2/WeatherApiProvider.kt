/*
 * Builds the WeatherApi once, on the first getApi call, and shares it.
 */
package app.weather2

private val weatherApi by lazy{RetrofitClient.create(WeatherApi::class)}

fun getApi(): WeatherApi = weatherApi
