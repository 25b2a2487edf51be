/*
 * While the owner is at least minState, each non-null tab state from the flow is bound to the
 * fragment's tab list. Null states are skipped and leave the view unchanged.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.tablist.TabList

internal class TabStateCollector(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<TabList.State?>,
    private val fragment: PersonalDataFragment
) {
    suspend fun collect() =
        owner.repeatOnLifecycle(minState) {
            flow.collect { state ->
                state?.let {
                    fragment.binding.tabs.bindState(it)
                }
            }
        }
}
