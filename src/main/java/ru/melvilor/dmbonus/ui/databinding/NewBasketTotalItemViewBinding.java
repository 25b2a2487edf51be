/*
 * Binds the basket total row: an icon and three text views (info, price and text) that are
 * inflated straight into a caller-supplied container. Inflate adds the views to parent and then
 * binds parent, so the container serves as the root. Bind walks the four ids in the order written
 * and constructs the binding only if each one resolves. Otherwise it throws, naming the first
 * absent id.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class NewBasketTotalItemViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView newBasketTotalItemIcon;

    @NonNull
    public final DmTextView newBasketTotalItemInfo;

    @NonNull
    public final DmTextView newBasketTotalItemPrice;

    @NonNull
    public final DmTextView newBasketTotalItemText;

    /**
     * The constructor is private, so instances come only from bind, after all four views were
     * found non-null.
     */
    private NewBasketTotalItemViewBinding(@NonNull View rootView,
            @NonNull ImageView newBasketTotalItemIcon, @NonNull DmTextView newBasketTotalItemInfo,
            @NonNull DmTextView newBasketTotalItemPrice, @NonNull DmTextView newBasketTotalItemText) {
        this.rootView = rootView;
        this.newBasketTotalItemIcon = newBasketTotalItemIcon;
        this.newBasketTotalItemInfo = newBasketTotalItemInfo;
        this.newBasketTotalItemPrice = newBasketTotalItemPrice;
        this.newBasketTotalItemText = newBasketTotalItemText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NewBasketTotalItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked at runtime, because @NonNull is only an annotation and parent is both the
        // inflate target and the view that gets bound.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflating with a root adds the views to parent, so bind finds them below it.
        inflater.inflate(R.layout.new_basket_total_item_view, parent);
        return bind(parent);
    }

    @NonNull
    public static NewBasketTotalItemViewBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so after a break it names the missing view in the
        // exception.
        int id;
        missingId: {
            id = R.id.new_basket_total_item_icon;
            ImageView newBasketTotalItemIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (newBasketTotalItemIcon == null) {
                break missingId;
            }

            // For example, if the layout lacked both info and price, the break happens here and
            // only new_basket_total_item_info appears in the message.
            id = R.id.new_basket_total_item_info;
            DmTextView newBasketTotalItemInfo = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (newBasketTotalItemInfo == null) {
                break missingId;
            }

            id = R.id.new_basket_total_item_price;
            DmTextView newBasketTotalItemPrice = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (newBasketTotalItemPrice == null) {
                break missingId;
            }

            id = R.id.new_basket_total_item_text;
            DmTextView newBasketTotalItemText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (newBasketTotalItemText == null) {
                break missingId;
            }

            // rootView is kept as a plain View, the container that was passed in, with no cast.
            return new NewBasketTotalItemViewBinding(rootView, newBasketTotalItemIcon,
                    newBasketTotalItemInfo, newBasketTotalItemPrice, newBasketTotalItemText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
