package ru.melvilor.dmbonus.user.feedback.presentation.dialog.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * No-op callback: it ignores the call and always returns Unit.INSTANCE.
 */
public final class FeedbackDialogMapperUnitFunction implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
