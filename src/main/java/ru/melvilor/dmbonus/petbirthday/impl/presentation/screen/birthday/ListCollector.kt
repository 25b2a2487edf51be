/*
 * Pushes each emitted item list into the fragment's adapter, collecting only while the lifecycle
 * owner is at least in the given state and collecting the flow again each time it returns to that
 * state.
 */
package ru.melvilor.dmbonus.petbirthday.impl.presentation.screen.birthday

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow

internal class ListCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<List<RecyclerItem>>,
    private val screen: PetBirthdayFragment,
) {

        suspend fun collect() {
            lifecycleOwner.repeatOnLifecycle(lifecycleState) {
                flow.collect { state ->
                    screen.adapter.bindState(state)
                }
            }
        }
}
