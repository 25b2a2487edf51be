/*
 * Stores a page, a page count, a first and a last visible index, and a modifier, and works as a
 * function of a Composer and an int. On invoke, the stored values and then both arguments go to
 * DmGalleryPaginationKt.invokeGalleryPaginationFirstContent, with the modifier placed between
 * pageCount and firstVisible. The result of that call is returned.
 */
package ru.melvilor.dmbonus.uikit.compose.gallerypagination;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class GalleryPaginationFirstContent implements Function2<Composer, Integer, Object> {
    public final int page;
    public final int pageCount;
    public final Modifier modifier;
    public final int firstVisible;
    public final int lastVisible;

    public GalleryPaginationFirstContent(int page, int pageCount, int firstVisible, int lastVisible, Modifier modifier) {
        this.page = page;
        this.pageCount = pageCount;
        this.modifier = modifier;
        this.firstVisible = firstVisible;
        this.lastVisible = lastVisible;
    }

    @Override
    public final Object invoke(Composer el, Integer value) {
        return DmGalleryPaginationKt.invokeGalleryPaginationFirstContent(page, pageCount, modifier, firstVisible, lastVisible, el, value);
    }
}
