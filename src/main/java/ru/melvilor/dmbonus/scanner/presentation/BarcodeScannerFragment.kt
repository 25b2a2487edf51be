/*
 * Runs the camera barcode scanner screen: it finds its views, wires the history and instruction
 * bottom sheets, and binds the camera once the camera provider is ready. It then launches one
 * collector per view-model flow (title, animations, loading, pending result, history, sheet state
 * and toolbar) in the view lifecycle scope. It calls viewModel.start() only after all of them are
 * launched. View references live from onViewCreated to onDestroyView, and the executor lives until
 * onDestroy. Each resume checks the camera permission and leaves the screen if it is missing.
 */
package ru.melvilor.dmbonus.scanner.presentation

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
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
     * Created per fragment instance and shut down in onDestroy.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Scoped to this fragment by viewModels(), so it outlives view recreation. The nested sheet
     * callbacks reach it through the fragment.
     */
    override val viewModel: ScannerViewModel by viewModels()

    /**
     * This and the view references below are set in onViewCreated and cleared in onDestroyView, so
     * they are null outside the view's lifetime; every use goes through a safe call.
     */
    var previewView: PreviewView? = null

    internal var foregroundView: ScannerForegroundView? = null

    var titleView: TextView? = null

    var progressBar: ProgressBar? = null

    var productsCarousel: RecyclerContainerItemView? = null

    private var cancelButton: TextView? = null

    /**
     * Read by HiddenSheetCallback, which uses its item count to decide whether the history sheet
     * comes back after the instruction sheet hides.
     */
    var historyAdapter: RecyclerAdapter? = null

    var historySheet: LinearLayout? = null

    /**
     * Null when the layout has no history sheet. Its peekHeight sets how far
     * animateSheetTranslation moves the sheet down.
     */
    var historySheetBehaviour: DMBottomSheetBehaviour<View>? = null

    private var instructionSheet: LinearLayout? = null

    var instructionSheetBehaviour: DMBottomSheetBehaviour<View>? = null

    var toolbar: DmToolbarView? = null

    private var rootView: View? = null

    var carouselContainer: View? = null

    /**
     * The scan box of the foreground, in preview coordinates: the analyzer crops frames to it.
     */
    val boxRect get() = foregroundView?.boxRect

    private var barcodeOnboardingTitle: TextView? = null

    private var qrOnboardingTitle: TextView? = null

    private var secondOnboardingView: View? = null

    @Inject
    lateinit var featureFlags: FeatureFlagManager

    /**
     * The fragment can outlive its view, for example on the back stack. Clearing every reference
     * before super keeps it from holding the destroyed view hierarchy.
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
        instructionSheet = null
        instructionSheetBehaviour = null
        toolbar = null
        rootView = null
        carouselContainer = null
        barcodeOnboardingTitle = null
        qrOnboardingTitle = null
        secondOnboardingView = null

        super.onDestroyView()
    }

    /**
     * Shut down here and not in onDestroyView because the executor is created once per instance. A
     * recreated view would otherwise get an executor that has already been shut down. shutdown
     * lets queued tasks finish but rejects new ones.
     */
    override fun onDestroy() {
        executor.shutdown()
        super.onDestroy()
    }

    /**
     * Checked on every resume because the permission can be revoked while the app is in the
     * background.
     */
    override fun onResume() {
        super.onResume()
        // Leave the scanner when the camera permission is missing
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Pops the scanner first and then opens the barcode holder screen in its place.
            viewModel.nav.pop()
            viewModel.navBarcode.openBarcodeHolder()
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
        carouselContainer = view.findViewById(R.id.barcode_products_container)
        barcodeOnboardingTitle = view.findViewById(R.id.barcode_onboarding_barcode_title)
        qrOnboardingTitle = view.findViewById(R.id.barcode_onboarding_qr_title)
        secondOnboardingView = view.findViewById(R.id.barcode_onboarding_second)

        // The same adapter instance is set on the recycler and kept in historyAdapter, so the
        // binders and the sheet callback see the items the list shows.
        view.findViewById<RecyclerView>(R.id.barcode_history_recycler).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ScannerDividerDecoration(context))
            RecyclerAdapter().let {
                adapter = it
                historyAdapter = it
            }
        }

        // let leaves a behaviour null when its sheet view is missing, and the callback
        // registration below is then skipped.
        historySheetBehaviour = historySheet?.let { DMBottomSheetBehaviour.from<View>(it) }
        instructionSheetBehaviour = instructionSheet?.let { DMBottomSheetBehaviour.from<View>(it) }

        // The history callback mirrors drag and expand states into the view model. The instruction
        // callback brings the history sheet back when the instructions are hidden.
        historySheetBehaviour?.addBottomSheetCallback(HistorySheetCallback(this))
        instructionSheetBehaviour?.addBottomSheetCallback(HiddenSheetCallback(this))

        cancelButton?.setClickAction {
            viewModel.nav.pop()
        }

        progressBar?.let { bar ->
            bar.indeterminateDrawable?.colorFilter = SimpleColorFilter(
                ContextCompat.getColor(requireContext(), R.color.base_light4)
            )
        }

        barcodeOnboardingTitle?.text =
            getString(R.string.barcode_scanner_instruction_barcode_description).fromHtml2()
        // Read once when the view is created; a later change shows only after the view is
        // recreated. When false, the QR onboarding block is hidden and its text is never set.
        if (viewModel.lazyFeature.value) {
            secondOnboardingView?.isVisible = true
            qrOnboardingTitle?.text =
                getString(R.string.barcode_scanner_instruction_qr_description).fromHtml2()
        } else {
            secondOnboardingView?.isVisible = false
        }

        // getInstance returns a future, and the listener runs once, after the provider is
        // available.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main executor because the binding reads the preview view and
        // binds the preview and the barcode analyzer to this fragment's lifecycle.
        cameraProviderFuture.addListener(
            CameraBindingTask(cameraProviderFuture, this),
            ContextCompat.getMainExecutor(requireContext())
        )

        // The toolbar moves below the top safe inset. The sheets and the root get the navigation
        // bar height as bottom padding and keep their other padding, so content stays above the
        // navigation bar.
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

        // lifecycleScope here belongs to viewLifecycleOwner, so every launched collector is
        // cancelled when the view is destroyed. Each one gets the owner, the STARTED state, its
        // flow and the fragment.
        with(viewLifecycleOwner) {
            val state = Lifecycle.State.STARTED
            val fragment = this@BarcodeScannerFragment
            val animations = viewModel.animationsDelegate
            lifecycleScope.launch { TitleStateCollector(this@with, state, viewModel.title, fragment).collect() }
            lifecycleScope.launch { ScannedStateObserver(this@with, state, animations.playedFlow, fragment).observe() }
            lifecycleScope.launch { ErrorStateObserver(this@with, state, animations.invalidFlow, fragment).observe() }
            lifecycleScope.launch { CompressionStateObserver(this@with, state, animations.shortDelayFlow, fragment).observe() }
            lifecycleScope.launch { BlackoutStateObserver(this@with, state, animations.longDelayFlow, fragment).observe() }
            lifecycleScope.launch { LoadingVisibilityBinder(this@with, state, viewModel.loading, fragment).bind() }
            lifecycleScope.launch { ContainerStateBinder(this@with, state, viewModel.pendingResult, fragment).bind() }
            lifecycleScope.launch { HistoryBinder(this@with, state, viewModel.historyDelegate.historyState, fragment).bind() }
            lifecycleScope.launch { SheetStateBinder(this@with, state, viewModel.historyDelegate.sheetState, fragment).bind() }
            lifecycleScope.launch { ToolbarStateCollector(this@with, state, viewModel.toolbarState, fragment).collect() }
            // Called after all collectors have been launched on the main thread.
            viewModel.start()
        }
    }

    /** Shows the history sheet or moves it down by its peek height. */
    fun animateSheetTranslation(visible: Boolean) {
        // With peekHeight 120 and visible false, the sheet animates to translationY 120f. With
        // visible true it animates back to 0f. Both moves take 200 ms with an accelerating curve.
        historySheet?.let { view ->
            val actualTranslation = if (visible) 0f else FloatUtils.orZero(historySheetBehaviour?.peekHeight?.toFloat())
            view.animate().translationY(actualTranslation).apply {
                interpolator = AccelerateInterpolator()
                duration = 200L
                start()
            }
        }
    }

    /**
     * Keeps the view model's sheet state in step with user gestures on the history sheet. States
     * not listed here, such as hidden, are ignored.
     */
    class HistorySheetCallback(
        val fragment: BarcodeScannerFragment
    ): DMBottomSheetBehaviour.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                // Dragging and settling count as expanded too, so the view model treats the sheet
                // as open as soon as the user starts moving it.
                DMBottomSheetBehaviour.STATE_DRAGGING,
                DMBottomSheetBehaviour.STATE_SETTLING,
                DMBottomSheetBehaviour.STATE_EXPANDED -> {
                    val sheet = fragment.viewModel.historyDelegate.sheetState
                    // Writes only when the value differs, so repeated drag callbacks do not set
                    // the same state again.
                    if (sheet.value != ScanHistoryViewModel.SheetState.EXPANDED) {
                        sheet.value = ScanHistoryViewModel.SheetState.EXPANDED
                    }
                }
                DMBottomSheetBehaviour.STATE_COLLAPSED -> {
                    // On collapse the decision goes to the history delegate, which expands the
                    // sheet only when there are items.
                    fragment.viewModel.historyDelegate.expandIfHasItems()
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    }

    class HiddenSheetCallback(
        val fragment: BarcodeScannerFragment
    ): DMBottomSheetBehaviour.BottomSheetCallback() {
        /**
         * Watches the instruction sheet. When it becomes hidden and the history has at least one
         * item, the history sheet is made non-hideable and collapsed to its peek height.
         */
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == DMBottomSheetBehaviour.STATE_HIDDEN) {
                // A null adapter counts as zero items through orZeroInt, and so does an empty one.
                // In both cases the history sheet is left as it is.
                fragment.historyAdapter?.getItemCount().orZeroInt().let {
                    if (it > 0) {
                        // Clearing isHideable before collapsing keeps the user from swiping the
                        // history sheet away while it has items.
                        fragment.historySheetBehaviour?.isHideable = false
                        fragment.historySheetBehaviour?.state = DMBottomSheetBehaviour.STATE_COLLAPSED
                    }
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    }
}
