/*
 * Creates ExpressConditionsDialogViewModel instances, which need no dependencies; create() returns
 * one shared factory from a holder class, while each get() still builds a new view model.
 */
package ru.melvilor.dmbonus.presentation.expressconditions;

import javax.inject.Provider;

public final class ExpressConditionsDialogViewModel_Factory implements Provider<ExpressConditionsDialogViewModel> {
  @Override
  public ExpressConditionsDialogViewModel get() {
    return newInstance();
  }

  public static ExpressConditionsDialogViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExpressConditionsDialogViewModel newInstance() {
    return new ExpressConditionsDialogViewModel();
  }

  public static final class InstanceHolder {
    /**
     * Initialized on first access to InstanceHolder, which class loading makes thread-safe.
     */
    private static final ExpressConditionsDialogViewModel_Factory INSTANCE = new ExpressConditionsDialogViewModel_Factory();

    private InstanceHolder() {
    }
  }
}
