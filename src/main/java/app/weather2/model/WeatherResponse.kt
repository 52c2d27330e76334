/*
 * The weather service's answer to /weather, as Gson reads it: the place, the time of the reading
 * (seconds since 1970), the conditions, and the main and wind readings.
 */
package app.weather2.model

import com.google.gson.annotations.SerializedName

data class WeatherResponse(
    val name: String?,
    val dt: Long?,
    val weather: List<WeatherItem>?,
    val main: Main?,
    val wind: Wind?,
) {
    data class WeatherItem(
        val id: Int?,
        val main: String?,
        val description: String?,
        val icon: String?,
    )

    data class Main(
        val temp: Double?,
        @SerializedName("feels_like") val feelsLike: Double?,
        @SerializedName("temp_min") val tempMin: Double?,
        @SerializedName("temp_max") val tempMax: Double?,
        val pressure: Int?,
        val humidity: Int?,
    )

    data class Wind(
        val speed: Double?,
        val deg: Int?,
    )
}
