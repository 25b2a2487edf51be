/*
 * Holds one compile-time int constant, zero, which is inlined wherever it is read.
 */
package ru.melvilor.dmbonus.shops.presentation.favoriteposes;

public final class FavoritePosesDefaults {

    public static final int DEFAULT_POSITION = 0;
}
