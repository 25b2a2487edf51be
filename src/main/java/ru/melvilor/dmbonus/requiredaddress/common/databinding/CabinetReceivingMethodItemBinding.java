/*
 * Holds typed references to the views of a cabinet receiving-method row whose root is a
 * CabinetReceivingMethodItemView. inflate adds the layout's views into an existing row view and
 * then delegates to bind. bind looks up each child by ID in a fixed order. If a child is missing,
 * it throws a NullPointerException naming the first ID it could not find.
 */
package ru.melvilor.dmbonus.requiredaddress.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.requiredaddress.common.ui.cabinet.CabinetReceivingMethodItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.R;

public final class CabinetReceivingMethodItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final CabinetReceivingMethodItemView root;
    @NonNull
    public final DmTextView subtitle;
    @NonNull
    public final DmTextView title;

    /**
     * Parameters follow the order in which bind finds the views: divider, title, icon, subtitle.
     */
    public CabinetReceivingMethodItemBinding(@NonNull CabinetReceivingMethodItemView root, @NonNull View divider, @NonNull DmTextView title, @NonNull ImageView icon, @NonNull DmTextView subtitle) {
        this.root = root;
        this.divider = divider;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
    }

    /** Inflates cabinet_receiving_method_item's views into parent, the row view itself. */
    @NonNull
    public static CabinetReceivingMethodItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Because a non-null parent is passed, the two-argument inflate attaches the views to
        // parent. bind then casts parent, so it must be a CabinetReceivingMethodItemView.
        inflater.inflate(R.layout.cabinet_receiving_method_item, parent);
        return bind(parent);
    }

    @NonNull
    public static CabinetReceivingMethodItemBinding bind(@NonNull View rootView) {
        // id always holds the ID of the current lookup, so a failure names that view. For example,
        // if the divider is found but the title is not, the message names receiving_method_title.
        int id = R.id.receiving_method_divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
            id = R.id.receiving_method_title;
            DmTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = R.id.receiving_method_icon;
                ImageView icon = ViewBindings.findChildViewById(rootView, id);
                if (icon != null) {
                    // The subtitle field is bound from the hint ID.
                    id = R.id.receiving_method_hint;
                    DmTextView subtitle = ViewBindings.findChildViewById(rootView, id);
                    if (subtitle != null) {
                        // rootView is cast without a check: a root of another type throws
                        // ClassCastException even when every child is found.
                        return new CabinetReceivingMethodItemBinding((CabinetReceivingMethodItemView) rootView, divider, title, icon, subtitle);
                    }
                }
            }
        }
        // The resource name is looked up only on this failure path.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
