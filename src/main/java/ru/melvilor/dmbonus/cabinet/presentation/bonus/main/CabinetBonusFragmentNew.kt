/*
 * Drives the bonus cabinet screen: loyalty QR codes sit in a motion layout behind a bottom sheet
 * that holds a paged recycler list, with pull-to-refresh and progress/error views around them.
 * onViewCreated binds the views, wires a bottom sheet callback that scales, slides and recolours
 * the screen and toggles max brightness, starts four collectors on view model flows (toolbar,
 * page, QR codes, request state) and finally calls viewModel.start(). The request-state collector
 * and the refresh listener both go through applyRequestState, whose branch depends on whether QR
 * states have arrived yet. onResume and onPause pair up the family-status receiver and the
 * brightness changes, and onDestroyView drops every view reference.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import android.animation.ValueAnimator
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.annotation.ColorInt
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

import javax.inject.Inject

import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.profile.ProfileReporter as ProfileAnalytics
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cabinet.ui.cabinetloyalty.CabinetLoyaltyItemView
import ru.melvilor.dmbonus.ext.setOnSafeClickListener
import ru.melvilor.dmbonus.ui.DMSafeLinearLayoutManager
import ru.melvilor.dmbonus.ui.changeSystemBarsColorByNotRes
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.input.InputSwitchItemView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.qr.QrCodeState
import ru.melvilor.dmbonus.ui.qr.QrCodeView
import ru.melvilor.dmbonus.utils.BrightnessSettings
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as UiR

/**
 * The injected fields must be set before onCreate runs, because onCreate reads profileAnalytics
 * and an unset lateinit property throws on access.
 */
internal class CabinetBonusFragmentNew : BaseScreenFragment() {

    companion object {
        const val INITIAL_OFFSET = 0
    }

    override val layoutId: Int
        get() = R.layout.fragment_cabinet_bonus_new2
    override val defaultWindowBackground: Int
        get() = R.color.primary
    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.CabinetBonus
    override val viewModel: CabinetBonusViewModelNew by viewModels()

    //region resources
    private val animationDuration by lazy {
        // Resolved on first use, so it needs an attached context; the animators use half of it as
        // delay and half as duration, so a 400 ms value gives a 200 ms delay and then a 200 ms
        // run.
        requireContext().resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
    }

    private val extraColor by lazy {
        // Colour used while the sheet is expanded, for the status bar and the background behind
        // the recycler container.
        ContextCompat.getColor(requireContext(), R.color.extra3)
    }

    private val primaryColor by lazy {
        ContextCompat.getColor(requireContext(), R.color.primary)
    }
    //endregion

    //region external dependencies
    @Inject
    lateinit var buildConfigProvider: BuildConfigProvider

    @Inject
    lateinit var maxBrightnessSettings: BrightnessSettings

    @Inject
    lateinit var profileAnalytics: ProfileAnalytics
    //endregion

    //region mutable view models & fields
    private var adapter: RecyclerAdapter? = null
    /**
     * Last page state bound to the adapter; an equal state arriving again is skipped, so the
     * adapter is not rebound with the same data.
     */
    private var pendingRequest: CabinetBonusViewModelNew.PageState? = null
    /**
     * Last QR pair from the view model; while it is null, applyRequestState shows the QR error
     * container or the big progress view instead of the list.
     */
    private var qrCodeStates: Pair<QrCodeState, QrCodeState>? = null
    //endregion

    //region view references
    private var appBar: AppBarLayout? = null
    private var toolbar: DmToolbarView? = null
    private var collapsingContainer: LinearLayout? = null
    private var recyclerView: RecyclerView? = null
    private var recyclerContainer: FrameLayout? = null
    private var loyaltyView: CabinetLoyaltyItemView? = null
    private var joinButton: BigButtItemView? = null
    private var errorButton: Button? = null
    private var progressBar: ProgressBar? = null
    private var progressErrorView: BigProgressErrorView? = null
    private var sheetDragger: ViewGroup? = null
    private var loyaltyCardSelector: InputSwitchItemView? = null
    private var personalQrCodeView: QrCodeView? = null
    private var familyQrCodeView: QrCodeView? = null
    private var motionLayout: MotionLayout? = null
    private var coordinatorLayout: CoordinatorLayout? = null
    private var scrollView: NestedScrollView? = null
    private var bottomSheetView: View? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Same object as bottomSheetBehavior; onResume reads this one to decide whether to raise
     * brightness.
     */
    private var sheetBehavior: BottomSheetBehavior<View>? = null
    private var qrErrorButton: BigButtItemView? = null
    private var qrErrorImage: ImageView? = null
    private var qrErrorContainer: View? = null
    //endregion

