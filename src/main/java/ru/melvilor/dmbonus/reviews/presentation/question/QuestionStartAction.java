/*
 * Invokable action that starts the question view model.
 */
package ru.melvilor.dmbonus.reviews.presentation.question;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class QuestionStartAction implements Function0 {
    public final AllQuestionsViewModel $this_attached;

    public QuestionStartAction(AllQuestionsViewModel allQuestionsViewModel) {
        this.$this_attached = allQuestionsViewModel;
    }

    @Override
    public final Object invoke() {
        // Runs start() on every call and returns Unit as Function0 requires.
        this.$this_attached.start();
        return Unit.INSTANCE;
    }
}
