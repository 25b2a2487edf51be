/*
 * Declares one method that takes a BarcodeScannerFragment so that an implementer can inject its
 * dependencies.
 */
package ru.melvilor.dmbonus.presentation.barcode;

public interface BarcodeScannerFragment_GeneratedInjector {
  void injectBarcodeScannerFragment(BarcodeScannerFragment barcodeScannerFragment);
}
