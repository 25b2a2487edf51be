/*
 * Declares the single method through which a StoreInfoFragment receives its injected fields.
 */
package ru.melvilor.dmbonus.presentation.storeinfo;

public interface StoreInfoFragment_GeneratedInjector {
  void injectStoreInfoFragment(StoreInfoFragment storeInfoFragment);
}
