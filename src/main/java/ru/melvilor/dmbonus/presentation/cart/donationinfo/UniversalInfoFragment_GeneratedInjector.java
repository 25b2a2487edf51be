/*
 * Declares the single method through which a UniversalInfoFragment receives its injected members.
 */
package ru.melvilor.dmbonus.presentation.cart.donationinfo;

public interface UniversalInfoFragment_GeneratedInjector {
  void injectUniversalInfoFragment(UniversalInfoFragment universalInfoFragment);
}
