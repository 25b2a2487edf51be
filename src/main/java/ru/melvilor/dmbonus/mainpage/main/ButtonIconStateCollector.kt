/*
 * Pushes cart button icon states from the flow into the fragment, but only while the owner's
 * lifecycle is at least the given state.
 */
package ru.melvilor.dmbonus.mainpage.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem

internal class ButtonIconStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<ButtonIconItem.State?>,
    private val fragment: MainPageFragment,
) {
    /**
     * repeatOnLifecycle cancels collection when the lifecycle drops below state, starts a fresh
     * collector when it returns, and only returns once the owner is destroyed.
     */
    suspend fun run() = owner.repeatOnLifecycle(state) {
        ButtonIconStateFlowCollector(
            flow = flow,
            fragment = fragment,
        ).run()
    }
}
