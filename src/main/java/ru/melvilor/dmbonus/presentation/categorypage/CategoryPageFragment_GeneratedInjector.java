/*
 * Declares the one method used to inject a CategoryPageFragment's members.
 */
package ru.melvilor.dmbonus.presentation.categorypage;

public interface CategoryPageFragment_GeneratedInjector {
  void injectCategoryPageFragment(CategoryPageFragment categoryPageFragment);
}
