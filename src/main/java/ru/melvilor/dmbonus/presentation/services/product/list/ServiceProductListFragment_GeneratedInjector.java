/*
 * Declares a single injection entry point that takes a ServiceProductListFragment instance whose
 * dependencies are to be filled in.
 */
package ru.melvilor.dmbonus.presentation.services.product.list;

/**
 * Injects dependencies into {@link ServiceProductListFragment}.
 */
public interface ServiceProductListFragment_GeneratedInjector {
  void injectServiceProductListFragment(ServiceProductListFragment serviceProductListFragment);
}
