/*
 * Sets the dependencyProvider field on an existing PosListViewModel, the same assignment
 * PosListViewModel_Factory.get() performs after construction.
 */
package ru.melvilor.dmbonus.product.presentation.poslist;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;

public final class PosListViewModel_MembersInjector implements MembersInjector<PosListViewModel> {
  private final Provider<PresentationDependencies> dependencyProvider;

  public PosListViewModel_MembersInjector(Provider<PresentationDependencies> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<PosListViewModel> create(Provider<PresentationDependencies> dependencyProvider) {
    return new PosListViewModel_MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(PosListViewModel instance) {
    // Replaces any earlier value on each call; the field has to be visible to this package for
    // this line to compile.
    instance.dependencyProvider = dependencyProvider.get();
  }
}
