/*
 * Declares the single method that injects dependencies into a SelectRegionFragment.
 */
package ru.melvilor.dmbonus.presentation.selectlocation.selectregion;

public interface SelectRegionFragment_GeneratedInjector {
  void injectSelectRegionFragment(SelectRegionFragment selectRegionFragment);
}
