/*
 * View binding for the blocked-user stub, whose root is the custom UserBlockedStubView holding
 * title, subtitle and message text views; getRoot returns that stub view.
 */
package ru.melvilor.dmbonus.userblockedscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.userblockedscreen.ui.UserBlockedStubView;

public final class UserBlockedStubBinding implements ViewBinding {

    @NonNull
    public final DmTextView messageText;

    @NonNull
    public final UserBlockedStubView rootView;

    @NonNull
    public final DmTextView subtitleText;

    @NonNull
    public final DmTextView titleText;

    /**
     * The arguments go in the order root, title, subtitle, message, and the constructor stores
     * them without any lookup.
     */
    public UserBlockedStubBinding(@NonNull UserBlockedStubView rootView, @NonNull DmTextView titleText, @NonNull DmTextView subtitleText, @NonNull DmTextView messageText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
