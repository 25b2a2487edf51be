/*
 * Builds an ExpressDelegate from a single Navigator provider. get resolves the Navigator once per
 * call and passes it through newInstance to the constructor, so each call returns a new delegate;
 * create just wraps the constructor.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

public final class ExpressDelegate_Factory implements Factory<ExpressDelegate> {
  private final Provider<Navigator> navProvider;

  public ExpressDelegate_Factory(Provider<Navigator> navProvider) {
    this.navProvider = navProvider;
  }

  @Override
  public ExpressDelegate get() {
    return newInstance(navProvider.get());
  }

  public static ExpressDelegate_Factory create(Provider<Navigator> navProvider) {
    return new ExpressDelegate_Factory(navProvider);
  }

  public static ExpressDelegate newInstance(Navigator nav) {
    return new ExpressDelegate(nav);
  }
}
