/*
 * No-argument Kotlin function that returns SurveyContainerItem.State.create() on each call, so the
 * state is made only when invoked.
 */
package ru.melvilor.dmbonus.user.feedback.ui.surveycontaineritem;

import kotlin.jvm.functions.Function0;

public final class SurveyContainerItemStateFactory implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return SurveyContainerItem.State.create();
    }
}
