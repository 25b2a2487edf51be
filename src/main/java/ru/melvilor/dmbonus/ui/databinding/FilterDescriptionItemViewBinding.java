/*
 * Binds a filter description item's description text and its toggle text, found under a given
 * view, to final typed fields. bind stops at the first missing id and throws with its resource
 * name. inflate attaches the layout into a required parent and binds that parent, which becomes
 * the root.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class FilterDescriptionItemViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final DmTextView tvToggle;
    @NonNull
    public final DmTextView vDescription;

    private FilterDescriptionItemViewBinding(@NonNull View rootView, @NonNull DmTextView tvToggle, @NonNull DmTextView vDescription) {
        this.rootView = rootView;
        this.tvToggle = tvToggle;
        this.vDescription = vDescription;
    }

    @NonNull
    public static FilterDescriptionItemViewBinding bind(@NonNull View view) {
        // The toggle is looked up before the description, so if both are absent the message names
        // tv_toggle.
        int id = R.ViewIds.tv_toggle;
        DmTextView tvToggle = (DmTextView) ViewBindings.findChildViewById(view, id);
        if (tvToggle != null) {
            id = R.ViewIds.v_description;
            DmTextView vDescription = (DmTextView) ViewBindings.findChildViewById(view, id);
            if (vDescription != null) {
                // Both arguments are DmTextView, so their order must match the constructor, or the
                // toggle and description fields would be swapped without a compile error.
                return new FilterDescriptionItemViewBinding(view, tvToggle, vDescription);
            }
        }
        // Reached only after a null lookup. If just the description is missing, id holds
        // v_description and its resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FilterDescriptionItemViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            // The layout is inflated into viewGroup and attached there, so viewGroup, not a
            // returned child, is bound.
            layoutInflater.inflate(R.layout.filter_description_item_view, viewGroup);
            return bind(viewGroup);
        }
        // A null parent throws with the message "parent" before anything is inflated.
        throw new NullPointerException("parent");
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
