/*
 * Callback that receives the bottom sheet item to open and turns it into a view-model state
 * update. The item is not applied directly; it is wrapped and passed to updateState.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets.BottomSheetData;

public final class SheetOpenAction implements Function1 {
    public final FiltersViewModel $owner;

    public SheetOpenAction(FiltersViewModel filtersViewModel) {
        this.$owner = filtersViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        BottomSheetData item = (BottomSheetData) obj;
        FiltersViewModel filtersViewModel = this.$owner;
        // The item and 0 go into a FiltersLambdaDispatcher, and updateState applies that
        // dispatcher to the current state.
        FiltersLambdaDispatcher filtersLambdaDispatcher = new FiltersLambdaDispatcher(item, 0);
        filtersViewModel.updateState(filtersLambdaDispatcher);
        return Unit.INSTANCE;
    }
}
