/*
 * Binds app bar states from a flow onto a PetsListFragment while a lifecycle owner is at or above
 * a given state. Being a suspend function of a scope, it can be passed straight to launch, and
 * each value reaches the fragment's binding through a private collector.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.appbar.initOffsetListener
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item

class AppBarStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<AppbarV2Item.State?>,
    private val fragment: PetsListFragment,
) : suspend (CoroutineScope) -> Unit {
    /** Run as a launch block: collects until the owner is destroyed. */
    override suspend fun invoke(scope: CoroutineScope) = collect()

    suspend fun collect() {
        // The block is cancelled when the owner drops below state and started again, with a fresh
        // collection, when it returns.
        owner.repeatOnLifecycle(state) {
            flow.collect(AppBarStateEmitter(fragment))
        }
    }

    private class AppBarStateEmitter(private val fragment: PetsListFragment) : FlowCollector<AppbarV2Item.State?> {
            override suspend fun emit(state: AppbarV2Item.State?) {
                state?.let {
                    fragment.binding.appbarV2.bindState(it)
                }
                // This runs for every emission, null ones included, after any bind.
                fragment.binding.appBarLayout.initOffsetListener(null, fragment.binding.dmTextView)
            }
        }
}
