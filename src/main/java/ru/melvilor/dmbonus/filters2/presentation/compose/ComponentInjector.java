/*
 * Contract the generated component is cast to so the base fragment can inject the filters screen.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose;

public interface ComponentInjector {
    void inject(FiltersScreen fragment);
}
