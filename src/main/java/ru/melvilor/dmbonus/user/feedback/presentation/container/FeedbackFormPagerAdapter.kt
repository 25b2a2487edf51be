/*
 * Supplies ViewPager2 with one FeedbackContainerFragment per form and passes each page its
 * position in the arguments bundle. Fragments are held in a map of weak references keyed by
 * position, so getFragment can reach a page that is still alive. A fragment that has been
 * collected is rebuilt by the next createFragment call.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.container

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.lang.ref.WeakReference

class FeedbackFormPagerAdapter(
    manager: FragmentManager,
    lifecycle: Lifecycle,
    private val formCount: Int
) : FragmentStateAdapter(manager, lifecycle) {
    
    private val fragmentCache = mutableMapOf<Int, WeakReference<Fragment>>()
    
    override fun createFragment(position: Int): Fragment {
        // A cached fragment is reused only while its weak reference still points to it; otherwise
        // a new one is created and stored under the same position.
        return fragmentCache[position]?.get()
            ?: FeedbackContainerFragment().apply {
                arguments = bundleOf(
                    "USER_FEEDBACK_FORM_INDEX_KEY" to position
                )
            }.also {
                fragmentCache[position] = WeakReference(it)
            }
    }
    
    override fun getItemCount(): Int = formCount

    /** The page's fragment while it is still alive, or null. */
    fun getFragment(position: Int): Fragment? = fragmentCache[position]?.get()
}
