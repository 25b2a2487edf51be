/*
 * Pushes each app bar state from the flow into the session screen's toolbar and title views,
 * collecting only while the owner is at least in the given lifecycle state.
 */
package ru.melvilor.dmbonus.user.session.presentation.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.user.session.databinding.SessionScreenBinding
import kotlinx.coroutines.flow.Flow

class AppBarStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<AppBarItem.State>,
    private val binding: SessionScreenBinding,
) {

    suspend fun collectAppBarState() {
        owner.repeatOnLifecycle(state) {
            flow.collect {
                binding.appBarItemView.bindState(it)
                // The title view gets the same title as the app bar.
                binding.titleView.text = it.config.title
            }
        }
    }

}
