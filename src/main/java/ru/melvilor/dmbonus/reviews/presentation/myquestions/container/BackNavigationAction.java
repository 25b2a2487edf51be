/*
 * Runs back navigation on the view model's navigator when invoked, so a caller can pass closing
 * the screen as a plain callback.
 */
package ru.melvilor.dmbonus.reviews.presentation.myquestions.container;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Pops the current screen.
 */
public final class BackNavigationAction implements Function0<Unit> {

    public final MyQuestionsViewModel viewModel;

    public BackNavigationAction(MyQuestionsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke() {
        viewModel.navigator.pop();
        return Unit.INSTANCE;
    }
}
