/*
 * LiveData observer that rebuilds the send-message button state on each boolean change and stores
 * it in the view model's sendButtonState flow.
 */
package ru.melvilor.dmbonus.userblockedscreen.presentation.screens.main;

import androidx.lifecycle.Observer;


import ru.melvilor.dmbonus.uikit.button.ButtonItem;
import ru.melvilor.dmbonus.userblockedscreen.presentation.mapper.UserBlockedUiMapper;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class UserBlockedStateObserver implements Observer {
    public final UserBlockedViewModel viewModel;

    public UserBlockedStateObserver(UserBlockedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean booleanValue = (Boolean) obj;
        UserBlockedViewModel viewModel = this.viewModel;
        MutableStateFlow sendButtonState = viewModel.sendButtonState;
        UserBlockedUiMapper mapper = viewModel.mapper;
        // The feature toggle and the block info are read again on every change, not cached.
        boolean enabled = viewModel.featureToggle.isEnabled();
        // The reference object wraps the view model's onSendMessageClicked, identified by its name
        // and JVM signature, and is passed to the mapper together with the toggle, the block info
        // and the new boolean.
        ButtonItem.State state = mapper.mapSendButton(new SendMessageClickReference(1, viewModel, UserBlockedViewModel.class, "onSendMessageClicked",
                "onSendMessageClicked(Lru/melvilor/dmbonus/uikit/button/ButtonItem$State;)V", 0), enabled, viewModel.getBlockInfo(),
                booleanValue);
        // Publishes the new button state to the flow
        sendButtonState.setValue(state);
    }
}
