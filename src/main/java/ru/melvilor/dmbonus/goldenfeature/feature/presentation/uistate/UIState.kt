/*
 * Immutable screen state. Reducers return copies that change only the fields they touch, so the
 * toolbar and button from the initial state carry over unchanged through every update.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate

import com.melvilor.recycli.adapters.InfinityState

import ru.melvilor.dmbonus.basepresentation.LoadState2
import ru.melvilor.dmbonus.basepresentation.UiStatusHolder
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem

data class UIState(
    override val uiStatus: LoadState2,
    val toolbar: DmToolbar.ToolbarState,
    val list: InfinityState,
    val requestState: RequestState,
    val eventButton: ButtonIconItem.State
) : UiStatusHolder()
