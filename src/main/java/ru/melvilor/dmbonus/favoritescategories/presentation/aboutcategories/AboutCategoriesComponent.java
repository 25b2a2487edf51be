/*
 * Injection interface: inject takes an AboutCategoriesFragment and supplies its dependencies.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories;

public interface AboutCategoriesComponent {
    void inject(AboutCategoriesFragment aboutCategoriesFragment);
}
