/*
 * Supplies ViewPager2 with two pages, questions at position 0 and answers at position 1.
 * FragmentStateAdapter creates and restores them against the given fragment manager and lifecycle.
 */
package ru.melvilor.dmbonus.reviews.presentation.myquestions.container

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.melvilor.dmbonus.reviews.presentation.myquestions.myanswers.MyAnswersFragment
import ru.melvilor.dmbonus.reviews.presentation.myquestions.questions.MyQuestionsFragment

class MyQuestionsPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Returns a new fragment for each call; any position other than 0 or 1 throws.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> MyQuestionsFragment()
            1 -> MyAnswersFragment()
            else -> throw IllegalStateException("wrong position")
        }
    }

    /**
     * This count must match the branches in createFragment and TabConfigurator; any extra position
     * would reach their throwing branches.
     */
    override fun getItemCount(): Int {
        return 2
    }
}
