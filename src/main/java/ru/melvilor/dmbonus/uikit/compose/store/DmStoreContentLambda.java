/*
 * Replays the store title content through DmStoreKt.recomposeTitleContent. It combines the
 * captured prefix, flag and $$changed value with the Composer and int handed to invoke.
 */
package ru.melvilor.dmbonus.uikit.compose.store;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Recomposition block of the store title content.
 */
public final class DmStoreContentLambda implements Function2 {
    public final String $storeTitlePrefix;
    public final boolean $value;
    public final int $$changed;

    /**
     * $$changed is the first constructor argument but is passed third to recomposeTitleContent,
     * after the prefix and flag.
     */
    public DmStoreContentLambda(int changed, String storeTitlePrefix, boolean value) {
        this.$storeTitlePrefix = storeTitlePrefix;
        this.$value = value;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        return DmStoreKt.recomposeTitleContent(this.$storeTitlePrefix, this.$value, this.$$changed, composer, intValue);
    }
}
