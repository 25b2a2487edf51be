/*
 * Invokable action that restarts the question view model.
 */
package ru.melvilor.dmbonus.reviews.presentation.question;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class QuestionReloadAction implements Function0<Unit> {
    public final AllQuestionsViewModel $this_attached;

    public QuestionReloadAction(AllQuestionsViewModel allQuestionsViewModel) {
        this.$this_attached = allQuestionsViewModel;
    }

    @Override
    public final Unit invoke() {
        // Delegates to start() and returns Unit to satisfy Function0's return type.
        this.$this_attached.start();
        return Unit.INSTANCE;
    }
}
