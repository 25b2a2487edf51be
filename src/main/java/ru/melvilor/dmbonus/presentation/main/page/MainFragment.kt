/*
 * Hosts the main screen: a collapsing app bar with its own item list, a tabbed pager of child
 * pages, and swipe-to-refresh over all of them. onViewCreated builds the views, then subscribes to
 * MainViewModel outputs that drive badges, buttons, app bar items and onboarding. The view fields
 * are filled by the init methods in a fixed order, handed to the offset and scroll lifecycle
 * observers, and cleared in onDestroyView. Refresh state is gathered from every Refreshable page
 * view model plus this fragment's own, so pulling down refreshes them all and the spinner stays
 * until all report Idle.
 */
package ru.melvilor.dmbonus.presentation.main.page

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import com.melvilor.recycli.adapters.RecyclerAdapter

import ru.melvilor.dmbonus.ext.KeyboardUtils

import callbacks.BlueHiderDelayedAction

import ru.melvilor.dmbonus.utils.dp
import ru.melvilor.dmbonus.ext.observe
import ru.melvilor.dmbonus.ext.setOnClick

import viewgroup.children

import ru.melvilor.dmbonus.ui.NotificationsBadge

import ru.melvilor.dmbonus.analytics.Analytics

import ru.melvilor.dmbonus.model.commons.Rectangle
import ru.melvilor.dmbonus.presentation.main.page.hider.handleBlueHider
import ru.melvilor.dmbonus.presentation.main.page.offset.MainToolbarOffsetHandler
import ru.melvilor.dmbonus.presentation.main.page.offset.PageRecyclerScrollHandler
import ru.melvilor.dmbonus.presentation.main.page.pager.MainPage
import ru.melvilor.dmbonus.presentation.main.page.pager.MainPagerAdapter
import ru.melvilor.dmbonus.presentation.refreshable.Refreshable
import ru.melvilor.dmbonus.ui.DmAppBar
import ru.melvilor.dmbonus.ui.createNotificationsBadge
import ru.melvilor.dmbonus.ui.RecyclerViewProvider
import ru.melvilor.dmbonus.ui.headmenu.HeadMenuItemView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView
import ru.melvilor.dmbonus.ui.searchinput.SearchInputView
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.favoritegoodscounter.FavoriteGoodsCounterView
import ru.melvilor.dmbonus.zoo.R

class MainFragment: Hilt_MainFragment() {

    companion object {
        /**
         * Delay in milliseconds before BlueHiderDelayedAction runs after a bonus view arrives.
         */
        private const val CHECK_ONBOARDING_DELAY = 300L
    }

    override val defaultWindowBackground = R.color.colorSqueeze
    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.Main
    override val layoutId: Int? get() = R.layout.fragment_main

    override val viewModel by viewModels<MainViewModel>()

    /**
     * Ignores the emitted state and recomputes the spinner from all refreshable children, so one
     * observer instance can be shared by every child's refreshState.
     */
    val refreshObserver = Observer<RequestState> { requestState ->
        refreshSwipeToRefreshState()
    }

    /**
     * Public so NotificationsBadgeNumberObserver can set its number; null before
     * initNotificationsButton and after onDestroyView.
     */
    var notificationsBadge: NotificationsBadge? = null
    private var mainCoordinatorLayout: MainCoordinatorLayout? = null
    /**
     * Set in initNotificationsButton; the chatNotifications observer reads it, so it must be
     * created before observeData runs.
     */
    private lateinit var basketBadge: NotificationsBadge
    private var logo: TextView? = null
    private var searchButton: ImageView? = null
    private var favoritesCounter: FavoriteGoodsCounterView? = null
    private var notificationsButton: ImageView? = null
    private var buttonContainer: View? = null
    private var appBar: DmAppBar? = null
    private var collapsingContainer: View? = null
    private var appBarSearchItem: SearchInputView? = null
    private var appBarCatalogButton: BigButtItemView? = null
    private var appBarZoozavrButton: BigButtItemView? = null
    private var toolbar: Toolbar? = null
    private var blueHider: FrameLayout? = null
    private var blueHiderLogo: ImageView? = null
    private var pager: ViewPager2? = null

    private var notificationCount: TextView? = null
    private var pagerAdapter: MainPagerAdapter? = null
    private var adapter: RecyclerAdapter? = null
    private var pagerTabs: TabLayout? = null
    private var refresh: SwipeRefreshLayout? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is started before the views and observers exist, so values it emits are
        // held until observeData subscribes.
        viewModel.start()

