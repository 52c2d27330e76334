/*
 * Pins how WeatherMapper.toWeatherData turns a WeatherResponse into weather data. A builder with
 * defaults makes one response per test, changing one field at a time. The condition comes from the
 * first weather item's main text, matched case by case against known values, with unknown text
 * mapped to UNKNOWN. A response with no city name or no main block is refused with
 * IllegalArgumentException.
 */
package app.weather

import app.weather2.model.WeatherResponse
import com.ralrenor.weather.models.WeatherCondition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Date

class WeatherMapperTest {

    /**
     * Defaults describe light rain in Berlin; the main block's first two values are the expected
     * temperature and feels-like readings.
     */
    private fun response(main: String? = "Rain", description: String? = "light rain", name: String? = "Berlin",
                         mainBlock: WeatherResponse.Main? = WeatherResponse.Main(21.6, 20.0, 19.0, 23.0, 1013, 80)) =
        WeatherResponse(name, 1_700_000_000L, listOf(WeatherResponse.WeatherItem(500, main, description, "10d")), mainBlock, null)

    @Test
    fun mapsTheReadingsOfTheFirstCondition() {
        val data = WeatherMapper.toWeatherData(response())
        assertEquals("Berlin", data.cityName)
        assertEquals(WeatherCondition.RAIN, data.condition)
        assertEquals("light rain", data.description)
        assertEquals(21.6, data.temperature!!, 0.0)
        // feelsLike is a Float, so the response's 20.0 is compared as 20.0f.
        assertEquals(20.0f, data.feelsLike)
        // The response's time is in seconds and the mapped timestamp in milliseconds: 1 700 000
        // 000 s becomes 1 700 000 000 000 ms.
        assertEquals(Date(1_700_000_000_000L), data.timestamp)
        assertNull(data.windSpeed)
    }

    @Test
    fun mistIsAtmosphere() {
        assertEquals(WeatherCondition.ATMOSPHERE, WeatherMapper.toWeatherData(response(main = "Mist")).condition)
    }

    @Test
    fun anUnknownSkyBecomesUnknown() {
        assertEquals(WeatherCondition.UNKNOWN, WeatherMapper.toWeatherData(response(main = "Squall")).condition)
        // Lower-case "rain" does not map to RAIN: the match is case-sensitive.
        assertEquals(WeatherCondition.UNKNOWN, WeatherMapper.toWeatherData(response(main = "rain")).condition)
    }

    @Test(expected = IllegalArgumentException::class)
    fun anAnswerWithoutCityIsRefused() {
        WeatherMapper.toWeatherData(response(name = null))
    }

    @Test(expected = IllegalArgumentException::class)
    fun anAnswerWithoutMainReadingsIsRefused() {
        WeatherMapper.toWeatherData(response(mainBlock = null))
    }
}
