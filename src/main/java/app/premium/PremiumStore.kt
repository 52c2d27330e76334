/*
 * Keeps the purchased flag stored in PreferenceStore under "premiumConfig" and mirrors it in
 * premiumState, which starts from the stored value. updateConfig writes and publishes only when
 * the new config differs from the stored one, so repeating the same value publishes nothing.
 */
package app.premium

import androidx.lifecycle.MutableLiveData
import app.prefs.PreferenceStore
import com.google.gson.annotations.SerializedName

object PremiumStore {

    val premiumState = MutableLiveData<Boolean>(loadConfig().purchased)

    private fun loadConfig(): PremiumConfig {
        // When nothing is stored, the default config with purchased = false is used.
        return PreferenceStore.getObject("premiumConfig", PremiumConfig::class.java) ?: PremiumConfig()
    }

    private fun saveConfig(value: PremiumConfig) {
        PreferenceStore.putObject("premiumConfig", value)
    }

    fun updateConfig(config: PremiumConfig) {
        if (config == loadConfig()) return
        saveConfig(config)
        premiumState.value = config.purchased
    }

    fun setPurchased(purchased: Boolean) {
        updateConfig(PremiumConfig(purchased = purchased))
    }

    data class PremiumConfig(
        @field:SerializedName("purchased") val purchased: Boolean = false
    ) {
        override fun toString(): String = "Config(purchased=$purchased)"
    }
}
