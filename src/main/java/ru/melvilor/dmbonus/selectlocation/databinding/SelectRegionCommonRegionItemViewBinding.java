/*
 * Holds the header and region text views of select_region_common_region_item_view for the
 * ViewGroup they were inflated into. inflate attaches the layout straight into parent and then
 * binds parent itself, so getRoot returns the hosting view rather than a separate layout root.
 * bind looks up each required view by id and throws a NullPointerException naming the first id it
 * cannot find.
 */
package ru.melvilor.dmbonus.selectlocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.zoo.R;

/**
 * Views of select_region_common_region_item_view, inflated into the CommonRegionItemView that hosts
 * them (the parent is the root).
 */
public final class SelectRegionCommonRegionItemViewBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final TextView selectRegionCommonGroupHeader;
    @NonNull
    public final TextView selectRegionCommonRegionText;

    private SelectRegionCommonRegionItemViewBinding(@NonNull ViewGroup rootView, @NonNull TextView header, @NonNull TextView text) {
        this.rootView = rootView;
        this.selectRegionCommonGroupHeader = header;
        this.selectRegionCommonRegionText = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectRegionCommonRegionItemViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Attaching to parent makes the layout's children the parent's own children, which is why
        // bind searches parent next.
        inflater.inflate(R.layout.select_region_common_region_item_view, parent);
        return bind(parent);
    }

    @NonNull
    public static SelectRegionCommonRegionItemViewBinding bind(@NonNull ViewGroup rootView) {
        // id is reassigned before each lookup, so the exception below names the view that was
        // actually missing. For example, it names the text's id when only the header was found.
        int id = R.id.select_region_common_group_header;
        TextView header = ViewBindings.findChildViewById(rootView, id);
        if (header != null) {
            id = R.id.select_region_common_region_text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text != null) {
                return new SelectRegionCommonRegionItemViewBinding(rootView, header, text);
            }
        }
        // Reached only when one of the lookups returned null. getResourceName turns the id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
