package app.license

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralrenor.R
import app.databinding.LicenseItemBinding
import ui.bindings.BindingItem

/**
 * A list item that binds one License's name and description into an inflated license_item layout.
 */
class LicenseAdapter(private val license: License) : BindingItem<LicenseItemBinding>() {
    private val layoutId = R.layout.license_item

    override fun onBind(binding: LicenseItemBinding, payloads: List<Any>) {
        super.onBind(binding, payloads)

        binding.licenseText.text = license.getDescription()
        binding.licenseName.text = license.getName()
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): LicenseItemBinding {
        return LicenseItemBinding.inflate(inflater, parent, false)
    }

    /**
     * The layout resource id doubles as the item's view type, so all license items share one type.
     */
    override val type: Int
        get() = layoutId
}
