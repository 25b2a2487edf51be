/*
 * Declares one injection entry point that fills an existing ExpressStoreInfoFragment's
 * dependencies.
 */
package ru.melvilor.dmbonus.presentation.expressmap.storeinfo;

public interface ExpressStoreInfoFragment_GeneratedInjector {
  void injectExpressStoreInfoFragment(ExpressStoreInfoFragment expressStoreInfoFragment);
}
