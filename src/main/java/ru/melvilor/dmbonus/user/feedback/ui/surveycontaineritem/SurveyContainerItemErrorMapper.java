/*
 * Kotlin one-argument function that casts its argument to Exception and returns the result of
 * SurveyContainerItemView.handleError. A non-Exception argument throws ClassCastException.
 */
package ru.melvilor.dmbonus.user.feedback.ui.surveycontaineritem;

import kotlin.jvm.functions.Function1;

public final class SurveyContainerItemErrorMapper implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return SurveyContainerItemView.handleError((Exception) obj);
    }
}
