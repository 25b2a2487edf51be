/*
 * Holds a BindsModule that maps QrCodeViewModel to the ViewModel base type and a KeyModule that
 * returns the class's fully qualified name as a string key.
 */
package ru.melvilor.dmbonus.presentation.profilepage;

import androidx.lifecycle.ViewModel;

public final class QrCodeViewModel_HiltModules {
  private QrCodeViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding with no body. It only declares QrCodeViewModel as an implementation of
     * ViewModel.
     */
    public abstract ViewModel binds(QrCodeViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.profilepage.QrCodeViewModel";
    }
  }
}
