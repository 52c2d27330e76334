/*
 * Lists the weather condition categories and pairs each one with the icon drawn for it. The
 * SerializedName annotation gives every constant the lowercase name that the serialization layer
 * matches, such as "rain" for RAIN. UNKNOWN is the catch-all and carries a not-available icon.
 */
package com.ralrenor.weather.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.mikepenz.iconics.typeface.IIcon
import com.mikepenz.iconics.typeface.library.weathericons.WeatherIcons

@Keep
enum class WeatherCondition(val icon: IIcon) {
    @SerializedName("atmosphere")
    ATMOSPHERE(WeatherIcons.Icon.wic_fog),

    @SerializedName("clear")
    CLEAR(WeatherIcons.Icon.wic_day_sunny),

    @SerializedName("clouds")
    CLOUDS(WeatherIcons.Icon.wic_cloud),

    @SerializedName("drizzle")
    DRIZZLE(WeatherIcons.Icon.wic_showers),

    @SerializedName("rain")
    RAIN(WeatherIcons.Icon.wic_rain),

    @SerializedName("snow")
    SNOW(WeatherIcons.Icon.wic_snow),

    @SerializedName("thunderstorm")
    THUNDERSTORM(WeatherIcons.Icon.wic_thunderstorm),

    /**
     * Fallback constant, annotated "unknown", whose icon marks the condition as not available.
     */
    @SerializedName("unknown")
    UNKNOWN(WeatherIcons.Icon.wic_na)
}
