/*
 * Describes a settings entry whose button uses the copy label, with resource IDs defaulted but
 * overridable and an action the caller must supply.
 */
package ui.options

import com.ralrenor.R

/**
 * Same shape as the other option items but with no off-state description; each getter returns its
 * constructor ID unchanged.
 */
class CopyOptionItem(
        /**
         * The title that gets displayed for this item
         */
        private val titleRes: Int = R.string.outlogic_vendor_name,

        /**
         * Builds a description for the [_title_] of the settings item
         */
        private val descriptionRes: Int = R.string.outlogic_description,

        /**
         * The URL of the privacy policy
         */
        private val privacyPolicyUrlRes: Int = R.string.outlogic_privacy_policy_url,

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
     * A string resource ID to resolve, not a ready URL string.
     */
    override val privacyPolicyUrl get() = privacyPolicyUrlRes
}
