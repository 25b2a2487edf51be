/*
 * Supplies ExpressDelegate instances. get() resolves the navigator, express interactor and express
 * mapper providers and passes them in constructor order to newInstance, which does the
 * construction. The static create only stores the three providers, so nothing is resolved until
 * get() is called, and newInstance can also be called directly with ready values, without any
 * provider.
 */
package ru.melvilor.dmbonus.presentation.goodslist.delegates;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.domain.express.ExpressInteractor;

import ru.melvilor.dmbonus.mapper.express.ExpressMapper;

public final class ExpressDelegate_Factory implements Provider {
  private final Provider<Navigator> navProvider;

  private final Provider<ExpressInteractor> expressInteractorProvider;

  private final Provider<ExpressMapper> expressMapperProvider;

  public ExpressDelegate_Factory(Provider<Navigator> navProvider,
      Provider<ExpressInteractor> expressInteractorProvider,
      Provider<ExpressMapper> expressMapperProvider) {
    this.navProvider = navProvider;
    this.expressInteractorProvider = expressInteractorProvider;
    this.expressMapperProvider = expressMapperProvider;
  }

  @Override
  public ExpressDelegate get() {
    // The arguments must follow the ExpressDelegate constructor's order: navigator, then
    // interactor, then mapper.
    return newInstance(navProvider.get(), expressInteractorProvider.get(), expressMapperProvider.get());
  }

  public static ExpressDelegate_Factory create(Provider<Navigator> navProvider,
      Provider<ExpressInteractor> expressInteractorProvider,
      Provider<ExpressMapper> expressMapperProvider) {
    return new ExpressDelegate_Factory(navProvider, expressInteractorProvider, expressMapperProvider);
  }

  public static ExpressDelegate newInstance(Navigator nav, ExpressInteractor expressInteractor,
      ExpressMapper expressMapper) {
    return new ExpressDelegate(nav, expressInteractor, expressMapper);
  }
}
