/*
 * Binds the filter block's show-all text, found under the given view, to a final typed field.
 * inflate attaches the layout into a required parent and binds that parent, so the parent becomes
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

public final class FilterBlockShowAllItemViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final DmTextView tvShowAll;

    private FilterBlockShowAllItemViewBinding(@NonNull View rootView, @NonNull DmTextView tvShowAll) {
        this.rootView = rootView;
        this.tvShowAll = tvShowAll;
    }

    @NonNull
    public static FilterBlockShowAllItemViewBinding bind(@NonNull View view) {
        // Only one view is required. If it is missing or null, the exception names tv_show_all.
        int id = R.ViewIds.tv_show_all;
        DmTextView tvShowAll = (DmTextView) ViewBindings.findChildViewById(view, id);
        if (tvShowAll != null) {
            return new FilterBlockShowAllItemViewBinding(view, tvShowAll);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FilterBlockShowAllItemViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            // The inflated views are added straight into viewGroup, which is why viewGroup is what
            // gets bound.
            layoutInflater.inflate(R.layout.filter_block_show_all_item_view, viewGroup);
            return bind(viewGroup);
        }
        // A null parent throws with the message "parent" instead of inflating unattached.
        throw new NullPointerException("parent");
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
