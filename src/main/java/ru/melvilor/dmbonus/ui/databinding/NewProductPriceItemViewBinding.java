/*
 * Binds the views of the new_product_price_item_view layout to typed final fields, so callers can
 * reach them without doing their own lookups. bind looks up eight child views by resource id in a
 * fixed order. It builds the holder only when every one of them is found, and otherwise throws a
 * NullPointerException that names the first absent id. inflate first merges the layout into a
 * parent the caller supplies and then binds that parent, so getRoot returns the caller's view
 * rather than one made here. A holder never changes after it is built.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.counter.CounterItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class NewProductPriceItemViewBinding implements ViewBinding {
    /**
     * Typed as a plain View because bind accepts any view as its root. Through inflate it is the
     * caller's parent ViewGroup, which may also hold views from outside this layout.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final FrameLayout newProductMainPriceContainer;
    @NonNull
    public final ButtonItemView newProductPriceButton;
    @NonNull
    public final CounterItemView newProductPriceCounter;
    @NonNull
    public final DmTextView newProductPriceItemView;
    @NonNull
    public final DmTextView newProductPriceItemViewDicsountPrice;
    @NonNull
    public final LinearLayout newProductPriceItemViewDiscountContainer;
    @NonNull
    public final DmTextView newProductPriceItemViewOldPrice;
    @NonNull
    public final FrameLayout newProductPriceItemViewoldPriceContainer;

    /**
     * Private, so instances come only from bind, which passes views it has already checked for
     * null.
     */
    private NewProductPriceItemViewBinding(@NonNull View rootView, @NonNull FrameLayout newProductMainPriceContainer, @NonNull ButtonItemView newProductPriceButton, @NonNull CounterItemView newProductPriceCounter, @NonNull DmTextView newProductPriceItemView, @NonNull DmTextView newProductPriceItemViewDicsountPrice, @NonNull LinearLayout newProductPriceItemViewDiscountContainer, @NonNull DmTextView newProductPriceItemViewOldPrice, @NonNull FrameLayout newProductPriceItemViewoldPriceContainer) {
        this.rootView = rootView;
        this.newProductMainPriceContainer = newProductMainPriceContainer;
        this.newProductPriceButton = newProductPriceButton;
        this.newProductPriceCounter = newProductPriceCounter;
        this.newProductPriceItemView = newProductPriceItemView;
        this.newProductPriceItemViewDicsountPrice = newProductPriceItemViewDicsountPrice;
        this.newProductPriceItemViewDiscountContainer = newProductPriceItemViewDiscountContainer;
        this.newProductPriceItemViewOldPrice = newProductPriceItemViewOldPrice;
        this.newProductPriceItemViewoldPriceContainer = newProductPriceItemViewoldPriceContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NewProductPriceItemViewBinding bind(@NonNull View view) {
        // id always holds the id of the lookup in progress, and each lookup runs only after the
        // one before it succeeded, so the throw at the end names the first missing view. For
        // example, with the container and button present but the counter absent, id is
        // R.id.new_product_price_counter when the throw runs.
        int id = R.id.new_product_main_price_container;
        // findChildViewById searches only the descendants of view and returns null when nothing
        // matches. The cast throws ClassCastException if the matching view is of another class.
        FrameLayout newProductMainPriceContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (newProductMainPriceContainer != null) {
            id = R.id.new_product_price_button;
            ButtonItemView newProductPriceButton = (ButtonItemView) ViewBindings.findChildViewById(view, id);
            if (newProductPriceButton != null) {
                id = R.id.new_product_price_counter;
                CounterItemView newProductPriceCounter = (CounterItemView) ViewBindings.findChildViewById(view, id);
                if (newProductPriceCounter != null) {
                    id = R.id.new_product_price_item_view;
                    DmTextView newProductPriceItemView = (DmTextView) ViewBindings.findChildViewById(view, id);
                    if (newProductPriceItemView != null) {
                        id = R.id.new_product_price_item_view_dicsount_price;
                        DmTextView newProductPriceItemViewDicsountPrice = (DmTextView) ViewBindings.findChildViewById(view, id);
                        if (newProductPriceItemViewDicsountPrice != null) {
                            id = R.id.new_product_price_item_view_discount_container;
                            LinearLayout newProductPriceItemViewDiscountContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (newProductPriceItemViewDiscountContainer != null) {
                                id = R.id.new_product_price_item_view_old_price;
                                DmTextView newProductPriceItemViewOldPrice = (DmTextView) ViewBindings.findChildViewById(view, id);
                                if (newProductPriceItemViewOldPrice != null) {
                                    id = R.id.new_product_price_item_viewold_price_container;
                                    FrameLayout newProductPriceItemViewoldPriceContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                    if (newProductPriceItemViewoldPriceContainer != null) {
                                        // Reached only when all eight lookups returned non-null,
                                        // which is what lets every field be marked @NonNull.
                                        return new NewProductPriceItemViewBinding(view, newProductMainPriceContainer, newProductPriceButton, newProductPriceCounter, newProductPriceItemView, newProductPriceItemViewDicsountPrice, newProductPriceItemViewDiscountContainer, newProductPriceItemViewOldPrice, newProductPriceItemViewoldPriceContainer);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its package:type/name form, so the message is
        // readable instead of a raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static NewProductPriceItemViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        // The @NonNull annotation does not stop a null at runtime, so this check fails with the
        // message "parent" before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout to parent, and bind then searches
        // parent itself, so getRoot() returns the parent passed in. Calling this twice on one
        // parent adds the layout twice.
        layoutInflater.inflate(R.layout.new_product_price_item_view, parent);
        return bind(parent);
    }
}
