/*
 * Declares the one method that injects dependencies into a PartnerWebViewFragment instance.
 */
package ru.melvilor.dmbonus.presentation.partner;

public interface PartnerWebViewFragment_GeneratedInjector {
  void injectPartnerWebViewFragment(PartnerWebViewFragment partnerWebViewFragment);
}
