/*
 * Stand-in for the weather-icons typeface of the Iconics library, which no registry serves. It
 * draws each condition with a weather sign of a font this machine has (res/font/weather_icons).
 */
package com.mikepenz.iconics.typeface.library.weathericons

import com.mikepenz.iconics.typeface.IIcon
import com.mikepenz.iconics.typeface.ITypeface
import com.ralrenor.R

/**
 * Holds only eight icons, drawn with plain Unicode symbols, and leaves the author, URL,
 * description and license empty.
 */
object WeatherIcons : ITypeface {

    override val fontRes: Int
        get() = R.font.weather_icons

    override val characters: Map<String, Char> by lazy {
        Icon.values().associate { it.name to it.character }
    }

    override val mappingPrefix: String
        get() = "wic"

    override val fontName: String
        get() = "Weather Icons"

    override val version: String
        get() = "1"

    override val iconCount: Int
        get() = characters.size

    override val icons: List<String>
        get() = characters.keys.toList()

    override val author: String
        get() = ""

    override val url: String
        get() = ""

    override val description: String
        get() = ""

    override val license: String
        get() = ""

    override val licenseUrl: String
        get() = ""

    override fun getIcon(key: String): IIcon = Icon.valueOf(key)

    enum class Icon(override val character: Char) : IIcon {
        wic_fog('\u2261'),
        wic_day_sunny('\u2600'),
        wic_cloud('\u2601'),
        wic_showers('\u2614'),
        wic_rain('\u2602'),
        wic_snow('\u2744'),
        wic_thunderstorm('\u26a1'),
        wic_na('?');

        override val typeface: ITypeface by lazy { WeatherIcons }
    }
}
