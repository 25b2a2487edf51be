/*
 * Stores every argument of one UiDemoKt.ComponentPreview call, so the same preview can be invoked
 * again later as a function of a Composer and an Integer. Each invocation replays the stored
 * values and supplies a fresh Composer.
 */
package ru.melvilor.dmbonus.uidemo.compose;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

public final class ComposableCallWrapper implements Function2 {
    public final Modifier modifier;
    public final long id;
    public final String title;
    public final String subtitle;
    public final ComposableLambda content;
    public final Function1 callback;
    /**
     * These are the change bits of the original call; they are adjusted again on every invocation.
     */
    public final int changed;
    /**
     * The default-parameter mask is passed through to ComponentPreview unchanged.
     */
    public final int defaultBits;

    public ComposableCallWrapper(
            Modifier modifier,
            long id,
            String title,
            String subtitle,
            ComposableLambda content,
            Function1 callback,
            int changed,
            int defaultBits) {
        this.modifier = modifier;
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.callback = callback;
        this.changed = changed;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        int $changed;
        Composer lastArg = (Composer)obj;
        ((Integer) obj1).getClass();
        // The lowest bit is set before updateChangedFlags normalises the value. For example, a
        // stored value of 6 becomes 7 before that call.
        $changed = this.changed | 1;
        $changed = RecomposeScopeImplKt.updateChangedFlags($changed);
        UiDemoKt.ComponentPreview(
                this.modifier,
                this.id,
                this.title,
                this.subtitle,
                this.content,
                this.callback,
                lastArg,
                $changed,
                this.defaultBits);
        return Unit.INSTANCE;
    }
}
