/*
 * Binds two narrow buttons, one for category and one for sort, found under a given view, to final
 * typed fields. bind fails on the first id it cannot find, and inflate adds the layout into a
 * required parent and binds that parent as the root.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItemView;

public final class FilterCategorySortBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ButtonNarrowItemView categoryButton;
    @NonNull
    public final ButtonNarrowItemView sort;

    private FilterCategorySortBinding(@NonNull View rootView, @NonNull ButtonNarrowItemView categoryButton, @NonNull ButtonNarrowItemView sort) {
        this.rootView = rootView;
        this.categoryButton = categoryButton;
        this.sort = sort;
    }

    @NonNull
    public static FilterCategorySortBinding bind(@NonNull View view) {
        // Category is looked up before sort, so if both are missing the error names
        // categoryButton.
        int id = R.ViewIds.categoryButton;
        ButtonNarrowItemView categoryButton = (ButtonNarrowItemView) ViewBindings.findChildViewById(view, id);
        if (categoryButton != null) {
            id = R.ViewIds.sort;
            ButtonNarrowItemView sort = (ButtonNarrowItemView) ViewBindings.findChildViewById(view, id);
            if (sort != null) {
                // Both arguments are ButtonNarrowItemView, so swapping them would compile but
                // exchange category and sort.
                return new FilterCategorySortBinding(view, categoryButton, sort);
            }
        }
        // id holds whichever lookup just returned null. For example, when only sort is missing,
        // the message ends with the resource name of sort.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FilterCategorySortBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            // Passing viewGroup as root attaches the layout into it, so the next line binds
            // viewGroup itself.
            layoutInflater.inflate(R.layout.filter_category_sort, viewGroup);
            return bind(viewGroup);
        }
        // A null parent is refused with the message "parent".
        throw new NullPointerException("parent");
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
