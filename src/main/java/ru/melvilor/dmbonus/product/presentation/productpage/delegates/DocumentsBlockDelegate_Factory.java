/*
 * Builds a DocumentsBlockDelegate from a single Navigator provider. create wraps the provider in a
 * factory, get resolves the navigator and passes it to newInstance, and newInstance calls the
 * constructor directly, so each get returns a new delegate.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

public final class DocumentsBlockDelegate_Factory implements Factory<DocumentsBlockDelegate> {
  private final Provider<Navigator> navProvider;

  public DocumentsBlockDelegate_Factory(Provider<Navigator> navProvider) {
    this.navProvider = navProvider;
  }

  public static DocumentsBlockDelegate_Factory create(Provider<Navigator> navProvider) {
    return new DocumentsBlockDelegate_Factory(navProvider);
  }

  public static DocumentsBlockDelegate newInstance(Navigator nav) {
    return new DocumentsBlockDelegate(nav);
  }

  @Override
  public DocumentsBlockDelegate get() {
    return newInstance(navProvider.get());
  }
}
