/*
 * Delivers the file chooser's outcome to the WebView: it parses the picked URIs, falls back to the
 * saved camera photo when images are accepted, then answers the pending filePathCallback and drops
 * it.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.product

import android.app.Activity
import android.net.Uri
import android.util.Log
import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class FileChooserResultHandler(
    private val fragmentHost: ServicesProductFragment.ProductWebChromeClient
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        Log.d("SERVICES_LOG", "ProductWebChromeClient.fileChooser.result: ${result.data}")
        fragmentHost.apply {
            val resultCode = result.resultCode
            // Stays null on cancel or failure, and a null value tells the WebView that nothing was
            // chosen.
            var results: Array<Uri>? = null

            if (resultCode == Activity.RESULT_OK) {
                results = WebChromeClient.FileChooserParams.parseResult(resultCode, result.data)
                // No file picked from the chooser: fall back to the photo taken with the camera
                if (results == null && acceptType.contains("image/*")) {
                    ServicesProductFragment.ProductWebChromeClient.getPhotoUri(fragment.requireContext())?.let {
                        results = arrayOf(it)
                        Log.d("SERVICES_LOG", "ProductWebChromeClient.fileChooser.getPhotoUri: $it")
                    }
                }
            }

            filePathCallback?.onReceiveValue(results)
            // The callback is answered once, so clearing it keeps a later result from reaching the
            // same callback again.
            filePathCallback = null
        }
    }
}
