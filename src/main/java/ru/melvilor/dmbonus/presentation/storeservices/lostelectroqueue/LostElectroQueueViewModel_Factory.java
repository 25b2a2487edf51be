/*
 * Builds LostElectroQueueViewModel instances from one Navigator provider. get() pulls a Navigator
 * from the stored provider and passes it to newInstance, which calls the constructor.
 */
package ru.melvilor.dmbonus.presentation.storeservices.lostelectroqueue;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

public final class LostElectroQueueViewModel_Factory implements Provider {
  private final Provider<Navigator> navProvider;

  public LostElectroQueueViewModel_Factory(Provider<Navigator> navProvider) {
    this.navProvider = navProvider;
  }

  @Override
  public LostElectroQueueViewModel get() {
    // The provider is asked again on every call, so whether each view model gets the same
    // Navigator depends on that provider.
    return newInstance(navProvider.get());
  }

  public static LostElectroQueueViewModel_Factory create(Provider<Navigator> navProvider) {
    return new LostElectroQueueViewModel_Factory(navProvider);
  }

  public static LostElectroQueueViewModel newInstance(Navigator nav) {
    return new LostElectroQueueViewModel(nav);
  }
}
