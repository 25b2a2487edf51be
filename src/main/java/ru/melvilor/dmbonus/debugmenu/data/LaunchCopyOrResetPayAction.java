package ru.melvilor.dmbonus.debugmenu.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.orderdetail.presentation.orderpay.OrderPayViewModel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Variant 0 hands a GalvenorIdSecondCopyCoroutine to the debug menu scope. Other variants mark the
 * order payment as non-cancellable and rebuild the pay button state.
 */
public final class LaunchCopyOrResetPayAction implements Function0<Unit> {
    // Selects which of the shared bodies runs
    public final int variant;
    public final Object target;

    public LaunchCopyOrResetPayAction(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0:
                DebugMenuData debugMenuData = (DebugMenuData) target;
                BuildersKt.launch(debugMenuData.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GalvenorIdSecondCopyCoroutine(debugMenuData, null));
                return Unit.INSTANCE;
            default:
                OrderPayViewModel orderPayViewModel = (OrderPayViewModel) target;
                orderPayViewModel.isCancellable.setValue(Boolean.FALSE);
                // The button state is rebuilt after isCancellable is already false.
                orderPayViewModel.buttonState.setValue(orderPayViewModel.buildPayButtonState(true));
                return Unit.INSTANCE;
        }
    }
}
