/*
 * Deferred action that leaves the edit-address screen without saving: it pops the view model's
 * navigator, then reports an AddCanceled.Address filter result.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult;

public final class PopWithCancelAction implements Function0 {
    public final EditUserAddressFragment fragment;
    public PopWithCancelAction(EditUserAddressFragment fragment) { this.fragment = fragment; }
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // The view model is read from the fragment on each call rather than captured, so it is
        // whichever one is current when the action runs.
        EditAddressViewModel viewModel = fragment.getViewModel();
        viewModel.navigator.pop();
        viewModel.applyFilterResult(GoodsFilterResult.AddCanceled.Address.INSTANCE);
        return unit;
    }
}
