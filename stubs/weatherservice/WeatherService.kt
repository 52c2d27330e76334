/*
 * Stand-in for the weather service that the app asks through Retrofit (the real one can't be had
 * here). It serves GET <base>/weather?appid&lat&lon&lang&units on this machine and answers from
 * the given coordinates alone: the nearest city of a small table, a temperature from the latitude
 * and the season, and a sky that follows from the temperature and the humidity. Point the app at
 * it with the setting weatherServiceUrl = url.
 */
package weatherservice

import com.google.gson.Gson
import fi.iki.elonen.NanoHTTPD
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

class WeatherService(port: Int = 0) : NanoHTTPD("127.0.0.1", port) {

    private class City(val name: String, val lat: Double, val lon: Double)

    private val cities = listOf(
        City("Berlin", 52.52, 13.40), City("London", 51.51, -0.13), City("Madrid", 40.42, -3.70),
        City("Moscow", 55.76, 37.62), City("Cairo", 30.04, 31.24), City("Nairobi", -1.29, 36.82),
        City("Cape Town", -33.92, 18.42), City("New York", 40.71, -74.01), City("Mexico City", 19.43, -99.13),
        City("Sao Paulo", -23.55, -46.63), City("Mumbai", 19.08, 72.88), City("Beijing", 39.90, 116.41),
        City("Tokyo", 35.68, 139.69), City("Sydney", -33.87, 151.21), City("Reykjavik", 64.15, -21.94),
    )

    /** How many weather requests it has answered. */
    val requests = AtomicInteger()

    /** The base URL to give the app, ending in a slash. */
    val url: String
        get() = "http://127.0.0.1:$listeningPort/data/2.5/"

    override fun serve(session: IHTTPSession): Response {
        if (!session.uri.endsWith("/weather")) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found")
        }
        val params = session.parms
        val lat = params["lat"]?.toDoubleOrNull()
        val lon = params["lon"]?.toDoubleOrNull()
        if (params["appid"].isNullOrEmpty()) {
            return newFixedLengthResponse(Response.Status.UNAUTHORIZED, MIME_PLAINTEXT, "No appid")
        }
        if (lat == null || lon == null || abs(lat) > 90 || abs(lon) > 180) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, "Bad coordinates")
        }
        requests.incrementAndGet()
        val body = Gson().toJson(weatherAt(lat, lon, params["units"] == "metric"))
        return newFixedLengthResponse(Response.Status.OK, "application/json", body)
    }

    private fun weatherAt(lat: Double, lon: Double, metric: Boolean): Map<String, Any> {
        val city = cities.minByOrNull { distanceKm(lat, lon, it.lat, it.lon) }!!
        // Warm at the equator, cold at the poles; the summer peaks in July in the north and in
        // January in the south.
        val day = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.DAY_OF_YEAR)
        val summerDay = if (lat >= 0) 196 else 15
        val season = cos(2 * Math.PI * (day - summerDay) / 365.0)
        val celsius = round1(28.0 - 0.45 * abs(lat) + 0.25 * abs(lat) * season)
        val humidity = 35 + (abs(lat * 7.0 + lon * 3.0) % 60.0).roundToInt()
        val (main, description, id) = when {
            celsius <= 0 && humidity >= 60 -> Triple("Snow", "light snow", 600)
            humidity >= 85 -> Triple("Rain", "light rain", 500)
            humidity >= 65 -> Triple("Clouds", "broken clouds", 803)
            else -> Triple("Clear", "clear sky", 800)
        }
        val wind = round1(1.0 + (abs(lon) % 9.0))
        fun temp(c: Double) = if (metric) round1(c) else round1(c + 273.15)
        return mapOf(
            "name" to city.name,
            "dt" to System.currentTimeMillis() / 1000,
            "weather" to listOf(mapOf("id" to id, "main" to main, "description" to description, "icon" to "01d")),
            "main" to mapOf(
                "temp" to temp(celsius),
                "feels_like" to temp(celsius - wind / 2),
                "temp_min" to temp(celsius - 2),
                "temp_max" to temp(celsius + 2),
                "pressure" to 1013,
                "humidity" to humidity,
            ),
            "wind" to mapOf("speed" to wind, "deg" to (abs(lat * lon) % 360).roundToInt()),
        )
    }

    private fun round1(value: Double) = (value * 10).roundToInt() / 10.0

    private fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
        return 2 * 6371 * asin(sqrt(a))
    }
}
