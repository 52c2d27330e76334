/*
 * Shows a weather summary that stays hidden until data arrives. loadWeather fetches on the IO
 * dispatcher inside a main-thread scope and hands the result to bindWeather. bindWeather fills the
 * icon, city and summary text and reveals the view, or keeps it hidden when the result is null.
 * cancelLoading cancels the current loading job.
 */
package com.ralrenor.weather

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.android.getThemeColor
import app.weather.WeatherRepository
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.utils.colorInt
import app.weather.WeatherData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.binding.WeatherBinding
import kotlin.math.roundToInt

@SuppressLint("ViewConstructor")
class WeatherView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val binding by lazy {
        WeatherBinding.bind(this)
    }

    // We need this scope to manage the coroutine job
    private val coroutineScope by lazy { MainScope() }
    private var loadJob: Job? = null

    init {
        isGone = true
    }

    @SuppressLint("SetTextI18n")
    private fun bindWeather(weather: WeatherData?) {
        val binding = this.binding
        if (weather == null) {
            isGone = true
            return
        }

        binding.imageIcon.setImageDrawable(IconicsDrawable(context, weather.condition.icon).apply {
            this.colorInt = context.getThemeColor(android.R.attr.textColorSecondary)
        })

        binding.textCity.text = weather.cityName
        val description = weather.description

        // The temperature is rounded to the nearest integer and the description's first character
        // is uppercased, so 21.6 with "light rain" becomes "22º - Light rain". An empty
        // description is left as it is.
        binding.textSummary.text = "${weather.temperature?.roundToInt()}º - ${
            if (description.isNotEmpty()) {
                description[0].uppercase() + description.substring(1)
            } else {
                description
            }
        }"

        isVisible = true
    }

    /**
     * Cancels the loading job, stopping any non-completed loading work.
     *
     * Note: This does not cancel an already-completed loading job.
     */
    fun cancelLoading() {
        // Only the job is cancelled and the scope stays usable, so a later loadWeather can start a
        // new load.
        loadJob?.cancel()
    }

    fun loadWeather() {
        // A call made while a load is running is ignored, so repeated calls don't start parallel
        // fetches. A finished or cancelled job allows a new load.
        if (loadJob?.isActive == true) {
            return
        }

        loadJob = coroutineScope.launch {
            val weather = withContext(Dispatchers.IO) {
                WeatherRepository.getWeather(context)
            }
            bindWeather(weather)
        }
    }
}
