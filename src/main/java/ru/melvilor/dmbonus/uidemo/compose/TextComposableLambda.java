/*
 * Wraps a stored string as a two-argument composable function that calls
 * ComponentRenderer.renderDemo with that text and the supplied Composer.
 */
package ru.melvilor.dmbonus.uidemo.compose;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class TextComposableLambda implements Function2 {
    public final String text;

    public TextComposableLambda(String text, int defaults) {
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        Composer composer = (Composer) obj;
        ((Integer) obj1).getClass();
        // The flags come from the constant 1; the incoming Integer is only checked for null and
        // otherwise ignored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        ComponentRenderer.renderDemo(this.text, composer, changed);
        return Unit.INSTANCE;
    }
}
