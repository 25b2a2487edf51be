/*
 * Compose callback that redraws TextInput with the captured text, change handler and dismiss
 * handler. It casts the first argument to the Composer and returns Unit.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DetailsTextLambda implements Function2 {
    public final String text;
    public final Function1 onTextChange;
    public final Function0 onDismiss;

    /**
     * The constructor takes the dismiss handler before the text-change handler, the reverse of the
     * field order.
     */
    public DetailsTextLambda(int changed, String text, Function0 onDismiss, Function1 onTextChange) {
        this.text = text;
        this.onTextChange = onTextChange;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // TextInput receives the text, then the change handler, then the dismiss handler.
        SigmaDetailsKt.TextInput(this.text, this.onTextChange, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
