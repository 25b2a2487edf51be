package ru.melvilor.dmbonus.scanner.presentation.holder;

/**
 * HiltScannerHolder casts its generated component to this type to inject ScannerHolderFragment.
 */
public interface ScannerHolderInjector {
    void injectHolder(ScannerHolderFragment fragment);
}
