/*
 * Declares the call Hilt_UidemoSheetDialog makes once, on attach, to inject
 * UiDemoBottomSheetDialog.
 */
package ru.melvilor.dmbonus.uidemo.dialog;

public interface SheetGeneratedInjector {
  void injectSheetDialog(UiDemoBottomSheetDialog sheetDialog);
}
