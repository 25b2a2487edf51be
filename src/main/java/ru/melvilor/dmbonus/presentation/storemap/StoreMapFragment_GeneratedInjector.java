/*
 * Declares the single method through which a StoreMapFragment receives its injected fields.
 */
package ru.melvilor.dmbonus.presentation.storemap;

public interface StoreMapFragment_GeneratedInjector {
  void injectStoreMapFragment(StoreMapFragment storeMapFragment);
}
