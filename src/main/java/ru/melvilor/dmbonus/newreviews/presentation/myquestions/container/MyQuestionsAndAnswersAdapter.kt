/*
 * Supplies the two pages of a ViewPager2 tab container. Position 0 builds MyQuestionsFragment and
 * position 1 builds MyAnswersFragment. getItemCount reports 2, so the pager never asks for another
 * position.
 */
package ru.melvilor.dmbonus.newreviews.presentation.myquestions.container

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.melvilor.dmbonus.newreviews.presentation.myquestions.myanswers.MyAnswersFragment
import ru.melvilor.dmbonus.newreviews.presentation.myquestions.questions.MyQuestionsFragment

class MyQuestionsAndAnswersAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        // Any position other than 0 or 1 throws IllegalStateException through error.
        return when (position) {
            0 -> MyQuestionsFragment()
            1 -> MyAnswersFragment()
            else -> error("wrong position")
        }
    }

    override fun getItemCount(): Int {
        return 2
    }
}
