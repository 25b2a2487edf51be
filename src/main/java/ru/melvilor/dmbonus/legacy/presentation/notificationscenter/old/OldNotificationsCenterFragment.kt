/*
 * Hosts a notifications center screen: a toolbar bound to a state flow from the view model, and a
 * tabbed ViewPager whose pages come from NotificationsPagerAdapter. The adapter is built once in
 * onCreate, and each new view then gets its pager, tabs and flow collectors wired in
 * onViewCreated. Tab requests from the view model move the pager and are then cleared, and
 * selecting the first page reports an analytics event.
 */
package ru.melvilor.dmbonus.legacy.presentation.notificationscenter.old

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.legacy.presentation.notificationscenter.NotificationsCenterViewModel
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.zoo.R

class OldNotificationsCenterFragment: BaseNotificationsFragment() {

    private val viewModel: NotificationsCenterViewModel by viewModels()

    override val screenName = Analytics.ScreenName.NotificationsCenter

    override val defaultWindowBackground: Int = R.color.baselight5

    /**
     * Only page selection is handled, and only position 0 sends an event; every other position and
     * the scroll callbacks do nothing.
     */
    private val pageChangeListener: ViewPager.OnPageChangeListener =
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> analytics.notificationsCenterFirstTabSelected()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }

    /**
     * Assigned in onViewCreated, so it stays uninitialized if no view was ever created.
     */
    private lateinit var viewPager: ViewPager
    private lateinit var viewPagerAdapter: NotificationsPagerAdapter
    private lateinit var toolbar: DmToolbarView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance with the child fragment manager, then attached to
        // each newly created pager.
        viewPagerAdapter = NotificationsPagerAdapter(requireContext(), childFragmentManager)
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_notifications_center
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized check avoids an exception when the fragment is destroyed before any
        // view existed.
        if (this::viewPager.isInitialized) viewPager.removeOnPageChangeListener(pageChangeListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is started with the arguments and saved state before either flow below is
        // collected.
        viewModel.start(requireArguments(), savedInstanceState)

        toolbar = view.findViewById(R.id.notifications_center_toolbar)
        val toolbarState = viewModel.notificationsDelegate.toolbarState
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, and it restarts after each
            // stop.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                toolbarState.collect { toolbar.bindState(it) }
            }
        }

        viewPager = view.findViewById(R.id.notifications_center_view_pager)
        val tabLayout: TabLayout = view.findViewById(R.id.notifications_center_tab_layout)
        viewPager.adapter = viewPagerAdapter
        viewPager.addOnPageChangeListener(pageChangeListener)
        // This is called after the adapter is set, so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager)

        val selectedTab = viewModel.selectedTabStream
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null means there is no pending request. For example, an emitted 1 moves the
                // pager to page 1, then null is written to selectedTabFlow, so a later collection
                // leaves the user's own page alone.
                selectedTab.collect {
                    if (it != null) {
                        viewPager.setCurrentItem(it)
                        // Consume the pending tab selection
                        viewModel.selectedTabFlow.value = null
                    }
                }
            }
        }
    }
}
