/*
 * Zero-argument action picked by kind: 0 shows the FeedbackViewModel's triggerBottomSheet, and any
 * other kind pops the navigation of a CourierAddressFragment's view model.
 */
package ru.melvilor.dmbonus.feedback.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.product.presentation.courieraddress.CourierAddressFragment;

// Общий класс для двух лямбд; kind выбирает, какая из них выполняется.
public final class FeedbackNavigationAction implements Function0<Unit> {

    public final Object target;
    /**
     * target must have the type of the branch kind selects, or the cast throws ClassCastException.
     */
    public final int kind;

    public FeedbackNavigationAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                FeedbackViewModel viewModel = (FeedbackViewModel)target;

                viewModel.triggerBottomSheet.show();
                return Unit.INSTANCE;
            default:
                CourierAddressFragment fragment = (CourierAddressFragment)target;

                fragment.getViewModel().navigation.pop();
                return Unit.INSTANCE;
        }
    }
}
