package ru.melvilor.dmbonus.userblockedscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.userblockedscreen.ui.UserBlockedStubView;

/**
 * Binding whose root is the UserBlockedStubView itself.
 */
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
     * The three text views bind in order: title, subtitle, message. Swapping them still compiles.
     */
    public UserBlockedStubBinding(@NonNull UserBlockedStubView userBlockedStubView, @NonNull DmTextView dmTextView, @NonNull DmTextView dmTextView2, @NonNull DmTextView dmTextView3) {
        this.rootView = userBlockedStubView;
        this.titleText = dmTextView;
        this.subtitleText = dmTextView2;
        this.messageText = dmTextView3;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
