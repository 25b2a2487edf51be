/*
 * Hosts the older notifications center: a toolbar driven by NotificationsCenterViewModel and a
 * tabbed ViewPager over OldNotificationCenterViewPagerAdapter. The adapter is built in onCreate on
 * the child fragment manager. The toolbar, pager and tabs are wired in onViewCreated each time the
 * view is created. A page-change listener reports analytics when the notifications tab is selected
 * and is detached in onDestroy.
 */
package ru.melvilor.dmbonus.presentation.notificationscenter.old

import ru.melvilor.dmbonus.analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.presentation.notificationscenter.NotificationsCenterViewModel
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.zoo.R

@AndroidEntryPoint
class OldNotificationsCenterFragment : BaseViewModelFragment<NotificationsCenterViewModel>() {

    private lateinit var viewPagerAdapter: OldNotificationCenterViewPagerAdapter

    private lateinit var viewPager: ViewPager
    private lateinit var toolbar: DmToolbarView

    /**
     * viewModels() scopes the view model to this fragment, so it outlives recreation of the view.
     */
    override val viewModel: NotificationsCenterViewModel by viewModels()

    override fun getLayoutId(): Int? = R.layout.fragment_notifications_center

    override fun getScreenName() = Analytics.ScreenName.NotificationsCenter

    override fun getDefaultWindowBackground(): Int = R.color.colorWhite

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance, before any view exists, and reattached to each new
        // ViewPager in onViewCreated.
        viewPagerAdapter = OldNotificationCenterViewPagerAdapter(requireContext(), childFragmentManager)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check covers a fragment that is destroyed before onViewCreated ran, when viewPager
        // was never assigned.
        if (::viewPager.isInitialized) {
            viewPager.removeOnPageChangeListener(pageChangeListener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar = view.findViewById(R.id.notifications_center_toolbar)
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so toolbar
        // is never bound after its view is gone.
        viewModel
            .toolbarState
            .observe(viewLifecycleOwner) { toolbar.bindState(it) }

        viewPager = view.findViewById(R.id.notifications_center_view_pager)
        val tabs = view.findViewById<TabLayout>(R.id.notifications_center_tab_layout)

        viewPager.adapter = viewPagerAdapter
        viewPager.addOnPageChangeListener(pageChangeListener)
        // The tabs take their titles from the adapter's getPageTitle.
        tabs.setupWithViewPager(viewPager)
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
        }

        override fun onPageSelected(position: Int) {
            // Position 0 is the notifications page in the adapter.
            if (position == 0) {
                analytics.notificationsTabOpened()
            }
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

}
