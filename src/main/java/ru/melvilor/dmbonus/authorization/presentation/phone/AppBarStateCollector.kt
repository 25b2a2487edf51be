/*
 * Binds a stream of app bar states to the phone form for as long as the owner's lifecycle is at or
 * above a given state. Its shape matches a coroutine launch block, and the scope it receives is
 * not used.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.authorization.databinding.AuthFormBinding
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import kotlinx.coroutines.flow.Flow

class AppBarStateCollector(
    val owner: LifecycleOwner,
    val state: Lifecycle.State,
    val flow: Flow<AppBarItem.State>,
    val binding: AuthFormBinding
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle starts collecting each time the lifecycle reaches the state and
        // cancels collection when it drops below. It suspends until the owner is destroyed.
        owner.repeatOnLifecycle(state) {
            flow.collect(object : FlowCollector<AppBarItem.State> {
                override suspend fun emit(value: AppBarItem.State) {
                    binding.appBarItem.bindState(value)
                    // Each emission also copies the configured title into the separate title text
                    // view, so both views stay in step.
                    binding.text.text = value.config.title
                }
            })
        }
    }
}
