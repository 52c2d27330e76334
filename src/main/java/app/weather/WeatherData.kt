/*
 * The current weather at one place, as the drawer header shows it and the cache stores it.
 */
package app.weather

import com.ralrenor.weather.models.WeatherCondition
import java.util.Date

data class WeatherData(
    val cityName: String,
    val condition: WeatherCondition,
    val timestamp: Date,
    val description: String,
    val temperature: Double?,
    val humidity: Int?,
    val pressure: Int?,
    val feelsLike: Float,
    val tempMin: Double?,
    val tempMax: Double?,
    val windSpeed: Double?,
    val windDegrees: Int?,
)
