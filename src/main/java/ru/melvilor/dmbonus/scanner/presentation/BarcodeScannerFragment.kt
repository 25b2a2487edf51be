package ru.melvilor.dmbonus.scanner.presentation

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.SimpleColorFilter
import com.melvilor.recycli.adapters.RecyclerAdapter
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.catalog.presentation.deepdiscount.FloatUtils
import ru.melvilor.dmbonus.ext.getNavigationBarBottomInset
import ru.melvilor.dmbonus.ext.getSafeTopInset
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.scanner.presentation.delegate.AnimationsDelegate
import ru.melvilor.dmbonus.scanner.presentation.delegate.history.ScanHistoryViewModel
import ru.melvilor.dmbonus.scanner.ui.scanner.ScannerForegroundView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView
import ru.melvilor.dmbonus.utils.DMBottomSheetBehaviour
import ru.melvilor.dmbonus.utils.fromHtml2
import ru.melvilor.dmbonus.zoo.R

class BarcodeScannerFragment : HiltScannerFragment(), ViewMarker {

    override val layoutRes get() = R.layout.fragment_barcode_scanner_new

    override val defaultBackgroundColor get() = R.color.base_light4

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.BarcodeScanner

    /**
     * Created per fragment instance but not shut down by the code here.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    override val viewModel: ScannerViewModel by viewModels()

    private var previewView: PreviewView? = null

    private var foregroundView: ScannerForegroundView? = null

    private var titleView: TextView? = null

    private var progressBar: ProgressBar? = null

    private var productsCarousel: RecyclerContainerItemView? = null

    private var cancelButton: TextView? = null

    private var historyAdapter: RecyclerAdapter? = null

    private var historySheet: LinearLayout? = null

    private var historySheetBehaviour: DMBottomSheetBehaviour<View>? = null

    private var instructionSheet: LinearLayout? = null

    private var instructionSheetBehaviour: DMBottomSheetBehaviour<View>? = null

    private var toolbar: DmToolbarView? = null

    private var rootView: View? = null

    private var barcodeOnboardingTitle: TextView? = null

    private var qrOnboardingTitle: TextView? = null

    private var secondOnboardingView: View? = null

    @Inject
    lateinit var featureFlags: FeatureFlagManager

    /**
     * Views are cleared here because the fragment can outlive its view on the back stack. Holding
     * them would keep the destroyed hierarchy in memory.
     */
    override fun onDestroyView() {
        previewView = null
        foregroundView = null
        titleView = null
        progressBar = null
        productsCarousel = null
        cancelButton = null
        historyAdapter = null
        historySheet = null
        historySheetBehaviour = null
        toolbar = null
        secondOnboardingView = null

        super.onDestroyView()
    }

