/*
 * Shows a bonus screen with loyalty cards in a collapsing app bar and a bottom sheet that holds a
 * paged history list. onViewCreated binds the views, starts collectors on three view-model flows
 * (toolbar, page and QR), resets the local state and only then calls viewModel.start. Each page
 * emission is compared with the previously stored pageState, so only the parts that changed are
 * rebound or animated. handleLoadingState chooses between the inline progress and error views
 * inside the sheet, used once QR data exists, and the full-screen progress view; it also sets
 * canDrag, which the app bar drag callback reads. Scrolling shrinks the card area, and a fully
 * expanded app bar turns on maximum screen brightness until it collapses or the fragment pauses.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.main

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melvilor.recycli.adapters.RecyclerAdapter
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.utils.ContextColors
import javax.inject.Inject
import k10.Page
import kotlin.math.abs
import ru.melvilor.dmbonus.ui.DMSafeLinearLayoutManager
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.ui.cabinetloyalty.CabinetLoyaltyItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.input.InputSwitchItemView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.qr.QrCodeState
import ru.melvilor.dmbonus.ui.qr.QrCodeView
import ru.melvilor.dmbonus.zoo.R
import w20.MaxBrightnessSettings
import ru.melvilor.dmbonus.utils.dp
import w20.launchAndCollectIn
import ru.melvilor.dmbonus.ext.onClick
import ru.melvilor.dmbonus.analytics.Analytics

@AndroidEntryPoint
class CabinetBonusFragmentNew : Hilt_CabinetBonusFragmentNew() {

    override val viewModel: CabinetBonusViewModelNew by viewModels()

    /**
     * Injected by Hilt. handleToolbar turns it on or off from the app bar offset, and onPause
     * always turns it off.
     */
    @Inject
    lateinit var maxBrightnessSettings: MaxBrightnessSettings

    /**
     * Stays false until the first full card change has scheduled the sheet's intro slide. It is
     * reset in onViewCreated, so a recreated view replays the intro.
     */
    private var isInit: Boolean = false
    /**
     * Read by the app bar DragCallback on every drag attempt. It is set true only by an Idle load
     * state with QR data, and false by Error or Progress.
     */
    private var canDrag: Boolean = false

    /**
     * Running sum of scroll deltas in pixels, which equals the scroll offset since the last reset
     * in onViewCreated.
     */
    private var scrollFactor: Int = 0

    lateinit var bottomSheet: View

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.CabinetBonus

    override val layoutId: Int
        get() = R.layout.fragment_cabinet_bonus_new2

    private lateinit var rootLayout: CoordinatorLayout
    private lateinit var appBar: AppBarLayout
    private lateinit var scrollView: NestedScrollView
    private lateinit var toolbar: DmToolbarView

    private lateinit var bottomSheetBehavor: BottomSheetBehavior<View>

    private lateinit var collapsingContainer: LinearLayout
    private lateinit var loyalty: CabinetLoyaltyItemView
    private lateinit var join: BigButtItemView
    private lateinit var recyclerContainer: FrameLayout
    private lateinit var recycler: RecyclerView
    private lateinit var errorButt: Button
    private lateinit var sheetDragger: ViewGroup
    private lateinit var progressCircle: ProgressBar
    private lateinit var progressCommon: BigProgressErrorView
    private lateinit var loyaltyCardSelector: InputSwitchItemView
    private lateinit var personalLoyaltyCardView: QrCodeView
    private lateinit var familyLoyaltyCardView: QrCodeView
    private lateinit var loyaltyCardsMotionLayout: MotionLayout

    private lateinit var pullToRefresh: SwipeRefreshLayout

    /**
     * Lazy because requireContext is unavailable when the fragment is constructed. The two-phase
     * animations give half of this value to each phase.
     */
    private val animationDuration: Long by lazy { requireContext().resources.getInteger(android.R.integer.config_mediumAnimTime).toLong() }

    /**
     * Built in initViews with the view model's operationsCallBack, then fed historyState from the
     * page collector.
     */
    private var pagedAdapter: RecyclerAdapter? = null
    /**
     * Makes the sheet slide in animated only on the first Idle state with QR data. It is not reset
     * in onViewCreated, so a recreated view snaps the sheet into place instead.
     */
    private var firstStartLocal = true

    private fun initViews(view: View) {
        appBar = view.findViewById(R.id.cabinet_bonus_appbar)
        toolbar = view.findViewById(R.id.cabinet_bonus_toolbar)
        collapsingContainer = view.findViewById(R.id.cabinet_bonus_appbar_coollapsing_container)
        loyalty = view.findViewById(R.id.cabinet_bonus_loyalty)
        join = view.findViewById(R.id.cabinet_bonus_join)
        errorButt = view.findViewById(R.id.cabinet_bonus_error_butt)
        sheetDragger = view.findViewById(R.id.cabinet_bonus_sheetdragger)
        progressCircle = view.findViewById(R.id.cabinet_bonus_progress_circle)
        progressCommon = view.findViewById(R.id.cabinet_bonus_progress)
        loyaltyCardSelector = view.findViewById(R.id.cabinet_bonus_loyalty_card_selector)
        personalLoyaltyCardView = view.findViewById(R.id.cabinet_bonus_personal_loyalty_card)
        scrollView = view.findViewById(R.id.cabinet_bonus_new_scrollview)
        bottomSheet = view.findViewById(R.id.cabinet_bonus_bottom_sheet)
        familyLoyaltyCardView = view.findViewById(R.id.cabinet_bonus_family_loyalty_card)
        loyaltyCardsMotionLayout = view.findViewById(R.id.cabinet_bonus_card_motion_lyaout)
        recyclerContainer = view.findViewById(R.id.cabinet_bonus_recycler_container)
        rootLayout = view.findViewById(R.id.cabinet_bonus_coordinator)
        pullToRefresh = view.findViewById(R.id.cabinet_bonus_refresh)

        // The app bar offset drives only the brightness toggle in handleToolbar.
        appBar.addOnOffsetChangedListener { _, verticalOffset ->
            appBar.measuredHeight
            handleToolbar(verticalOffset)
        }

        // The error button and pull-to-refresh both ask the view model to reload; the result comes
        // back through pageState into handleLoadingState.
        errorButt.onClick { viewModel.refresh() }
        pullToRefresh.setOnRefreshListener { viewModel.refresh() }

        appBar.addOnOffsetChangedListener { _, verticalOffset ->
            handleToolbar(verticalOffset)
        }

        // The toolbar title and background start fully transparent.
        toolbar.titleHolder.alpha = 0f
        toolbar.background.alpha = 0

        val recyclerView = view.findViewById<RecyclerView>(R.id.cabinet_bonus_recycler)
        recyclerView.layoutManager = DMSafeLinearLayoutManager(requireContext())
        pagedAdapter = RecyclerAdapter(
                operationsCallBack = viewModel.operationsCallBack,
                loadingItemData = SimpleBottomLoading()
        )
        recyclerView.adapter = pagedAdapter
        recycler = recyclerView

        // Deferred with post until the app bar is attached and its CoordinatorLayout params carry
        // a behavior. If the behavior is still null, no drag callback is installed.
        appBar.post {
            val layoutParams = (appBar.layoutParams) as CoordinatorLayout.LayoutParams

            // перетаскивание аппбара разрешено только когда canDrag
            val behavior = layoutParams.behavior
            behavior?.let {

                (behavior as AppBarLayout.Behavior).setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                    // Evaluated on each drag gesture, so flipping canDrag takes effect immediately
                    // without reinstalling the callback.
                    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                        return canDrag
                    }
                })
            }
        }

        // BottomSheetBehavior.from throws IllegalArgumentException unless the sheet's
        // CoordinatorLayout params hold a BottomSheetBehavior.
        bottomSheetBehavor = BottomSheetBehavior.from(bottomSheet)

        initScrollListener()
    }

    /**
     * Scales the card area by how far the content has scrolled, relative to the card width.
     * Example: root width 1080 px and 40dp = 110 px gives height 860; scrollFactor 430 gives
     * factor 0.5, so the cards scale to 0.5 and shift down 215 px. Once factor reaches 0.3 or less
     * (scrollFactor of 602 or more), updates stop and the last scale stays. A negative
     * scrollFactor gives a factor above 1 and enlarges the cards.
     */
    private fun initScrollListener() {
        scrollView.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->

            val diff = oldScrollY - scrollY
            scrollFactor -= diff

            val cardMargin = (40f).dp

            val height = (rootLayout.width - 2 * cardMargin)

            val factor = ((height).toFloat() - scrollFactor).toFloat() / height.toFloat()

            if (factor > 0.3) {
                loyaltyCardsMotionLayout.scaleX = factor
                loyaltyCardsMotionLayout.scaleY = factor
                loyaltyCardsMotionLayout.translationY = scrollFactor.toFloat() / 2
            }
        }
    }

    /**
     * Last rendered page state. It is compared with each new emission, and null means everything
     * is drawn as new.
     */
    private var pageState: CabinetBonusViewModelNew.PageState? = null
    /**
     * Last QR pair. handleLoadingState uses its null-ness to choose between the inline and the
     * full-screen progress UI.
     */
    private var qrState: Pair<QrCodeState, QrCodeState?>? = null

    private fun observeData() {

        viewModel.toolbarState.launchAndCollectIn(viewLifecycleOwner.lifecycleScope) { toolbarState ->
            toolbar.bindState(toolbarState)
        }

        viewModel.pageState.launchAndCollectIn(viewLifecycleOwner.lifecycleScope) { state ->

            handleLoadingState(state.loadState)

            // The card switches only when the page or the family flag changed. When
            // personalIsFamily is set, the family colours win regardless of currentPage, and any
            // other Page value changes nothing.
            if (pageState?.currentPage != state.currentPage || pageState?.personalIsFamily != state.personalIsFamily) {
                if (state.personalIsFamily) {
                    showPersonalFamilyLoyaltyCard()
                } else {
                    when (state.currentPage) {
                        Page.PERSONAL -> showPersonalLoyaltyCard()
                        Page.FAMILY -> showFamilyLoyaltyCard()
                        else -> {}
                    }
                }
            }

            loyaltyCardSelector.bindState(state.selectorState)

            // A null historyState leaves the list as it is.
            if (state.historyState != null) pagedAdapter?.bindState(state.historyState)

            // рисование кнопки вступить
            if (pageState == null || pageState?.joinState != state.joinState) {
                // The join button is redrawn only on the first emission or when its state changed.
                // firstStart chooses between an animated reveal and an instant snap into place.
                if (state.joinState != null) {
                    join.visibility = View.VISIBLE
                    join.bindState(state.joinState)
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

            // A null cardInfo keeps the previous card shown; an equal one is skipped.
            if (state.cardInfo != null && state.cardInfo != pageState?.cardInfo) {

                // Without a previous card this is false, so the first card always takes the
                // animated path.
                val onlyDataChanged = pageState?.cardInfo?.isDataFieldsEquals(state.cardInfo) ?: false

                if (onlyDataChanged) loyalty.bindState(state.cardInfo)
                else {
                    // A card still pushed down (positive translationY) is bound and slid up into
                    // view first.
                    if (loyalty.translationY > 0) {
                        loyalty.bindState(state.cardInfo)
                        loyalty.visibility = View.VISIBLE
                        loyalty.animate().translationY(0f).alpha(1f).start()
                    }
                    // Before the first init, the load state is forced to Progress so the sheet
                    // stays hidden while the card fades. At the end of the fade the sheet slides
                    // down to 800 and back, and Idle then reveals it.
                    if (!isInit) handleLoadingState(RequestState.Progress())
                    fadeOutFadeIn(
                            view = loyalty,
                            actionAtMiddleOfAnimation = {
                                loyalty.bindState(state.cardInfo)
                            },
                            actionOnEnd = {
                                if (!isInit) {
                                    slideDownSlideTop(
                                            view = bottomSheet,
                                            toY = 800f,
                                            actionAtEndOfAnimation = { handleLoadingState(RequestState.Idle) }
                                    )
                                    // Set as soon as the slide is scheduled, not when it ends, so
                                    // a page change during the intro already takes the page-switch
                                    // path below.
                                    isInit = true
                                }
                            }
                    )
                }
            }

            // After init, switching pages bounces the sheet to peek height and fades the history
            // list.
            if (pageState?.currentPage != state.currentPage && isInit) {
                slideDownSlideTop(
                        view = bottomSheet,
                        toY = bottomSheetBehavor.peekHeight.toFloat(),
                )
                fadeOutFadeIn(recycler)
            }

            // Stored last, so every comparison above sees the previous emission.
            pageState = state
        }

        // A null emission leaves the card views untouched. A family QR shows the selector; without
        // one, the selector is hidden and the personal card is forced.
        viewModel.qrState.launchAndCollectIn(viewLifecycleOwner.lifecycleScope) { qrState ->

            if (qrState != null) {
                val (personalQr, familyQr) = qrState
                personalLoyaltyCardView.bindState(personalQr)

                if (familyQr != null) {
                    familyLoyaltyCardView.bindState(familyQr)
                    loyaltyCardSelector.visibility = View.VISIBLE
                    loyaltyCardSelector.animate().translationY(0f).alpha(1f).start()
                } else {
                    loyaltyCardSelector.visibility = View.GONE
                    jumpToPersonalCard()
                }
            }

            // Stored even when null, which sends handleLoadingState back to the full-screen
            // progress view.
            this.qrState = qrState
        }
    }

    /**
     * Moves the card MotionLayout to its end state without animation, choosing setProgress(0f) or
     * setProgress(1f) by comparing w and C with that state, or calling u otherwise. It then sets
     * the personal colour directly, with none of the fade used by showPersonalLoyaltyCard.
     */
    private fun jumpToPersonalCard() {
        val jumpToState = loyaltyCardsMotionLayout.endState
        if (!loyaltyCardsMotionLayout.isAttachedToWindow) {
            loyaltyCardsMotionLayout.B = jumpToState
        }
        if (loyaltyCardsMotionLayout.w == jumpToState) {
            loyaltyCardsMotionLayout.setProgress(0f)
        } else if (loyaltyCardsMotionLayout.C == jumpToState) {
            loyaltyCardsMotionLayout.setProgress(1f)
        } else {
            loyaltyCardsMotionLayout.u(jumpToState, jumpToState)
        }

        appBar.setBackgroundColor(personalCardBackgroundColor)
        rootLayout.setBackgroundColor(personalCardBackgroundColor)
    }

    /**
     * While pull-to-refresh is spinning, a non-Progress state only stops the spinner and skips
     * everything else for that call. A Progress state arriving during the spin changes nothing,
     * because isRefreshing is still true. Example: refresh, then Idle arrives, so only the spinner
     * hides and the sheet keeps its last visibility.
     */
    private fun handleLoadingState(loadState: RequestState) {
        var loadingFinished = true
        if (pullToRefresh.isRefreshing && loadState !is RequestState.Progress) {
            pullToRefresh.isRefreshing = false
            loadingFinished = false
        }
        if (!pullToRefresh.isRefreshing && loadingFinished) {

            //если карта нечто показываем нашу анимацию
            if (qrState != null) {
                // Once QR data exists, the full-screen progress is reset and hidden, and loading
                // is shown inside the sheet.
                progressCommon.bindState(RequestState.Idle)
                progressCommon.visibility = View.GONE
                when (loadState) {
                    is RequestState.Idle -> {
                        // Idle re-enables app bar dragging and shows the sheet and list at full
                        // opacity.
                        canDrag = true
                        recyclerContainer.visibility = View.VISIBLE
                        sheetDragger.visibility = View.VISIBLE
                        progressCircle.visibility = View.GONE
                        errorButt.visibility = View.GONE
                        recycler.isEnabled = true
                        sheetDragger.alpha = 1f
                        recyclerContainer.alpha = 1f
                        // Slides the sheet in with deceleration the first time; later Idle states
                        // place it instantly.
                        if (firstStartLocal) {
                            recyclerContainer.animate().translationY(0f).alpha(1f).setInterpolator(DecelerateInterpolator()).start()
                            sheetDragger.animate().translationY(0f).alpha(1f).setInterpolator(DecelerateInterpolator()).start()
                            firstStartLocal = false
                        } else {
                            recyclerContainer.translationY = 0f
                            sheetDragger.translationY = 0f
                        }
                    }
                    is RequestState.Error -> {
                        // Error hides the sheet, blocks dragging and shows the retry button.
                        recyclerContainer.visibility = View.GONE
                        sheetDragger.visibility = View.GONE
                        canDrag = false
                        progressCircle.visibility = View.GONE
                        errorButt.visibility = View.VISIBLE
                        recycler.isEnabled = false
                    }
                    is RequestState.Progress -> {
                        // Progress hides the sheet and shows the small spinner; the recycler's
                        // enabled flag is left unchanged.
                        recyclerContainer.visibility = View.GONE
                        sheetDragger.visibility = View.GONE
                        canDrag = false
                        progressCircle.visibility = View.VISIBLE
                        errorButt.visibility = View.GONE
                    }
                }
            } else {
                // Without QR data, the full-screen view is visible for every non-idle state.
                progressCommon.visibility = if (loadState.isIdle()) View.GONE else View.VISIBLE
                progressCommon.bindState(loadState)
            }
        }
    }

    // функция для установки цвета бэкграунда с анимацией
    private fun changeBackgroundColorAnimated(
            view: View,
            colorFrom: Int,
            colorTo: Int
    ) {
        // ofArgb interpolates each colour channel separately, so the background blends smoothly
        // between the two colours over animationDuration.
        val colorAnimation = ValueAnimator.ofArgb(colorFrom, colorTo).apply {
            addUpdateListener { animation ->
                view.setBackgroundColor(animation.animatedValue as Int)
            }
            this.duration = animationDuration
        }
        colorAnimation.start()
    }

    // включает максимальную яркость экрана, когда аппбар полностью раскрыт
    private fun handleToolbar(verticalOffset: Int) {
        // Computes how far the app bar has collapsed as a fraction of the range above the sheet
        // dragger. Example: app bar 900, toolbar 150 and dragger 50 give distanceToTrigger 700; an
        // offset of -350 gives 0.5 and disables brightness. Only an offset of exactly 0 enables
        // it. Before measurement all heights are 0, so an offset of 0 gives NaN, which never
        // equals 0f, and brightness is disabled.
        val appBarHeight = appBar.measuredHeight
        val totalScrollRange = appBarHeight - toolbar.measuredHeight
        val distanceToTrigger = totalScrollRange - sheetDragger.measuredHeight

        // доля сдвига аппбара от 0 до 1
        val currentOffset = minOf(abs(verticalOffset.toFloat()) / distanceToTrigger, 1f)

        // When the fragment is detached, activity is null and brightness is left untouched.
        activity?.let {
            if (currentOffset == 0f) {
                maxBrightnessSettings.enable(it)
            } else {
                maxBrightnessSettings.disable(it)
            }
        }
    }

    /**
     * Ensures the brightness override does not outlive the visible screen.
     */
    override fun onPause() {
        super.onPause()
        maxBrightnessSettings.disable(requireActivity())
    }

    // set peek height of drawer
    private fun changeBottomSheetPeekHeight() {
        val cardHeight = (rootLayout.height - collapsingContainer.bottom)
        bottomSheetBehavor.peekHeight =
                if (cardHeight < (110f).dp) (110f).dp
                else cardHeight
    }

    /**
     * Views must be bound before the collectors touch them. State fields are reset so a recreated
     * view renders from scratch, and viewModel.start comes last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        observeData()
        pageState = null
        qrState = null
        isInit = false
        scrollFactor = 0
        viewModel.start()
    }

    /**
     * Waits half a duration, clears the scroll padding and slides the view to toY. It then
     * recomputes the peek height, jumps the view to that height, runs the middle action and slides
     * the view back to 0. Finally it runs the end action and restores the bottom padding to the
     * peek height minus 28dp. With a 400 ms duration that is 200 ms of delay, 200 ms down and 200
     * ms up.
     */
    private fun <T : View> slideDownSlideTop(
            view: T,
            toY: Float,
            actionAtMiddleOfAnimation: ((T) -> Unit)? = null,
            actionAtEndOfAnimation: ((T) -> Unit)? = null
    ) {
        view.animate()
                .setStartDelay(animationDuration / 2)
                .withStartAction {

                    scrollView.setPadding(0, 0, 0, 0)

                }
                .translationY(toY)
                .apply { duration = animationDuration / 2 }
                .withEndAction {

                    changeBottomSheetPeekHeight()

                    // The second leg always starts from peekHeight, whatever toY was.
                    view.translationY = (bottomSheetBehavor.peekHeight).toFloat()

                    actionAtMiddleOfAnimation?.invoke(view)

                    view.animate()
                            .translationY(0f)
                            .apply { duration = animationDuration / 2 }
                            .withEndAction {

                                actionAtEndOfAnimation?.invoke(view)

                                scrollView.setPadding(
                                        0,
                                        0,
                                        0,
                                        (bottomSheetBehavor.peekHeight) - (28f).dp
                                )

                            }
                            .start()
                }.start()
    }

    /**
     * Lazy because the colour lookup needs a context.
     */
    private val familyCardBackgroundColor: Int by lazy {
        ContextColors.getColor(
                requireContext(),
                ru.melvilor.dmbonus.ui.R.color.light_blue
        )
    }

    private val personalCardBackgroundColor: Int by lazy {
        ContextColors.getColor(requireContext(), R.color.colorCeruleanBlue)
    }

    /**
     * Calls j(0f) on the motion layout and animates both backgrounds from the personal to the
     * family colour.
     */
    private fun showFamilyLoyaltyCard() {
        loyaltyCardsMotionLayout.j(0f)
        changeBackgroundColorAnimated(appBar, personalCardBackgroundColor, familyCardBackgroundColor)
        changeBackgroundColorAnimated(rootLayout, personalCardBackgroundColor, familyCardBackgroundColor)
    }

    /**
     * Uses the same motion call as the personal card but animates toward the family colours.
     */
    private fun showPersonalFamilyLoyaltyCard() {
        loyaltyCardsMotionLayout.w()
        changeBackgroundColorAnimated(appBar, personalCardBackgroundColor, familyCardBackgroundColor)
        changeBackgroundColorAnimated(rootLayout, personalCardBackgroundColor, familyCardBackgroundColor)
    }

    /**
     * Fades both backgrounds from the family to the personal colour.
     */
    private fun showPersonalLoyaltyCard() {
        loyaltyCardsMotionLayout.w()
        changeBackgroundColorAnimated(appBar, familyCardBackgroundColor, personalCardBackgroundColor)
        changeBackgroundColorAnimated(rootLayout, familyCardBackgroundColor, personalCardBackgroundColor)
    }


    /**
     * Fades alpha to 0 over half the duration, runs the middle action while the view is invisible,
     * fades back to 1 and then runs the end action. The whole sequence takes animationDuration.
     */
    private fun <T : View> fadeOutFadeIn(
            view: T,
            actionAtMiddleOfAnimation: ((T) -> Unit)? = null,
            actionOnEnd: ((T) -> Unit)? = null
    ) {
        view.animate()
                .alpha(0f)
                .apply { duration = animationDuration / 2 }
                .withEndAction {
                    actionAtMiddleOfAnimation?.invoke(view)
                    view.animate()
                            .alpha(1f)
                            .apply { duration = animationDuration / 2 }
                            .withEndAction {
                                actionOnEnd?.invoke(view)
                            }.start()
                }.start()
    }


    /**
     * Matches the personal card colour that jumpToPersonalCard sets on the app bar and root.
     */
    override fun getDefaultWindowBackground(): Int {
        return R.color.colorCeruleanBlue
    }

}
