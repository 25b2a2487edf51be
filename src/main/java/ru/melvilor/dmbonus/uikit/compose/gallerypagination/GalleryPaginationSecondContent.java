/*
 * Takes the same five values as the other pagination content holders: page, page count, first and
 * last visible index, and a modifier. When called with a Composer and an int, it sends page,
 * pageCount, modifier, firstVisible and lastVisible, then both arguments, to
 * DmGalleryPaginationKt.invokeGalleryPaginationSecondContent and returns what it gets back.
 */
package ru.melvilor.dmbonus.uikit.compose.gallerypagination;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class GalleryPaginationSecondContent implements Function2<Composer, Integer, Object> {
    public final Modifier modifier;
    public final int page;
    public final int pageCount;
    public final int firstVisible;
    public final int lastVisible;

    public GalleryPaginationSecondContent(int page, int pageCount, int firstVisible, int lastVisible, Modifier modifier) {
        this.modifier = modifier;
        this.page = page;
        this.pageCount = pageCount;
        this.firstVisible = firstVisible;
        this.lastVisible = lastVisible;
    }

    @Override
    public final Object invoke(Composer el, Integer value) {
        return DmGalleryPaginationKt.invokeGalleryPaginationSecondContent(page, pageCount, modifier, firstVisible, lastVisible, el, value);
    }
}
