/*
 * Binds the logo, title, description and two buttons of an info block whose root is the InfoView
 * itself. bind takes an InfoView rather than a plain View, so the root needs no cast. It checks
 * the five children in a fixed order (logo, title, description, primary, secondary) and builds the
 * binding only when all are present. getRoot returns that same InfoView.
 */
package ru.tinkoff.dolyame.sdk.internal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.zoo.R;
import ru.tinkoff.dolyame.sdk.internal.uikit.customview.InfoView;

/** Binding of dolyame_view_info, the views of InfoView. */
public final class DolyameViewInfoBinding implements ViewBinding {

    @NonNull
    private final InfoView rootView;

    @NonNull
    public final ImageView imageLogo;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView textDescription;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final TextView secondaryButton;

    private DolyameViewInfoBinding(@NonNull InfoView rootView, @NonNull ImageView imageLogo,
            @NonNull TextView textTitle, @NonNull TextView textDescription,
            @NonNull Button primaryButton, @NonNull TextView secondaryButton) {
        this.rootView = rootView;
        this.imageLogo = imageLogo;
        this.textTitle = textTitle;
        this.textDescription = textDescription;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public InfoView getRoot() {
        return rootView;
    }

    @NonNull
    public static DolyameViewInfoBinding bind(@NonNull InfoView rootView) {
        // Each nested check moves on to the next child. The first null leaves id pointing at that
        // child, so the exception below names exactly one missing view. For example, it reports
        // text_description when the logo and title exist but the description does not.
        int id = R.id.image_logo;
        ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
        if (imageLogo != null) {
            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle != null) {
                id = R.id.text_description;
                TextView textDescription = ViewBindings.findChildViewById(rootView, id);
                if (textDescription != null) {
                    id = R.id.button_primary;
                    Button primaryButton = ViewBindings.findChildViewById(rootView, id);
                    if (primaryButton != null) {
                        id = R.id.button_secondary;
                        TextView secondaryButton = ViewBindings.findChildViewById(rootView, id);
                        if (secondaryButton != null) {
                            return new DolyameViewInfoBinding(rootView, imageLogo, textTitle,
                                    textDescription, primaryButton, secondaryButton);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message, so the
        // failure reads as a name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
