/*
 * Replays the select icon body through DmSelectKt.selectIconBody. It passes the image, modifier,
 * selected flag and two int values captured at construction, plus the Composer and int handed to
 * invoke.
 */
package ru.melvilor.dmbonus.uikit.compose.select;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import ru.melvilor.dmbonus.uikit.ImageValue;

/**
 * Recomposition block of the select icon body.
 */
public final class DmSelectContentLambda implements Function2 {
    public final ImageValue $image;
    public final Modifier $modifier;
    public final boolean $selected;
    public final int $$dirty;
    public final int $$dirty1;

    /**
     * The two ints come first here but last in the selectIconBody call. Both are int, so swapping
     * them would compile unnoticed.
     */
    public DmSelectContentLambda(int dirty, int dirty1, Modifier modifier, ImageValue image, boolean selected) {
        this.$image = image;
        this.$modifier = modifier;
        this.$selected = selected;
        this.$$dirty = dirty;
        this.$$dirty1 = dirty1;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        return DmSelectKt.selectIconBody(this.$image, this.$modifier, this.$selected, this.$$dirty, this.$$dirty1, composer, intValue);
    }
}
