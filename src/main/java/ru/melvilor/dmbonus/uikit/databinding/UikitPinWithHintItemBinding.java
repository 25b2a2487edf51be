/*
 * Binds a layout that puts a PinHintItemView and a PinPickupItemView together with a Space in a
 * ConstraintLayout root. bind looks up the hint, then the pin, then the space, and keeps the id of
 * the current lookup so that a failure names the first missing view. The inflate overloads create
 * the layout and pass its root to bind.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.pin.hint.PinHintItemView;
import ru.melvilor.dmbonus.uikit.pin.pickup.PinPickupItemView;

public final class UikitPinWithHintItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PinHintItemView uikitPinWithHintItemHint;

    @NonNull
    public final PinPickupItemView uikitPinWithHintItemPin;

    @NonNull
    public final Space uikitPinWithHintItemSpace;

    /**
     * Reached only from bind once all three children are found, so the fields are never null.
     */
    private UikitPinWithHintItemBinding(@NonNull ConstraintLayout rootView, @NonNull PinHintItemView uikitPinWithHintItemHint, @NonNull PinPickupItemView uikitPinWithHintItemPin, @NonNull Space uikitPinWithHintItemSpace) {
        this.rootView = rootView;
        this.uikitPinWithHintItemHint = uikitPinWithHintItemHint;
        this.uikitPinWithHintItemPin = uikitPinWithHintItemPin;
        this.uikitPinWithHintItemSpace = uikitPinWithHintItemSpace;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static UikitPinWithHintItemBinding bind(@NonNull View view) {
        int id = R.id.uikit_pin_with_hint_item_hint;
        // Casting to the custom view class means the layout must declare a PinHintItemView under
        // this id; a view of any other type throws ClassCastException.
        PinHintItemView pinHintItemView = (PinHintItemView) ViewBindings.findChildViewById(view, id);
        if (pinHintItemView != null) {
            id = R.id.uikit_pin_with_hint_item_pin;
            PinPickupItemView pinPickupItemView = (PinPickupItemView) ViewBindings.findChildViewById(view, id);
            if (pinPickupItemView != null) {
                // The Space is required like the views before it; a layout without it fails to
                // bind even when the hint and pin are present.
                id = R.id.uikit_pin_with_hint_item_space;
                Space space = (Space) ViewBindings.findChildViewById(view, id);
                if (space != null) {
                    // The root is cast to ConstraintLayout, so bind needs the layout root itself.
                    return new UikitPinWithHintItemBinding((ConstraintLayout) view, pinHintItemView, pinPickupItemView, space);
                }
            }
        }
        // For example, if the hint is found and the pin is not, id holds the pin id here and the
        // message gives its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static UikitPinWithHintItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Calls the full overload with no parent and no attaching, giving a detached root.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static UikitPinWithHintItemBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.uikit_pin_with_hint_item, viewGroup, false);
        if (attachToParent) {
            // Attaching by hand after inflating; viewGroup must be non-null when attachToParent is
            // true.
            viewGroup.addView(inflate);
        }
        // bind runs after addView, so a missing child throws after the root is already in
        // viewGroup.
        return bind(inflate);
    }
}
