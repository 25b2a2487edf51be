/*
 * Sets the dependencyProvider field on a DolyamePaymentInfoViewModel that already exists, apart
 * from constructing it.
 */
package ru.melvilor.dmbonus.product.presentation.dolyamepayment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;

public final class DolyamePaymentInfoViewModel_MembersInjector implements MembersInjector<DolyamePaymentInfoViewModel> {
  private final Provider<PresentationDependencies> dependencyProvider;

  public DolyamePaymentInfoViewModel_MembersInjector(
      Provider<PresentationDependencies> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<DolyamePaymentInfoViewModel> create(
      Provider<PresentationDependencies> dependencyProvider) {
    return new DolyamePaymentInfoViewModel_MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(DolyamePaymentInfoViewModel instance) {
    // Each call reads the provider again and overwrites any earlier value. Because the field is
    // assigned directly, it must stay non-private in DolyamePaymentInfoViewModel.
    instance.dependencyProvider = dependencyProvider.get();
  }
}
