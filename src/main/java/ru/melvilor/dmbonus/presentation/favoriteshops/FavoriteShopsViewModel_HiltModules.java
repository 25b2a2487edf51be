/*
 * Groups two nested declarations: BindsModule's abstract binds maps FavoriteShopsViewModel to
 * ViewModel, and KeyModule.provide returns the view model's fully qualified class name as a String
 * key.
 */
package ru.melvilor.dmbonus.presentation.favoriteshops;

import androidx.lifecycle.ViewModel;

public final class FavoriteShopsViewModel_HiltModules {

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(FavoriteShopsViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "ru.melvilor.dmbonus.presentation.favoriteshops.FavoriteShopsViewModel";
        }
    }

    private FavoriteShopsViewModel_HiltModules() {
    }
}
