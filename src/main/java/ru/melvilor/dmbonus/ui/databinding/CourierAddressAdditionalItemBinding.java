/*
 * Binds the extra courier address fields: text fields for apartment, entrance, floor and comment,
 * a private property switch and a layout barrier. inflate adds the layout's views into the
 * caller's parent and then binds against that parent, which becomes the root returned by getRoot.
 * bind fills the binding only when all six views are found.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItemView;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;

/**
 * Fields are set once in the constructor and never change, so holding an instance means all six
 * views were found.
 */
public final class CourierAddressAdditionalItemBinding implements ViewBinding {
    @NonNull
    public final TextFieldItemView courierAdditionalAddressApartment;
    /**
     * A Barrier is a ConstraintLayout helper with no visible content. It is still required here,
     * so removing it from the layout makes bind throw.
     */
    @NonNull
    public final Barrier courierAdditionalAddressBarrier;
    @NonNull
    public final TextFieldItemView courierAdditionalAddressComment;
    @NonNull
    public final TextFieldItemView courierAdditionalAddressEntrance;
    @NonNull
    public final TextFieldItemView courierAdditionalAddressFloor;
    @NonNull
    public final SwitchItemView courierAdditionalAddressPrivatePropertySwitch;
    @NonNull
    private final View rootView;

    /**
     * Private, so bind is the only way to create an instance.
     */
    private CourierAddressAdditionalItemBinding(@NonNull View rootView, @NonNull TextFieldItemView courierAdditionalAddressApartment, @NonNull Barrier courierAdditionalAddressBarrier, @NonNull TextFieldItemView courierAdditionalAddressComment, @NonNull TextFieldItemView courierAdditionalAddressEntrance, @NonNull TextFieldItemView courierAdditionalAddressFloor, @NonNull SwitchItemView courierAdditionalAddressPrivatePropertySwitch) {
        this.rootView = rootView;
        this.courierAdditionalAddressApartment = courierAdditionalAddressApartment;
        this.courierAdditionalAddressBarrier = courierAdditionalAddressBarrier;
        this.courierAdditionalAddressComment = courierAdditionalAddressComment;
        this.courierAdditionalAddressEntrance = courierAdditionalAddressEntrance;
        this.courierAdditionalAddressFloor = courierAdditionalAddressFloor;
        this.courierAdditionalAddressPrivatePropertySwitch = courierAdditionalAddressPrivatePropertySwitch;
    }

    @NonNull
    public static CourierAddressAdditionalItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, inflate attaches the views to parent, so parent
        // is what bind searches and keeps as its root.
        inflater.inflate(R.layout.courier_address_additional_item, parent);
        return bind(parent);
    }

    @NonNull
    public static CourierAddressAdditionalItemBinding bind(@NonNull View rootView) {
        // Six lookups, each guarding the next. id always names the first one that came back null,
        // so a missing floor field is reported even if the switch is missing too.
        int id = R.ViewIds.courier_additional_address_apartment;
        // The cast assumes the view found is a TextFieldItemView. A view of another class with
        // this id throws ClassCastException rather than the missing-view error.
        TextFieldItemView courierAdditionalAddressApartment = (TextFieldItemView) ViewBindings.findChildViewById(rootView, id);
        if (courierAdditionalAddressApartment != null) {
            id = R.ViewIds.courier_additional_address_barrier;
            Barrier courierAdditionalAddressBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (courierAdditionalAddressBarrier != null) {
                id = R.ViewIds.courier_additional_address_comment;
                TextFieldItemView courierAdditionalAddressComment = (TextFieldItemView) ViewBindings.findChildViewById(rootView, id);
                if (courierAdditionalAddressComment != null) {
                    id = R.ViewIds.courier_additional_address_entrance;
                    TextFieldItemView courierAdditionalAddressEntrance = (TextFieldItemView) ViewBindings.findChildViewById(rootView, id);
                    if (courierAdditionalAddressEntrance != null) {
                        id = R.ViewIds.courier_additional_address_floor;
                        TextFieldItemView courierAdditionalAddressFloor = (TextFieldItemView) ViewBindings.findChildViewById(rootView, id);
                        if (courierAdditionalAddressFloor != null) {
                            id = R.ViewIds.courier_additional_address_private_property_switch;
                            SwitchItemView courierAdditionalAddressPrivatePropertySwitch = (SwitchItemView) ViewBindings.findChildViewById(rootView, id);
                            if (courierAdditionalAddressPrivatePropertySwitch != null) {
                                // Reached only when all six lookups returned non-null views.
                                return new CourierAddressAdditionalItemBinding(rootView, courierAdditionalAddressApartment, courierAdditionalAddressBarrier, courierAdditionalAddressComment, courierAdditionalAddressEntrance, courierAdditionalAddressFloor, courierAdditionalAddressPrivatePropertySwitch);
                            }
                        }
                    }
                }
            }
        }
        // Reached only on a null lookup. getResourceName turns the id held in id into its resource
        // name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
