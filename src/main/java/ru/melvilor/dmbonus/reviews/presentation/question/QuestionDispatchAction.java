/*
 * Carries a target and a kind, and picks the work by kind when invoked.
 */
package ru.melvilor.dmbonus.reviews.presentation.question;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.utils.vibration.VibrationHelper;

public final class QuestionDispatchAction implements Function0 {
    public final int kind;
    public final Object target;

    public QuestionDispatchAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // kind 0 restarts the view model, any other kind builds from a context
    @Override
    public final Object invoke() {
        // The target must match the kind: an AllQuestionsViewModel for 0, a Context otherwise, or
        // the cast throws. Kind 0 returns Unit, and other kinds return the built helper.
        switch (kind) {
            case 0:
                ((AllQuestionsViewModel) target).start();
                return Unit.INSTANCE;
            default:
                return VibrationHelper.fromContext((Context) target);
        }
    }
}
