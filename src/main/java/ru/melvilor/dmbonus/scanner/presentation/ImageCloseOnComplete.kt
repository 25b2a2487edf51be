/*
 * Closes the analyzed camera frame once the barcode detection task finishes, whether it succeeded,
 * failed or was cancelled.
 */
package ru.melvilor.dmbonus.scanner.presentation

import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.common.Barcode

internal class ImageCloseOnComplete(private val image: ImageProxy) : OnCompleteListener<List<Barcode>> {
	override fun onComplete(task: Task<List<Barcode>>) {
		image.close()
	}
}
