/*
 * Declares the single method that injects dependencies into a ServicesCategoriesFragment.
 */
package ru.melvilor.dmbonus.presentation.services.category;

public interface ServicesCategoriesFragment_GeneratedInjector {
  void injectServicesCategoriesFragment(ServicesCategoriesFragment servicesCategoriesFragment);
}
