/*
 * Hosts a two-page ViewPager2 of questions and answers behind a TabLayout with a collapsing
 * toolbar, and drives the tab titles, toolbar state and selected page from view-model flows.
 * onViewCreated starts the view model with the fragment arguments and saved state, links the app
 * bar to the toolbar, then builds the pager and its tabs. Three collectors, each launched on the
 * view lifecycle and active only while STARTED, update the tab titles with counts, bind the
 * toolbar state and switch the page. The adapter reference lives only as long as the view.
 */
package ru.melvilor.dmbonus.newreviews.presentation.myquestions.container

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import ru.melvilor.dmbonus.utils.DimensionUtils
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.newreviews.R
import ru.melvilor.dmbonus.newreviews.databinding.MyQuestionsAndAnswersContainerBinding
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.zoo.R as UiKitZooR

@AndroidEntryPoint
internal class MyQuestionsAndAnswersContainerFragment : Hilt_MyQuestionsAndAnswersContainerFragment() {

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.MyQuestionsAndAnswersContainerFragment

    override val defaultStatusBarColor: Int
        get() = ContextCompat.getColor(requireContext(), UiKitZooR.color.surface_secondary)

    override val layoutId: Int
        get() = R.layout.my_questions_and_answers_container

    override val defaultWindowBackground: Int
        get() = UiKitZooR.color.surface_secondary

    private val binding by viewBinding({ MyQuestionsAndAnswersContainerBinding.bind(it) })

    override val viewModel: MyQuestionsAndAnswersViewModel by viewModels()

    /**
     * Set in setupViewPager and cleared in onDestroyView, so the fragment keeps no adapter once
     * its view is gone.
     */
    private var pagerAdapter: MyQuestionsAndAnswersAdapter? = null

    /**
     * Only indices 0 and 1 are valid; any other position throws IllegalStateException through
     * error().
     */
    private fun getPageTitle(position: Int) =
        when (position) {
            TAB_QUESTIONS_INDEX -> getString(UiKitZooR.string.questions_all)
            TAB_ANSWERS_INDEX -> getString(UiKitZooR.string.answers_all)
            else -> error("wrong position")
        }

    /**
     * Runs once per tab from the mediator callback: it gives every tab a styled badge, then sets
     * the plain title and per-tab horizontal padding.
     */
    private fun setupTab(tab: TabLayout.Tab, position: Int) {
        fun updateBadgePosition(badge: BadgeDrawable) {
            // The 11dp value in pixels is used as both the downward offset and the negated
            // horizontal offset, so the badge sits at the tab's bottom-end corner.
            val badgeSidePadding = DimensionUtils.dpToPx(11)
            badge.apply {
                badgeTextColor = ContextCompat.getColor(requireContext(), UiKitZooR.color.basedark1)
                backgroundColor = ContextCompat.getColor(requireContext(), UiKitZooR.color.surface_secondary)
                val end = Gravity.BOTTOM or Gravity.END
                badgeGravity = end
                verticalOffset = badgeSidePadding
                horizontalOffset = -badgeSidePadding
            }
        }
        val badge = tab.orCreateBadge
        updateBadgePosition(badge)

        when (position) {
            TAB_QUESTIONS_INDEX -> {
                tab.text = getString(UiKitZooR.string.questions_all)
                // The questions tab gets 24dp at the start and 16dp at the end, while the answers
                // tab gets 16dp on both sides.
                tab.view.setPadding(DimensionUtils.dpToPx(24), 0, DimensionUtils.dpToPx(16), 0)
            }
            TAB_ANSWERS_INDEX -> {
                tab.text = getString(UiKitZooR.string.answers_all)
                val sidePadding = DimensionUtils.dpToPx(16f)
                tab.view.setPadding(sidePadding, 0, sidePadding, 0)
            }
        }
    }

