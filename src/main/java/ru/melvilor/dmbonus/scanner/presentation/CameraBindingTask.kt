/*
 * Binds a back-camera preview and a barcode image analysis to the fragment's lifecycle once the
 * camera provider future can be read. It builds a BarcodeAnalyzer from the fragment's view model
 * callbacks and its preview and box getters. It then unbinds every earlier use case and binds both
 * new ones as a single group.
 */
package ru.melvilor.dmbonus.scanner.presentation

import android.util.Log

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture

class CameraBindingTask(
    val cameraProviderFuture: ListenableFuture<*>,
    val fragment: BarcodeScannerFragment,
) : Runnable {
    override fun run() {
        val preview = Preview.Builder().build().also {
            it.setSurfaceProvider(fragment.previewView?.surfaceProvider)
        }
        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        try {
            // get() blocks until the future completes; a failed future or a provider of another
            // type throws and ends in the log below.
            val cameraProvider = cameraProviderFuture.get() as ProcessCameraProvider

            // Unbind use cases before rebinding
            cameraProvider.unbindAll()

            val analyzer = BarcodeAnalyzer(
                fragment.requireContext(),
                fragment.viewModel::onBarcodeScanned,
                fragment.viewModel::onQRScanned,
                fragment::previewView,
                { fragment.boxRect }
            )

            val imageAnalysis = ImageAnalysis.Builder().build().also {
                it.setAnalyzer(fragment.executor, analyzer)
            }

            val useCaseGroupBuilder = UseCaseGroup.Builder().addUseCase(preview).addUseCase(imageAnalysis)
            // With a viewport set, CameraX gives analysis frames a crop rect that matches the
            // visible preview.
            fragment.previewView?.viewPort?.let { useCaseGroupBuilder.setViewPort(it) }
            val useCaseGroup = useCaseGroupBuilder.build()

            // Bind use cases to camera
            cameraProvider.bindToLifecycle(fragment, cameraSelector, useCaseGroup)
        } catch (e: Exception) {
            Log.e("PreviewUseCase", "Binding failed! :(", e)
        }
    }
}
