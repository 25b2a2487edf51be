/*
 * Binds a CoordinatorLayout root to three RecyclerViews and a TextFieldItemView found by id. bind
 * looks up all four and fails if any is absent; otherwise it passes them to the constructor, which
 * stores them in public fields. getRoot hands back the root.
 */
package ru.melvilor.dmbonus.uidemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.melvilor.dmbonus.zoo.R;

import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;

public final class TextFieldBinding implements ViewBinding {
    @NonNull
    public final RecyclerView firstRecyclerView;
    @NonNull
    public final RecyclerView secondRecyclerView;
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final TextFieldItemView textFieldView;
    @NonNull
    public final RecyclerView thirdRecyclerView;

    public TextFieldBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView firstRecyclerView, @NonNull RecyclerView secondRecyclerView, @NonNull TextFieldItemView textFieldView, @NonNull RecyclerView thirdRecyclerView) {
        this.rootView = rootView;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.textFieldView = textFieldView;
        this.thirdRecyclerView = thirdRecyclerView;
    }

    /** The UI demo screen's views (ui_demo_fragment): headers list, preview, the group's items and the search field. */
    @NonNull
    public static TextFieldBinding bind(@NonNull View rootView) {
        RecyclerView headers = ViewBindings.findChildViewById(rootView, R.id.ui_demo_headers_list);
        RecyclerView preview = ViewBindings.findChildViewById(rootView, R.id.ui_demo_item_preview_container);
        TextFieldItemView search = ViewBindings.findChildViewById(rootView, R.id.ui_demo_search_text_field);
        RecyclerView items = ViewBindings.findChildViewById(rootView, R.id.ui_demo_selected_group_items);
        // Any one of the four being missing throws a NullPointerException naming the root's
        // resource, so a layout that drops one of these ids cannot be bound at all.
        if (headers == null || preview == null || search == null || items == null) {
            throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(rootView.getId()));
        }
        // Argument order maps the views to fields: firstRecyclerView holds the headers list,
        // secondRecyclerView the preview container, textFieldView the search field and
        // thirdRecyclerView the selected group's items. The root must be a CoordinatorLayout, or
        // the cast throws ClassCastException.
        return new TextFieldBinding((CoordinatorLayout) rootView, headers, preview, search, items);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
