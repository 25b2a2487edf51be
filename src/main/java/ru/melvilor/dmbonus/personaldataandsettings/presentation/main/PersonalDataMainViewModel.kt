/*
 * Holds the screen's toolbar and tab state as read-only StateFlows over private mutable ones, both
 * null until init fills them, plus a Unit event flow. The toolbar shows a back arrow whose click
 * pops the navigator. The tab list has two entries whose titles come from the resource provider.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.main

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.tablist.TabList
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

internal class PersonalDataMainViewModel(
    savedStateHandle: SavedStateHandle,
    val navigator: AppNavigator,
    resManager: ResourceProvider
) : DelegatingViewModel(savedStateHandle) {
    private val _toolbarState: MutableStateFlow<AppBarItem.State?>
    val toolbarState: StateFlow<AppBarItem.State?>

    private val _tabsState: MutableStateFlow<TabList.State?>
    val tabsState: StateFlow<TabList.State?>

    /**
     * With no replay, an emission made while nothing is subscribed is dropped. The buffer of 1
     * lets tryEmit succeed once while a subscriber is still busy.
     */
    private val eventChannel = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val eventFlow = eventChannel.asSharedFlow()

    init {
        _toolbarState = MutableStateFlow(null)
        toolbarState = _toolbarState.asStateFlow()
        _tabsState = MutableStateFlow(null)
        tabsState = _tabsState.asStateFlow()
        // compareAndSet from null sets the state only if nothing was set yet. Both flows were just
        // created as null, so here it acts as a plain assignment.
        _toolbarState.compareAndSet(
            null,
            AppBarItem.State.Icons(
                leftButton = AppBarItem.ButtonIconConfig(
                    leadingIcon = R.drawable.ic_24_arrow_long_left,
                    onClick = {
                        navigator.pop()
                    }
                )
            )
        )
        _tabsState.compareAndSet(
            null,
            TabList.State(
                id = "personal_settings_tebs",
                items = listOf(
                    TabList.Data(
                        title = resManager.getString2(ru.melvilor.dmbonus.zoo.R.string.cabinet_personal_data_tab_title)
                    ),
                    TabList.Data(
                        title = resManager.getString2(ru.melvilor.dmbonus.zoo.R.string.cabinet_settings_title)
                    )
                )
            )
        )
    }
}
