/*
 * Pushes each non-null app bar state from a flow into the fragment's app bar view.
 */
package ru.melvilor.dmbonus.petbirthday.impl.presentation.screen.birthday

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem

internal class AppBarStateCollector(val fragment: PetBirthdayFragment) : FlowCollector<AppBarItem.State?> {
    override suspend fun emit(value: AppBarItem.State?) {
        // Null states are dropped, so the app bar keeps the last state it was given.
        value?.let {
            fragment.binding.appBar.bindState(it)
        }
    }
}
