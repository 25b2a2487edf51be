/*
 * Declares one injection entry point that fills an existing FavoritePosesFragment's dependencies.
 */
package ru.melvilor.dmbonus.presentation.favoriteposes;

public interface FavoritePosesFragment_GeneratedInjector {
  void injectFavoritePosesFragment(FavoritePosesFragment favoritePosesFragment);
}
