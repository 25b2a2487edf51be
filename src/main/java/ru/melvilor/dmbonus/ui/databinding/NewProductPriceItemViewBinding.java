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

/**
 * Holds direct references to the children of R.layout.new_product_price_item_view, so callers
 * avoid repeated lookups. Every field is non-null once built, because bind never constructs this
 * if any child is absent.
 */
public final class NewProductPriceItemViewBinding implements ViewBinding {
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

    private NewProductPriceItemViewBinding(@NonNull View view, @NonNull FrameLayout frameLayout, @NonNull ButtonItemView buttonItemView, @NonNull CounterItemView counterItemView, @NonNull DmTextView dmTextView, @NonNull DmTextView dmTextView2, @NonNull LinearLayout linearLayout, @NonNull DmTextView dmTextView3, @NonNull FrameLayout frameLayout2) {
        this.rootView = view;
        this.newProductMainPriceContainer = frameLayout;
        this.newProductPriceButton = buttonItemView;
        this.newProductPriceCounter = counterItemView;
        this.newProductPriceItemView = dmTextView;
        this.newProductPriceItemViewDicsountPrice = dmTextView2;
        this.newProductPriceItemViewDiscountContainer = linearLayout;
        this.newProductPriceItemViewOldPrice = dmTextView3;
        this.newProductPriceItemViewoldPriceContainer = frameLayout2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NewProductPriceItemViewBinding bind(@NonNull View view) {
        // id is set before each lookup, so if the chain stops, the exception below names exactly
        // the first missing child, and later ids are never queried. A view found under an id but
        // of another class fails the cast with ClassCastException instead.
        int id = R.id.new_product_main_price_container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.new_product_price_button;
            ButtonItemView buttonItemView = (ButtonItemView) ViewBindings.findChildViewById(view, id);
            if (buttonItemView != null) {
                id = R.id.new_product_price_counter;
                CounterItemView counterItemView = (CounterItemView) ViewBindings.findChildViewById(view, id);
                if (counterItemView != null) {
                    id = R.id.new_product_price_item_view;
                    DmTextView dmTextView = (DmTextView) ViewBindings.findChildViewById(view, id);
                    if (dmTextView != null) {
                        id = R.id.new_product_price_item_view_dicsount_price;
                        DmTextView dmTextView2 = (DmTextView) ViewBindings.findChildViewById(view, id);
                        if (dmTextView2 != null) {
                            id = R.id.new_product_price_item_view_discount_container;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (linearLayout != null) {
                                id = R.id.new_product_price_item_view_old_price;
                                DmTextView dmTextView3 = (DmTextView) ViewBindings.findChildViewById(view, id);
                                if (dmTextView3 != null) {
                                    id = R.id.new_product_price_item_viewold_price_container;
                                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                    if (frameLayout2 != null) {
                                        return new NewProductPriceItemViewBinding(view, frameLayout, buttonItemView, counterItemView, dmTextView, dmTextView2, linearLayout, dmTextView3, frameLayout2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static NewProductPriceItemViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // @NonNull is not enforced at runtime, so this check fails with the message "parent"
        // before anything is inflated.
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout to viewGroup, and bind then searches
        // viewGroup itself, so getRoot() returns the parent passed in. Calling this twice on one
        // parent adds the layout twice.
        layoutInflater.inflate(R.layout.new_product_price_item_view, viewGroup);
        return bind(viewGroup);
    }
}
