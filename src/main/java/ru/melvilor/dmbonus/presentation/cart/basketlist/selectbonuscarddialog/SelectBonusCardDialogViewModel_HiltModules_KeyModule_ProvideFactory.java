/*
 * Exposes the bonus-card view model's key string as a provider. get() and provide() both read
 * KeyModule.provide() and check it for null, and create() returns one shared instance from the
 * holder.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist.selectbonuscarddialog;

import java.util.Objects;

import javax.inject.Provider;

public final class SelectBonusCardDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static SelectBonusCardDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = SelectBonusCardDialogViewModel_HiltModules.KeyModule.provide();
    // A null key fails here with NullPointerException carrying this message instead of being
    // returned.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final SelectBonusCardDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectBonusCardDialogViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
