/*
 * Wraps a layout whose root view is itself a PinHintItemView, so rootView and uikitPinHintText
 * refer to the same object. inflate builds the layout, optionally adds it to a parent and then
 * binds; bind checks for null and casts the root.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.pin.hint.PinHintItemView;

public final class UikitPinHintItemBinding implements ViewBinding {
    @NonNull
    private final PinHintItemView rootView;

    @NonNull
    public final PinHintItemView uikitPinHintText;

    private UikitPinHintItemBinding(@NonNull PinHintItemView rootView,
            @NonNull PinHintItemView uikitPinHintText) {
        this.rootView = rootView;
        this.uikitPinHintText = uikitPinHintText;
    }

    @Override
    @NonNull
    public PinHintItemView getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitPinHintItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout's root parameters are not resolved against any parent, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UikitPinHintItemBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attachToRoot to false lets the inflater build layout params
        // for that parent without adding the view. Adding is then done by the following addView
        // only when requested.
        View root = inflater.inflate(R.layout.uikit_pin_hint_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitPinHintItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the hint view itself, so a root of any other class throws ClassCastException
        // here.
        PinHintItemView uikitPinHintText = (PinHintItemView) rootView;

        return new UikitPinHintItemBinding((PinHintItemView) rootView, uikitPinHintText
        );
    }
}
