/*
 * No-argument Kotlin function that does nothing and returns Unit. It fills a callback slot where
 * no action is wanted.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.dialog.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FeedbackDialogMapperUnitFunction implements Function0<Unit> {
    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
