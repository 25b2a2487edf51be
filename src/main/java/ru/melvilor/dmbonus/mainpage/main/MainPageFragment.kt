/*
 * Drives the main page screen: it binds the inflated layout's views into a MainPageContentBinding,
 * fills a vertical RecyclerAdapter and a review bottom sheet from MainPageViewModel flows, and
 * runs a collapsing app bar, a pinned toolbar, pull-to-refresh, an onboarding tooltip and a
 * prefetched view pool. onViewCreated builds all of this and starts collectors that run only while
 * the view lifecycle is at least STARTED. onStart attaches a visibility tracker and starts the
 * view model, onStop stores the toolbar state and stops delegates, and onDestroyView detaches
 * listeners and drops view-scoped objects before the binding is cleared. A scroll listener sums
 * vertical scroll to decide when to reveal the review sheet, and the sheet's state callback
 * switches the app bar's scroll flags. Toolbar geometry is computed once, after the first layout,
 * because it needs measured heights.
 */
package ru.melvilor.dmbonus.mainpage.main

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.Px
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus
import ru.melvilor.dmbonus.basepresentation.apm.logOnResume
import ru.melvilor.dmbonus.basepresentation.apm.trackStatus
import ru.melvilor.dmbonus.basepresentation.apm.trackFirstFrame
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.observeNewValues
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.mainpage.databinding.MainPageContentBinding
import ru.melvilor.dmbonus.mainpage.ui.button_pets.ButtonIconsPetItemView
import ru.melvilor.dmbonus.mainpage.utils.ToolbarPinController
import ru.melvilor.dmbonus.triggercommunication.api.TriggerCommunicationHost
import ru.melvilor.dmbonus.ui.DmSwipeRefreshLayout
import ru.melvilor.dmbonus.ui.utils.prefetch.ViewPoolProvider
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView
import ru.melvilor.dmbonus.uikit.onboardingtooltip.BoardingTooltipOverlayPopup
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2View
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.ScreenUtils
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.delegate.unsafeLazy as lazyNone
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityTracker
import ru.melvilor.dmbonus.utils.visibilityListener.utils.DirectedPosition
import ru.melvilor.dmbonus.utils.visibilityListener.utils.Edge
import ru.melvilor.dmbonus.zoo.R
import vivid.money.prefetchviewpool.core.PrefetchViewPool
import ru.melvilor.dmbonus.ui.utils.prefetch.setupWithPrefetchViewPool
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow

class MainPageFragment : HiltBaseFragment() {

    /**
     * Non-null only from the assignment in onViewCreated until onDestroyView sets it to null;
     * every callback below reads it with !!, so each of them must run inside that window.
     */
    var binding: MainPageContentBinding? = null
    var mainAdapter: RecyclerAdapter? = null
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    var bottomSheetAdapter: RecyclerAdapter? = null

    /**
     * Running sum of every dy the main list reports, in pixels: scrolling down 300 and then up 100
     * leaves 200. Both the review-sheet threshold and the trigger bottom sheet read this sum.
     */
    private var scrollOffset: Int = 0

    /**
     * Rebuilt in each onStart; onDestroyView removes the last one built from the list's scroll
     * listeners.
     */
    private var visibilityListener: VisibilityTracker? = null
    /**
     * Stays null until itemSizes first emits a non-null list; onDestroyView terminates it and
     * resets it to null.
     */
    var prefetchPool: PrefetchViewPool? = null
    /**
     * Created in the one-shot layout listener in onViewCreated, so it is null before the first
     * layout pass and again after onDestroyView.
     */
    private var toolbarAnimator: ToolbarPinController? = null
    /**
     * Carries the pin controller's state across stop, saved state and view recreation: onStop
     * copies it from the controller, onSaveInstanceState writes it, onViewCreated reads it back,
     * and the next controller is built with it.
     */
    private var toolbarAnimationDirection: Int = 0

    @Inject
    lateinit var buildConfigProvider: BuildConfigProvider

