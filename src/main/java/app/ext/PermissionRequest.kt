package app.ext

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/** Registers a request-permissions callback on this caller. */
fun ActivityResultCaller.registerPermissionRequest(
    callback: ActivityResultCallback<Map<String, Boolean>>
): ActivityResultLauncher<Array<String>> =
    this.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), callback)
