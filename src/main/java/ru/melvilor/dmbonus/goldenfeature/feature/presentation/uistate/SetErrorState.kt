/*
 * Reducer for a failed later page. The list status becomes ERROR while uiStatus stays SUCCESS, so
 * the items already shown remain.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate

import com.melvilor.recycli.adapters.InfinityState

import ru.melvilor.dmbonus.basepresentation.LoadState2

class SetErrorState : (UIState) -> UIState {

    override fun invoke(state: UIState): UIState = state.copy(
        uiStatus = LoadState2.SUCCESS,
        list = state.list.copy(status = InfinityState.Status.ERROR),
    )

}
