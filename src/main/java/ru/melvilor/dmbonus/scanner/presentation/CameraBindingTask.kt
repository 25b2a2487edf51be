package ru.melvilor.dmbonus.scanner.presentation

import android.util.Log
import android.os.Trace

import androidx.camera.core.i0
import androidx.camera.core.impl.d1
import androidx.camera.core.impl.g1
import androidx.camera.core.impl.utils.futures.b
import androidx.camera.core.impl.v1
import androidx.camera.core.impl.w1
import androidx.camera.core.j1
import androidx.camera.core.h2
import androidx.camera.core.s
import androidx.camera.lifecycle.j

/**
 * Binds preview and barcode analysis to the fragment's lifecycle.
 */
class CameraBindingTask(
    val cameraProviderFuture: b<*>,
    val fragment: BarcodeScannerFragment,
) : Runnable {
    override fun run() {
        val previewBuilder = j1.a()
        val previewConfig = w1(v1.N(previewBuilder.a))
        g1.E(previewConfig)
        val preview = j1(previewConfig).also {
            it.q = j1.x
            it.D(fragment.previewView?.surfaceProvider)
        }
        val cameraSelector = s.c
        try {
            // get() blocks until the provider future completes, so this runnable should run after
            // it has.
            val cameraProvider = cameraProviderFuture.get() as j

            // Unbind use cases before rebinding
            Trace.beginSection(androidx.tracing.a.d("CX:unbindAll"))
            try {
                androidx.camera.core.impl.utils.p.a()
                j.b(cameraProvider, 0)
                cameraProvider.d.i()
            } finally {
                Trace.endSection()
            }

            // previewView and boxRect are read through lambdas on every frame, so later layout
            // changes are seen.
            val analyzer = BarcodeAnalyzer(
                fragment.requireContext(),
                fragment.viewModel::onBarcodeScanned,
                fragment.viewModel::onQRScanned,
                fragment::previewView,
                { fragment.boxRect }
            )

            val imageAnalysisBuilder = i0.c()
            val imageAnalysisConfig = d1(v1.N(imageAnalysisBuilder.a))
            g1.E(imageAnalysisConfig)
            val imageAnalysis = i0(imageAnalysisConfig).also {
                it.E(fragment.executor, analyzer)
            }

            val useCaseGroupBuilder = h2.a()
            useCaseGroupBuilder.b.add(preview)
            useCaseGroupBuilder.b.add(imageAnalysis)
            // The viewport is set only when previewView has one.
            fragment.previewView?.viewPort?.let { useCaseGroupBuilder.a = it }
            val useCaseGroup = useCaseGroupBuilder.a()

            // Bind use cases to camera
            cameraProvider.c(fragment, cameraSelector, useCaseGroup)
        } catch (e: Exception) {
            // Any binding failure is logged and swallowed, which leaves the camera unbound.
            Log.e("PreviewUseCase", "Binding failed! :(", e)
        }
    }
}
