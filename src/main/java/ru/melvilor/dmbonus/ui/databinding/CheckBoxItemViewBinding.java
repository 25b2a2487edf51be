/*
 * Gives typed access to the checkbox and title views of a checkbox row. inflate places the row's
 * views inside the supplied parent and then binds to that parent, so the parent becomes the root.
 * bind can also be called directly on any view whose children carry both IDs, and it throws with
 * the name of the first absent ID.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class CheckBoxItemViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatCheckBox checkboxItemCheckbox;

    @NonNull
    public final DmTextView checkboxItemTitle;

    private CheckBoxItemViewBinding(@NonNull View rootView,
            @NonNull AppCompatCheckBox checkboxItemCheckbox,
            @NonNull DmTextView checkboxItemTitle) {
        this.rootView = rootView;
        this.checkboxItemCheckbox = checkboxItemCheckbox;
        this.checkboxItemTitle = checkboxItemTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckBoxItemViewBinding bind(@NonNull View rootView) {
        int id;
        // The checkbox is looked up before the title, so if both are missing, the message names
        // checkbox_item_checkbox.
        missingId: {
            id = R.id.checkbox_item_checkbox;
            AppCompatCheckBox checkboxItemCheckbox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkboxItemCheckbox == null) {
                break missingId;
            }

            id = R.id.checkbox_item_title;
            DmTextView checkboxItemTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (checkboxItemTitle == null) {
                break missingId;
            }

            // Reached only when both lookups returned views; rootView is stored as given, with no
            // cast.
            return new CheckBoxItemViewBinding(rootView, checkboxItemCheckbox, checkboxItemTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CheckBoxItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The views are attached to parent rather than given their own root, so this class offers
        // no inflate without a parent, and getRoot returns parent.
        inflater.inflate(R.layout.check_box_item_view, parent);
        return bind(parent);
    }
}
