/*
 * Generic marker interface pairing an Activity type with a BundleSpec type.
 */
package app.activity

import android.app.Activity
import app.bundle.BundleSpec

interface ActivityExtras<T: Activity, ExtrasSpec: BundleSpec>
