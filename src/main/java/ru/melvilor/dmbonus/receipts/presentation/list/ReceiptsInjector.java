/*
 * Declares the injection entry point that ReceiptsBaseFragment casts its Hilt component to on
 * first attach.
 */
package ru.melvilor.dmbonus.receipts.presentation.list;

public interface ReceiptsInjector {
    void inject(ReceiptsListFragment receiptsListFragment);
}
