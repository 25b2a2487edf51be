/*
 * Closes the analyzed camera frame when the barcode detection task fails; the exception is
 * ignored.
 */
package ru.melvilor.dmbonus.scanner.presentation

import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.OnFailureListener

internal class ImageCloseOnFailure(private val image: ImageProxy) : OnFailureListener {
	override fun onFailure(e: Exception) {
		image.close()
	}
}
