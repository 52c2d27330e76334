/*
 * Lists the weather condition categories and pairs each one with the icon drawn for it. The
 * ConditionName annotation gives every constant the lowercase name that the serialization layer
 * matches, such as "rain" for RAIN. UNKNOWN is the catch-all and carries a not-available icon.
 */
package com.ralrenor.weather.models

import app.icons.Icon
import com.mikepenz.iconics.typeface.library.weathericons.WeatherIcons
import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers
import serialization.ConditionName

@Keep
@KeepClassMembers
enum class WeatherCondition(val icon: Icon) {
    @ConditionName("atmosphere")
    ATMOSPHERE(WeatherIcons.Icon.wic_fog),

    @ConditionName("clear")
    CLEAR(WeatherIcons.Icon.wic_day_sunny),

    @ConditionName("clouds")
    CLOUDS(WeatherIcons.Icon.wic_cloud),

    @ConditionName("drizzle")
    DRIZZLE(WeatherIcons.Icon.wic_showers),

    @ConditionName("rain")
    RAIN(WeatherIcons.Icon.wic_rain),

    @ConditionName("snow")
    SNOW(WeatherIcons.Icon.wic_snow),

    @ConditionName("thunderstorm")
    THUNDERSTORM(WeatherIcons.Icon.wic_thunderstorm),

    /**
     * Fallback constant, annotated "unknown", whose icon marks the condition as not available.
     */
    @ConditionName("unknown")
    UNKNOWN(WeatherIcons.Icon.wic_na)
}
