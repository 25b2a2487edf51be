/*
 * View binding for the full user-blocked screen. It holds a FrameLayout root with a container, a
 * session list, primary and secondary buttons, a banner slot, a title, and a nested
 * UserBlockedButtonBinding for an included button layout. The constructor only stores these
 * references, and getRoot returns the FrameLayout.
 */
package ru.melvilor.dmbonus.userblockedscreen.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class UserBlockedFullBinding implements ViewBinding {

    @NonNull
    public final FrameLayout bannerContainer;

    @NonNull
    public final ConstraintLayout container;

    /**
     * Binding of an included layout, so its views are reached through this object rather than
     * through direct fields.
     */
    @NonNull
    public final UserBlockedButtonBinding includedButtons;

    @NonNull
    public final ButtonItemView primaryButton;

    @NonNull
    public final RecyclerView sessionList;

    @NonNull
    public final ButtonItemView secondaryButton;

    @NonNull
    public final DmTextView titleText;

    @NonNull
    public final FrameLayout rootView;

    /**
     * Parameters come in a different order from the field declarations, so positional calls must
     * follow this signature.
     */
    public UserBlockedFullBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout container, @NonNull RecyclerView sessionList, @NonNull UserBlockedButtonBinding includedButtons, @NonNull ButtonItemView primaryButton, @NonNull ButtonItemView secondaryButton, @NonNull FrameLayout bannerContainer, @NonNull DmTextView titleText) {
        this.rootView = rootView;
        this.container = container;
        this.sessionList = sessionList;
        this.includedButtons = includedButtons;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.bannerContainer = bannerContainer;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
