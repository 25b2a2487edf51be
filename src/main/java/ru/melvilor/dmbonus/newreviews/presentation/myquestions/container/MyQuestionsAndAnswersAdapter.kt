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

    private var myQuestionsFragment = MyQuestionsFragment()
    private val myAnswersFragment = MyAnswersFragment()

    /**
     * Position 0 is the questions tab and 1 the answers tab. Any other position throws, so this
     * must stay in step with getItemCount.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> myQuestionsFragment
            1 -> myAnswersFragment
            else -> error("wrong position")
        }
    }

    /**
     * Must match the number of positions createFragment handles.
     */
    override fun getItemCount(): Int {
        return 2
    }
}
