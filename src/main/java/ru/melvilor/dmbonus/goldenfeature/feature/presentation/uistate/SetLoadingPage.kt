/*
 * Reducer applied before a later page loads. It stores the page number on the list and sets the
 * list's status to LOADING, keeping uiStatus SUCCESS.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate

import com.melvilor.recycli.adapters.InfinityState

import ru.melvilor.dmbonus.basepresentation.LoadState2

class SetLoadingPage(val page: Int) : (UIState) -> UIState {

    override fun invoke(state: UIState): UIState = state.copy(
        uiStatus = LoadState2.SUCCESS,
        list = state.list.copy(page = page, status = InfinityState.Status.LOADING)
    )

}
