/*
 * Settings screen whose content is supplied by a new SettingsFragment.
 */
package com.ralrenor.activities

import app.ui.preferences.SettingsFragment
import app.ui4.SettingsActivity

class PreferencesActivity : SettingsActivity() {
    override fun createSettingsFragment(): SettingsFragment = SettingsFragment()
}
