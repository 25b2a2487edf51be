/*
 * No-argument Kotlin callback that does nothing and returns Unit. SurveySubmitAction passes it as
 * the completion step.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderrate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DoNothingAction implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
