/*
 * Replays a tag preview item through DmTagKt.recomposePreviewTagItem. It passes the captured
 * content function and two int values with the Composer and int handed to invoke.
 */
package ru.melvilor.dmbonus.uikit.compose.tag;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition block of a tag preview item.
 */
public final class DmTagContentLambda implements Function2 {
    public final int $$dirty;
    public final int $$dirty1;
    public final Function1 $content;

    /**
     * The first parameter is dirty1, not dirty, and recomposePreviewTagItem also expects $$dirty1
     * before $$dirty. Both are int, so a swap compiles unnoticed.
     */
    public DmTagContentLambda(int dirty1, int dirty, Function1 content) {
        this.$content = content;
        this.$$dirty1 = dirty1;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        return DmTagKt.recomposePreviewTagItem(this.$content, this.$$dirty1, this.$$dirty, composer, intValue);
    }
}
