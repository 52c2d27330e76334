package ui.options

import com.ralrenor.R

/**
 * This class holds the texts and actions that each option displays
 */
interface SettingsItem {

    /**
     * The title that gets displayed for this item
     */
    val title: Int

    /**
     * Builds a description for the [_title_] of the settings item
     */
    val description: Int

    /**
     * The text of the button that triggers the [_action_] when clicked
     */
    val actionButtonText: Int

    /**
     * The URL of the privacy policy
     */
    val privacyPolicyUrl: Int

    /**
     * The text displayed in the link-text, a boiler plate privacy policy link by default
     */
    val linkText: Int get() = R.string.privacy_policy_hyperlink

    /**
     * The action to be performed when the button is pressed
     */
    val action: () -> Unit
}
