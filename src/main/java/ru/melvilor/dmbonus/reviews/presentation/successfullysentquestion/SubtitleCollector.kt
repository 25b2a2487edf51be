package ru.melvilor.dmbonus.reviews.presentation.successfullysentquestion

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Shows the emitted subtitle in the fragment's binding while [owner] is at least in [state].
 */
class SubtitleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<SuccessfullySentProductQuestionViewModel.ScreenState>,
    private val fragment: SuccessfullySentProductQuestionFragment
) {

    /**
     * Suspends until [owner] is destroyed. The binding is written only while the lifecycle is at
     * least in [state].
     */
    suspend fun collect() = owner.repeatOnLifecycle(state) {
        flow.collect {
            fragment.binding.textView.text = it.subtitle
        }
    }
}
