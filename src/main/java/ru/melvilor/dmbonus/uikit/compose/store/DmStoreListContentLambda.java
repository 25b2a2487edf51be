/*
 * Replays the labels-with-price row through DmStoreKt.recomposeLabelsWithPriceRow. It passes the
 * captured list, text and index with the Composer and int handed to invoke.
 */
package ru.melvilor.dmbonus.uikit.compose.store;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Recomposition block of the store labels with the price row.
 */
public final class DmStoreListContentLambda implements Function2 {
    public final int $index;
    public final List $items;
    public final String $text1;

    /**
     * The call takes these in reverse order: items, then text1, then index. The list is stored by
     * reference, not copied.
     */
    public DmStoreListContentLambda(int index, String text1, List items) {
        this.$items = items;
        this.$text1 = text1;
        this.$index = index;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        return DmStoreKt.recomposeLabelsWithPriceRow(this.$items, this.$text1, this.$index, composer, intValue);
    }
}
