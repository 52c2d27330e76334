/*
 * Serves the current weather from a six-hour cache in PreferenceStore and otherwise fetches it
 * over the network. A fetch needs consent and a last known location. A successful fetch is mapped
 * by WeatherMapper and written back to the cache with the current time. Every failure path returns
 * null instead of throwing.
 */
package app.weather

import android.content.Context
import consent.ConsentManager
import com.ralrenor.location.bases.LocationProvider
import app.prefs.PreferenceStore
import app.weather2.getApi
import java.util.concurrent.TimeUnit

/**
 * A repository that provides the current weather.
 */
object WeatherRepository {
    private const val OPEN_WEATHER_API_KEY = "YOUR_OPENWEATHER_API_KEY"

    /**
     * Six hours, which is 21,600,000 ms.
     */
    private val CACHE_DURATION_MS = TimeUnit.HOURS.toMillis(6)

    val cachedWeather: WeatherData?
        get() = PreferenceStore.getObject(
            key = "weatherData",
            clazz = WeatherData::class.java,
        )

    private val hasLocationPermission: Boolean
        get() = ConsentManager.isConsentGranted()

    /**
     * With no stored time, cacheTimestamp is 0, so the cache counts as expired. Data stored at
     * 10:00 expires just after 16:00.
     */
    private val isCacheExpired: Boolean
        get() = System.currentTimeMillis() - cacheTimestamp > CACHE_DURATION_MS

    val cacheTimestamp: Long
        get() = PreferenceStore.getLong2("weatherTime", 0L)

    private val loadCachedWeather: WeatherData?
        get() {
            return try {
                // A failed require is caught below, so an expired cache returns null and
                // getWeather then fetches.
                require(!isCacheExpired)
                cachedWeather
            } catch (e: Exception) {
                null
            }
        }

    private fun cacheWeather(data: WeatherData): Boolean {
        return try {
            PreferenceStore.putObject(key = "weatherData", value = data)
            // The time is written after the object, so if storing the object throws, the old
            // timestamp stays.
            PreferenceStore.putLong(key = "weatherTime", value = System.currentTimeMillis())
            true
        } catch (e: Exception) {
            false
        }
    }

    private suspend fun fetchWeather(context: Context): WeatherData? {
        try {
            require(hasLocationPermission)
            val lastLocation = LocationProvider.lastLocation(context) ?: return null
            val response = getApi().weather(
                appId = OPEN_WEATHER_API_KEY,
                latitude = lastLocation.latitude,
                longitude = lastLocation.longitude,
            )
            val weatherData = WeatherMapper.toWeatherData(response)
            // The caching result is ignored, so the fetched data is returned even if it could not
            // be stored.
            cacheWeather(weatherData)
            return weatherData
        } catch (e: Exception) {
            return null
        }
    }

    suspend fun getWeather(context: Context): WeatherData? {
        return loadCachedWeather ?: fetchWeather(context)
    }
}
