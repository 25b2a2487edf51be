/*
 * Pushes main button states from the flow into the fragment, but only while the owner's lifecycle
 * is at least the given state.
 */
package ru.melvilor.dmbonus.mainpage.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class ButtonStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<ButtonItem.State?>,
    private val fragment: MainPageFragment,
) {
    /**
     * Collection is cancelled below state and restarted with a new collector above it; run returns
     * only when the owner is destroyed.
     */
    suspend fun run() = owner.repeatOnLifecycle(state) {
        ButtonStateFlowCollector(
            flow = flow,
            fragment = fragment,
        ).run()
    }
}
