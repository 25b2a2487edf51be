/*
 * The Hilt component is cast to this type, and the base fragment calls it on attach.
 */
package ru.melvilor.dmbonus.shops.presentation.favoriteposes;

public interface FavoritePosesInjector {

    void inject(FavoritePosesFragment favoritePosesFragment);
}
