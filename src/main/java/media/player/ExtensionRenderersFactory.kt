/*
 * Sets a DefaultRenderersFactory to always turn on extension renderers when it is constructed.
 */
package media.player

import android.content.Context
import com.google.android.exoplayer2.DefaultRenderersFactory

/**
 * A [DefaultRenderersFactory] that turns on extension renderers.
 */
class ExtensionRenderersFactory(
    context: Context
): DefaultRenderersFactory(context) {
    init {
        setExtensionRendererMode(EXTENSION_RENDERER_MODE_ON)
    }
}
