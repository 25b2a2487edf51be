/*
 * Declares the one method that injects dependencies into a PosServicesFilterFragment instance.
 */
package ru.melvilor.dmbonus.presentation.posattrsfilter;

public interface PosServicesFilterFragment_GeneratedInjector {
  void injectPosServicesFilterFragment(PosServicesFilterFragment posServicesFilterFragment);
}
