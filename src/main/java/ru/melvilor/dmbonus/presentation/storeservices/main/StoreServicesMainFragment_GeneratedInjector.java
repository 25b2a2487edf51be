/*
 * Declares the method that injects a StoreServicesMainFragment's dependencies into an existing
 * instance.
 */
package ru.melvilor.dmbonus.presentation.storeservices.main;

public interface StoreServicesMainFragment_GeneratedInjector {
  void injectStoreServicesMainFragment(StoreServicesMainFragment storeServicesMainFragment);
}
