/*
 * Converts a WeatherResponse into a WeatherData. City name, timestamp, the first weather item with
 * its description, and the feels-like temperature are required. The other main and wind readings
 * pass through as nullable values. Any missing required field throws from requireNotNull, so
 * callers must catch.
 */
package app.weather

import app.weather2.model.WeatherResponse
import app.weather2.model.WeatherResponse.WeatherItem
import com.ralrenor.weather.models.WeatherCondition
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Maps [WeatherResponse] values to [WeatherData] values.
 */
object WeatherMapper {


    private fun mapCondition(weather: WeatherItem): WeatherCondition {
        // Matching is exact and case-sensitive; any other string, including a different
        // capitalization, becomes UNKNOWN.
        return when (weather.main) {
            "Thunderstorm" -> WeatherCondition.THUNDERSTORM
            "Drizzle" -> WeatherCondition.DRIZZLE
            "Rain" -> WeatherCondition.RAIN
            "Snow" -> WeatherCondition.SNOW
            "Clear" -> WeatherCondition.CLEAR
            "Atmosphere", "Mist", "Smoke", "Haze", "Dust", "Fog" -> WeatherCondition.ATMOSPHERE
            "Clouds" -> WeatherCondition.CLOUDS
            else -> WeatherCondition.UNKNOWN
        }
    }

    /**
     * Maps [WeatherResponse] data to [WeatherData].
     *
     * @param result The weather response value.
     */
    fun toWeatherData(result: WeatherResponse): WeatherData {
        // Only the first weather item is used; a null list throws IllegalArgumentException and an
        // empty list throws NoSuchElementException from first().
        val condition = requireNotNull(result.weather?.first())
        val cityName = requireNotNull(result.name)
        val weather = mapCondition(condition)
        // dt counts seconds, and Date takes milliseconds.
        val timestamp = Date(TimeUnit.SECONDS.toMillis(requireNotNull(result.dt).toLong()))
        val description = requireNotNull(condition.description)
        val main = result.main
        // feelsLike is required, so a missing main block throws here even though the other main
        // fields are read null-safely.
        val feelsLike = requireNotNull(main?.feelsLike).toFloat()
        val wind = result.wind
        // When the response has no wind block, both wind fields are null.
        return WeatherData(
            cityName = cityName,
            condition = weather,
            timestamp = timestamp,
            description = description,
            temperature = main?.temp,
            humidity = main?.humidity,
            pressure = main?.pressure,
            feelsLike = feelsLike,
            tempMin = main?.tempMin,
            tempMax = main?.tempMax,
            windSpeed = wind?.speed,
            windDegrees = wind?.deg,
        )
    }

}
