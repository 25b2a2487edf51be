/*
 * Keeps typed references to the pet button's views, a ButtonIconsPetItemView root plus the frame,
 * icon and title views, so code reaches them without id lookups.
 */
package ru.melvilor.dmbonus.mainpage.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.mainpage.ui.button_pets.ButtonIconsPetItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ButtonPetsBinding implements ViewBinding {

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final DmTextView title;

    @NonNull
    public final ButtonIconsPetItemView rootView;

    /**
     * The root argument becomes what getRoot returns; the FrameLayout, ImageView and DmTextView
     * arguments differ in type, so each lands in its own field.
     */
    public ButtonPetsBinding(@NonNull ButtonIconsPetItemView buttonIconsPetItemView, @NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull DmTextView dmTextView) {
        this.rootView = buttonIconsPetItemView;
        this.frame = frameLayout;
        this.icon = imageView;
        this.title = dmTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
