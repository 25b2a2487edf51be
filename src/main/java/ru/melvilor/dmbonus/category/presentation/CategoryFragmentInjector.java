/*
 * Declares the injection entry point that the category dialog base casts its generated component
 * to when it attaches.
 */
package ru.melvilor.dmbonus.category.presentation;

public interface CategoryFragmentInjector {
    void inject(AccordionCategoryFragment accordionCategoryFragment);
}
