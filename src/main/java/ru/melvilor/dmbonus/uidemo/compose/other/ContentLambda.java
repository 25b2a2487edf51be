/*
 * Stateless Compose content callback: each invoke renders
 * BirthdayImagePreviewKtKt.BirthdayImagePreview with the given Composer and with flags from
 * updateChangedFlags(1), then returns Unit.
 */
package ru.melvilor.dmbonus.uidemo.compose.other;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        BirthdayImagePreviewKtKt.BirthdayImagePreview(composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
