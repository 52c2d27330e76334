/*
 * Describes another settings entry using the copy button label, with defaulted, overridable
 * resource IDs and a required action.
 */
package ui.options

import com.ralrenor.R

/**
 * action has no default and is var, so it must be given at construction and may be swapped later.
 */
class UmlautOptionItem(
        /**
         * The title that gets displayed for this item
         */
        private val titleRes: Int = R.string.umlaut_vendor_name,

        /**
         * Builds a description for the [_title_] of the settings item
         */
        private val descriptionRes: Int = R.string.umlaut_description,

        /**
         * The URL of the privacy policy
         */
        private val privacyPolicyUrlRes: Int = R.string.umlaut_privacy_policy_url,

        /**
         * The text of the button that triggers the [_action_] when clicked
         */
        private val actionButtonTextRes: Int = R.string.copy_button_content,

        /**
         * The action to be performed when the button is pressed
         */
        override var action: () -> Unit

) : SettingsItem {
    override val title get() = titleRes

    override val description get() = descriptionRes

    override val actionButtonText get() = actionButtonTextRes

    /**
     * Returns a resource ID; callers resolve it to the policy URL string.
     */
    override val privacyPolicyUrl get() = privacyPolicyUrlRes
}