    private fun setupTabs(viewPager: ViewPager2) {
        // attach() needs the pager to already have an adapter, which is why setupViewPager sets
        // one before calling here. The callback gives each page its tab.
        TabLayoutMediator(binding.myQuestionsAndAnswersTabLayout, viewPager) { tab: TabLayout.Tab, position: Int ->
            tab.text = getPageTitle(position)
            setupTab(tab, position)
        }.attach()

        val tabsState = viewModel.tabsState
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null emissions leave the titles unchanged. For example, questionsCount 3 formats
                // questions_all_with_count with "3", while 0 or less restores the plain title.
                // getTabAt returns null for a missing tab, and the safe call then skips the
                // update.
                tabsState.collect { data ->
                    data?.let { questionsAndAnswersData ->
                        if (questionsAndAnswersData.questionsCount > 0) {
                            binding.myQuestionsAndAnswersTabLayout.getTabAt(TAB_QUESTIONS_INDEX)?.text =
                                getString(UiKitZooR.string.questions_all_with_count, questionsAndAnswersData.questionsCount.toString())
                        } else {
                            binding.myQuestionsAndAnswersTabLayout.getTabAt(TAB_QUESTIONS_INDEX)?.text =
                                getString(UiKitZooR.string.questions_all)
                        }
                    }
                    // Same rule as above for the answers tab, driven by answersCount.
                    data?.let { questionsAndAnswersData ->
                        if (questionsAndAnswersData.answersCount > 0) {
                            binding.myQuestionsAndAnswersTabLayout.getTabAt(TAB_ANSWERS_INDEX)?.text =
                                getString(UiKitZooR.string.answers_all_with_count, questionsAndAnswersData.answersCount.toString())
                        } else {
                            binding.myQuestionsAndAnswersTabLayout.getTabAt(TAB_ANSWERS_INDEX)?.text =
                                getString(UiKitZooR.string.answers_all)
                        }
                    }
                }
            }
        }
    }

    private fun setupViewPager() {
        val viewPager = binding.myQuestionsAndAnswersViewPager
        // The pages are hosted by the child fragment manager and tied to the fragment's own
        // lifecycle rather than the view lifecycle.
        pagerAdapter = MyQuestionsAndAnswersAdapter(childFragmentManager, lifecycle)
        viewPager.adapter = pagerAdapter
        viewPager.adapter = viewPager.adapter
        // With only two pages, a limit of 2 keeps both pages alive, so switching tabs does not
        // recreate either one.
        viewPager.offscreenPageLimit = 2
        setupTabs(viewPager)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pagerAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was created without arguments.
        val arguments = requireArguments()
        viewModel.start(arguments, savedInstanceState)
        binding.myQuestionsAndAnswersAppbarLayout.initOffsetListener(
            binding.myQuestionsAndAnswersToolbar,
            binding.myQuestionsAndAnswersTitle
        )

        // Must run after the binding is available and before the tab-index collector, which sets
        // currentItem on this pager.
        setupViewPager()

        val toolbarStateFlow = viewModel.toolbarState
        val toolbarLifecycleOwner = viewLifecycleOwner
        toolbarLifecycleOwner.lifecycleScope.launch {
            toolbarLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null toolbar state leaves the toolbar as it was.
                toolbarStateFlow.collect { toolbarState: DmToolbar.ToolbarState? ->
                    toolbarState?.let { binding.myQuestionsAndAnswersToolbar.bindState(it) }
                }
            }
        }

        val tabIndexFlow = viewModel.yabIndexState
        val tabIndexLifecycleOwner = viewLifecycleOwner
        tabIndexLifecycleOwner.lifecycleScope.launch {
            tabIndexLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                tabIndexFlow.collect { tabTag: Int? ->
                    if (tabTag != null) {
                        // The page change is posted to run after the pending layout pass, so the
                        // pager has its adapter items when currentItem is set.
                        binding.myQuestionsAndAnswersViewPager.post {
                            binding.myQuestionsAndAnswersViewPager.currentItem = tabTag
                        }
                        // Called at once, before the posted page change has run, to report the
                        // emitted index to the view model as handled.
                        viewModel.tabIndexStateProcessed()
                    }
                }
            }
        }
    }

    /**
     * These indices must match the adapter's page order, since getPageTitle, setupTab and the
     * count updates all address tabs by them.
     */
    companion object {
        const val TAB_QUESTIONS_INDEX = 0
        const val TAB_ANSWERS_INDEX = 1
    }

}
