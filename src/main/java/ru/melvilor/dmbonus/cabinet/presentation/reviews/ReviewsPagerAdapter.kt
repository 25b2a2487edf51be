/*
 * Supplies a ViewPager2 with two review pages, creating a new fragment for each position: pending
 * reviews at position 0 and published reviews at position 1.
 */
package ru.melvilor.dmbonus.cabinet.presentation.reviews

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ReviewsPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        return 2
    }

    /**
     * Any position outside 0..1 throws, so getItemCount and this mapping must change together.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> PendingReviewsFragment()
            1 -> ReviewsPublishedFragment()
            else -> throw IllegalStateException("wrong position")
        }
    }
}
