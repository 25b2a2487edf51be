/*
 * Runs the bonus cabinet screen. onViewCreated looks up the views and sets up the swipe refresh,
 * the paging recycler, the bottom sheet behavior, the scroll listener and inset padding. It then
 * launches four lifecycle-bound collectors of view model flows and calls viewModel.start().
 * renderState turns a RequestState into visibility of the list, sheet dragger, progress circle and
 * error button, or, while lastStatePair is null, into the big progress/error view or the QR error
 * view. onResume and onPause pair up the refresh receiver and the brightness handling. View
 * references live in nullable fields that onDestroyView clears.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import android.animation.ValueAnimator
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.profile.ProfileReporter
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cabinet.ui.cabinetloyalty.CabinetLoyaltyItemView
import ru.melvilor.dmbonus.cabinet.ui.qrcode.QrCodeState
import ru.melvilor.dmbonus.cabinet.ui.qrcode.QrCodeView
import ru.melvilor.dmbonus.ext.getBottomInsetHeight
import ru.melvilor.dmbonus.ext.getNavigationBarBottomInset
import ru.melvilor.dmbonus.ext.getSafeTopInset
import ru.melvilor.dmbonus.ext.setBottomMargin
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.ui.DMSafeLinearLayoutManager
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.input.InputSwitchItemView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.utils.BrightnessController
import ru.melvilor.dmbonus.zoo.R

class CabinetBonusFragment : BonusHiltFragmentBaseAlt(), ViewMarker {

    override val viewModel: CabinetBonusViewModel by viewModels()
    override val screenName: Analytics.ScreenName = Analytics.ScreenName.CabinetBonus

    internal var appBar: AppBarLayout? = null
    internal var toolbar: DmToolbarView? = null
    private var recyclerContainer: FrameLayout? = null
    internal var loyaltyView: CabinetLoyaltyItemView? = null
    internal var joinButton: ButtonItemView? = null
    private var errorButton: Button? = null

    private var sheetDragger: ViewGroup? = null
    private var progressCircle: ProgressBar? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    public override var recyclerView: RecyclerView? = null
    private var progressView: BigProgressErrorView? = null
    internal var loyaltyCardSelector: InputSwitchItemView? = null
    internal var personalLoyaltyCard: QrCodeView? = null

    internal var cardMotionLayout: MotionLayout? = null
    @JvmField internal var coordinatorLayout: CoordinatorLayout? = null
    private var bonusContentContainer: FrameLayout? = null
    @JvmField internal var scrollView: NestedScrollView? = null
    internal var bottomSheet: View? = null
    @JvmField internal var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var collapsibleSheetBehavior: BottomSheetBehavior<View>? = null
    internal var familyLoyaltyCard: QrCodeView? = null
    private var qrErrorView: View? = null
    internal var qrErrorButton: ButtonItemView? = null
    private var qrErrorImage: ImageView? = null
    /**
     * Read by renderState only while lastStatePair is null: when true, the QR error view replaces
     * both the progress view and the refresh layout.
     */
    internal var qrErrorVisible = false
    /**
     * Base length for the animation helpers below, computed on first use; the fade and slide
     * helpers each run for half of it.
     */
    val animationDuration: Long by lazy { BonusLazyAnimTime(this).invoke() as Long }
    internal val peekHeight: Int by lazy { BonusLazyColorProvider(this, 0).invoke() as Int }
    internal val extraLazy = lazy { BonusLazyPrimaryColor(this).invoke() as Int }
    /**
     * Truncated to Int, so a peekHeight of 200 gives 260 and 155 gives 201 (201.5 truncated).
     */
    val biggerSheetHeight by lazy { (peekHeight * 1.3).toInt() }
    /**
     * Set to true by the Idle branch of renderState and to false by the Error and Progress
     * branches.
     */
    internal var idleShown = false
    /**
     * Reset to 0 in onViewCreated together with the header card's scale and translation.
     */
    internal var scrollOffset = 0
    @Inject lateinit var maxBrightnessSettings: BrightnessController
    @Inject lateinit var profileAnalytics: ProfileReporter
    @Inject lateinit var buildConfig: BuildConfigProvider

    /**
     * One-shot flag consumed by the Idle branch of renderState: when set, the list and sheet
     * dragger slide in, and the flag is cleared at once so later Idle states only snap them into
     * place.
     */
    internal var shouldAnimateIn = false
    internal var needsRefresh = false

    override val defaultBackgroundColor: Int = R.color.primary
    override val layoutRes = R.layout.fragment_cabinet_bonus_new2

    internal var adapter: RecyclerAdapter? = null
    /**
     * Cleared both in onDestroyView and before viewModel.start() in onViewCreated, so a new view
     * never sees callbacks bound to an old one.
     */
    internal var viewModelCallbacks: CabinetBonusViewModel.PageState? = null
    /**
     * Null means no card state has been received for this view yet; renderState then drives the
     * big progress view instead of the list widgets.
     */
    internal var lastStatePair: Pair<QrCodeState?, QrCodeState?>? = null

    /**
     * The analytics call runs on every onCreate, including when the fragment is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        profileAnalytics.onProfileRefreshed()
    }

    /**
     * QR card resources are released before the references are dropped, because once nulled they
     * can no longer be reached. Clearing every view field stops the fragment, which outlives its
     * view, from holding a destroyed hierarchy; later uses go through ?. and do nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        personalLoyaltyCard?.releaseResources()
        familyLoyaltyCard?.releaseResources()
        viewModelCallbacks = null
        adapter = null
        appBar = null
        toolbar = null
        recyclerView = null
        recyclerContainer = null
        loyaltyView = null
        joinButton = null
        errorButton = null
        progressCircle = null
        progressView = null
        sheetDragger = null
        loyaltyCardSelector = null
        personalLoyaltyCard = null
        familyLoyaltyCard = null
        cardMotionLayout = null
        coordinatorLayout = null
        bonusContentContainer = null
        scrollView = null
        bottomSheet = null
        refreshLayout = null
        bottomSheetBehavior = null
        collapsibleSheetBehavior = null
        qrErrorButton = null
        qrErrorImage = null
        qrErrorView = null
    }

    /**
     * Undoes onResume. It unregisters the refresh receiver and puts the saved brightness back. It
     * then clears the saved value and cancels any running brightness animation so nothing keeps
     * changing the window after pause.
     */
    override fun onPause() {
        super.onPause()
        val vm = viewModel
        LocalBroadcastManager.getInstance(vm.broadcastManager.context)
                .unregisterReceiver(vm.refreshReceiver)
        maxBrightnessSettings.restoreBrightness(requireActivity())
        maxBrightnessSettings.savedBrightness = null
        maxBrightnessSettings.brightnessAnimator?.cancel()
    }

    /**
     * Registers the refresh receiver for the family status push action; the filter string must
     * match what the sender broadcasts exactly. The screen is dimmed for night only when the sheet
     * is collapsed. The behavior is already set here because onViewCreated runs before onResume.
     */
    override fun onResume() {
        super.onResume()
        val vm = viewModel
        vm.broadcastManager.register(
                vm.refreshReceiver,
                IntentFilter("ru.melvilor.dmbonus.action.ACTION_FAMILY_STATUS_PUSH_RECIEVED")
        )
        collapsibleSheetBehavior?.let {
            if (it.state == BottomSheetBehavior.STATE_COLLAPSED) {
                maxBrightnessSettings.dimIfNight(requireActivity())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        appBar = view.findViewById(R.id.cabinet_bonus_appbar)
        toolbar = view.findViewById(R.id.cabinet_bonus_toolbar)
        val appBarContainer = view.findViewById<LinearLayout>(
                R.id.cabinet_bonus_appbar_coollapsing_container
        )
        loyaltyView = view.findViewById(R.id.cabinet_bonus_loyalty)
        joinButton = view.findViewById(R.id.cabinet_bonus_join)
        errorButton = view.findViewById(R.id.cabinet_bonus_error_butt)
        sheetDragger = view.findViewById(R.id.cabinet_bonus_sheetdragger)
        progressCircle = view.findViewById(R.id.cabinet_bonus_progress_circle)
        progressView = view.findViewById(R.id.cabinet_bonus_progress)
        loyaltyCardSelector = view.findViewById(R.id.cabinet_bonus_loyalty_card_selector)
        personalLoyaltyCard = view.findViewById(R.id.cabinet_bonus_personal_loyalty_card)
        scrollView = view.findViewById(R.id.cabinet_bonus_new_scrollview)
        bottomSheet = view.findViewById(R.id.cabinet_bonus_bottom_sheet)
        familyLoyaltyCard = view.findViewById(R.id.cabinet_bonus_family_loyalty_card)
        cardMotionLayout = view.findViewById(R.id.cabinet_bonus_card_motion_lyaout)
        recyclerContainer = view.findViewById(R.id.cabinet_bonus_recycler_container)
        coordinatorLayout = view.findViewById(R.id.cabinet_bonus_coordinator)
        bonusContentContainer = view.findViewById(R.id.cabinet_content_container)
        refreshLayout = view.findViewById(R.id.cabinet_bonus_refresh)
        // init QrError views
        qrErrorImage = view.findViewById(R.id.cabinet_bonus_qr_error_image)
        qrErrorButton = view.findViewById(R.id.cabinet_bonus_qr_error_button)
        qrErrorView = view.findViewById(R.id.cabinet_bonus_qr_error)
        qrErrorImage?.setImageResource(ru.melvilor.dmbonus.ui.R.drawable.ic_qr_error)

        // The debounced listener passes the clicked view to BonusMainActionHandler with mode 0, so
        // rapid taps do not trigger repeated retries.
        errorButton?.setOnDebouncedClickListener { BonusMainActionHandler(this, 0).invoke(it) }
        refreshLayout?.setOnRefreshListener(BonusRefreshRequestListener(this))

        // The toolbar title and background start fully transparent; the initial look depends on
        // this.
        toolbar?.apply {
            titleHolder?.alpha = 0f
            background?.alpha = 0
        }
        // The adapter is stored both on the RecyclerView and in the adapter field so other code
        // can push items. The view model's infinity callbacks drive paging, and
        // SimpleBottomLoading supplies the loading footer.
        recyclerView = view.findViewById<RecyclerView>(R.id.cabinet_bonus_recycler).apply {
            layoutManager = DMSafeLinearLayoutManager(requireContext())
            adapter = RecyclerAdapter().apply {
                setInfinityCallbacks(viewModel.infinityCallbacks)
                setBottomLoading(SimpleBottomLoading())
            }.also { this@CabinetBonusFragment.adapter = it }
        }

        // Posted so the drag callback is installed after the app bar has been laid out.
        appBar?.post(SetDragCallbackRunnable(this))

        // The sheet's maximum height is limited to the bottom inset height measured from the root
        // view.
        bottomSheet?.let { bs ->
            BottomSheetBehavior.from(bs).let {
                bottomSheetBehavior = it
                it.setMaxHeight(getBottomInsetHeight(view))
            }
        }
        // This is the same behavior instance as bottomSheetBehavior, with the state callback
        // attached; it stays null if the layout has no bottom sheet, and onResume then skips
        // dimming.
        collapsibleSheetBehavior = bottomSheetBehavior?.also {
            it.addBottomSheetCallback(BottomSheetStateCallback(this))
        }
        /** setup root scroll*/

        cardMotionLayout?.scaleY = 1f
        // The header card transforms and scrollOffset are reset so a recreated view starts
        // unscaled, matching what ScrollScaleListener receives on its first scroll.
        cardMotionLayout?.scaleX = 1f
        cardMotionLayout?.translationY = 0f
        scrollOffset = 0
        // Init header card MotionBehavior
        scrollView?.apply {
            setOnScrollChangeListener(ScrollScaleListener(this@CabinetBonusFragment))
        }

        /** initialize height dependencies*/
        val safeTopHeight = getSafeTopInset(view)
        // The top safe inset becomes the top padding of the app bar and the content container and
        // the top margin of the card selector. The navigation bar inset becomes the root's bottom
        // margin.
        val navigationBarHeight = getNavigationBarBottomInset(view)
        appBar?.apply {
            setPadding(
                    paddingLeft,
                    safeTopHeight,
                    paddingRight,
                    paddingBottom
            )
        }
        bonusContentContainer?.apply {
            setPadding(
                    paddingLeft,
                    safeTopHeight,
                    paddingRight,
                    paddingBottom
            )
        }
        loyaltyCardSelector?.apply {
            setTopMargin(safeTopHeight, this)
        }
        setBottomMargin(navigationBarHeight, view)

        /** observe view model*/
        val toolbarStateFlow = viewModel.toolbarStateFlow
        // Each of the four collectors runs in the view lifecycle scope and is gated on STARTED, so
        // it stops with the view and does not repeat the launch of an earlier view.
        val toolbarOwner = viewLifecycleOwner
        val lifecycleState = Lifecycle.State.STARTED
        toolbarOwner.lifecycleScope.launch { ToolbarCollectLambda(toolbarOwner, lifecycleState, toolbarStateFlow, this@CabinetBonusFragment)() }
        val refreshButtonState = viewModel.refreshButtonState
        val refreshOwner = viewLifecycleOwner
        refreshOwner.lifecycleScope.launch { collectButtonState(refreshOwner, lifecycleState, refreshButtonState, this@CabinetBonusFragment) }
        val pageStateFlow = viewModel.pageStateFlow
        val pageOwner = viewLifecycleOwner
        pageOwner.lifecycleScope.launch { collectLoyaltyState(pageOwner, lifecycleState, pageStateFlow, this@CabinetBonusFragment) }
        val loadingFlow = viewModel.loadingFlow
        val loadingOwner = viewLifecycleOwner
        loadingOwner.lifecycleScope.launch { LifecycleStateCollector(loadingOwner, lifecycleState, loadingFlow, this@CabinetBonusFragment).collect() }

        // These are reset before start() so state left over from a previous view is not reused;
        // until lastStatePair is set again, renderState uses the progress view path.
        viewModelCallbacks = null
        lastStatePair = null
        needsRefresh = false
        viewModel.start()
    }

    /**
     * Decides whether to render at all. If a swipe refresh is running and the state is not
     * Progress, the spinner is stopped and nothing else changes. If it is running and the state is
     * Progress, animate is false, so the swipe spinner alone shows loading. With no swipe refresh
     * in progress, the state is rendered.
     */
    fun renderState(state: RequestState) {
        // анимация свайпалки
        val animate =
            if (refreshLayout?.isRefreshing == true && state !is RequestState.Progress) {
                refreshLayout?.isRefreshing = false
                false
            } else {
                refreshLayout?.isRefreshing != true
            }
        if (animate) {
            // Once a card state exists, the full-screen progress and QR error views are hidden and
            // the refresh layout is shown. progressView is bound to Idle first so it does not keep
            // showing an old error or spinner.
            if (lastStatePair != null) {
                qrErrorView?.visibility = View.GONE
                refreshLayout?.visibility = View.VISIBLE
                progressView?.bindState(RequestState.Idle)
                progressView?.visibility = View.GONE
                when (state) {
                    is RequestState.Idle -> {
                        idleShown = true
                        recyclerContainer?.visibility = View.VISIBLE
                        sheetDragger?.visibility = View.VISIBLE
                        progressCircle?.visibility = View.GONE
                        errorButton?.visibility = View.GONE
                        recyclerView?.isEnabled = true
                        sheetDragger?.alpha = 1f
                        recyclerContainer?.alpha = 1f

                        // The slide-in runs once after FadeInTrigger has set the flag (a new card
                        // faded in); other Idle states snap the list to position.
                        if (shouldAnimateIn) {
                            val recycler = recyclerContainer
                            val sheet = sheetDragger
                            recycler?.animate()
                                    ?.translationY(0f)
                                    ?.alpha(1f)
                                    ?.setInterpolator(DecelerateInterpolator())
                                    ?.start()
                            sheet?.animate()
                                    ?.translationY(0f)
                                    ?.alpha(1f)
                                    ?.setInterpolator(DecelerateInterpolator())
                                    ?.start()
                            shouldAnimateIn = false
                        } else {
                            recyclerContainer?.translationY = 0f
                            sheetDragger?.translationY = 0f
                        }
                    }
                    is RequestState.Error -> {
                        // On Error the list is hidden and disabled, and only the retry button is
                        // shown.
                        recyclerContainer?.visibility = View.GONE
                        sheetDragger?.visibility = View.GONE
                        idleShown = false
                        progressCircle?.visibility = View.GONE
                        errorButton?.visibility = View.VISIBLE
                        recyclerView?.isEnabled = false
                    }
                    is RequestState.Progress -> {
                        // On Progress the list stays enabled, unlike on Error, and only the small
                        // progress circle shows.
                        recyclerContainer?.visibility = View.GONE
                        sheetDragger?.visibility = View.GONE
                        idleShown = false
                        progressCircle?.visibility = View.VISIBLE
                        errorButton?.visibility = View.GONE
                    }
                    else -> Unit
                }
            } else {
                // Before any card state exists, the QR error has priority over the progress view.
                if (qrErrorVisible) {
                    progressView?.visibility = View.GONE
                    qrErrorView?.visibility = View.VISIBLE
                    refreshLayout?.visibility = View.GONE
                } else {
                    // Idle hides the big progress view and any other state shows it; binding the
                    // state lets the view itself switch between spinner and error.
                    progressView?.visibility = if (state.isIdle()) View.GONE else View.VISIBLE
                    progressView?.bindState(state)
                }
            }
        }
    }

    /**
     * ofArgb blends each colour channel separately, so the transition does not pass through
     * unrelated colours; the listener writes each frame to the background of v over
     * animationDuration.
     */
    fun animateBackgroundColor(v: View, fromColor: Int, toColor: Int) {
        val colorAnimation: ValueAnimator =
            ValueAnimator
                .ofArgb(fromColor, toColor)
        colorAnimation.addUpdateListener(BackgroundColorAnimatorListener(v))
        colorAnimation.duration = animationDuration
        colorAnimation.start()
    }

    /**
     * Fades the view to transparent over half of animationDuration. Only after that does
     * BonusFadeRunnable get the binder, the view and the trigger, so the new content is bound
     * while the view is invisible.
     */
    fun fadeOutWithAction(view: View, binder: LoyaltyStateBinder?, trigger: FadeInTrigger?) =
        view
            .animate()
            .alpha(0f)
            .apply { duration = animationDuration / 2 }
            .withEndAction(BonusFadeRunnable(binder, view, this, trigger))
            .start()

    /**
     * The start delay and the run time are each half of animationDuration. Started together with
     * fadeOutWithAction, the slide begins just as the fade ends: with 400 ms the fade takes 0–200
     * ms and the slide 200–400 ms. Padding is cleared when the slide starts, and
     * BonusSheetSlideRunnable receives endAction when it finishes.
     */
    fun animateViewIn(
        view: View,
        toYPosition: Float,
        endAction: IdleStateResetter? = null
    ) = view
            .animate()
            .setStartDelay(animationDuration / 2)
            .withStartAction(BonusClearPaddingRunnable(this))
            .translationY(toYPosition)
            .apply { duration = animationDuration / 2 }
            .withEndAction(BonusSheetSlideRunnable(view, endAction, this))
            .start()

    companion object {
        const val FLAG_NONE: Int = 0
    }
}
