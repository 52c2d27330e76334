package app.config

import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import util.TypefaceHelper

open class ConfigurableBase : PrimaryDrawerItem() {
    init {
        typeface = TypefaceHelper.mediumTypeface()
    }
}
