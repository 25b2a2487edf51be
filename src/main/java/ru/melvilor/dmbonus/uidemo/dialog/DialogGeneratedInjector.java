package ru.melvilor.dmbonus.uidemo.dialog;

/**
 * Declares the call Hilt_UidemoDialog makes once, on attach, to inject UiDemoBottomSheet.
 */
public interface DialogGeneratedInjector {
  void injectDialog(UiDemoBottomSheet dialog);
}
