/*
 * Mirrors a nullable button state onto the help button while the lifecycle is at least state.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.details

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.button.ButtonItem

suspend fun LifecycleOwner.collectButtonState(
    state: Lifecycle.State,
    flow: Flow<ButtonItem.State?>,
    fragment: ZooCharityDetailsFragment
) {
    repeatOnLifecycle(state) {
        flow.collect {
            fragment.binding.zooCharityDetailsButtonHelp.let { vw ->
                it?.also(vw::bindState)
                // Null hides the button without rebinding it, while a non-null state is bound
                // before the button is shown.
                vw.isVisible = it != null
                // The fragment is told of every value, null included.
                fragment.updateHelpButton(it)
            }
        }
    }
}
