/*
 * Injection entry point used to fill a CategoryPageFragment's dependencies.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage;

public interface CategoryPageInjector {
    void inject(CategoryPageFragment categoryPageFragment);
}
