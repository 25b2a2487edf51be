/*
 * Dagger factory that calls SnackbarModule.provideSnackbarHolder on each get() and returns the
 * result only when it is non-null. create wraps a module in a new factory, and the static
 * provideSnackbarHolder does the same call and check with no factory instance.
 */
package ru.melvilor.dmbonus.uikit.snackbar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SnackbarModule_ProvideSnackbarHolderFactory implements Factory<SnackbarHolder> {
  private final SnackbarModule module;

  public SnackbarModule_ProvideSnackbarHolderFactory(SnackbarModule module) {
    this.module = module;
  }

  @Override
  public SnackbarHolder get() {
    return provideSnackbarHolder(module);
  }

  public static SnackbarModule_ProvideSnackbarHolderFactory create(SnackbarModule module) {
    return new SnackbarModule_ProvideSnackbarHolderFactory(module);
  }

  public static SnackbarHolder provideSnackbarHolder(SnackbarModule instance) {
    SnackbarHolder holder = instance.provideSnackbarHolder();
    // Fails if the module provided null.
    Preconditions.checkNotNullFromProvides(holder);
    return holder;
  }
}
