/*
 * A no-argument callback that pops the view model's navigator back stack on every invoke and
 * returns Unit, so Kotlin code can use it as a () -> Unit.
 */
package ru.melvilor.dmbonus.requiredaddress.presentation.receivingmethods;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PopBackStackAction implements Function0 {

    public final ReceivingMethodsViewModel viewModel;

    public PopBackStackAction(ReceivingMethodsViewModel receivingMethodsViewModel) {
        this.viewModel = receivingMethodsViewModel;
    }

    @Override
    public final Object invoke() {
        this.viewModel.getNav().pop();
        return Unit.INSTANCE;
    }
}
