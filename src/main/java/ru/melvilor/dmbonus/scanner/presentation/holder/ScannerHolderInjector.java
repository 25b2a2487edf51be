package ru.melvilor.dmbonus.scanner.presentation.holder;

/**
 * HiltScannerHolder casts its generated component to this type to inject the holder's
 * BarcodeScannerFragment.
 */
public interface ScannerHolderInjector {
    void injectHolder(BarcodeScannerFragment fragment);
}
