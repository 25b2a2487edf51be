/*
 * Logs the camera permission answer, then opens the file chooser through the web chrome client
 * whether or not permission was granted.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.product

import android.util.Log
import androidx.activity.result.ActivityResultCallback

class CameraPermissionResultHandler(
    private val fragmentHost: ServicesProductFragment.ProductWebChromeClient
) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean) {
        Log.d("SERVICES_LOG", "cameraPermissionLauncher; granted: $granted")
        fragmentHost.launchFileChooser()
    }
}