    override fun onResume() {
        // Checked on every resume, not just once, so revoking the camera permission while the app
        // is in the background also closes the scanner when the user returns.
        super.onResume()
        // Leave the scanner when the camera permission is missing
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            viewModel.mainNavigation.pop()
            viewModel.scannerNavigation.onCameraPermissionDenied()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        previewView = view.findViewById(R.id.barcode_preview_view)
        foregroundView = view.findViewById(R.id.barcode_foreground_view)
        progressBar = view.findViewById(R.id.barcode_progress)
        productsCarousel = view.findViewById(R.id.barcode_products_carousel)
        cancelButton = view.findViewById(R.id.barcode_cancel_button)
        titleView = view.findViewById(R.id.barcode_title)
        historySheet = view.findViewById(R.id.barcode_history_bottom_sheet)
        instructionSheet = view.findViewById(R.id.barcode_instruction_bottom_sheet)
        toolbar = view.findViewById(R.id.barcode_toolbar)
        rootView = view.findViewById(R.id.barcode_root)
        barcodeOnboardingTitle = view.findViewById(R.id.barcode_onboarding_barcode_title)
        qrOnboardingTitle = view.findViewById(R.id.barcode_onboarding_qr_title)
        secondOnboardingView = view.findViewById(R.id.barcode_onboarding_second)

        // The adapter is also kept in historyAdapter so the history collector and
        // HiddenSheetCallback can read its item count.
        view.findViewById<RecyclerView>(R.id.barcode_history_recycler).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ScannerDividerDecoration(context))
            RecyclerAdapter().let {
                adapter = it
                historyAdapter = it
            }
        }

        // A behaviour stays null when its sheet is missing from the layout; every later use goes
        // through a safe call.
        historySheetBehaviour = historySheet?.let { DMBottomSheetBehaviour.from<View>(it) }
        instructionSheetBehaviour = instructionSheet?.let { DMBottomSheetBehaviour.from<View>(it) }

        // The history sheet and instruction sheet have separate callbacks; they are wired to each
        // other only through historyDelegate.sheet and the adapter's item count.
        historySheetBehaviour?.addCallback(HistorySheetCallback(this))
        instructionSheetBehaviour?.addCallback(HiddenSheetCallback(this))

        cancelButton?.setClickAction {
            viewModel.mainNavigation.pop()
        }

        progressBar?.let { bar ->
            bar.indeterminateDrawable?.colorFilter = SimpleColorFilter(
                ContextCompat.getColor(requireContext(), R.color.base_light4)
            )
        }

        barcodeOnboardingTitle?.text =
            getString(R.string.barcode_scanner_instruction_barcode_description).fromHtml2()
        // Read once per view creation. A later change to lazyFeature does not show or hide the
        // second onboarding block until the view is recreated.
        if (viewModel.lazyFeature.value) {
            secondOnboardingView?.isVisible = true
            qrOnboardingTitle?.text =
                getString(R.string.barcode_scanner_instruction_qr_description).fromHtml2()
        } else {
            secondOnboardingView?.isVisible = false
        }

        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main executor because bindCamera touches views and binds to
        // viewLifecycleOwner.
        cameraProviderFuture.addListener(
            { bindCamera(cameraProviderFuture.get()) },
            ContextCompat.getMainExecutor(requireContext())
        )

        // The toolbar is pushed below the top safe area. The sheets and the root view get the
        // navigation bar height as bottom padding so their content is not drawn under it.
        val safeTopInset = getSafeTopInset(view)
        val navigationBarBottomInset = getNavigationBarBottomInset(view)
        toolbar?.let { setTopMargin(safeTopInset, it) }

        historySheet?.let { v ->
            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                navigationBarBottomInset
            )
        }

        instructionSheet?.let { v ->
            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                navigationBarBottomInset
            )
        }

        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            navigationBarBottomInset
        )

        // viewLifecycleOwner scopes every collector to the view. repeatOnLifecycle(STARTED)
        // cancels them on stop and restarts them on start, so views are never touched while
        // stopped or after onDestroyView.
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.title.collect {
                        // A null or empty title hides the view instead of leaving an empty line.
                        titleView?.isVisible = !it.isNullOrEmpty()
                        titleView?.text = it
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.animationsDelegate.played.collect {
                        when (it) {
                            AnimationsDelegate.ScannerFinishState.ENDED -> {
                                foregroundView?.resetState()
                            }
                            AnimationsDelegate.ScannerFinishState.COMPLETED -> {
                                foregroundView?.stopEllipseRotation()
                                foregroundView?.stopEllipseScale()
                            }
                            else -> Unit
                        }
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Ellipse animations stop for every error state, including ones the when below
                    // ignores.
                    viewModel.animationsDelegate.invalid.collect {
                        foregroundView?.stopEllipseRotation()
                        foregroundView?.stopEllipseScale()
                        when (it) {
                            AnimationsDelegate.ScannerErrorState.SHOW -> {
                                foregroundView?.showLoadingError()
                            }
                            AnimationsDelegate.ScannerErrorState.HIDE -> {
                                foregroundView?.hideLoadingError()
                            }
                            else -> Unit
                        }
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.animationsDelegate.shortDelay.collect {
                        // Both branches recolor the inner ellipse. Only the compress/expand
                        // direction depends on the flag.
                        if (it) {
                            foregroundView?.compressEllipses()
                            foregroundView?.changeInnerEllipseColor()
                        } else {
                            foregroundView?.expandEllipses()
                            foregroundView?.changeInnerEllipseColor()
                        }
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.animationsDelegate.longDelay.collect {
                        if (it) {
                            foregroundView?.imageResultsComplete()
                        } else {
                            foregroundView?.imageResultsAfterComplete()
                        }
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.loading.collect {
                        progressBar?.apply {
                            // The progress bar and toolbar are shown exclusively: while loading
                            // the toolbar is hidden.
                            isVisible = it
                        }
                        toolbar?.isVisible = !it
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.pendingResult.collect {
                        when (it) {
                            is ScannerState.State.Empty -> {
                                foregroundView?.hideLayout()
                                foregroundView?.stopEllipseRotation()
                                productsCarousel?.isVisible = false
                            }

                            is ScannerState.State.Result -> {
                                with(it) {
                                    titleView?.text = barcodeTitle
                                    // A null barcodeTitle clears the text but leaves the previous
                                    // contentDescription in place.
                                    barcodeTitle?.let { barcodeTitle ->
                                        titleView?.contentDescription = barcodeTitle
                                    }
                                }
                                productsCarousel?.isVisible = true
                            }

                            else -> Unit
                        }
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.historyDelegate.items.collect {
                        // The count is read after bindState so the empty check reflects the items
                        // just bound. An empty list slides the sheet down by its peek height; a
                        // non-empty one brings it back to 0.
                        historyAdapter?.bindState(it)
                        if (historyAdapter?.getItemCount().orZeroInt() <= 0) {
                            animateSheetTranslation(false)
                            historySheetBehaviour?.let { v ->
                                v.isHideable = false
                                v.state = DMBottomSheetBehaviour.STATE_HIDDEN
                            }
                        } else {
                            animateSheetTranslation(true)
                        }
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each state pairs the two sheets. COLLAPSED collapses history and hides
                    // instructions. EXPANDED expands history and collapses instructions. HIDDEN
                    // expands instructions and hides history. The second sheet changes only when
                    // the first behaviour exists.
                    viewModel.historyDelegate.sheet.collect {
                        when (it) {
                            ScanHistoryViewModel.SheetState.COLLAPSED -> {
                                historySheetBehaviour?.let { v ->
                                    v.state = DMBottomSheetBehaviour.STATE_COLLAPSED
                                    instructionSheetBehaviour?.let { v2 ->
                                        v2.state = DMBottomSheetBehaviour.STATE_HIDDEN
                                    }
                                }
                            }

                            ScanHistoryViewModel.SheetState.EXPANDED -> {
                                historySheetBehaviour?.let { v ->
                                    v.state = DMBottomSheetBehaviour.STATE_EXPANDED
                                    instructionSheetBehaviour?.let { v2 ->
                                        v2.state = DMBottomSheetBehaviour.STATE_COLLAPSED
                                    }
                                }
                            }

                            ScanHistoryViewModel.SheetState.HIDDEN -> {
                                instructionSheetBehaviour?.let { v ->
                                    v.state = DMBottomSheetBehaviour.STATE_EXPANDED
                                    historySheetBehaviour?.let { v2 ->
                                        v2.isHideable = true
                                        v2.state = DMBottomSheetBehaviour.STATE_HIDDEN
                                    }
                                }
                            }

                            else -> Unit
                        }
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.toolbarState.collect {
                        // A null replacement leaves the right icon as it is.
                        val selected = it.replacement
                        if (selected != null) {
                            if (selected) {
                                toolbar?.showRightIcon()
                            } else {
                                toolbar?.hideRightIcon()
                            }
                        }
                    }
                }
            }

            // Called on every view creation, so it runs again when the view is rebuilt from the
            // back stack.
            viewModel.start()
        }
    }

    /** Shows the history sheet or moves it down by its peek height. */
    private fun animateSheetTranslation(visible: Boolean) {
        // With peekHeight 160, hiding sets translationY to 160f, moving the sheet down by its peek
        // height over 200 ms. Showing animates back to 0f.
        historySheet?.let { view ->
            val actualTranslation = if (visible) 0f else FloatUtils.orZero(historySheetBehaviour?.peekHeight?.toFloat())
            view.animate().translationY(actualTranslation).apply {
                interpolator = AccelerateInterpolator()
                duration = 200L
                start()
            }
        }
    }

    private fun bindCamera(cameraProvider: ProcessCameraProvider) {
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(previewView?.surfaceProvider)
        // Earlier bindings are cleared first so a recreated view does not bind the preview a
        // second time. Binding to viewLifecycleOwner releases the camera when the view is
        // destroyed.
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview)
    }

    /**
     * Mirrors the history sheet's drag state into historyDelegate.sheet.
     */
    class HistorySheetCallback(
        val fragment: BarcodeScannerFragment
    ): DMBottomSheetBehaviour.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                // Dragging and settling count as EXPANDED too. Writing EXPANDED drives the sheet
                // collector in onViewCreated, which expands this sheet and collapses the
                // instruction sheet.
                DMBottomSheetBehaviour.STATE_DRAGGING,
                DMBottomSheetBehaviour.STATE_SETTLING,
                DMBottomSheetBehaviour.STATE_EXPANDED -> {
                    val sheet = fragment.viewModel.historyDelegate.sheet
                    // Writes only on change, so an already expanded sheet is not pushed through
                    // the collector again on every drag event.
                    if (sheet.value != ScanHistoryViewModel.SheetState.EXPANDED) {
                        sheet.value = ScanHistoryViewModel.SheetState.EXPANDED
                    }
                }
                DMBottomSheetBehaviour.STATE_COLLAPSED -> {
                    fragment.viewModel.historyDelegate.expandIfHasItems()
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    }

    /**
     * When the instruction sheet is hidden and there is history, the history sheet is brought back
     * as a non-hideable collapsed sheet so one of the two stays on screen.
     */
    class HiddenSheetCallback(
        val fragment: BarcodeScannerFragment
    ): DMBottomSheetBehaviour.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == DMBottomSheetBehaviour.STATE_HIDDEN) {
                // A null adapter counts as zero items, so nothing is restored.
                fragment.historyAdapter?.getItemCount().orZeroInt().let {
                    if (it > 0) {
                        fragment.historySheetBehaviour?.isHideable = false
                        fragment.historySheetBehaviour?.state = DMBottomSheetBehaviour.STATE_COLLAPSED
                    }
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    }
}
