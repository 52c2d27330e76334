/*
 * Settings screen whose content is supplied by a new HelpFragment.
 */
package com.ralrenor.activities

import app.ui.preferences.HelpFragment
import app.ui4.SettingsActivity

class HelpActivity : SettingsActivity() {
    override fun createSettingsFragment(): HelpFragment = HelpFragment()
}
