/*
 * Declares a single void method that accepts a FavoriteShopsFragment instance.
 */
package ru.melvilor.dmbonus.presentation.favoriteshops;

public interface FavoriteShopsFragment_GeneratedInjector {

    void injectFavoriteShopsFragment(FavoriteShopsFragment favoriteShopsFragment);
}
