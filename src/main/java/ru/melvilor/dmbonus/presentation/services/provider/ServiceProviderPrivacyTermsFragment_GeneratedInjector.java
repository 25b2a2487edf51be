/*
 * Declares a single injection entry point that takes a ServiceProviderPrivacyTermsFragment
 * instance whose dependencies are to be filled in.
 */
package ru.melvilor.dmbonus.presentation.services.provider;

/**
 * Injects dependencies into {@link ServiceProviderPrivacyTermsFragment}.
 */
public interface ServiceProviderPrivacyTermsFragment_GeneratedInjector {
  void injectServiceProviderPrivacyTermsFragment(
      ServiceProviderPrivacyTermsFragment serviceProviderPrivacyTermsFragment);
}
