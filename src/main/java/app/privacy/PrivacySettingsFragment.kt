/*
 * Hosts the privacy settings screen: three vendor rows, an explanation label with a bold phrase
 * and a link to the about dialog, and a switch for data-collection consent. onViewCreated binds
 * the layout, builds the items and then wires the views, in that order, because setupViews reads
 * both lateinit fields. Toggling the switch either requests or revokes consent through
 * ConsentManager.
 */
package app.privacy

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import app.android.showSnackbar
import app.theme.AppTheme
import app.theme.ThemeManager
import app.ui.text.copyToClipboard
import app.ui.text.applySpan
import com.ralrenor.R
import com.umlaut.crowd.InsightCore
import consent.ConsentManager
import kotlinx.coroutines.launch
import opensignal.OpenSignalManager
import outlogic.OutlogicClient
import ui.binding.PrivacySettingsBinding
import ui.options.OpenSignalOptionItem
import ui.options.CopyOptionItem
import ui.options.SettingsItem
import ui.options.UmlautOptionItem

class PrivacySettingsFragment : Fragment(R.layout.fragment_privacy_settings) {
    private lateinit var binding: PrivacySettingsBinding
    private val getBinding get() = binding

    private lateinit var items: List<SettingsItem>
    /**
     * Turning on launches consent collection in lifecycleScope, so it is cancelled if the
     * fragment's lifecycle ends. Turning off starts an asynchronous revoke and shows the
     * confirmation snackbar at once without waiting for it.
     */
    private fun onPrivacyToggled(enabled: Boolean) {
        if (enabled) {
            lifecycleScope.launch {
                ConsentManager.obtainConsent(requireActivity(), true)
            }
        } else {
            ConsentManager.updateConsentAsync(requireActivity(), false)
            showSnackbar(getBinding.root, R.string.disable_location_succesfully, R.string.ok, Snackbar.LENGTH_LONG) {}
        }
    }

    /**
     * Each action closes over this fragment and calls requireActivity or requireContext when
     * clicked, so it must only run while the fragment is attached.
     */
    private fun initItems() {
        items = listOf(
            CopyOptionItem(action = {
                lifecycleScope.launch {
                    val outlogicId = OutlogicClient.fetchIdAsync(requireContext()).await()
                    // A null id copies nothing and shows no message.
                    if (outlogicId != null) {
                        copyToClipboard(
                            requireActivity(),
                            requireActivity().findViewById(android.R.id.content),
                            "OUTLOGIC_ID",
                            outlogicId,
                            R.string.outlogic_clipboard_message
                        )
                    }
                }
            }),
            UmlautOptionItem(action = {
                copyToClipboard(
                    requireActivity(),
                    requireActivity().findViewById(android.R.id.content),
                    "UMLAUT_ID",
                    InsightCore.getGUID(),
                    R.string.umlaut_clipboard_message
                )
            }),
            OpenSignalOptionItem(action = {
                OpenSignalManager.optOut(requireActivity())
            })
        )
    }

    private fun setupViews() {
        val binding = this.getBinding
        val adapter = PrivacySettingsAdapter()
        binding.vendorList.adapter = adapter
        adapter.submitList(items)
        // The bold and clickable spans land on the substrings given by the two extra strings.
        // LinkMovementMethod is what lets a tap reach the ClickableSpan's onClick.
        binding.privacySettingsLabel.apply {
            text = getString(R.string.lbl_privacy_settings_explanation).applySpan(
                getString(R.string.privacy_settings_explanation_bold),
                StyleSpan(Typeface.BOLD)
            ).applySpan(
                getString(R.string.privacy_settings_explanation_hyperlink),
                object : ClickableSpan() {
                    override fun onClick(view: View) {
                        val fragmentTransaction = parentFragmentManager.beginTransaction()
                        val fragment2 = AboutPrivacyDialog.create()
                        fragmentTransaction.add(fragment2, "AboutPrivacyFragment")
                        fragmentTransaction.commit()
                    }
                })
            // A highlight colour of 0 keeps a tapped link from drawing a coloured background.
            highlightColor = 0
            movementMethod = LinkMovementMethod.getInstance()
        }

        binding.allowCollectionSwitch.apply {
            isChecked = ConsentManager.isConsentGranted()
            // Keeps the switch in sync once consent has been resolved
            ConsentManager.pendingCallback = {
                isChecked = ConsentManager.isConsentGranted()
            }
            // A click listener is used rather than a checked-change listener, so setting isChecked
            // from code, as the pending callback does, never triggers onPrivacyToggled.
            setOnClickListener { onSwitchClicked(it) }
        }

        // Dark theme uses dark_primary_dark for the scroll background, and every other theme uses
        // md_white.
        val color = if (ThemeManager.currentTheme == AppTheme.DARK)
            ContextCompat.getColor(requireContext(), R.color.dark_primary_dark)
        else ContextCompat.getColor(requireContext(), R.color.md_white)
        binding.scrollView.setBackgroundColor(color)
    }

    private fun onSwitchClicked(view: View) {
        // The switch has already toggled by the time the click listener runs, so isChecked is the
        // state the user just chose.
        val checked = (view as SwitchCompat).isChecked
        onPrivacyToggled(checked)
    }

    override fun onAttach(context: Context) {
        // Sets the screen title while attached, and onDetach puts the settings title back.
        requireActivity().setTitle(R.string.privacy_settings_title)
        super.onAttach(context)
    }

    override fun onDetach() {
        requireActivity().setTitle(R.string.settings)
        super.onDetach()
    }

    override fun onDestroyView() {
        // Drops the callback that holds this view's switch; setupViews sets it again with a new view.
        ConsentManager.pendingCallback = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PrivacySettingsBinding.bind(view)
        initItems()
        setupViews()
    }
}
