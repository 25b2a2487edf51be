package ru.melvilor.dmbonus.basemaps.courier;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;


/**
 * Kind 0 clears the address through the validating path, moves with no target and shows
 * cannot-deliver. Other kinds forward to a player button helper.
 */
public final class ClearStateAction implements Function0 {
    public final int kind;
    public final Object target;

    public ClearStateAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default:
                CourierAddressViewModel viewModel = (CourierAddressViewModel) this.target;
                viewModel.applyAddressWithValidation(null);
                viewModel.moveToAddress(null, null);
                viewModel.showCantDeliverMessage();
                return Unit.INSTANCE;
        }
    }

}
