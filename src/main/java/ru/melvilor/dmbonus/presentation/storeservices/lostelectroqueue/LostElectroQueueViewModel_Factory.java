package ru.melvilor.dmbonus.presentation.storeservices.lostelectroqueue;

import navigation.Navigator;

import pw.a_2;

public final class LostElectroQueueViewModel_Factory implements a_2 {
  private final a_2<Navigator> navProvider;

  public LostElectroQueueViewModel_Factory(a_2<Navigator> navProvider) {
    this.navProvider = navProvider;
  }

  /**
   * Every call builds a new view model, and the navigator is fetched at that moment rather than
   * when the factory is created.
   */
  @Override
  public LostElectroQueueViewModel get() {
    return newInstance(navProvider.get());
  }

  public static LostElectroQueueViewModel_Factory create(a_2<Navigator> navProvider) {
    return new LostElectroQueueViewModel_Factory(navProvider);
  }

  /**
   * Static so a caller that already holds a Navigator can build the view model without this
   * factory.
   */
  public static LostElectroQueueViewModel newInstance(Navigator nav) {
    return new LostElectroQueueViewModel(nav);
  }
}
