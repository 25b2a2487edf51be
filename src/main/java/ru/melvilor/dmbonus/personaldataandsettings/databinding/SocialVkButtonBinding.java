/*
 * Binding whose root is itself a custom SocialVkButtonView, kept alongside the ButtonItemView it
 * contains. getRoot returns that custom view typed as a plain View.
 */
package ru.melvilor.dmbonus.personaldataandsettings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.personaldataandsettings.ui.SocialVkButtonView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;

public final class SocialVkButtonBinding implements ViewBinding {
    @NonNull
    public final ButtonItemView button;
    @NonNull
    public final SocialVkButtonView rootView;

    public SocialVkButtonBinding(@NonNull SocialVkButtonView socialVkButtonView, @NonNull ButtonItemView buttonItemView) {
        this.rootView = socialVkButtonView;
        this.button = buttonItemView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
