/*
 * Shows a back-camera preview with a scan frame, runs barcode and QR analysis on camera frames in
 * a background thread, and mirrors the view model's LiveData into the views. onViewCreated finds
 * and wires the views, starts the camera, asks the view model to check onboarding, and then
 * subscribes to its state. The camera binds asynchronously on the main executor once the provider
 * is ready, and only then is the torch button set up. The views sit in nullable fields that are
 * cleared in onDestroyView, while the analysis executor lives until onDestroy.
 */
package ru.melvilor.dmbonus.presentation.barcode

import ru.melvilor.dmbonus.analytics.Analytics
import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import extensions.click
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.ext.observe
import extensions.observeEvent
import graphics.TintColorFilter
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.presentation.barcode.delegate.history.BarcodeScannerHistoryDelegate
import ru.melvilor.dmbonus.utils.DMBottomSheetBehaviour
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView
import ru.melvilor.dmbonus.ui.scanner.ScannerForegroundView
import ru.melvilor.dmbonus.zoo.R
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Every view field is nullable and read through safe calls, so observers, animations and the
 * analyzer that run after the view is torn down do nothing instead of touching detached views.
 */
internal class BarcodeScannerFragment : Hilt_BarcodeScannerFragment() {

//    Views
    private var previewView: PreviewView? = null
    private var previewForeground: ScannerForegroundView? = null
    private var back: ImageView? = null
    private var flash: ImageView? = null
    private var title: TextView? = null
    private var progress: ProgressBar? = null
    private var carousel: RecyclerContainerItemView? = null
    private var cancelButton: TextView? = null
    private var historyAdapter: RecyclerAdapter? = null
    private var historyDialog: LinearLayout? = null
    private var historyDialogBehaviour: DMBottomSheetBehaviour<View>? = null

//    Dependencies
    override val viewModel: BarcodeScannerViewModel by viewModels()
    /**
     * A single thread means frames reach the analyzer one at a time and off the main thread. The
     * executor belongs to the fragment rather than its view, so it outlives view recreation and is
     * shut down only in onDestroy.
     */
    private val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()

//    Overrides
    override fun getLayoutId() = R.layout.fragment_barcode_scanner

    override fun getScreenName(): Analytics.ScreenName = Analytics.ScreenName.BarcodeScanner

    override val defaultWindowBackground: Int
        get() = R.color.colorWhite

    /**
     * Hiding moves the sheet down by its peek height, so with a 200 px peek it slides 200 px down
     * and its visible strip leaves the screen. Showing moves it back to 0. Without a behaviour the
     * offset is 0, and hiding has no visible effect.
     */
    private fun animateHistoryDialogVisibility(showDialog: Boolean) {
        historyDialog?.let { dialogView ->
            val peekHeightPixels = historyDialogBehaviour?.peekHeight?.toFloat() ?: 0f
            dialogView.animate()
                .translationY(
                    if (showDialog) {
                        0f
                    } else {
                        peekHeightPixels
                    }
                 )
                 .apply {
                     interpolator = AccelerateInterpolator()
                     duration = SHOW_HIDE_HISTORY_DIALOG_ANIM_DURATION
                 }
                 .start()
        }
    }

    /**
     * Raw sheet states 1, 2 and 3 are reported to the view model as the sheet being used, and
     * state 4 as collapsed. Any other state is ignored.
     */
    private fun initHistoryDialog() {
        historyDialogBehaviour = historyDialog?.let {
            DMBottomSheetBehaviour.from(it).apply {
                addBottomSheetCallback(object : DMBottomSheetBehaviour.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when(newState) {
                            1, 2, 3 -> viewModel.onHistoryDialogUsed()
                            4 -> viewModel.onHistoryDialogCollapsed()
                        }
                    }
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
            }
        }
    }

