/*
 * Groups two holders for the bonus-card dialog view model: BindsModule exposes it as a plain
 * ViewModel, and KeyModule returns its string key.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist.selectbonuscarddialog;

import androidx.lifecycle.ViewModel;

public final class SelectBonusCardDialogViewModel_HiltModules {
  private SelectBonusCardDialogViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SelectBonusCardDialogViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {

      // The literal is the view model's fully qualified class name and will not follow a rename.
      return "ru.melvilor.dmbonus.presentation.cart.basketlist.selectbonuscarddialog.SelectBonusCardDialogViewModel";
    }
  }
}
