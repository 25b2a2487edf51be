/*
 * Gives typed access to the views of the personal_price_hint_bottom_sheet layout, whose root is a
 * LinearLayout. The inflate overloads build that layout and hand its root to bind. bind looks up
 * the close button, accept button, description and title by id and fails on the first absent one.
 * The sheet field is the root itself rather than a looked-up child.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class PersonalPriceHintBottomSheetBinding implements ViewBinding {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ButtonItemView personalPriceHintAcceptButton;
    @NonNull
    public final LinearLayout personalPriceHintBottomSheet;
    @NonNull
    public final DmTextView personalPriceHintDescription;
    @NonNull
    public final DmTextView personalPriceHintTitle;
    /**
     * Same object as personalPriceHintBottomSheet, because bind passes rootView for both.
     */
    @NonNull
    private final LinearLayout rootView;

    private PersonalPriceHintBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull ButtonItemView personalPriceHintAcceptButton, @NonNull LinearLayout personalPriceHintBottomSheet, @NonNull DmTextView personalPriceHintDescription, @NonNull DmTextView personalPriceHintTitle) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.personalPriceHintAcceptButton = personalPriceHintAcceptButton;
        this.personalPriceHintBottomSheet = personalPriceHintBottomSheet;
        this.personalPriceHintDescription = personalPriceHintDescription;
        this.personalPriceHintTitle = personalPriceHintTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PersonalPriceHintBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params and must be non-null when attachToParent is true, since
     * parent.addView is then called on it.
     */
    @NonNull
    public static PersonalPriceHintBottomSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.personal_price_hint_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalPriceHintBottomSheetBinding bind(@NonNull View rootView) {
        int id = R.id.close_button;
        ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = R.id.personal_price_hint_accept_button;
            ButtonItemView personalPriceHintAcceptButton = (ButtonItemView) ViewBindings.findChildViewById(rootView, id);
            if (personalPriceHintAcceptButton != null) {
                // The root itself serves as the sheet, because findChildViewById looks only below
                // the root and would not find it. id is not updated here, so this step is never
                // named in the error, and a root that is not a LinearLayout fails with
                // ClassCastException.
                LinearLayout personalPriceHintBottomSheet = (LinearLayout) rootView;
                id = R.id.personal_price_hint_description;
                DmTextView personalPriceHintDescription = (DmTextView) ViewBindings.findChildViewById(rootView, id);
                if (personalPriceHintDescription != null) {
                    id = R.id.personal_price_hint_title;
                    DmTextView personalPriceHintTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
                    if (personalPriceHintTitle != null) {
                        // Reached only after all four child lookups succeed; the root is cast
                        // again for the private rootView field.
                        return new PersonalPriceHintBottomSheetBinding((LinearLayout) rootView, closeButton, personalPriceHintAcceptButton, personalPriceHintBottomSheet, personalPriceHintDescription, personalPriceHintTitle);
                    }
                }
            }
        }
        // id is the first id not found, e.g. personal_price_hint_title when the other three exist.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
