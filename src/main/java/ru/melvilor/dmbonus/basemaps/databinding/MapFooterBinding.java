/*
 * Binds the map footer layout, whose children merge straight into an existing
 * BaseSelectMapFooterItemView instead of having a root of their own. inflate adds those children
 * to the parent, finds the list button, divider and search field by id, and makes the parent
 * itself root.
 */
package ru.melvilor.dmbonus.basemaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.basemaps.ui.BaseSelectMapFooterItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;
import ru.melvilor.dmbonus.zoo.R;

public final class MapFooterBinding implements ViewBinding {
    @NonNull
    public final View divider;

    @NonNull
    public final BaseSelectMapFooterItemView root;

    @NonNull
    public final ButtonItemView baseSelectMapFooterButtonList;

    @NonNull
    public final TextFieldItemView baseSelectMapFooterSearch;

    /**
     * The footer view, its list button, divider and search field.
     */
    public MapFooterBinding(@NonNull BaseSelectMapFooterItemView baseSelectMapFooterItemView, @NonNull ButtonItemView buttonItemView, @NonNull View view, @NonNull TextFieldItemView textFieldItemView) {
        this.root = baseSelectMapFooterItemView;
        this.baseSelectMapFooterButtonList = buttonItemView;
        this.divider = view;
        this.baseSelectMapFooterSearch = textFieldItemView;
    }

    /** Inflates map_footer (a merge layout) into the footer view [parent] and binds its views. */
    @NonNull
    public static MapFooterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a parent given, inflate attaches the merged children to it. The returned view is
        // not used because the views are looked up on parent afterwards.
        inflater.inflate(R.layout.map_footer, parent);
        // The cast requires parent to be a BaseSelectMapFooterItemView; any other ViewGroup throws
        // ClassCastException after the children have already been added. If an id is missing,
        // findViewById returns null and a @NonNull field ends up holding null.
        return new MapFooterBinding((BaseSelectMapFooterItemView) parent,
                parent.findViewById(R.id.base_select_map_footer_button_list),
                parent.findViewById(R.id.base_select_map_footer_divider),
                parent.findViewById(R.id.base_select_map_footer_search));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
