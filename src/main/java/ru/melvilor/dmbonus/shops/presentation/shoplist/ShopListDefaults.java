/*
 * Holds one compile-time int constant, zero, which is inlined wherever it is read.
 */
package ru.melvilor.dmbonus.shops.presentation.shoplist;

public final class ShopListDefaults {

    public static final int DEFAULT_MODE = 0;
}
