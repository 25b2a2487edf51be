/*
 * Binds the family promo layout's icon, info, terms and title texts, its scroll view and its
 * invite button to typed final fields. bind searches the six ids in turn under the given view. It
 * builds the binding only if every one is found, otherwise it throws with the resource name of the
 * first missing id. inflate attaches the layout into a required parent and binds that parent, so
 * getRoot returns the caller's group.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class FamilyPromoViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView familyPromoIco;
    @NonNull
    public final DmTextView familyPromoInfo;
    @NonNull
    public final ScrollView familyPromoScrollView;
    @NonNull
    public final DmTextView familyPromoTermsText;
    @NonNull
    public final DmTextView familyPromoTitle;
    @NonNull
    public final ButtonItemView inviteButton;

    /**
     * All arguments come from bind after their null checks pass, so every NonNull field is set to
     * a real view.
     */
    private FamilyPromoViewBinding(@NonNull View rootView, @NonNull ImageView familyPromoIco, @NonNull DmTextView familyPromoInfo, @NonNull ScrollView familyPromoScrollView, @NonNull DmTextView familyPromoTermsText, @NonNull DmTextView familyPromoTitle, @NonNull ButtonItemView inviteButton) {
        this.rootView = rootView;
        this.familyPromoIco = familyPromoIco;
        this.familyPromoInfo = familyPromoInfo;
        this.familyPromoScrollView = familyPromoScrollView;
        this.familyPromoTermsText = familyPromoTermsText;
        this.familyPromoTitle = familyPromoTitle;
        this.inviteButton = inviteButton;
    }

    @NonNull
    public static FamilyPromoViewBinding bind(@NonNull View view) {
        // The lookup order is icon, info, scroll view, terms, title, invite button. The first null
        // in that order is the id reported.
        int id = R.ViewIds.family_promo_ico;
        ImageView familyPromoIco = (ImageView) ViewBindings.findChildViewById(view, id);
        if (familyPromoIco != null) {
            id = R.ViewIds.family_promo_info;
            DmTextView familyPromoInfo = (DmTextView) ViewBindings.findChildViewById(view, id);
            if (familyPromoInfo != null) {
                id = R.ViewIds.family_promo_scroll_view;
                // The scroll view is cast to ScrollView. A view of another class with this id
                // throws ClassCastException instead of the missing-view error.
                ScrollView familyPromoScrollView = (ScrollView) ViewBindings.findChildViewById(view, id);
                if (familyPromoScrollView != null) {
                    id = R.ViewIds.family_promo_terms_text;
                    DmTextView familyPromoTermsText = (DmTextView) ViewBindings.findChildViewById(view, id);
                    if (familyPromoTermsText != null) {
                        id = R.ViewIds.family_promo_title;
                        DmTextView familyPromoTitle = (DmTextView) ViewBindings.findChildViewById(view, id);
                        if (familyPromoTitle != null) {
                            id = R.ViewIds.invite_button;
                            ButtonItemView inviteButton = (ButtonItemView) ViewBindings.findChildViewById(view, id);
                            if (inviteButton != null) {
                                // Three DmTextView parameters sit side by side, so the order must
                                // stay in step with the constructor, or info, terms and title
                                // would be crossed without any compile error.
                                return new FamilyPromoViewBinding(view, familyPromoIco, familyPromoInfo, familyPromoScrollView, familyPromoTermsText, familyPromoTitle, inviteButton);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. If every view but the invite button exists, id
        // holds invite_button and its resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FamilyPromoViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            // The inflater adds the layout's views into viewGroup because a non-null root is
            // given, so viewGroup itself is what gets bound.
            layoutInflater.inflate(R.layout.family_promo_view, viewGroup);
            return bind(viewGroup);
        }
        // A null parent stops here with a NullPointerException whose message is "parent".
        throw new NullPointerException("parent");
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
