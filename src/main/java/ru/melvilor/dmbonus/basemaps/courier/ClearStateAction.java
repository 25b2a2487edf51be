package ru.melvilor.dmbonus.basemaps.courier;


import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ru.melvilor.dmbonus.uikit.compose.playerbutton.DmPlayerButtonDefaults;


/**
 * Kind 0 clears the address through the validating path, moves with no target and shows
 * cannot-deliver. Other kinds move a player button's kind state on to its next kind, circularly.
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
            case 0:
                CourierAddressViewModel viewModel = (CourierAddressViewModel) this.target;
                viewModel.applyAddressWithValidation(null);
                viewModel.moveToAddress(null, null);
                viewModel.showCantDeliverMessage();
                return Unit.INSTANCE;
            default:
                MutableState state = (MutableState) this.target;
                DmPlayerButtonDefaults.Kind[] kinds = DmPlayerButtonDefaults.Kind.values();
                state.setValue(kinds[(((DmPlayerButtonDefaults.Kind) state.getValue()).ordinal() + 1) % kinds.length]);
                return Unit.INSTANCE;
        }
    }

}
