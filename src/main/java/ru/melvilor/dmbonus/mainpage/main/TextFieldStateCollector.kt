/*
 * Binds text field states from the flow to the given view, but only while the owner's lifecycle is
 * at least the given state; the view is held directly rather than looked up through the fragment.
 */
package ru.melvilor.dmbonus.mainpage.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import kotlinx.coroutines.flow.Flow

internal class TextFieldStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<TextFieldItem.State>,
    private val view: TextFieldItemView,
) {
    /**
     * Each return to state starts a new collector, and each drop below state cancels it; run
     * suspends until the owner is destroyed.
     */
    suspend fun run() = owner.repeatOnLifecycle(state) {
        TextFieldStateFlowCollector(
            flow = flow,
            view = view,
        ).run()
    }
}
