package app.config

import ui.drawer.items.i_2
import util.TypefaceHelper

open class ConfigurableBase : i_2() {
    init {
        I(TypefaceHelper.mediumTypeface)
    }
}
