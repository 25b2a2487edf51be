/*
 * Keeps the feedback dialog's ViewPager2 in step with the poll list while the lifecycle is at
 * least minState. repeatOnLifecycle cancels collection when the lifecycle drops below that state
 * and restarts it on return. On restart the StateFlow-backed upstream re-delivers its current
 * non-empty list, so the pager setup runs again. run suspends until the lifecycle owner is
 * destroyed.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.dialog

import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.user.feedback.presentation.container.FeedbackFormPagerAdapter
import ru.melvilor.dmbonus.user.feedback.utils.PagerPageChangeListener

internal class RepeatOnLifecycleCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val pollsFlow: NonEmptyPollsFlow,
    private val loader: UserFeedbackDialog
){

    suspend fun run(){
        lifecycleOwner.repeatOnLifecycle(minState) {
            pollsFlow.collect { poll ->
                val countPoll = poll.size
                with(loader){
                    // The adapter is created only once per dialog. Later emissions reuse it, so
                    // its page count stays the size of the first non-empty list.
                    if(container == null){
                        container = FeedbackFormPagerAdapter(childFragmentManager, lifecycle, countPoll)
                        binding.pager.adapter = container
                    }
                    // Restores the page from the navigation delegate's current index, for example
                    // after the collection restarts.
                    binding.pager.setCurrentItem(viewModel.navDelegate.currentIndex.value)
                    // ViewPager2 hosts its pages in an internal RecyclerView child, and nested
                    // scrolling is turned off on it.
                    binding.pager.children.filterIsInstance<RecyclerView>().firstOrNull()?.apply {
                        isNestedScrollingEnabled = false
                    }
                    // Swiping is disabled, so pages change only through setCurrentItem calls.
                    binding.pager.isUserInputEnabled = false

                    // The previous listener is removed before a new one is registered, so repeated
                    // emissions or restarts do not stack callbacks on the pager.
                    feedbackUtils?.let {
                        binding.pager.unregisterOnPageChangeCallback(it)
                    }
                    feedbackUtils = PagerPageChangeListener(binding.pager, container).also {
                        binding.pager.registerOnPageChangeCallback(it)
                    }

                }
            }
        }
    }
}
