/*
 * Holds one shared public int constant, defaultValue, which is zero.
 */
package ru.melvilor.dmbonus.goodslist.search;

public final class SearchConstants {
    public static final int defaultValue = 0;
}
