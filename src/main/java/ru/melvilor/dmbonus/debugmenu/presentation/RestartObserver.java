/*
 * Reacts to a Boolean LiveData value for a debug menu ViewModel. Each change is written to the
 * ViewModel's restartRequested. On true it shows a snackbar for 5000 ms through the ViewModel's
 * navigator, with text from its resource manager and an action that restarts the app.
 */
package ru.melvilor.dmbonus.debugmenu.presentation;

import androidx.lifecycle.Observer;

import ru.melvilor.dmbonus.utils.AppRestarter;
import ru.melvilor.dmbonus.zoo.R;

public final class RestartObserver implements Observer {
    public final DebugMenuViewModel viewModel;

    public RestartObserver(DebugMenuViewModel debugMenuViewModel) {
        this.viewModel = debugMenuViewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // The value must be a non-null Boolean; anything else fails the cast or the unboxing.
        boolean restartRequested = ((Boolean) value).booleanValue();
        DebugMenuViewModel debugMenuViewModel = this.viewModel;
        // The snackbar is shown only when a restart is requested; its action calls
        // restart() on debugUtils.
        debugMenuViewModel.restartRequested = restartRequested;
        if (!restartRequested) {
            return;
        }
        // debugUtils is read when the change arrives, so the action restarts through the
        // AppRestarter held at that moment.
        AppRestarter debugUtils = debugMenuViewModel.debugUtils;
        debugMenuViewModel.nav.showSnackbarWithAction(debugMenuViewModel.resManager.getString(R.string.debug_menu_restart_snack_message), 5000L, () -> {
            debugUtils.restart();
            return kotlin.Unit.INSTANCE;
        });
    }
}
