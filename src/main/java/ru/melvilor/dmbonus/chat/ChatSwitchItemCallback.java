/*
 * Binds an optional switch state to the chat's notifications switch. A null state hides the
 * switch, and a non-null state shows it and then binds the state to it. Unit is returned either
 * way.
 */
package ru.melvilor.dmbonus.chat;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem;
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItemView;

public final class ChatSwitchItemCallback implements Function1 {
    public final ChatFragment fragment;

    public ChatSwitchItemCallback(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        SwitchItem.State state = (SwitchItem.State) obj;
        ChatFragment chatFragment = this.fragment;
        // A null state only sets the switch to GONE, and binding is skipped entirely.
        if (state == null) {
            View notificationsSwitch = chatFragment.notificationsSwitch;
            if (notificationsSwitch != null) {
                notificationsSwitch.setVisibility(View.GONE);
            }
        } else {
            View notificationsSwitch = chatFragment.notificationsSwitch;
            if (notificationsSwitch != null) {
                notificationsSwitch.setVisibility(View.VISIBLE);
            }
            // The same field is read again here as a SwitchItemView for binding, and it is
            // null-checked separately from the visibility step.
            SwitchItemView switchItemView = chatFragment.notificationsSwitch;
            if (switchItemView != null) {
                switchItemView.bindState(state);
            }
        }
        return Unit.INSTANCE;
    }
}