    override val viewModel: MainPageViewModel by viewModels()
    /**
     * Built on first access, which calls requireActivity, so it must first be touched while the
     * fragment is attached to an activity. The substrate gets a 50dp radius and 4dp padding on all
     * sides, and the arrow sits 12dp from the anchor.
     */
    val tooltipPopup: BoardingTooltipOverlayPopup by lazyNone { 
        BoardingTooltipOverlayPopup.Builder(requireActivity(), viewModel.mainPagePetsDelegate)
            .setSubstrateRadius(ViewDimension.Dp(50))
            .setSubstratePaddings(DpRect(bottom = 4.dp, left = 4.dp, right = 4.dp, top = 4.dp))
            .setPaddingArrowFromAnchor(ViewDimension.Dp(12))
            .build()
     }

    /**
     * Runs posted work on the main thread; onDestroyView clears every pending message so a post
     * cannot reach binding!! after the binding is gone.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // dy is positive when scrolling down, so the sum grows with downward travel and
            // shrinks when the user scrolls back up.
            scrollOffset += dy
            viewModel.productForReviewDelegate.run {
                // The review sheet is revealed at most once per delegate: past 920dp of net
                // scroll, with a non-empty item list, no load running, no camera available and
                // isShown still false.
                if (
                    scrollOffset > DimensionUtils.dpToPx(920.dp) &&
                    !items.value.isNullOrEmpty() &&
                    !loading.value &&
                    !reviewsInteractor.isCameraAvailable() &&
                    !isShown
                ) {
                    // Offered once per delegate: the sheet is shown with media enabled.
                    reviewsInteractor.setMediaEnabled(true)
                    isShown = true
                    binding!!.mainPageFragmentBottomsheet.isVisible = true
                }
            }
            // The trigger bottom sheet gets the same running offset on each scroll event, but only
            // while trigger communication is enabled.
            if (viewModel.triggerCommunicationEnabled.value) {
                viewModel.triggerBottomSheetDelegate.onScrolled(scrollOffset)
            }
        }
    }

    /**
     * Expanding or dragging the review sheet turns hasCriteria on and collapses the app bar;
     * collapsing turns it off and restores the collapse-on-exit scroll flags. Each branch pushes
     * the delegate's current model back through updateItems so the new hasCriteria value takes
     * effect.
     */
    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    viewModel.productForReviewDelegate.hasCriteria = true
                    viewModel.productForReviewDelegate.updateItems(viewModel.productForReviewDelegate.model)
                    binding!!.collapseAppBar()
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    viewModel.productForReviewDelegate.hasCriteria = false
                    viewModel.productForReviewDelegate.updateItems(viewModel.productForReviewDelegate.model)
                    val layoutParams: AppBarLayout.LayoutParams = binding!!.mainPageAppbarCollapsing.layoutParams as AppBarLayout.LayoutParams
                    // SCROLL plus EXIT_UNTIL_COLLAPSED lets the app bar collapse down to its
                    // minimum height while the content scrolls, instead of scrolling fully out.
                    layoutParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                    // Reassigning the layout params makes the view request a new layout, so the
                    // changed flags are applied.
                    binding!!.mainPageAppbarCollapsing.layoutParams = layoutParams
                }
                BottomSheetBehavior.STATE_DRAGGING -> {
                    viewModel.productForReviewDelegate.hasCriteria = true
                    viewModel.productForReviewDelegate.updateItems(viewModel.productForReviewDelegate.model)
                    binding!!.collapseAppBar()
                }
                else -> {/*noop*/}
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * Leaves only SCROLL_FLAG_SCROLL, so the whole collapsing area can scroll away, then animates
     * the app bar to its collapsed position. The sheet callback calls it on both STATE_EXPANDED
     * and STATE_DRAGGING.
     */
    private fun MainPageContentBinding.collapseAppBar () {
        val layoutParams: AppBarLayout.LayoutParams = mainPageAppbarCollapsing.layoutParams as AppBarLayout.LayoutParams
        layoutParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
        mainPageAppbarCollapsing.layoutParams = layoutParams

        mainPageAppbarLayout.setExpanded(false)
    }

    private val lazyScreen by lazyNone { ToolbarHeightProvider(this) }

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.MainPage

    override val defaultBackgroundColor: Int = R.color.colorMainPageBackground

    override val layoutRes: Int = R.layout.fragment_main_page

    /**
     * Null whenever there is no view, since it reads through the nullable binding.
     */
    override val recyclerView: RecyclerView? get() = binding?.mainPageRecycler

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The measurement starts before the base class builds the view, so inflation happens after
        // it begins; trackStatus and trackFirstFrame in onViewCreated report on the same screen
        // later.
        startMeasurement("main")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // The base class runs first; the binding field belongs to this class, so the binding!!
        // calls below still find the views.
        super.onDestroyView()
        (activity as AppCompatActivity).setSupportActionBar(null)
        tooltipPopup.dismiss()
        binding!!.mainPageRefresh.setOnChildScrollUpCallback(null)
        // Each listener is removed before the binding is nulled, because these calls need the
        // recycler instance.
        binding!!.mainPageRecycler.removeOnScrollListener(scrollListener)
        visibilityListener?.let { binding!!.mainPageRecycler.removeOnScrollListener(it) }
        mainAdapter = null
        bottomSheetBehavior?.removeBottomSheetCallback(sheetCallback)
        bottomSheetBehavior = null
        bottomSheetAdapter = null
        toolbarAnimator = null
        binding = null
        // Drops any tooltip show still queued by the tooltipFlow collector, because that work
        // reads binding!!.
        mainHandler.removeCallbacksAndMessages(null)
        prefetchPool?.terminate()
        prefetchPool = null
        // Must use the same key the itemSizes collector registered the pool under.
        ViewPoolProvider.clear("main_page_recycler_pool")
        // The seen-item keys are cleared only in the Ru build; in other builds the set stays in
        // the view model and is passed again to the next VisibilityTracker.
        if (BuildConfigChecks.isRuBuild(buildConfigProvider)) {
            viewModel.seenItemKeys.clear()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.mainPageActionAnalytics.onScreenResumed()
        // The receiving control state is refreshed on every resume, not only on the first one.
        viewModel.updateReceivingControl()
        logOnResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The direction is written only after the first layout has created the pin controller;
        // before that nothing is saved and a restore later reads 0 from getInt.
        if (toolbarAnimator != null) {
            outState.putInt(MAIN_TOOLBAR_ANIMATION_DIRECTION_KEY, toolbarAnimationDirection)
        }
    }

    override fun onStart() {
        super.onStart()
        hideKeyboard()
        viewModel.start()
        // The view model starts before its scoring delegate, and onStop stops them in the reverse
        // order.
        viewModel.mainPageScoringDelegate.start()
        viewModel.triggerBottomSheetDelegate.onShowcaseUpdated()
        val isZooBuild = BuildConfigChecks.isZooBuild(viewModel.mainPagePetsDelegate.buildConfigProvider)
        // The tracker uses the view model's seenItemKeys as its shared set, reports each tracked
        // view to a VisibilityDataHandler that knows whether this is the Zoo build, and is bound
        // to the view lifecycle.
        visibilityListener = VisibilityTracker(
            recyclerView = binding!!.mainPageRecycler,
            externalViewsSet = viewModel.seenItemKeys,
            onViewTracked = VisibilityDataHandler(isZooBuild, this),
            lifecycle = viewLifecycleOwner.lifecycle,
            viewportHelper = DirectedPosition(AppConfig.minTouchTargetPx, Edge.BOTTOM),
        )
        binding!!.mainPageRecycler.addOnScrollListener(visibilityListener!!)
        // If the pet tooltip is still pending, the popup checks whether the pet button is fully
        // visible each time the screen starts.
        if (viewModel.mainPagePetsDelegate.needsOnboardingTooltip()) {
            tooltipPopup.onCheckFullyVisibilityAnchorView(binding!!.mainPageToolbarPetIconItemBtn)
        }
    }

    override fun onStop() {
        viewModel.mainPageScoringDelegate.onStop()

        // Leaving the screen turns review criteria off and pushes the current model again, the
        // same update a collapsed sheet makes.
        viewModel.productForReviewDelegate.hasCriteria = false
        viewModel.productForReviewDelegate.updateItems(viewModel.productForReviewDelegate.model)

        // The controller's state is stored before the view model stops, so onSaveInstanceState and
        // the next view can restore it.
        toolbarAnimator?.let { toolbarAnimationDirection = it.state }
        viewModel.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The direction is restored before the layout listener below runs, because that listener
        // builds the pin controller from it.
        if (savedInstanceState != null) {
            toolbarAnimationDirection = savedInstanceState.getInt(MAIN_TOOLBAR_ANIMATION_DIRECTION_KEY)
        }

        // Looks up a view by id under the root and throws with the id's resource name when it is
        // absent, so a layout without any of the views below fails here, at creation.
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val downtimeNotificationItemView = requireChild<NotificationItemView>(R.id.downtime_notification_item_view)
        val mainPageAppbarCatalogButton = requireChild<ButtonItemView>(R.id.main_page_appbar_catalog_button)
        val mainPageAppbarCollapsing = requireChild<CollapsingToolbarLayout>(R.id.main_page_appbar_collapsing)
        val mainPageAppbarLayout = requireChild<AppBarLayout>(R.id.main_page_appbar_layout)
        val mainPageAppbarSearchItem = requireChild<TextFieldItemView>(R.id.main_page_appbar_search_item)
        // The coordinator is only checked for presence; the binding uses the root view itself,
        // cast to CoordinatorLayout.
        requireChild<CoordinatorLayout>(R.id.main_page_coordinator)
        val mainPageFragmentBottomsheet = requireChild<ConstraintLayout>(R.id.main_page_fragment_bottomsheet)
        val mainPageFragmentBottomsheetClose = requireChild<ImageView>(R.id.main_page_fragment_bottomsheet_close)
        val mainPageFragmentBottomsheetDragger = requireChild<View>(R.id.main_page_fragment_bottomsheet_dragger)
        val mainPageFragmentBottomsheetRecycler = requireChild<RecyclerView>(R.id.main_page_fragment_bottomsheet_recycler)
        val mainPageImageViewCollapsing = requireChild<View>(R.id.main_page_image_view_collapsing)
        val mainPageReceivingControlView = requireChild<ReceivingControlItemV2View>(R.id.main_page_receiving_control_view)
        val mainPageRecycler = requireChild<RecyclerView>(R.id.main_page_recycler)
        val mainPageRefresh = requireChild<DmSwipeRefreshLayout>(R.id.main_page_refresh)
        val mainPageSupportToolbarContainer = requireChild<ConstraintLayout>(R.id.main_page_support_toolbar_container)
        val mainPageToolbar = requireChild<Toolbar>(R.id.main_page_toolbar)
        val mainPageToolbarNotificationCenterBtn = requireChild<ButtonIconItemView>(R.id.main_page_toolbar_notification_center_btn)
        val mainPageToolbarPetIconItemBtn = requireChild<ButtonIconsPetItemView>(R.id.main_page_toolbar_pet_icon_item_btn)
        val mainPageToolbarPetIconItemBtnContainer = requireChild<FrameLayout>(R.id.main_page_toolbar_pet_icon_item_btn_container)
        val mainPageToolbarPin = requireChild<LinearLayout>(R.id.main_page_toolbar_pin)
        val mainPageToolbarSupportCenterBtn = requireChild<ButtonIconItemView>(R.id.main_page_toolbar_support_center_btn)
        val mainPageToolbarSupportCenterLayout = requireChild<LinearLayoutCompat>(R.id.main_page_toolbar_support_center_layout)
        val mainPageToolbarSupportCenterTitle = requireChild<DmTextView>(R.id.main_page_toolbar_support_center_title)
        val serviceInfoTextView = requireChild<DmTextView>(R.id.service_info_text_view)

        // The root must be a CoordinatorLayout, or this cast throws; the bottom sheet's behavior
        // below also depends on that parent.
        binding = MainPageContentBinding(
            view as CoordinatorLayout,
            downtimeNotificationItemView,
            mainPageAppbarCatalogButton,
            mainPageAppbarCollapsing,
            mainPageAppbarLayout,
            mainPageAppbarSearchItem,
            mainPageFragmentBottomsheet,
            mainPageFragmentBottomsheetClose,
            mainPageFragmentBottomsheetDragger,
            mainPageFragmentBottomsheetRecycler,
            mainPageImageViewCollapsing,
            mainPageReceivingControlView,
            mainPageRecycler,
            mainPageRefresh,
            mainPageSupportToolbarContainer,
            mainPageToolbar,
            mainPageToolbarNotificationCenterBtn,
            mainPageToolbarPetIconItemBtn,
            mainPageToolbarPetIconItemBtnContainer,
            mainPageToolbarPin,
            mainPageToolbarSupportCenterBtn,
            mainPageToolbarSupportCenterLayout,
            mainPageToolbarSupportCenterTitle,
            serviceInfoTextView
        )

        mainAdapter = RecyclerAdapter()

        binding!!.mainPageRecycler.let { recycler ->
            recycler.layoutManager = LinearLayoutManager(recycler.context, RecyclerView.VERTICAL, false)
            recycler.adapter = mainAdapter
            // With no item animator, rebinding the list replaces rows without change animations.
            recycler.itemAnimator = null
            recycler.addOnScrollListener(scrollListener)
        }

        // Survey values from the scoring delegate go to a ShowOnTrueHandler bound to this
        // fragment; observeNewValues is used here instead of a repeatOnLifecycle collector.
        observeNewValues(
            viewModel.mainPageScoringDelegate.surveyLiveData,
            ShowOnTrueHandler(this)
        )

        // Toolbar offsets depend on measured heights, so they are computed after the first layout
        binding!!.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself, so the offsets are computed from the first layout
                // pass only and are not updated when heights change later.
                v.removeOnLayoutChangeListener(this)
                with(binding!!) {
                    val notificationHeight = downtimeNotificationItemView.height
                    val receivingControlViewHeight = mainPageReceivingControlView.height
                    @Px val spacing = SPACING
                    // notificationDelta starts at three spacings; at a density of 1, where SPACING
                    // is 8px, that is 24px.
                    var notificationDelta = 3 * spacing
                    // A zero height means the downtime notification is not on screen.
                    val hasDowntime = notificationHeight != 0
                    val hasPrefetchedPool = viewModel.isPrefetchEnabled()
                    val infoContainerHeight = mainPageSupportToolbarContainer.layoutParams.height
                    val footerHeight = mainPageToolbarPin.layoutParams.height
                    val footerToolbarHeight = receivingControlViewHeight + notificationHeight
                    var topOffset: Int
                    // With a downtime notice, it is placed one spacing below the info container
                    // and topOffset becomes one spacing. Example at density 1: an info container
                    // of 48px gives a 56px top margin and a topOffset of 8.
                    if (hasDowntime) {
                        downtimeNotificationItemView.setTopMargin(infoContainerHeight + spacing)
                        topOffset = spacing
                    } else {
                        topOffset = 0
                    }
                    // When prefetch is on, the receiving control sits below the notification and
                    // the info container, and the delta shrinks by one spacing to 16px at density
                    // 1. Example: a 40px notice, a 48px container and a topOffset of 16 give the
                    // control a 104px top margin; with no notice, topOffset is 0 and the margin is
                    // 48.
                    if (hasPrefetchedPool) {
                        notificationDelta -= spacing
                        topOffset = if (hasDowntime) notificationDelta else 0
                        mainPageReceivingControlView.setTopMargin(notificationHeight + infoContainerHeight + topOffset)
                    }
                    // The collapsing image covers the info container, both toolbar footers, the
                    // pin row and the offsets. Example at density 1 with a 48px container, 60px
                    // control, 40px notice, 40px pin and no prefetch: 48 + 100 + 40 + 8 + 24 =
                    // 220; without the notice: 48 + 60 + 40 + 0 + 24 = 172.
                    mainPageImageViewCollapsing.setHeight(infoContainerHeight + footerToolbarHeight + footerHeight + topOffset + notificationDelta)
                    // The controller is built with the restored direction; gapHeight is
                    // TOOLBAR_TOP_OFFSET minus the combined footer height, so with a 100px footer
                    // at density 1 it is -10 - 100 = -110.
                    toolbarAnimator = ToolbarPinController(
                        appBar = mainPageAppbarLayout,
                        toolbar = mainPageToolbar,
                        pinView = mainPageToolbarPin,
                        supportToolbarView = mainPageSupportToolbarContainer,
                        elevation = DimensionUtils.dpToPx(0.dp).toFloat(),
                        collapsedColor = mainPageToolbarPin.layoutParams.height,
                        expandedColor = TOOLBAR_HEIGHT,
                        gapHeight = TOOLBAR_TOP_OFFSET - footerToolbarHeight,
                        offset = footerToolbarHeight + topOffset,
                        startOffset = root.getColorCompat(R.color.colorMainPageBackground),
                        extraOffset = root.getColorCompat(R.color.colorMainPageBackground),
                        state = toolbarAnimationDirection
                    )
                }
            }
        })

        (activity as AppCompatActivity).let { activity ->
            activity.setSupportActionBar(binding!!.mainPageToolbar)
            // Only the toolbar's own child views show, not the action bar title, and clearing the
            // state list animator removes the toolbar's state-driven animations.
            activity.supportActionBar?.setDisplayShowTitleEnabled(false)
            binding!!.mainPageToolbar.stateListAnimator = null
        }

        binding!!.let { b ->
            b.mainPageRefresh.setProgressViewOffset(
                true,
                DimensionUtils.dpToPx(90.dp),
                DimensionUtils.dpToPx(116.dp)
            )
            // Returning true means the child can still scroll up, which blocks the pull gesture:
            // the list is not at its top or the app bar is not fully expanded.
            b.mainPageRefresh.setOnChildScrollUpCallback { _, _ ->
                binding!!.mainPageRecycler.canScrollVertically(-1) || binding!!.mainPageAppbarLayout.top != 0
            }
            // A pull on the refresh control reloads the page data with false as the argument.
            b.mainPageRefresh.setOnRefreshListener {
                viewModel.loadData(false)
            }
            bottomSheetAdapter = RecyclerAdapter()
            b.mainPageFragmentBottomsheetRecycler.adapter = bottomSheetAdapter
            b.mainPageFragmentBottomsheetRecycler.layoutManager = LinearLayoutManager(context)
            b.mainPageFragmentBottomsheetClose.setOnClickListener {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            // The cast requires a BottomSheetBehavior on the sheet's coordinator layout params;
            // the sheet starts GONE and is made visible by the scroll listener or by the review
            // items collector.
            bottomSheetBehavior = (b.mainPageFragmentBottomsheet.layoutParams as CoordinatorLayout.LayoutParams)
                .behavior as BottomSheetBehavior<ConstraintLayout>
            bottomSheetBehavior?.addBottomSheetCallback(sheetCallback)
            bottomSheetBehavior?.peekHeight = DimensionUtils.dpToPx(152.dp)
            bottomSheetBehavior?.isHideable = true
            // The sheet may open up to the screen height minus 100dp; on a 2400px screen at
            // density 3 that is 2400 - 300 = 2100px.
            bottomSheetBehavior?.maxHeight = ScreenUtils.getScreenHeight() - DimensionUtils.dpToPx(100.dp)
            b.mainPageFragmentBottomsheet.visibility = View.GONE
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each collector below is cancelled when the view goes below STARTED and restarted
            // when it is started again, so each one also reacts to whatever its flow supplies on
            // restart.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.isLoading.collect {
                        if (it) {
                            binding!!.mainPageRefresh.isRefreshing = true
                        } else {
                            binding!!.mainPageRefresh.isRefreshing = false
                            // Each transition into the not-loading state reports the screen as
                            // READY.
                            trackStatus(view, LoadStatus.READY)
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Empty lists are skipped, so an empty emission leaves the previous rows on
                    // screen.
                    viewModel.items.filter { it.isNotEmpty() }
                        .collect { items ->
                            mainAdapter!!.bindState(items)
                        }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.catalogButtonState.collect {
                        it?.let {
                            binding!!.mainPageAppbarCatalogButton.bindState(it)
                            // The shown event is sent for every non-null state received, including
                            // any received after a restart.
                            viewModel.mainPageActionAnalytics.catalogButtonShown()
                        }
                    }
                }
            }
        }

        val searchItem = binding!!.mainPageAppbarSearchItem
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.searchState
                    .collect {
                        it?.let { searchItem.bindState(it) }
                    }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.notificationBadge.collect {
                        it?.let { binding!!.mainPageToolbarNotificationCenterBtn.bindState(it) }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.feedbackButton.collect {
                        // The support button and its title show together; a tap on the title acts as the button.
                        it?.let { button ->
                            binding!!.mainPageToolbarSupportCenterLayout.isVisible = button.visible
                            binding!!.mainPageToolbarSupportCenterBtn.bindState(button.state)
                            // The click listener is replaced on each emission so the title tap
                            // uses the latest button state.
                            binding!!.mainPageToolbarSupportCenterTitle.setOnClickListener { button.onTitleClick(button.state) }
                        }
                    }
                }
            }
        }

        // Pet controls and the onboarding tooltip are wired only in the Zoo build; in other builds
        // the pet container keeps the visibility set in its layout.
        if (BuildConfigChecks.isZooBuild(viewModel.mainPagePetsDelegate.buildConfigProvider)) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch {
                        viewModel.mainPagePetsDelegate.petsFlow.collect {
                            // A null pets state hides both the container and the button and
                            // dismisses any open tooltip.
                            if (it != null) {
                                binding!!.mainPageToolbarPetIconItemBtnContainer.isVisible = true
                                binding!!.mainPageToolbarPetIconItemBtn.isVisible = true
                                binding!!.mainPageToolbarPetIconItemBtn.bindState(it)
                            } else {
                                binding!!.mainPageToolbarPetIconItemBtnContainer.isVisible = false
                                binding!!.mainPageToolbarPetIconItemBtn.isVisible = false
                                tooltipPopup.dismiss()
                            }
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch {
                        viewModel.mainPagePetsDelegate.tooltipFlow.collect { tooltipConfig ->
                            if (tooltipConfig != null) {
                                // The config alone is not enough: the tooltip shows only while the
                                // delegate still reports it as needed.
                                if (viewModel.mainPagePetsDelegate.needsOnboardingTooltip()) {
                                    // Showing is posted to a later main-thread message, and
                                    // showWithPreDraw anchors it to the pet button; onDestroyView
                                    // removes the post if it has not run yet.
                                    mainHandler.post {
                                        tooltipPopup.showWithPreDraw(binding!!.mainPageToolbarPetIconItemBtn, tooltipConfig, BoardingTooltipOverlayPopup.Position.Bottom)
                                    }
                                }
                            } else {
                                tooltipPopup.dismiss()
                            }
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.productForReviewDelegate.items.collect { review ->
                        // A null list hides the sheet; any items are shown in it.
                        bottomSheetAdapter?.bindState(review.orEmpty().filterIsInstance<RecyclerItem>())
                        binding!!.mainPageFragmentBottomsheet.isVisible = review != null
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.productForReviewDelegate.loading.collect { loading ->
                        if (loading) {
                            // Pull-to-refresh is disabled while reviews load; when loading ends
                            // the sheet is collapsed, which fires the sheet callback's collapsed
                            // branch if the state changes, and refresh is enabled again.
                            binding!!.mainPageRefresh.isEnabled = false
                        } else {
                            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                            binding!!.mainPageRefresh.isEnabled = true
                        }
                    }
                }
            }
        }

        with(binding!!) {
            // The receiving control is shown, and its state collected, only when prefetch is on;
            // the same condition is checked in the layout listener above to position it.
            if (viewModel.isPrefetchEnabled()) {
                mainPageReceivingControlView.visibility = View.VISIBLE
                // With prefetch on, the toolbar gets 16dp of horizontal padding on both sides and
                // none vertically.
                mainPageToolbar.setPadding(DimensionUtils.dpToPx(16.dp), 0, DimensionUtils.dpToPx(16.dp), 0)
                viewLifecycleOwner.lifecycleScope.launch {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        launch {
                            viewModel.receivingControl.collect { state ->
                                state?.let { mainPageReceivingControlView.bindState(it) }
                            }
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch {
                        viewModel.downtimeNotification.collect {
                            // A null state hides the notification.
                            downtimeNotificationItemView.isVisible = it != null
                            if (it != null) downtimeNotificationItemView.bindState(it)
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch {
                        viewModel.mainPagePrefetchDelegate.itemSizes
                            .collect { sizes ->
                                // The pool is set up once, from the first list of view types and
                                // counts, and kept until it is released in onDestroyView.
                                if (sizes != null && prefetchPool == null) {
                                    // One worker thread creates the prefetched views; each
                                    // (viewType, count) pair sets how many views of that type are
                                    // made in advance.
                                    prefetchPool = mainPageRecycler.setupWithPrefetchViewPool(numberThreads = 1) {
                                        sizes.forEach { (viewType, count) -> setPrefetchedViewsCount(viewType, count) }
                                    }.also {
                                        // The same key is used to register the pool here, to hand
                                        // it to the view model, and to clear it in onDestroyView,
                                        // so all three must stay equal.
                                        ViewPoolProvider.register("main_page_recycler_pool", it)
                                        // Block loads pass this key so nested lists share the pool.
                                        viewModel.sharedViewPoolKey = "main_page_recycler_pool"
                                    }
                                }
                            }
                    }
                }
            }
        }

        if (viewModel.triggerCommunicationEnabled.value) {
            // The main-entry event is sent once for each view creation, and only when trigger
            // communication is enabled at that moment.
            viewModel.triggerMainPageAnalytics.trackMainEntry()
        }

        trackFirstFrame(view)
    }

    /**
     * The trigger bottom sheet delegate serves as the communication host, the same delegate that
     * receives scroll offsets from the scroll listener.
     */
    override val communicationHost: TriggerCommunicationHost get() = viewModel.triggerBottomSheetDelegate

    companion object {
        /**
         * Bundle key under which the pin controller's direction is saved and restored.
         */
        private const val MAIN_TOOLBAR_ANIMATION_DIRECTION_KEY = "MAIN_TOOLBAR_ANIMATION_DIRECTION_KEY"
        /**
         * These pixel values are computed once, when the companion object is first initialized;
         * TOOLBAR_TOP_OFFSET is negative, 10dp upward.
         */
        @JvmField @Px val TOOLBAR_HEIGHT = DimensionUtils.dpToPx(40.dp)
        @Px val TOOLBAR_TOP_OFFSET = -DimensionUtils.dpToPx(10.dp)
        @Px val SPACING = DimensionUtils.dpToPx(8.dp)
    }
}