    /**
     * The adapter is kept in a field so that observeData can later bind the history state to it.
     * The divider decoration is inset by 24 dp, converted to pixels.
     */
    private fun initHistoryRecycler(view: View) {
        view.findViewById<RecyclerView>(R.id.barcode_history_recycler).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(object : NoLastDividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
                override val dividerHorizontalPadding: Int = dpToPx(24)
            })
            historyAdapter = RecyclerAdapter()
            adapter = historyAdapter
        }
    }

    /**
     * Runs only after a successful camera bind. A click reads the current torch state: ON turns
     * the torch off, OFF turns it on, and a null or other value does nothing.
     */
    private fun initTorch(camera: Camera) {
        flash?.apply {
            visibility = if (camera.cameraInfo.hasFlashUnit()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            click {
                camera.cameraInfo.torchState.value?.let {
                    camera.cameraControl.enableTorch(
                        when(it) {
                            TorchState.ON -> false
                            TorchState.OFF -> true
                            else -> return@click
                        }
                    )
                }
            }
        }
        // The icon shows the on drawable only for TorchState.ON. A null state also hides the
        // button.
        observe(camera.cameraInfo.torchState) {
            // Runs on every emission and keeps the button hidden when there is no flash unit.
            flash?.visibility = if (it == null || !camera.cameraInfo.hasFlashUnit()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            flash?.setImageResource(
                if (it == TorchState.ON) {
                    ru.melvilor.dmbonus.ui.R.drawable.ic_flash_on
                } else {
                    ru.melvilor.dmbonus.ui.R.drawable.ic_flash_off
                }
            )
        }
    }

    /**
     * historyDialog has to be found before initHistoryDialog reads it. startCamera comes last
     * because it needs previewView's surface provider and viewport.
     */
    private fun initView(view: View) = with(view) {
        previewView = findViewById(R.id.barcode_preview_view)
        previewForeground = findViewById(R.id.barcode_foreground_view)
        back = findViewById(R.id.barcode_back)
        flash = findViewById(R.id.barcode_flashlight)
        progress = findViewById(R.id.barcode_progress)
        carousel = findViewById(R.id.barcode_products_carousel)
        cancelButton = findViewById(R.id.barcode_cancel_button)
        title = findViewById(R.id.barcode_title)
        historyDialog = findViewById(R.id.barcode_history_bottom_sheet)
        initHistoryRecycler(view)
        initHistoryDialog()
        back?.click {
            viewModel.pop()
        }
        cancelButton?.click {
            viewModel.cancelProductSelection()
        }
        // Tints the progress spinner white.
        progress?.indeterminateDrawable?.colorFilter = TintColorFilter(
            ContextCompat.getColor(requireContext(), R.color.colorWhite)
        )
        startCamera()
    }

    private fun observeData() {
        observe(viewModel.title) {
            title?.text = it
        }
        observeEvent(viewModel.playScannedAnimation) {
            previewForeground?.playScannedAnimation()
        }
        observeEvent(viewModel.playErrorAnimation) {
            previewForeground?.playErrorAnimation()
        }
        // A null value is skipped, so the foreground does not animate before the view model has
        // set a value.
        observe(viewModel.playShowHideAnimation) { show ->
            if (show != null) {
                previewForeground?.playShowHideCompressionAnimation(
                    show = show
                )
            }
        }
        observe(viewModel.playShowHideProductsSelection) { show ->
            if (show != null) {
                // The foreground gets the inverted flag. Each callback value maps to an opacity of
                // value/255 for the carousel and the cancel button, because 1 - (255 - v)/255 =
                // v/255: 255 makes them opaque, 0 invisible and 128 about half.
                previewForeground?.playShowHideFadeAnimation(!show) {
                    val alpha = (255 - it)/255f
                    val elementAlpha = 1f - alpha
                    carousel?.alpha = elementAlpha
                    cancelButton?.alpha = elementAlpha
                }
                // Tapping the blackout cancels the selection only while the selection is shown.
                // The listener is removed again when it hides.
                if (show) {
                    previewForeground?.setOnBlackoutClickListener(viewModel::cancelProductSelection)
                } else {
                    previewForeground?.setOnBlackoutClickListener(null)
                }
            }
        }
        observe(viewModel.isProgressVisible) {
            progress?.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        observe(viewModel.productsCarouselState) {
            if (it != null) carousel?.bindState(it)
        }
        observe(viewModel.historyRecyclerState) {
            if (it != null) {
                historyAdapter?.bindState(it)
                // One entry or none fits the sheet to its content with wrap-content height. Two or
                // more, for example three, make the sheet match its parent's height and stop
                // fitting to content.
                historyDialogBehaviour?.isFitToContents = it.size <= 1
                historyDialog?.layoutParams?.height = if (it.size <= 1) {
                    LinearLayout.LayoutParams.WRAP_CONTENT
                } else {
                    LinearLayout.LayoutParams.MATCH_PARENT
                }
            }
        }
        // CLOSED slides the sheet out. COLLAPSED first sets state 4 and then slides the sheet in.
        // Other states leave it as it is.
        observe(viewModel.historyDialogState) {
            when (it) {
                BarcodeScannerHistoryDelegate.HistoryDialogState.CLOSED -> {
                    animateHistoryDialogVisibility(showDialog = false)
                }
                BarcodeScannerHistoryDelegate.HistoryDialogState.COLLAPSED -> {
                    historyDialogBehaviour?.setState(4)
                    animateHistoryDialogVisibility(showDialog = true)
                }
                else -> {}
            }
        }
    }

    /**
     * The listener runs on the main executor after the provider future completes, so get() returns
     * at once. Preview and analysis go into one group that shares the preview's viewport. They are
     * bound to the fragment's lifecycle rather than the view's.
     */
    @SuppressLint("UnsafeOptInUsageError")
    private fun startCamera() {
        ProcessCameraProvider.getInstance(requireContext()).also { cameraProviderFuture ->
            cameraProviderFuture.addListener({
                val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()
                val preview = Preview.Builder().build().also {
                    it.setSurfaceProvider(previewView?.surfaceProvider)
                }
                val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                try {
                    // Clears earlier bindings so that a repeated start does not stack use cases on
                    // the camera.
                    cameraProvider.unbindAll()
                    val analysis = ImageAnalysis.Builder()
                        .setTargetResolution(Size(1920, 1080))
                        .build().apply {
                            // The analyzer gets a property reference and a lambda instead of the
                            // views themselves, so on every frame it reads the current preview
                            // view and the scan box, which may be null after teardown.
                            val barcodeAnalyzer = BarcodeAnalyzer(
                                context = requireContext(),
                                onBarcodeScanned = viewModel::onBarcodeScanned,
                                onQRScanned = viewModel::onQRScanned,
                                previewView = ::previewView,
                                scanRect = { previewForeground?.boxRect }
                            )
                            setAnalyzer(cameraExecutor, barcodeAnalyzer)
                        }
                    UseCaseGroup.Builder()
                        .apply {
                            addUseCase(preview)
                            addUseCase(analysis)
                            // The viewport is set only when the preview view supplies one.
                            previewView?.viewPort?.let {
                                setViewPort(it)
                            }
                        }
                        .build()
                        .let { useCaseGroup ->
                            cameraProvider.bindToLifecycle(
                                this,
                                cameraSelector,
                                useCaseGroup
                            )
                        }
                        .also { camera ->
                            initTorch(camera)
                        }
                } catch(e: Exception) {
                    // A failed bind is only logged: no preview or analysis runs, and the torch
                    // button is never configured.
                    Log.e("PreviewUseCase", "Binding failed! :(", e)
                }
            }, ContextCompat.getMainExecutor(requireContext()))
        }
    }

    /**
     * Drops every view reference and the sheet behaviour together with the view. The fragment and
     * its executor remain.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        previewView = null
        previewForeground = null
        back = null
        flash = null
        title = null
        progress = null
        carousel = null
        cancelButton = null
        historyAdapter = null
        historyDialog = null
        historyDialogBehaviour = null
    }

    /**
     * Shuts the executor down before the base teardown, so it accepts no more analysis tasks.
     */
    override fun onDestroy() {
        cameraExecutor.shutdown()
        super.onDestroy()
    }

    /**
     * Checked on every resume, so a camera permission revoked while the screen was in the
     * background is still reported. When the permission is granted, nothing happens here.
     */
    override fun onResume() {
        super.onResume()
        when (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)) {
            PackageManager.PERMISSION_GRANTED -> {
                // запрос разрешение не нужен
            }
            else -> {
                viewModel.onCameraPermissionsDenied()
            }
        }

    }

//    Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before observeData, so the view fields are already set when observers
        // receive their first values.
        initView(view)
        viewModel.checkOnboarding()
        observeData()
    }

    companion object {
        /**
         * Duration in milliseconds of the history sheet slide.
         */
        private const val SHOW_HIDE_HISTORY_DIALOG_ANIM_DURATION = 200L
    }


}
