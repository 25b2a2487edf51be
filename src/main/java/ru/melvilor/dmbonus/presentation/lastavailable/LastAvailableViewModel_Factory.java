/*
 * Creates LastAvailableViewModel, which takes no arguments, so the factory holds no providers and
 * is shared as one InstanceHolder instance. Each get() still returns a new view model.
 */
package ru.melvilor.dmbonus.presentation.lastavailable;

import javax.inject.Provider;

public final class LastAvailableViewModel_Factory implements Provider {
  @Override
  public LastAvailableViewModel get() {
    return newInstance();
  }

  public static LastAvailableViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LastAvailableViewModel newInstance() {
    return new LastAvailableViewModel();
  }

  public static final class InstanceHolder {
    private static final LastAvailableViewModel_Factory INSTANCE = new LastAvailableViewModel_Factory();

    private InstanceHolder() {
    }
  }
}
