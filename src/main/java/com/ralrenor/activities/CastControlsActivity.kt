/*
 * The cast controls screen that CastHelper opens after a load and that the cast options name for
 * the expanded controls and the media notification: the framework's expanded controller.
 */
package com.ralrenor.activities

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity

class CastControlsActivity : ExpandedControllerActivity()
