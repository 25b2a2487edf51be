/*
 * Binds the widgets of the family new invitation layout to typed final fields: accept and reject
 * buttons, an icon, and title, description and terms texts. bind looks up the six ids one after
 * another under the given view. As soon as one is absent it throws with that id's resource name,
 * and otherwise it passes all six to the private constructor. inflate expands the layout into a
 * required parent and binds the parent, which then serves as the root.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class FamilyNewInvitationViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ButtonItemView familyNewInvitationAccept;
    @NonNull
    public final DmTextView familyNewInvitationDescription;
    @NonNull
    public final ImageView familyNewInvitationIco;
    @NonNull
    public final ButtonItemView familyNewInvitationReject;
    @NonNull
    public final DmTextView familyNewInvitationTerms;
    @NonNull
    public final DmTextView familyNewInvitationTitle;

    /**
     * Only bind calls this, after each lookup has succeeded, so no field is ever null.
     */
    private FamilyNewInvitationViewBinding(@NonNull View rootView, @NonNull ButtonItemView familyNewInvitationAccept, @NonNull DmTextView familyNewInvitationDescription, @NonNull ImageView familyNewInvitationIco, @NonNull ButtonItemView familyNewInvitationReject, @NonNull DmTextView familyNewInvitationTerms, @NonNull DmTextView familyNewInvitationTitle) {
        this.rootView = rootView;
        this.familyNewInvitationAccept = familyNewInvitationAccept;
        this.familyNewInvitationDescription = familyNewInvitationDescription;
        this.familyNewInvitationIco = familyNewInvitationIco;
        this.familyNewInvitationReject = familyNewInvitationReject;
        this.familyNewInvitationTerms = familyNewInvitationTerms;
        this.familyNewInvitationTitle = familyNewInvitationTitle;
    }

    @NonNull
    public static FamilyNewInvitationViewBinding bind(@NonNull View view) {
        // id is reassigned at each step so that the exception after the nest names the lookup that
        // failed. The order is accept, description, icon, reject, terms, title.
        int id = R.ViewIds.family_new_invitation_accept;
        ButtonItemView familyNewInvitationAccept = (ButtonItemView) ViewBindings.findChildViewById(view, id);
        if (familyNewInvitationAccept != null) {
            id = R.ViewIds.family_new_invitation_description;
            DmTextView familyNewInvitationDescription = (DmTextView) ViewBindings.findChildViewById(view, id);
            if (familyNewInvitationDescription != null) {
                id = R.ViewIds.family_new_invitation_ico;
                // The icon must be an ImageView or a subclass. Any other class with this id fails
                // with ClassCastException instead of the missing-view error.
                ImageView familyNewInvitationIco = (ImageView) ViewBindings.findChildViewById(view, id);
                if (familyNewInvitationIco != null) {
                    id = R.ViewIds.family_new_invitation_reject;
                    ButtonItemView familyNewInvitationReject = (ButtonItemView) ViewBindings.findChildViewById(view, id);
                    if (familyNewInvitationReject != null) {
                        id = R.ViewIds.family_new_invitation_terms;
                        DmTextView familyNewInvitationTerms = (DmTextView) ViewBindings.findChildViewById(view, id);
                        if (familyNewInvitationTerms != null) {
                            id = R.ViewIds.family_new_invitation_title;
                            DmTextView familyNewInvitationTitle = (DmTextView) ViewBindings.findChildViewById(view, id);
                            if (familyNewInvitationTitle != null) {
                                // Two ButtonItemView and three DmTextView parameters share types,
                                // so the order here must match the constructor exactly. A swap
                                // would compile but bind accept to reject or title to terms.
                                return new FamilyNewInvitationViewBinding(view, familyNewInvitationAccept, familyNewInvitationDescription, familyNewInvitationIco, familyNewInvitationReject, familyNewInvitationTerms, familyNewInvitationTitle);
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup. For example, if the reject button is missing, id holds
        // family_new_invitation_reject and its resource name is appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FamilyNewInvitationViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            // Passing viewGroup as root attaches the inflated views to it, which is why viewGroup,
            // and not a returned view, is handed to bind.
            layoutInflater.inflate(R.layout.family_new_invitation_view, viewGroup);
            return bind(viewGroup);
        }
        // A null parent is refused with the message "parent", since the layout has nowhere to go
        // and nothing could be bound.
        throw new NullPointerException("parent");
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
