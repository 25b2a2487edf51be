/*
 * Adds the captured photo as a media item when the exchanger reports a successful camera capture.
 */
package ru.melvilor.dmbonus.reviews.delegates

import android.net.Uri
import androidx.lifecycle.Observer
import java.io.File

class CameraImageObserver(
    private val viewModel: ReviewMediaDelegate,
    private val imageUri: Uri?,
    private val imageFile: File
) : Observer<Any> {

    override fun onChanged(it: Any) {
        if (viewModel.exchanger.consumeValue<Boolean>("CAMERA_IMAGE_SUCCED_KEY") == true) {
            // Nothing is added without a prepared Uri; that Uri is passed in both Uri positions.
            imageUri?.let { viewModel.addMediaItem(it, imageFile, it) }
        }
    }
}
