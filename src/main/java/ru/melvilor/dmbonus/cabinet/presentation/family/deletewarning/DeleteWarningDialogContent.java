/*
 * Compose lambda that redraws DeleteWarningContent with the stored UI state and its confirm and
 * dismiss callbacks. The constructor's changed argument is not kept. invoke passes
 * updateChangedFlags(1) rather than the integer it receives, and always returns Unit.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family.deletewarning;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeleteWarningDialogContent implements Function2<Composer, Integer, Unit> {

    public final DeleteWarningUiState state;
    /**
     * Passed through unchanged to DeleteWarningContent; this class never calls it itself.
     */
    public final Function0<Unit> onConfirm;
    public final Function0<Unit> onDismiss;

    public DeleteWarningDialogContent(DeleteWarningUiState state, Function0<Unit> onConfirm, Function0<Unit> onDismiss, int changed) {
        this.state = state;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Unit invoke(Composer composer, Integer integer) {
        DeleteWarningScreenKt.DeleteWarningContent(state, onConfirm, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
