/*
 * Writes the question and answer counts into the first two tab titles of
 * MyQuestionsContainerFragment while the owner's lifecycle is at least the given state.
 * repeatOnLifecycle cancels collection when the lifecycle drops below that state and restarts it
 * when the state returns, so a StateFlow source reapplies its latest counts after each restart.
 * collect suspends until the owner is destroyed, so it needs a coroutine of its own.
 */
package ru.melvilor.dmbonus.reviews.presentation.myquestions.container

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.zoo.R

class TabCountsCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<MyQuestionsAndAnswersTabState?>,
    private val fragment: MyQuestionsContainerFragment,
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            flow.collect { tabState ->
                // Tab titles are left untouched until the first counts arrive
                if (tabState != null) {
                    // A positive count gives the labelled title: 5 fills the with-count string
                    // with "5". Zero or a negative count falls through to run and sets the plain
                    // title.
                    tabState.questionsCount
                        .takeIf { it > 0 }
                        ?.let {
                            // getTabAt returns null for an index that doesn't exist, so a missing
                            // tab is skipped instead of failing.
                            fragment.binding.tabs.getTabAt(0)?.text =
                                fragment.getString(R.string.questions_all_with_count, it.toString())
                        }
                        ?: run {
                            fragment.binding.tabs.getTabAt(0)?.text =
                                fragment.getString(R.string.questions_all)
                        }

                    tabState.answersCount
                        .takeIf { it > 0 }
                        ?.let {
                            // Tab 1 follows the same rule as tab 0 but uses the answers strings.
                            fragment.binding.tabs.getTabAt(1)?.text =
                                fragment.getString(R.string.answers_all_with_count, it.toString())
                        }
                        ?: run {
                            fragment.binding.tabs.getTabAt(1)?.text =
                                fragment.getString(R.string.answers_all)
                        }
                }
            }
        }
    }
}
