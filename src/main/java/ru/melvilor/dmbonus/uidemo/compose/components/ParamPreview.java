package ru.melvilor.dmbonus.uidemo.compose.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;

/**
 * Function2 that draws ReceivingControlPreviews.ReceivingControlContent around the content
 * captured at construction. The same content is reused on every invocation.
 */
public final class ParamPreview implements Function2 {
    public final Function3 content;

    // The second argument is accepted but not used.
    public ParamPreview(Function3 content, int changed) {
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // This preview passes updateChangedFlags(7), where the argument-free previews pass
        // updateChangedFlags(1).
        ReceivingControlPreviewsKt.ReceivingControlContent(this.content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(7));
        return Unit.INSTANCE;
    }
}
