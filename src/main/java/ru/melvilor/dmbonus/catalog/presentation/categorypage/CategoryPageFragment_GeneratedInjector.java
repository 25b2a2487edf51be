/*
 * Declares the single method through which a CategoryPageFragment receives its injected members.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage;

public interface CategoryPageFragment_GeneratedInjector {
  void injectCategoryPageFragment(CategoryPageFragment categoryPageFragment);
}
