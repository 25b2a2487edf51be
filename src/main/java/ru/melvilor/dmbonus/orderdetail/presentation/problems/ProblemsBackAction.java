/*
 * Kotlin zero-argument callback that pops the problems view model's navigator and returns
 * Unit.INSTANCE, as the Function0<Unit> contract requires.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.problems;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProblemsBackAction implements Function0<Unit> {
    public final OrderProblemsViewModel viewModel;

    public ProblemsBackAction(OrderProblemsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke() {
        this.viewModel.navigator.pop();
        return Unit.INSTANCE;
    }
}
