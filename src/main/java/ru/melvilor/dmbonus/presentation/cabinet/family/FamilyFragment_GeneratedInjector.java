/*
 * Declares the one method through which a FamilyFragment instance receives its injected
 * dependencies.
 */
package ru.melvilor.dmbonus.presentation.cabinet.family;

public interface FamilyFragment_GeneratedInjector {
  void injectFamilyFragment(FamilyFragment familyFragment);
}