    //region state
    private var qrErrorVisible: Boolean = false
    /**
     * True only after an Idle request state; animateTranslationY hides the app bar and fades the
     * background back only while it holds.
     */
    private var isIdleState: Boolean = false
    /**
     * onSlide scales the QR area only while this equals SCROLL_STATE_IDLE.
     */
    private var scrollState: Int = RecyclerView.SCROLL_STATE_IDLE
    /**
     * Lets the first Idle state slide the list in with an animation; every later Idle state snaps
     * it into place.
     */
    private var animateNextState: Boolean = true
    private var isStarted: Boolean = false
    //endregion

    //region setup work
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracked once per fragment creation, not again when only the view is recreated.
        profileAnalytics.trackBonusScreenOpened()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // QR views release their resources before their references are dropped below.
        personalQrCodeView?.releaseResourses()
        familyQrCodeView?.releaseResourses()
        // Cleared so a recreated view binds the next page state even if it equals the last one.
        pendingRequest = null
        appBar = null
        toolbar = null
        collapsingContainer = null
        recyclerView = null
        recyclerContainer = null
        loyaltyView = null
        joinButton = null
        errorButton = null
        progressBar = null
        progressErrorView = null
        sheetDragger = null
        loyaltyCardSelector = null
        personalQrCodeView = null
        familyQrCodeView = null
        motionLayout = null
        coordinatorLayout = null
        scrollView = null
        bottomSheetView = null
        refreshLayout = null
        bottomSheetBehavior = null
        sheetBehavior = null
        qrErrorButton = null
        qrErrorImage = null
        qrErrorContainer = null
    }

    override fun onPause() {
        super.onPause()
        // Unregisters the receiver that onResume registered, restores brightness, and cancels any
        // running brightness animation and drops its target so nothing keeps changing the paused
        // activity.
        val broadcastRegistry = viewModel.broadcastRegistry
        val receiver = viewModel.familyStatusReceiver
        LocalBroadcastManager.getInstance(broadcastRegistry.context).unregisterReceiver(receiver)
        maxBrightnessSettings.restoreBrightness(requireActivity())
        val brightnessSettings = maxBrightnessSettings
        brightnessSettings.target = null
        brightnessSettings.animator?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume and unregistered in onPause, so family-status pushes are only
        // handled while the screen is in front.
        val filter = IntentFilter("ru.melvilor.dmbonus.action.ACTION_FAMILY_STATUS_PUSH_RECIEVED")
        viewModel.broadcastRegistry.register(viewModel.familyStatusReceiver, filter)
        // Max brightness applies only while the sheet is collapsed and the QR codes show, matching
        // the STATE_COLLAPSED branch of the sheet callback.
        if (sheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
            maxBrightnessSettings.setMaxBrightness(requireActivity())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        appBar = view.findViewById(R.id.cabinet_bonus_appbar)
        toolbar = view.findViewById(R.id.cabinet_bonus_toolbar)
        collapsingContainer = view.findViewById(R.id.cabinet_bonus_appbar_coollapsing_container)
        loyaltyView = view.findViewById(R.id.cabinet_bonus_loyalty)
        joinButton = view.findViewById(R.id.cabinet_bonus_join)
        errorButton = view.findViewById(R.id.cabinet_bonus_error_butt)

        sheetDragger = view.findViewById(R.id.cabinet_bonus_sheetdragger)
        progressBar = view.findViewById(R.id.cabinet_bonus_progress_circle)
        progressErrorView = view.findViewById(R.id.cabinet_bonus_progress)
        loyaltyCardSelector = view.findViewById(R.id.cabinet_bonus_loyalty_card_selector)
        personalQrCodeView = view.findViewById(R.id.cabinet_bonus_personal_loyalty_card)
        scrollView = view.findViewById(R.id.cabinet_bonus_new_scrollview)
        bottomSheetView = view.findViewById(R.id.cabinet_bonus_bottom_sheet)
        familyQrCodeView = view.findViewById(R.id.cabinet_bonus_family_loyalty_card)
        motionLayout = view.findViewById(R.id.cabinet_bonus_card_motion_lyaout)
        recyclerContainer = view.findViewById(R.id.cabinet_bonus_recycler_container)
        coordinatorLayout = view.findViewById(R.id.cabinet_bonus_coordinator)
        refreshLayout = view.findViewById(R.id.cabinet_bonus_refresh)
        qrErrorImage = view.findViewById(R.id.cabinet_bonus_qr_error_image)
        qrErrorButton = view.findViewById(R.id.cabinet_bonus_qr_error_button)
        qrErrorContainer = view.findViewById(R.id.cabinet_bonus_qr_error)

        qrErrorImage?.setImageResource(UiR.drawable.ic_qr_error)

        errorButton?.setOnSafeClickListener {
            viewModel.retry()
        }
        // Shows progress at once, then reruns the view model's loading through onCreate.
        refreshLayout?.setOnRefreshListener {
            applyRequestState(RequestState.Progress)
            viewModel.onCreate()
        }
        // Toolbar title and background start fully transparent.
        toolbar?.titleHolder?.alpha = 0f
        toolbar?.background?.alpha = 0

        val recycler = view.findViewById<RecyclerView>(R.id.cabinet_bonus_recycler)
        recycler.layoutManager = DMSafeLinearLayoutManager(requireContext())
        val recyclerAdapter = RecyclerAdapter().apply {
            setInfinityCallbacks(viewModel.eventListener)
            setBottomLoading(SimpleBottomLoading())
        }
        adapter = recyclerAdapter
        recycler.adapter = recyclerAdapter
        recyclerView = recycler

        // wait until toolbar is drawn
        appBar?.post {
            appBar?.setExpanded(true)
        }

        bottomSheetView?.let {
            bottomSheetBehavior = BottomSheetBehavior.from(it)
        }

        // Kept as a second reference to the same behavior.
        sheetBehavior = bottomSheetBehavior
        sheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Only a positive offset (sheet above its collapsed position) while the list is
                // idle scales the QR area: scale is 1 + offset / 0.9, so an offset of 0.45 gives
                // 1.5, and the layout moves up by offset times half its height.
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE && slideOffset > 0f) {
                    motionLayout?.scaleY = slideOffset / 0.9f + 1f
                    motionLayout?.scaleX = slideOffset / 0.9f + 1f
                    // A missing layout or height gives a shift of 0.
                    val scaledTranslation = motionLayout?.height?.div(2f) ?: 0f
                    motionLayout?.translationY = -slideOffset * scaledTranslation
                    sheetDragger?.visibility = View.VISIBLE
                    motionLayout?.visibility = View.VISIBLE
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Each `?: return` leaves onStateChanged entirely, so a missing view also
                    // skips every step after it in the branch.
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        setStatusBarColor(extraColor)
                        // The coordinator slides up by the sheet's top and, once done, both
                        // translations go back to 0.
                        animateTranslationY(coordinatorLayout ?: return, -(bottomSheetView?.top ?: 0).toFloat(), {
                            coordinatorLayout?.translationY = 0f
                            bottomSheetView?.translationY = 0f
                        })
                        // Moves the collapsing container up by its own height plus the app bar's
                        // top so it leaves the screen.
                        animateTranslationY(collapsingContainer ?: return, -((collapsingContainer?.height ?: 0) + (appBar?.top ?: 0)).toFloat())
                        // when first fading out, the starting scale might have been modified by onSlide,
                        // so we need to remove it to make the bigger QR code work properly
                        fadeOutThen(motionLayout ?: return, { if (scaleX != 1.0f) pivotY = 0f }, {
                            // These run after the fade; the start lambda runs first, so pivotY is
                            // reset while the scale from onSlide is still present.
                            scaleX = 1.0f
                            scaleY = 1.0f
                        })
                        fadeOutThen(sheetDragger ?: return)
                        // After the recycler container fades out, its parent is painted in the
                        // extra colour.
                        fadeOutThen(recyclerContainer ?: return, {
                            (parent as? View)?.setBackgroundColor(extraColor)
                        })
                        // With the sheet expanded the QR codes are covered, so normal brightness
                        // comes back.
                        qrErrorVisible = false
                        maxBrightnessSettings.restoreBrightness(requireActivity())
                    }

                    BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_SETTLING -> {
                        // While the sheet moves, the background fades from the extra colour to
                        // primary and the translations return to 0.
                        animateBackgroundColor(recyclerContainer?.parent as? View ?: return, extraColor, primaryColor)
                        animateTranslationY(bottomSheetView ?: return, 0f)
                        animateTranslationY(collapsingContainer ?: return, 0f)
                    }

                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        // Back in the collapsed state the QR codes show again, so brightness goes
                        // to max and the background stays primary.
                        setStatusBarColor(primaryColor)
                        maxBrightnessSettings.setMaxBrightness(requireActivity())
                        animateBackgroundColor(recyclerContainer?.parent as? View ?: return, primaryColor, primaryColor)
                        animateTranslationY(bottomSheetView ?: return, 0f)
                        animateTranslationY(collapsingContainer ?: return, 0f)
                    }
                }
            }
        })

        // Clears any scale or shift left from an earlier sheet slide.
        motionLayout?.scaleY = 1.0f
        motionLayout?.scaleX = 1.0f
        motionLayout?.translationY = 0f
        scrollState = RecyclerView.SCROLL_STATE_IDLE

        // Moves the QR layout up by exactly the scroll distance, so it scrolls with the content.
        scrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            motionLayout?.translationY = -scrollY.toFloat()
        })

        // repeatOnLifecycle cancels each collector when the view lifecycle drops below STARTED and
        // starts it again on return, so state is re-collected after every stop.
        val lifecycleState = Lifecycle.State.STARTED
        val toolbarOwner = viewLifecycleOwner
        toolbarOwner.lifecycleScope.launch {
            toolbarOwner.repeatOnLifecycle(lifecycleState) {
                viewModel.toolbarState.collect {
                    toolbar?.render(it)
                }
            }
        }

        val pageOwner = viewLifecycleOwner
        pageOwner.lifecycleScope.launch {
            pageOwner.repeatOnLifecycle(lifecycleState) {
                viewModel.pageState.collect {
                    // States equal by equals to the last bound one are ignored.
                    if (pendingRequest == it) {
                        return@collect
                    }
                    pendingRequest = it
                    adapter?.bindState(it.recyclerState)
                }
            }
        }

        val qrCodeOwner = viewLifecycleOwner
        qrCodeOwner.lifecycleScope.launch {
            qrCodeOwner.repeatOnLifecycle(lifecycleState) {
                viewModel.qrCodeStates.collect { states ->
                    qrCodeStates = states
                    states?.let {
                        personalQrCodeView?.state = it.first
                        familyQrCodeView?.state = it.second
                    }
                }
            }
        }

        val requestOwner = viewLifecycleOwner
        requestOwner.lifecycleScope.launch {
            requestOwner.repeatOnLifecycle(lifecycleState) {
                viewModel.requestState.collect {
                    applyRequestState(it)
                }
            }
        }

        // The collectors run only once the view lifecycle reaches STARTED, after this method
        // returns, so these resets take effect before any emission.
        pendingRequest = null
        qrCodeStates = null
        isStarted = false
        viewModel.start()
    }

    private fun setStatusBarColor(@ColorInt color: Int) {
        // Only applied while the fragment is attached to an activity with a window.
        activity?.window?.changeSystemBarsColorByNotRes(color)
    }

    private fun animateBackgroundColor(view: View, @ColorInt start: Int, @ColorInt finish: Int) {
        // ofArgb interpolates each channel separately; every frame sets a new ColorDrawable on the
        // view.
        val colorAnimation = ValueAnimator.ofArgb(start, finish)
        colorAnimation.addUpdateListener { view.background = ColorDrawable(it.animatedValue as Int) }
        colorAnimation.setDuration(animationDuration)
        colorAnimation.start()
    }

    private fun animateTranslationY(view: View, by: Float, end: (() -> Unit)? = null) {
        // translationY sets an absolute position, not a shift by the given amount; the start
        // action hides the app bar only in the idle state.
        val animator = view.animate()
            .setStartDelay(animationDuration / 2)
            .withStartAction { if (!isIdleState) return@withStartAction; appBar?.alpha = 0f }
            .translationY(by)
        animator.setDuration(animationDuration / 2)
        // The callback runs first; then, only in the idle state, the coordinator's parent fades
        // from the extra colour to primary.
        animator.withEndAction {
            end?.invoke()
            if (!isIdleState) return@withEndAction
            // fade the screen background back to the primary color once the sheet has settled
            val container = coordinatorLayout?.parent as? View ?: return@withEndAction
            animateBackgroundColor(container, extraColor, primaryColor)
        }.start()
    }

    private fun <T : View> fadeOutThen(view: T, start: T.() -> Unit = { }, end: T.() -> Unit = { this.visibility = View.GONE }) {
        // Fades to transparent over half the animation duration, then applies the start and end
        // blocks to the view in that order; by default the view ends up GONE.
        val animator = view.animate().alpha(0f)
        animator.setDuration(animationDuration / 2)
        animator.withEndAction {
            start.invoke(view)
            end.invoke(view)
        }.start()
    }
    //endregion

    private fun applyRequestState(requestState: RequestState) {
        // A non-progress state that arrives while the spinner shows stops the spinner and is then
        // drawn.
        val shouldStopRefreshing = refreshLayout?.isRefreshing == true && requestState !is RequestState.Progress
        if (shouldStopRefreshing) {
            refreshLayout?.isRefreshing = false
        }
        // nothing else is redrawn while refreshing
        if (refreshLayout?.isRefreshing != true) {
            // Once QR states exist, the QR error and big progress views are hidden and the request
            // state only switches between list, spinner and error button.
            if (qrCodeStates != null) {
                qrErrorContainer?.visibility = View.GONE
                refreshLayout?.visibility = View.VISIBLE
                progressErrorView?.bindState(RequestState.Idle)
                progressErrorView?.visibility = View.GONE
                when (requestState) {
                    is RequestState.Idle -> {
                        isIdleState = true
                        recyclerContainer?.visibility = View.VISIBLE
                        sheetDragger?.visibility = View.VISIBLE
                        progressBar?.visibility = View.GONE
                        errorButton?.visibility = View.GONE
                        recyclerView?.isEnabled = true
                        sheetDragger?.alpha = 1F
                        recyclerContainer?.alpha = 1F
                        // Only the first Idle state animates the list and dragger back to their
                        // place and full opacity.
                        if (animateNextState) {
                            recyclerContainer?.apply {
                                animate()
                                    ?.translationY(0f)
                                    ?.alpha(1f)
                                    ?.setInterpolator(DecelerateInterpolator())
                                    ?.start()
                            }
                            sheetDragger?.apply {
                                animate()
                                    ?.translationY(0f)
                                    ?.alpha(1f)
                                    ?.setInterpolator(DecelerateInterpolator())
                                    ?.start()
                            }
                            animateNextState = false
                        } else {
                            // Later Idle states reset the translations without animating.
                            recyclerContainer?.translationY = 0f
                            sheetDragger?.translationY = 0f
                        }
                    }
                    is RequestState.Error -> {
                        // The list is hidden and disabled and the retry button shows; retry goes
                        // through viewModel.retry().
                        recyclerContainer?.visibility = View.GONE
                        sheetDragger?.visibility = View.GONE
                        isIdleState = false
                        progressBar?.visibility = View.GONE
                        errorButton?.visibility = View.VISIBLE
                        recyclerView?.isEnabled = false
                    }
                    is RequestState.Progress -> {
                        recyclerContainer?.visibility = View.GONE
                        sheetDragger?.visibility = View.GONE
                        isIdleState = false
                        progressBar?.visibility = View.VISIBLE
                        errorButton?.visibility = View.GONE
                    }
                    else -> Unit
                }
            } else {
                // Without QR states, a QR error replaces the whole refreshable content.
                if (qrErrorVisible) {
                    progressErrorView?.visibility = View.GONE
                    qrErrorContainer?.visibility = View.VISIBLE
                    refreshLayout?.visibility = View.GONE
                } else {
                    // The big progress view hides on Idle and otherwise shows the current state.
                    progressErrorView?.visibility = if (requestState.isIdle()) View.GONE else View.VISIBLE
                    progressErrorView?.bindState(requestState)
                }
            }
        }
    }
}
