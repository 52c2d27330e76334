/*
 * Supplies the string resources and button action for one settings entry, every resource
 * overridable through the constructor. The getters expose the private resource IDs unchanged, and
 * an extra off-state description is offered for when the user disables the option.
 */
package ui.options

import com.ralrenor.R

/**
 * Only action lacks a default, so callers must always pass it; being var, it can also be replaced
 * after construction.
 */
class OpenSignalOptionItem(
        /**
         * The title that gets displayed for this item
         */
        private val titleRes: Int = R.string.opensignal_vendor_name,

        /**
         * Builds a description for the [_title_] of the settings item
         */
        private val descriptionRes: Int = R.string.opensignal_description,

        /**
         * The URL of the privacy policy
         */
        private val privacyPolicyUrlRes: Int = R.string.opensignal_privacy_policy_url,

        /**
         * The text of the button that triggers the [_action_] when clicked
         */
        private val actionButtonTextRes: Int = R.string.delete_button_content,

        /**
         * The action to be performed when the button is pressed
         */
        override var action: () -> Unit,

        /**
         * Descriptive text displayed when the user disabled this option
         */
        private val offDescriptionTextRes: Int = R.string.opensignal_off_description

) : SettingsItem {
    override val title get() = titleRes

    override val description get() = descriptionRes

    override val actionButtonText get() = actionButtonTextRes

    /**
     * A string resource ID for the policy URL, not the URL itself; resolve it with a Context
     * before opening it.
     */
    override val privacyPolicyUrl get() = privacyPolicyUrlRes

    /**
     * Provides descriptive text for the "off" option
     */
    val offDescriptionText: Int get() = offDescriptionTextRes
}
