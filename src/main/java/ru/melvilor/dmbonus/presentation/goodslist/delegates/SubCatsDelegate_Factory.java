/*
 * Supplies SubCatsDelegate instances whose only dependency is the navigator. create stores the
 * navigator provider, and each get() resolves it and passes it to newInstance, which calls the
 * SubCatsDelegate constructor.
 */
package ru.melvilor.dmbonus.presentation.goodslist.delegates;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

public final class SubCatsDelegate_Factory implements Provider {
  private final Provider<Navigator> navProvider;

  public SubCatsDelegate_Factory(Provider<Navigator> navProvider) {
    this.navProvider = navProvider;
  }

  @Override
  public SubCatsDelegate get() {
    return newInstance(navProvider.get());
  }

  public static SubCatsDelegate_Factory create(Provider<Navigator> navProvider) {
    return new SubCatsDelegate_Factory(navProvider);
  }

  public static SubCatsDelegate newInstance(Navigator nav) {
    return new SubCatsDelegate(nav);
  }
}
