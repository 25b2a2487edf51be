/*
 * State transform that returns a copy of the given FiltersUiState with the load state set to
 * LOADING. The other fields are carried over through copy$default with the fixed arguments shown.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.basepresentation.LoadState2;

public final class LoadingStateMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return FiltersUiState.copy$default((FiltersUiState) obj, LoadState2.LOADING, false, false, null, null, 126);
    }
}
