/*
 * Injection entry point that FilterCategoryHiltDialog calls once to fill a
 * FilterCategoryBottomSheet's dependencies.
 */
package ru.melvilor.dmbonus.filters2.presentation.filtercategory;

public interface FilterCategoryComponent {
    public abstract void injectFilterCategory(FilterCategoryBottomSheet filterCategoryBottomSheet);
}
