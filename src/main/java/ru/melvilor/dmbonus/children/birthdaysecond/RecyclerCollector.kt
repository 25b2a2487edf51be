/*
 * Feeds recycler item lists to BirthdaySecondFragment, collecting only while the lifecycle is at
 * least the given state.
 */
package ru.melvilor.dmbonus.children.birthdaysecond

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow

class RecyclerCollector(
    private val owner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<List<RecyclerItem>>,
    private val fragment: BirthdaySecondFragment
) {

    /**
     * repeatOnLifecycle cancels collection when the lifecycle drops below the state and restarts
     * it when it returns, suspending until the owner is destroyed.
     */
    suspend fun collect() {
        owner.repeatOnLifecycle(lifecycleState) {
            flow.collect(RecyclerStateEmitter(fragment))
        }
    }
}
