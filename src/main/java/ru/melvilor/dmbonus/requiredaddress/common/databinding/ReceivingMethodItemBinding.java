/*
 * Holds typed references to a selectable receiving-method row: radio button, divider, title,
 * "more" icon and subtitle under a ReceivingMethodItemView root. inflate adds the layout into an
 * existing row view and hands it to bind. bind resolves each child by ID and throws a
 * NullPointerException naming the first missing one.
 */
package ru.melvilor.dmbonus.requiredaddress.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;

import ru.melvilor.dmbonus.requiredaddress.common.ui.bottomsheet.ReceivingMethodItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.R;

public final class ReceivingMethodItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView more;
    @NonNull
    public final MaterialRadioButton radioButton;
    @NonNull
    public final ReceivingMethodItemView root;
    @NonNull
    public final DmTextView subtitle;
    @NonNull
    public final DmTextView title;

    /**
     * The ImageView is the row's "more" button. The first DmTextView is title and the second is
     * subtitle.
     */
    public ReceivingMethodItemBinding(@NonNull ReceivingMethodItemView root, @NonNull MaterialRadioButton radioButton, @NonNull View divider, @NonNull DmTextView title, @NonNull ImageView more, @NonNull DmTextView subtitle) {
        this.root = root;
        this.radioButton = radioButton;
        this.divider = divider;
        this.title = title;
        this.more = more;
        this.subtitle = subtitle;
    }

    /** Inflates receiving_method_item's views into parent, the row view itself. */
    @NonNull
    public static ReceivingMethodItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The views attach to parent because it is non-null. bind then casts parent, so it must be
        // a ReceivingMethodItemView.
        inflater.inflate(R.layout.receiving_method_item, parent);
        return bind(parent);
    }

    @NonNull
    public static ReceivingMethodItemBinding bind(@NonNull View rootView) {
        // Lookups run in the order radio button, divider, title, more, hint. id tracks the current
        // lookup, so if title is present but more is absent, the message names
        // receiving_method_more.
        int id = R.id.receiving_method_radio_button;
        MaterialRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
        if (radioButton != null) {
            id = R.id.receiving_method_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                id = R.id.receiving_method_title;
                DmTextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    id = R.id.receiving_method_more;
                    ImageView more = ViewBindings.findChildViewById(rootView, id);
                    if (more != null) {
                        // The subtitle field comes from the hint ID.
                        id = R.id.receiving_method_hint;
                        DmTextView subtitle = ViewBindings.findChildViewById(rootView, id);
                        if (subtitle != null) {
                            // The root cast is unchecked; a root of any other type throws
                            // ClassCastException after all children are found.
                            return new ReceivingMethodItemBinding((ReceivingMethodItemView) rootView, radioButton, divider, title, more, subtitle);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; the resource name of the failing ID is resolved
        // here.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