        initViews(view, savedInstanceState)
        observeData()
    }

    override fun onStart() {
        super.onStart()
        KeyboardUtils.hideKeyboard(this)
        viewModel.updateZooShopsStoriesState()
        // Paired with removeObserveOrderRate in onStop, so order rating is observed only while the
        // fragment is started.
        viewModel.orderSurveyItemDelegate.observeOrderRate()
        viewModel.observeNotifications()
    }

    override fun onStop() {
        super.onStop()
        viewModel.orderSurveyItemDelegate.removeObserveOrderRate()
    }

    override fun onDestroyView() {
        // Clears every view reference so the fragment, which outlives its view, does not keep the
        // destroyed hierarchy alive.
        super.onDestroyView()
        pagerTabs = null
        pager = null
        refresh = null
        pagerAdapter = null
        blueHider = null
        blueHiderLogo = null
        logo = null
        searchButton = null
        favoritesCounter = null
        toolbar = null
        notificationsButton = null
        buttonContainer = null
        appBar = null
        notificationsBadge = null
        appBarSearchItem = null
        appBarCatalogButton = null
        appBarZoozavrButton = null
        adapter = null
        collapsingContainer = null
    }

    private fun initViews(view: View, savedInstanceState: Bundle?) {
        // Order matters: initTabs needs the pager from initPager, and the two lifecycle observers
        // below receive the fields the earlier calls filled; a field still null at that point
        // stays null inside the handler.
        initCoordinator(view)
        initBlueHider(view, savedInstanceState)
        initToolbar(view)
        initSearchToolbarButton(view)
        initNotificationsButton(view)
        initLogo()
        initAppBarRecycler(view)
        initPager(view)
        initTabs(view)
        initRefresh(view)
        favoritesCounter = view.findViewById(R.id.main_favorites_button)
        collapsingContainer = view.findViewById(R.id.main_appbar_collapsing_container)
        appBarSearchItem = view.findViewById(R.id.appbar_search_item)
        appBarCatalogButton = view.findViewById(R.id.appbar_catalog_button)
        appBarZoozavrButton = view.findViewById(R.id.appbar_zoozavr_button)

        viewLifecycleOwner.lifecycle.addObserver(MainToolbarOffsetHandler(
            requireContext(),
            appBar,
            notificationsButton,
            logo,
            buttonContainer,
            pagerTabs,
            searchButton,
            appBarSearchItem
        ))
        // Gets pagerAdapter, so initPager must run first.
        viewLifecycleOwner.lifecycle.addObserver(PageRecyclerScrollHandler(appBar, pager, pagerAdapter))
    }

    private fun initCoordinator(view: View) {
        mainCoordinatorLayout = view.findViewById(R.id.main_coordinator)
    }

    private fun initBlueHider(view: View, savedInstanceState: Bundle?) {
        blueHider = view.findViewById(R.id.main_blue_hider)
        blueHiderLogo = view.findViewById(R.id.main_blue_hider_logo)
        // The cover is shown only on a fresh creation with firstStart set; after recreation with
        // saved state it stays hidden.
        blueHider?.isVisible = firstStart && savedInstanceState == null
    }

    private fun initToolbar(view: View) {
        toolbar = view.findViewById(R.id.main_toolbar)
        // Long-press returns true to consume the event.
        toolbar?.setOnLongClickListener {
            viewModel.toolbarTapped()
            true
        }
        val toolbarActivity = (activity as AppCompatActivity)
        toolbarActivity.setSupportActionBar(toolbar)
        toolbarActivity.supportActionBar?.setDisplayShowTitleEnabled(false)
        // Removing the state list animator stops the toolbar from animating elevation changes.
        toolbar?.stateListAnimator = null
        // The toolbar itself acts as the button container passed to MainToolbarOffsetHandler.
        buttonContainer = toolbar
        appBar = view.findViewById(R.id.main_appbar_layout)
    }

    private fun initSearchToolbarButton(view: View) {
        searchButton = view.findViewById(R.id.main_search_button)
        searchButton?.setOnClick {
            viewModel.searchClicked()
        }
    }

    private fun initNotificationsButton(view: View) {
        val button = view.findViewById<ImageView>(R.id.main_notification_button)
        notificationsBadge = createNotificationsBadge(requireContext(), button)

        // A second badge on the same notifications button, shifted by 8dp of bottom padding; it
        // shows chat state while the first shows the notifications count.
        basketBadge = createNotificationsBadge(requireContext(), button, bottomPaddingDp = 8f)
        notificationsButton = button
        notificationsButton?.setOnClick {
            viewModel.notificationsCenterClicked()
        }
    }

    private fun initLogo() {
        logo = view?.findViewById(R.id.main_logo)
        logo?.text = null
    }

    private fun initAppBarRecycler(view: View) {
        view.findViewById<RecyclerView>(R.id.appbar_recycler).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(MainAppBarRecyclerDecoration())

            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // Inside apply this sets the RecyclerView's adapter; also keeps the same instance in
            // the fragment field so bindState and findQuestStoryView can reach it.
            adapter = RecyclerAdapter()
                .also { this@MainFragment.adapter = it }
        }
    }

    private fun initPager(view: View) {
        pager = view.findViewById(R.id.main_pager)
        pager?.apply {
            (pager as? ViewPager2)?.apply {
                // Scale the touch slop of the pager's inner RecyclerView to make swiping between pages less sensitive
                try {
                    // Reads the pager's inner RecyclerView through reflection; any failure is
                    // caught and the default slop remains.
                    val field = ViewPager2::class.java.getDeclaredField("F")
                    field.isAccessible = true
                    val recycler = field.get(this) as RecyclerView
                    val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
                    touchSlopField.isAccessible = true
                    val touchSlop = touchSlopField.get(recycler) as Int
                    touchSlopField.set(recycler, touchSlop * 60f)
                } catch (exception: Exception) {
                    "Error reduceDragSensitivity $exception"
                }
            }
            // Pages are child fragments tied to the fragment's lifecycle, since ViewPager2 has no
            // lifecycle of its own inside this apply.
            pagerAdapter = MainPagerAdapter(childFragmentManager, lifecycle)
            adapter = pagerAdapter
        }
    }

    private fun initTabs(view: View) {
        val tabs = view.findViewById<TabLayout>(R.id.tabs)
        pager?.let {
            // Tab titles come from MainPage in enum order, so position 1 shows the second
            // MainPage's title; the page count must not exceed the number of MainPage values.
            TabLayoutMediator(tabs, it) { tab, position ->
                val page = MainPage.values()[position]
                tab.text = context?.getString(page.titleRes) ?: ""
            }.attach()
        }
        pagerTabs = tabs
        pagerTabs?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // getOrNull guards against a tab position with no matching MainPage.
                    MainPage.values().getOrNull(it.position)?.let { page ->
                        viewModel.onPageSelected(page)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    private fun initRefresh(view: View) {
        refresh = view.findViewById(R.id.main_refresh)
        // The spinner is scaled and travels from 46dp to 96dp below the top, clearing the toolbar.
        refresh?.setProgressViewOffset(true, dp(46f), dp(96f))
        refresh?.setOnChildScrollUpCallback(object : SwipeRefreshLayout.OnChildScrollUpCallback {
            override fun canChildScrollUp(parent: SwipeRefreshLayout, child: View?): Boolean {
                // Finds the current page's fragment by its MainPage and takes its list; a negative
                // currentItem yields no list.
                val childRecycler = (pager?.currentItem?.takeIf { it >= 0 }?.let {  pagerPos ->
                    pagerAdapter?.fragments?.get(MainPage.values()[pagerPos])
                } as RecyclerViewProvider?)?.provideRecyclerView()
                // Pull-to-refresh is allowed only when the page list is at its top and the app bar is fully expanded
                if (childRecycler?.canScrollVertically(-1) == false && appBar?.top == 0) {
                    // Returning false means the child cannot scroll up, which lets the swipe start
                    // a refresh.
                    return false
                }

                // Also reached when no list is found, because null == false is false, so refresh
                // is blocked until the page provides one.
                return true
            }
        })
        refresh?.setOnRefreshListener {
            // Refreshes every page view model that implements Refreshable, plus the main view
            // model.
            refreshableChildren.forEach {
                it.refresh()
            }
        }
    }

    private fun observeData() {
        observe(viewModel.favoritesCounterState) { favoriteState ->
            favoritesCounter?.isVisible = favoriteState != null
            favoriteState?.let {
                favoritesCounter?.bindState(it)
            }
        }
        viewModel.dmPreferences.let {
            notificationCount = view?.findViewById(R.id.notification_count)
            notificationCount?.setOnClick {
                viewModel.notificationsCenterClicked()
            }
            observe(viewModel.notificationsCount) { count ->
                count?.let {
                    it.let {
                        // Null counts are skipped, leaving the last count shown; zero hides the
                        // label but still sets its text.
                        notificationCount?.isVisible = it > 0
                        notificationCount?.text = it.toString()
                    }
                }
            }
            observe(viewModel.chatNotifications) {
                if (it == true) {
                    // True shows the basket badge with empty text; false or null sets it to 0.
                    basketBadge.setBadgeText("")
                } else {
                    basketBadge.setBadgeNumber(0)
                }
            }
        }

        observe(viewModel.searchItemState) { state ->
            state?.let {
                appBarSearchItem?.bindState(it)
            }
        }
        observe(viewModel.catalogButtonState) { state ->
            state?.let { appBarCatalogButton?.bindState(it) }
            appBarCatalogButton?.isVisible = state != null
        }
        observe(viewModel.zoozavrButtonState) { state ->
            state?.let { appBarZoozavrButton?.bindState(it) }
            appBarZoozavrButton?.isVisible = state != null
        }
        observe(viewModel.appBarRecyclerState) { state ->
            state?.let { adapter?.bindState(it) }
        }

        observe(viewModel.orderExpandState) { expand ->
            if (expand != null && !expand) {
                appBar?.setExpanded(true)
            }
        }

        observe(viewModel.bonusView) { bonusView ->
            bonusView?.let {
                blueHider?.apply {
                    // Posted so the cover is handled after the view is laid out.
                    post {
                        handleBlueHider(
                            it,
                            blueHider,
                            blueHiderLogo
                        )
                    }

                    val action = BlueHiderDelayedAction(viewModel)
                    // Each bonusView emission schedules another delayed action.
                    postDelayed(action, CHECK_ONBOARDING_DELAY)
                }
            }
        }

        observe(viewModel.orderSurveyItemDelegate.inAppReviewShowing) {
            if (it == true) {
                viewModel.orderSurveyItemDelegate.showInAppReview(requireActivity())
            }
        }

        observe(viewModel.showQuestOnboardingWithPoints) { points ->
            points?.let {
                // Onboarding is shown only if the quest item is currently on screen; its on-screen
                // rectangle and the points go to the view model.
                findQuestStoryView()?.let { questStories ->
                    Rectangle.fromView(questStories).let { rect ->
                        viewModel.showBonusQuestOnboarding(rect, it)
                    }
                }
            }
        }
        observeRefreshState()
    }

    /**
     * Searches two levels of visible children: first an app bar item whose container state id is
     * STORIES_CONTAINER_ID, then inside its nested list an item whose state id is quest. Returns
     * null if either is not laid out, since recycled-out items are not children.
     */
    private fun findQuestStoryView(): HeadMenuItemView? {
        return adapter?.recyclerView?.children?.find { view ->
            (view as? RecyclerContainerItemView)?.let { itemView ->
                itemView.state?.id == "STORIES_CONTAINER_ID"
            } == true
        }?.let {
            it as? RecyclerContainerItemView
        }?.let { containerView ->
            containerView.recycler?.children?.find { view ->
                (view as? HeadMenuItemView)?.let { headItem ->
                    headItem.state.id == "quest"
                } == true
            }
        }?.let {
            it as? HeadMenuItemView
        }
    }

    private fun observeRefreshState() {
        pager?.let { pagerView ->
            pagerView.viewTreeObserver?.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (pagerView.isAttachedToWindow) {
                        refreshableChildren.map {
                            it.refreshState
                        }.forEach {
                            // Bound to viewLifecycleOwner, so these subscriptions end with the
                            // view.
                            it.observe(viewLifecycleOwner, refreshObserver)
                        }
                    }
                    if (pagerView.viewTreeObserver.isAlive) {
                        // The listener removes itself after its first call, so subscription is
                        // attempted only once per view.
                        pagerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }
    }

    private fun refreshSwipeToRefreshState() {
        // Any child whose value is not Idle keeps the spinner on; a null value also counts as not
        // Idle. For example, two children Idle and one Loading gives isRefreshing true.
        val isIdle = refreshableChildren.map { it.refreshState.value }.all { it is RequestState.Idle }
        refresh?.isRefreshing = isIdle.not()
    }

    /**
     * Recomputed on every access; with no adapter or no Refreshable pages it is just the main view
     * model.
     */
    val refreshableChildren: List<Refreshable> get() = pagerAdapter
        ?.fragments
        ?.values
        ?.map {
            it.viewModel
        }
        ?.filterIsInstance<Refreshable>()
        .orEmpty() + listOf(viewModel)
}
