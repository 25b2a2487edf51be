/*
 * Adapts the view model's start method into a no-argument function that returns Unit. Callers
 * expecting a lambda can trigger loading through it.
 */
package ru.melvilor.dmbonus.reviews.presentation.allquestion;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StartPresenterCallback implements Function0 {
    public final AllQuestionsViewModel presenter;

    public StartPresenterCallback(AllQuestionsViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        this.presenter.start();
        return Unit.INSTANCE;
    }
}
