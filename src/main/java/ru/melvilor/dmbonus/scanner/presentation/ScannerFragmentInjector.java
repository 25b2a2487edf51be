/*
 * Lets HiltScannerFragment inject itself through its generated Hilt component.
 */
package ru.melvilor.dmbonus.scanner.presentation;

public interface ScannerFragmentInjector {
    void injectScannerFragment(BarcodeScannerFragment fragment);
}
