/*
 * Binds the main button layout: a custom background view, a content container, an icon, a progress
 * indicator and a text view. inflate attaches the layout to a parent and passes that parent to
 * bind. bind resolves the five children in field order and returns them together, or throws a
 * NullPointerException naming the first missing id. Callers get final references only, and later
 * changes to the tree are not tracked.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.button.ButtonBackgroundView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class UikitButtonViewBinding implements ViewBinding {

    @NonNull
    public final ButtonBackgroundView buttonBackgroundCustom;

    @NonNull
    public final ConstraintLayout buttonContentContainer;

    @NonNull
    public final ImageView buttonIcon;

    @NonNull
    public final ProgressBar buttonProgress;

    @NonNull
    public final DmTextView buttonText;

    /**
     * The root view handed in to bind; getRoot exposes it.
     */
    @NonNull
    private final View rootView;

    /**
     * Private, so every instance comes from bind, which only calls it after all five child lookups
     * succeeded.
     */
    private UikitButtonViewBinding(@NonNull View rootView, @NonNull ButtonBackgroundView buttonBackgroundCustom, @NonNull ConstraintLayout buttonContentContainer, @NonNull ImageView buttonIcon, @NonNull ProgressBar buttonProgress, @NonNull DmTextView buttonText) {
        this.rootView = rootView;
        this.buttonBackgroundCustom = buttonBackgroundCustom;
        this.buttonContentContainer = buttonContentContainer;
        this.buttonIcon = buttonIcon;
        this.buttonProgress = buttonProgress;
        this.buttonText = buttonText;
    }

    @NonNull
    public static UikitButtonViewBinding bind(@NonNull View rootView) {
        // The lookup order matters only for error reporting: if both the icon and the text are
        // absent, the message names button_icon because it is looked up first.
        int id = R.id.button_background_custom;
        ButtonBackgroundView buttonBackgroundCustom = (ButtonBackgroundView) ViewBindings.findChildViewById(rootView, id);
        if (buttonBackgroundCustom != null) {
            id = R.id.button_content_container;
            ConstraintLayout buttonContentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonContentContainer != null) {
                id = R.id.button_icon;
                ImageView buttonIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (buttonIcon != null) {
                    id = R.id.button_progress;
                    ProgressBar buttonProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                    if (buttonProgress != null) {
                        id = R.id.button_text;
                        DmTextView buttonText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
                        if (buttonText != null) {
                            return new UikitButtonViewBinding(rootView, buttonBackgroundCustom, buttonContentContainer, buttonIcon, buttonProgress, buttonText);
                        }
                    }
                }
            }
        }
        // Reached from any of the five failed checks; id still holds the id of the lookup that
        // returned null.
        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    public static UikitButtonViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches into parent, so bind(parent) finds the new children there.
        inflater.inflate(R.layout.uikit_button_view, parent);
        return bind(parent);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
