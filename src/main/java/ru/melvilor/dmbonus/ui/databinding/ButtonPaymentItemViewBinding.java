/*
 * Collects typed references to the six views of a payment button: background, content container,
 * image, progress indicator, text and right icon. inflate adds the layout's views into the
 * caller's parent and passes that parent to bind. bind searches it for each ID in a fixed order
 * and builds the holder only if all six are found. The stored root is the view handed to bind, not
 * one created here.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.button.ButtonBackgroundView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ButtonPaymentItemViewBinding implements ViewBinding {
    /**
     * The view that bind searched; after inflate it is the caller's parent, which may also hold
     * children other than this layout's views.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ButtonBackgroundView buttonBackgroundCustom;

    @NonNull
    public final ConstraintLayout buttonContentContainer;

    @NonNull
    public final ImageView buttonImage;

    @NonNull
    public final ProgressBar buttonProgress;

    @NonNull
    public final DmTextView buttonText;

    @NonNull
    public final ImageView rightIcon;

    private ButtonPaymentItemViewBinding(@NonNull View rootView,
            @NonNull ButtonBackgroundView buttonBackgroundCustom,
            @NonNull ConstraintLayout buttonContentContainer, @NonNull ImageView buttonImage,
            @NonNull ProgressBar buttonProgress, @NonNull DmTextView buttonText,
            @NonNull ImageView rightIcon) {
        this.rootView = rootView;
        this.buttonBackgroundCustom = buttonBackgroundCustom;
        this.buttonContentContainer = buttonContentContainer;
        this.buttonImage = buttonImage;
        this.buttonProgress = buttonProgress;
        this.buttonText = buttonText;
        this.rightIcon = rightIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonPaymentItemViewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before it searches, so a break out of this labeled block leaves id
        // holding the ID that was not found, and the code after the block reports it.
        missingId: {
            id = R.id.button_background_custom;
            // If a view with this ID exists but has another class, this cast throws
            // ClassCastException instead of reaching the missing-view message.
            ButtonBackgroundView buttonBackgroundCustom = (ButtonBackgroundView) ViewBindings.findChildViewById(rootView, id);
            if (buttonBackgroundCustom == null) {
                break missingId;
            }

            id = R.id.button_content_container;
            ConstraintLayout buttonContentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonContentContainer == null) {
                break missingId;
            }

            id = R.id.button_image;
            ImageView buttonImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (buttonImage == null) {
                break missingId;
            }

            id = R.id.button_progress;
            ProgressBar buttonProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (buttonProgress == null) {
                break missingId;
            }

            id = R.id.button_text;
            DmTextView buttonText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (buttonText == null) {
                break missingId;
            }

            id = R.id.right_icon;
            ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            return new ButtonPaymentItemViewBinding(rootView, buttonBackgroundCustom,
                    buttonContentContainer, buttonImage, buttonProgress, buttonText, rightIcon);
        }
        // getResourceName turns the numeric ID into a resource name for the message. For example,
        // if button_image and right_icon are both absent, only button_image is named, because the
        // search stopped there.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ButtonPaymentItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails here with the message "parent" before anything is inflated, even
        // though the annotation already marks it non-null.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, this inflate call attaches the new views to parent, so bind
        // searches parent itself rather than a separate root view.
        inflater.inflate(R.layout.button_payment_item_view, parent);
        return bind(parent);
    }
}
