package ru.melvilor.dmbonus.receipts.presentation.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class BoolFlowLauncher(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val fragment: ReceiptsListFragment
) {
    suspend operator fun invoke() {
        // Collection is cancelled whenever owner drops below minState and starts again each time
        // it returns to minState.
        owner.repeatOnLifecycle(minState) {
            flow.collect {
                // The emitted value itself is not used, every emission posts the action to the view
                fragment.view?.post(ReceiptsListPostAction(fragment))
            }
        }
    }
}
