/*
 * Declares the single method that injects dependencies into a ServiceProductFragment.
 */
package ru.melvilor.dmbonus.presentation.services.product;

public interface ServiceProductFragment_GeneratedInjector {
  void injectServiceProductFragment(ServiceProductFragment serviceProductFragment);
}
