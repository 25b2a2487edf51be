/*
 * Binds the four widgets of the family invite layout to final typed fields: a choose-contact text,
 * an invite button, a phone text field and an up-button text. bind checks each id in turn under
 * the given view. It constructs the binding only when all four exist and otherwise throws with the
 * name of the first absent id. inflate adds the layout into a required parent and binds that
 * parent, making it the root returned by getRoot.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;

public final class FamilyInviteViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final DmTextView familyInviteChooseContact;
    @NonNull
    public final ButtonItemView familyInviteInviteButton;
    @NonNull
    public final TextFieldItemView familyInvitePhoneInput;
    @NonNull
    public final DmTextView familyInviteUpButtonText;

    private FamilyInviteViewBinding(@NonNull View rootView, @NonNull DmTextView familyInviteChooseContact, @NonNull ButtonItemView familyInviteInviteButton, @NonNull TextFieldItemView familyInvitePhoneInput, @NonNull DmTextView familyInviteUpButtonText) {
        this.rootView = rootView;
        this.familyInviteChooseContact = familyInviteChooseContact;
        this.familyInviteInviteButton = familyInviteInviteButton;
        this.familyInvitePhoneInput = familyInvitePhoneInput;
        this.familyInviteUpButtonText = familyInviteUpButtonText;
    }

    @NonNull
    public static FamilyInviteViewBinding bind(@NonNull View view) {
        // Lookups run in this order: choose contact, invite button, phone input, up-button text.
        // When several are missing, the error reports the earliest one in this order.
        int id = R.ViewIds.family_invite_choose_contact;
        DmTextView familyInviteChooseContact = (DmTextView) ViewBindings.findChildViewById(view, id);
        if (familyInviteChooseContact != null) {
            id = R.ViewIds.family_invite_invite_button;
            ButtonItemView familyInviteInviteButton = (ButtonItemView) ViewBindings.findChildViewById(view, id);
            if (familyInviteInviteButton != null) {
                id = R.ViewIds.family_invite_phone_input;
                // The phone input must really be a TextFieldItemView. A view of another class with
                // this id fails the cast with ClassCastException rather than the missing-view
                // error.
                TextFieldItemView familyInvitePhoneInput = (TextFieldItemView) ViewBindings.findChildViewById(view, id);
                if (familyInvitePhoneInput != null) {
                    id = R.ViewIds.family_invite_up_button_text;
                    DmTextView familyInviteUpButtonText = (DmTextView) ViewBindings.findChildViewById(view, id);
                    if (familyInviteUpButtonText != null) {
                        // The nested checks guarantee every local here is non-null, so the NonNull
                        // fields hold for the whole life of the binding.
                        return new FamilyInviteViewBinding(view, familyInviteChooseContact, familyInviteInviteButton, familyInvitePhoneInput, familyInviteUpButtonText);
                    }
                }
            }
        }
        // id is the one whose lookup just failed. If only the phone input is absent, the message
        // ends with the resource name of family_invite_phone_input.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FamilyInviteViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            // The layout is attached straight into viewGroup, so its views become children of the
            // caller's group next to any views the group already holds.
            layoutInflater.inflate(R.layout.family_invite_view, viewGroup);
            return bind(viewGroup);
        }
        // A null parent cannot receive the layout or be bound, so it stops here with the message
        // "parent".
        throw new NullPointerException("parent");
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
