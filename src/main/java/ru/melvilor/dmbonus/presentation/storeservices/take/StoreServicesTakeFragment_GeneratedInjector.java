/*
 * Declares the method that injects a StoreServicesTakeFragment's dependencies into an existing
 * instance.
 */
package ru.melvilor.dmbonus.presentation.storeservices.take;

public interface StoreServicesTakeFragment_GeneratedInjector {
  void injectStoreServicesTakeFragment(StoreServicesTakeFragment storeServicesTakeFragment);
}
