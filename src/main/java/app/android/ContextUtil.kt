package app.android

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * Returns true if the given permission name has been granted to the application.
 * @param name the permission name, eg `Manifest.permission.WRITE_EXTERNAL_STORAGE`.
 */
fun Context.isPermissionGranted(name: String): Boolean =
        androidx.core.content.ContextCompat.checkSelfPermission(this, name) ==
                PackageManager.PERMISSION_GRANTED

/**
 * Makes an [Intent.ACTION_VIEW] Intent describing the resource specified by this URI
 * and tries to start with this context.
 *
 * @param uri The URI of the resource to open.
 * @return true if the intent started successfully
 * @see Intent.tryStartActivity
 */
fun Context.openUri(uri: Uri): Boolean =
        Intent(Intent.ACTION_VIEW).setData(uri).tryStartActivity(this)

/**
 * Make an [Intent.ACTION_VIEW] Intent describing the URL specified by this string
 * and tries to start with this context.
 *
 * @param url The String representation of the URL of the resource to open.
 * @return true if the intent started successfully
 */
fun Context.openUrl(url: String): Boolean = openUri(url.parseUri())
