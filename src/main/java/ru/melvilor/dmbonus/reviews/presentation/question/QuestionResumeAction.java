/*
 * Invokable action that calls start() on the question view model.
 */
package ru.melvilor.dmbonus.reviews.presentation.question;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class QuestionResumeAction implements Function0 {
    public final AllQuestionsViewModel $this_attached;

    public QuestionResumeAction(AllQuestionsViewModel allQuestionsViewModel) {
        this.$this_attached = allQuestionsViewModel;
    }

    @Override
    public final Object invoke() {
        // Each invocation calls start() again and returns Unit to fit Function0.
        this.$this_attached.start();
        return Unit.INSTANCE;
    }
}
