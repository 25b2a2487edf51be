/*
 * Fills the dependencyProvider field of an already constructed MokkaPaymentInfoViewModel. It is
 * the same assignment MokkaPaymentInfoViewModel_Factory.get() makes after construction.
 */
package ru.melvilor.dmbonus.product.presentation.mokkapaymentinfo;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;

public final class MokkaPaymentInfoViewModel_MembersInjector implements MembersInjector<MokkaPaymentInfoViewModel> {
  private final Provider<PresentationDependencies> dependencyProvider;

  public MokkaPaymentInfoViewModel_MembersInjector(
      Provider<PresentationDependencies> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<MokkaPaymentInfoViewModel> create(
      Provider<PresentationDependencies> dependencyProvider) {
    return new MokkaPaymentInfoViewModel_MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(MokkaPaymentInfoViewModel instance) {
    // Overwrites any earlier value on every call; the field must not be private, or this
    // assignment from the same package would not compile.
    instance.dependencyProvider = dependencyProvider.get();
  }
}
