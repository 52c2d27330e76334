/*
 * The LocationClient used where the Play services location classes don't match: like
 * DefaultLocationClient, it leaves the fixes to the platform LocationManager.
 */
package platform

import android.content.Context
import app.location.ScanContext
import locationcompat.DefaultLocationClient

class PlatformLocationClient(val context: Context, val scanContext: ScanContext) : DefaultLocationClient()
