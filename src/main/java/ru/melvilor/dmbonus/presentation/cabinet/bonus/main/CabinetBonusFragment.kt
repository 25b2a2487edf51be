/*
 * Shows the bonus cabinet screen: a collapsing app bar that holds a QR code, a loyalty card and a
 * join button, above a paged list of operations, with pull-to-refresh and retry buttons.
 * onViewCreated reads the QR colours, binds views and listeners in initViews, subscribes to seven
 * view model LiveData streams, and only then calls viewModel.start, so the observers are in place
 * before loading begins. The overall requestState sets the canDrag flag that gates app bar
 * dragging, while qrRequestState separately drives the QR placeholder. As the app bar moves,
 * handleToolbar fades an overlay and switches screen brightness through maxBrightnessSettings,
 * which onPause also restores.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.main

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.InfinityState
import ru.melvilor.dmbonus.utils.ContextColors
import ax.QrBitmapBuilder
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.min
import ru.melvilor.dmbonus.model.bonus.LoyaltyQR
import ru.melvilor.dmbonus.ui.DMSafeLinearLayoutManager
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.ui.cabinetloyalty.CabinetLoyaltyItem
import ru.melvilor.dmbonus.ui.cabinetloyalty.CabinetLoyaltyItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.proportionimage.ProportionImageView
import ru.melvilor.dmbonus.zoo.R
import w20.MaxBrightnessSettings
import ru.melvilor.dmbonus.utils.dp
import ru.melvilor.dmbonus.ext.onClick
import ru.melvilor.dmbonus.analytics.Analytics

class CabinetBonusFragment: Hilt_CabinetBonusFragment(){

    /**
     * Used by handleToolbar and onPause. As a lateinit field it must be injected before either
     * runs.
     */
    @Inject
    lateinit var maxBrightnessSettings: MaxBrightnessSettings

    override val viewModel: CabinetBonusViewModel by viewModels()

    /**
     * Nullable because it is only created in initViews; observeOperations skips binding while it
     * is null.
     */
    private var pagedAdapter: RecyclerAdapter? = null

    private lateinit var refresh: SwipeRefreshLayout
    private lateinit var recycler: RecyclerView
    private lateinit var appBar: AppBarLayout
    private lateinit var toolbar: DmToolbarView
    private lateinit var collapsing: CollapsingToolbarLayout
    private lateinit var collapsingContainer: LinearLayout
    private lateinit var fade: View
    private lateinit var loyalty: CabinetLoyaltyItemView
    private lateinit var join: BigButtItemView
    private lateinit var errorButt: Button
    private lateinit var progressCircle: ProgressBar
    private lateinit var sheetDragger: ViewGroup
    private lateinit var qrImage: ProportionImageView
    private lateinit var qrImageProgress: ProgressBar
    private lateinit var qrImageError: AppCompatButton

    /**
     * Holds the QR bitmap currently on screen, so updateQrCode can recycle it when a new one
     * replaces it and onDestroyView can release it.
     */
    private var qrBitmap: Bitmap? = null

    /**
     * Set from colour resources in onViewCreated and passed to the QR builder; stays 0 until then.
     */
    private var qrCodePixelColor = 0

    var qrCodeBackgroundColor = 0

    /**
     * Read by the app bar drag callback. It becomes true only when requestState reaches Idle and
     * turns false on Progress and Error.
     */
    private var canDrag = false

    override fun getScreenName() = Analytics.ScreenName.CabinetBonus

    override fun getLayoutId() = R.layout.fragment_cabinet_bonus

    override fun getDefaultWindowBackground() = R.color.colorCeruleanBlue

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        qrCodePixelColor = ContextColors.getColor(requireContext(), R.color.colorBlack)
        qrCodeBackgroundColor = ContextColors.getColor(requireContext(), R.color.colorWhite)

        initViews(view)
        observeData()
        viewModel.start()
    }

    /**
     * handleToolbar may have raised brightness while the app bar was fully expanded, so pausing
     * always hands brightness back.
     */
    override fun onPause() {
        super.onPause()
        maxBrightnessSettings.restoreBrightness(requireActivity())
    }

    /**
     * The layout listener is detached before recycling, so a late layout pass cannot draw into or
     * store a bitmap after qrBitmap is cleared.
     */
    override fun onDestroyView() {
        qrImage.setLayoutListener(null)
        qrBitmap.let {
            it?.recycle()
            qrBitmap = null
        }
        super.onDestroyView()
    }

    /**
     * Building the bitmap waits for the image's layout callback, so it is made at the view's
     * measured width and height. requestLayout then asks for a fresh layout pass to deliver that
     * callback. An empty string leaves the current image unchanged.
     */
    private fun updateQrCode(qrString: String) {
        qrImage.setLayoutListener(null)
        qrImage.setLayoutListener(object : ProportionImageView.OnLayoutListener {
            override fun onLayout(measuredWidth: Int, measuredHeight: Int) {
                try {
                    if (qrString.isNotEmpty()) {
                        val builder = QrBitmapBuilder(qrString)
                        // The ZXing MARGIN hint is set to zero, so the code fills the measured
                        // area with no extra quiet-zone border.
                        builder.hints[com.google.zxing.EncodeHintType.MARGIN] = QR_MARGIN
                        builder.width = measuredWidth
                        builder.height = measuredHeight
                        builder.setColors(qrCodePixelColor, qrCodeBackgroundColor)
                        val oldBitmap = qrBitmap
                        qrBitmap = builder.generateBitmap()
                        qrImage.setImageBitmap(qrBitmap)
                        // The old bitmap is recycled only after the new one is set, so the fragment
                        // holds at most one and the view never draws a recycled bitmap.
                        oldBitmap?.let {
                            if (!it.isRecycled) {
                                it.recycle()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // On any generation error, the error background appears only if no image was
                    // set before, so a code that was already shown stays visible.
                    if (qrImage.drawable == null) {
                        qrImage.setBackgroundResource(R.drawable.ic_something_wrong)
                    }
                }
            }
        })
        qrImage.requestLayout()
    }

    private fun observeData() {
        viewModel.qrState
            .observe(viewLifecycleOwner, ::observeLoyaltyQr)
        viewModel.operationsState
            .observe(viewLifecycleOwner, ::observeOperations)
        viewModel.toolbarState
            .observe(viewLifecycleOwner, ::observeToolbarState)
        viewModel.qrRequestState
            .observe(viewLifecycleOwner, ::observeQrRequest)
        viewModel.loyaltyState
            .observe(viewLifecycleOwner, ::observeLoyaltyState)
        viewModel.joinState
            .observe(viewLifecycleOwner, ::observeJoinState)
        viewModel.requestState
            .observe(viewLifecycleOwner, ::observeRequestState)
    }

    private fun observeLoyaltyQr(it: LoyaltyQR) {
        updateQrCode(it.code)
    }

    private fun observeQrRequest(requestState: RequestState) {
        bindQrCodeProgress(requestState)
    }

    /**
     * Progress and Error both hide the image and push it down by QR_DISPLACEMENT. Idle brings it
     * back to full opacity and its resting place after a 300 ms delay, so the code slides up into
     * view. Only one of the spinner and the retry button is ever visible.
     */
    private fun bindQrCodeProgress(requestState: RequestState) {
        when (requestState) {
            is RequestState.Progress -> {
                qrImage.alpha = 0f
                qrImage.translationY = QR_DISPLACEMENT
                qrImageProgress.visibility = View.VISIBLE
                qrImageError.visibility = View.GONE
            }
            is RequestState.Error -> {
                qrImage.alpha = 0f
                qrImage.translationY = QR_DISPLACEMENT
                qrImageProgress.visibility = View.GONE
                qrImageError.visibility = View.VISIBLE
            }
            is RequestState.Idle -> {
                // Both animate() calls act on the view's single ViewPropertyAnimator, so the fade
                // and the slide run together.
                qrImage.animate().apply { startDelay = 300; alpha(1f); interpolator = DecelerateInterpolator() }.start()
                qrImage.animate().apply { startDelay = 300; translationY(0f); interpolator = DecelerateInterpolator() }.start()

                qrImageProgress.visibility = View.GONE
                qrImageError.visibility = View.GONE
            }
        }
    }

    private fun observeOperations(it: InfinityState) {
        pagedAdapter?.bindState(it)
    }

    private fun observeToolbarState(it: DmToolbar.ToolbarState) {
        toolbar.bindState(it)
    }

    /**
     * The reveal animation runs again on every emission. Once translationY is 0 and alpha is 1, it
     * has no visible effect.
     */
    private fun observeLoyaltyState(it: CabinetLoyaltyItem.State) {
        loyalty.bindState(it)
        loyalty.animate().translationY(0f).start()
        loyalty.animate().alpha(1f).start()
    }

    /**
     * A null state hides the button entirely. When firstStart is set the button animates in;
     * otherwise it jumps straight to its final position and opacity.
     */
    private fun observeJoinState(it: BigButtItem.State?) {
        if (it != null) {
            join.visibility = View.VISIBLE
            join.bindState(it)
            if (firstStart) {
                join.animate().translationY(0f).start()
                join.animate().alpha(1f).start()
            } else {
                join.translationY = 0f
                join.alpha = 1f
            }
        } else {
            join.visibility = View.GONE
        }
    }

    /**
     * Idle enables dragging and shows the list. Progress shows the spinner but leaves existing
     * content in place. Error hides and disables the list and shows the retry button. Only Idle
     * and Error stop the swipe-refresh indicator, so during Progress it keeps spinning if the user
     * started it.
     */
    private fun observeRequestState(it: RequestState) {
        when(it) {
            is RequestState.Idle -> {
                refresh.isRefreshing = false
                canDrag = true
                progressCircle.visibility = View.GONE
                errorButt.visibility = View.GONE
                recycler.isEnabled = true
                sheetDragger.alpha = 1f
                recycler.alpha = 1f
                // Alpha is already set to 1 just above, so on firstStart the animation only
                // changes translation.
                if (firstStart) {
                    recycler.animate().translationY(0f).alpha(1f).setInterpolator(DecelerateInterpolator()).start()
                    sheetDragger.animate().translationY(0f).alpha(1f).setInterpolator(DecelerateInterpolator()).start()
                } else {
                    recycler.translationY = 0f
                    sheetDragger.translationY = 0f
                }
            }
            is RequestState.Progress -> {
                canDrag = false
                progressCircle.visibility = View.VISIBLE
                errorButt.visibility = View.GONE
            }
            is RequestState.Error -> {
                refresh.isRefreshing = false
                canDrag = false
                progressCircle.visibility = View.GONE
                errorButt.visibility = View.VISIBLE
                recycler.alpha = 0f
                recycler.isEnabled = false
            }
        }
    }

    /**
     * Views are bound first because the listeners and initial states set below reference them.
     */
    private fun initViews(view: View) {
        appBar = view.findViewById(R.id.cabinet_bonus_appbar)
        toolbar = view.findViewById(R.id.cabinet_bonus_toolbar)
        collapsing = view.findViewById(R.id.cabinet_bonus_appbar_coollapsing)
        collapsingContainer = view.findViewById(R.id.cabinet_bonus_appbar_coollapsing_container)
        refresh = view.findViewById(R.id.cabinet_bonus_swipe)
        fade = view.findViewById(R.id.cabinet_bonus_collapsing_fade)
        loyalty = view.findViewById(R.id.cabinet_bonus_loyalty)
        join = view.findViewById(R.id.cabinet_bonus_join)
        errorButt = view.findViewById(R.id.cabinet_bonus_error_butt)
        sheetDragger = view.findViewById(R.id.cabinet_bonus_sheetdragger)
        progressCircle = view.findViewById(R.id.cabinet_bonus_progress_circle)
        qrImage = view.findViewById(R.id.cabinet_bonus_qr_image)
        qrImageProgress = view.findViewById(R.id.cabinet_bonus_qr_image_progress)
        qrImageError = view.findViewById(R.id.cabinet_bonus_qr_image_error)

        // This starting state matches the Progress/Error state of bindQrCodeProgress, hidden and
        // shifted down, so the first Idle has something to animate.
        qrImage.alpha = 0f
        qrImage.translationY = QR_DISPLACEMENT
        qrImageProgress.visibility = View.GONE
        qrImageError.visibility = View.GONE

        // verticalOffset is 0 when the app bar is fully expanded and grows more negative as it
        // collapses.
        appBar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val scrollY = appBar.measuredHeight
            handleToolbar(verticalOffset)
        }

        errorButt.onClick {
            viewModel.refresh()
        }

        qrImageError.onClick {
            viewModel.refresh()
        }

        refresh.setOnRefreshListener { viewModel.refresh() }
        appBar.addOnOffsetChangedListener { appBarLayout, verticalOffset -> handleToolbar(verticalOffset) }

        // The background is a Drawable, so its alpha uses the 0–255 range, unlike the 0–1 view
        // alpha on the title.
        toolbar.titleHolder.alpha = 0f
        toolbar.background.alpha = 0

        recycler = view.findViewById<RecyclerView>(R.id.cabinet_bonus_recycler).apply {
            layoutManager = DMSafeLinearLayoutManager(requireContext())
            // The adapter uses the view model's operationsCallBack and shows SimpleBottomLoading
            // as its paging loader item.
            pagedAdapter = RecyclerAdapter(operationsCallBack = viewModel.operationsCallBack, pagingLoading = SimpleBottomLoading())
            adapter = pagedAdapter
        }

        // The app bar may only be dragged while the content is loaded
        appBar.post {
            appBar.let { appBarL ->
                val layoutParams = appBarL.layoutParams as CoordinatorLayout.LayoutParams
                layoutParams.behavior?.let {
                    (it as AppBarLayout.Behavior).setDragCallback(
                        object : AppBarLayout.Behavior.DragCallback() {
                            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                                return canDrag
                            }
                        })
                }
            }
        }
    }

    /**
     * Fade alpha is the collapsed distance divided by the app bar's travel, capped at 1. With
     * appBar 600, toolbar 100 and sheetDragger 50, scrollY is 450: offset -225 gives 0.5, and
     * offset -900 gives 2, which is capped to 1.
     */
    private fun handleToolbar(verticalOffset: Int) {
        val scrollY = appBar.measuredHeight - toolbar.measuredHeight - sheetDragger.measuredHeight
        val abs = abs(verticalOffset.toFloat()) / scrollY
        val alpha = min(abs, 1f)
        fade.alpha = alpha

        // Brightness goes to maximum only when alpha is exactly 0, meaning the app bar is fully
        // expanded. Any collapse hands brightness back. Nothing happens if the fragment has no
        // activity.
        with(activity) {
            if (this != null) {
                if (alpha == 0f) {
                    maxBrightnessSettings.setMaxBrightness(this)
                } else {
                    maxBrightnessSettings.restoreBrightness(this)
                }
            }
        }
    }

    companion object {

        private const val NO_BALANCE = 0.0

        private const val QR_MARGIN = "0"

        /**
         * Converted through the dp extension, this is the downward start offset the QR image hides
         * at until its code is shown.
         */
        private val QR_DISPLACEMENT = 16f.dp

    }
}
