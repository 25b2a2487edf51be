/*
 * LiveData observer that forwards a blocked-user signal to the delegate's event stream.
 */
package ru.melvilor.dmbonus.userblockedscreen.presentation.delegate;

import androidx.lifecycle.Observer;

public final class UserBlockedVisibilityObserver implements Observer {
    public final UserBlockedExchangeDelegate viewModel;

    public UserBlockedVisibilityObserver(UserBlockedExchangeDelegate userBlockedExchangeDelegate) {
        this.viewModel = userBlockedExchangeDelegate;
    }

    @Override
    public final void onChanged(Object isUserBlocked) {
        // Only true emits Boolean.TRUE through tryEmit; false is ignored, so no event reports that
        // the user was unblocked.
        if (((Boolean) isUserBlocked).booleanValue()) {
            this.viewModel.getEvents().tryEmit(Boolean.TRUE);
        }
    }
}
