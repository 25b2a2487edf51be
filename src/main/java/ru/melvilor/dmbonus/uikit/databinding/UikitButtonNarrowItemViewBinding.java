/*
 * Binds the narrow-item button layout, which has a leading icon, a text view and a trailing icon.
 * inflate attaches the layout into a parent and binds that parent. bind resolves the three
 * children by id and fails fast with the name of the first missing one.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class UikitButtonNarrowItemViewBinding implements ViewBinding {

    @NonNull
    public final ImageView buttonNarrowLeadingIcon;

    @NonNull
    public final DmTextView buttonNarrowText;

    @NonNull
    public final ImageView buttonNarrowTrailingIcon;

    /**
     * The same object getRoot hands back; for inflate it is the parent.
     */
    @NonNull
    private final View rootView;

    private UikitButtonNarrowItemViewBinding(@NonNull View rootView, @NonNull ImageView buttonNarrowLeadingIcon, @NonNull DmTextView buttonNarrowText, @NonNull ImageView buttonNarrowTrailingIcon) {
        this.rootView = rootView;
        this.buttonNarrowLeadingIcon = buttonNarrowLeadingIcon;
        this.buttonNarrowText = buttonNarrowText;
        this.buttonNarrowTrailingIcon = buttonNarrowTrailingIcon;
    }

    @NonNull
    public static UikitButtonNarrowItemViewBinding bind(@NonNull View rootView) {
        int id = R.id.button_narrow_leading_icon;
        // findChildViewById searches the children of rootView rather than rootView itself, so a
        // root carrying one of these ids would not satisfy the lookup.
        ImageView buttonNarrowLeadingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (buttonNarrowLeadingIcon != null) {
            id = R.id.button_narrow_text;
            // The view with this id in the layout must be a DmTextView or a subclass, or this cast
            // throws.
            DmTextView buttonNarrowText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (buttonNarrowText != null) {
                id = R.id.button_narrow_trailing_icon;
                ImageView buttonNarrowTrailingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (buttonNarrowTrailingIcon != null) {
                    return new UikitButtonNarrowItemViewBinding(rootView, buttonNarrowLeadingIcon, buttonNarrowText, buttonNarrowTrailingIcon);
                }
            }
        }
        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    public static UikitButtonNarrowItemViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // This explicit check stands in for the unenforced @NonNull and keeps inflate from running
        // with no root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.uikit_button_narrow_item_view, parent);
        return bind(parent);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
