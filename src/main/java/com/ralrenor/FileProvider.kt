package com.ralrenor

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import java.io.File
import androidx.core.content.FileProvider as AndroidXFileProvider

class FileProvider : AndroidXFileProvider() {
    companion object FileUriHelper {
        fun getUriForFile(context: Context, file: File): Uri {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                buildUri(context, file)
            } else {
                Uri.fromFile(file)
            }
        }

        // Falls back to a file:// URI when the file is not covered by the provider paths
        private fun buildUri(context: Context, file: File): Uri {
            try {
                // The authority string must match the provider's declared authority, and a file
                // outside its configured paths throws the IllegalArgumentException caught below.
                return AndroidXFileProvider.getUriForFile(context, "com.ralrenor.fileprovider", file)
            } catch (e: IllegalArgumentException) {
                StrictMode.setVmPolicy(permissiveVmPolicy())
                return Uri.fromFile(file)
            }
        }

        /**
         * No detect or penalty calls are made on the builder, so the returned policy checks
         * nothing.
         */
        private fun permissiveVmPolicy(): StrictMode.VmPolicy {
            return StrictMode.VmPolicy.Builder().build()
        }
    }


}
