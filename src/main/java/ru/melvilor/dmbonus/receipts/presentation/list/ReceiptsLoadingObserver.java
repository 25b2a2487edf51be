/*
 * Observes a Boolean LiveData on behalf of ReceiptListViewModel. True reloads the user with
 * loadUserSelf(true), and false calls updateReceiveReceipts(false).
 */
package ru.melvilor.dmbonus.receipts.presentation.list;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ReceiptsLoadingObserver implements Observer {

    public final ReceiptListViewModel viewModel;

    public ReceiptsLoadingObserver(ReceiptListViewModel receiptListViewModel) {
        this.viewModel = receiptListViewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // The value is unboxed directly, so a null emission throws NullPointerException and a
        // non-Boolean one throws ClassCastException.
        boolean receiveReceipts = ((Boolean) value).booleanValue();
        int defaultIndex = ReceiptListViewModel.DEFAULT_INDEX;
        ReceiptListViewModel receiptListViewModel = this.viewModel;
        if (receiveReceipts) {
            receiptListViewModel.loadUserSelf(true);
        } else {
            receiptListViewModel.updateReceiveReceipts(false);
        }
    }
}
