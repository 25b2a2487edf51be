/*
 * Binds the five views of a product discount item: a Flow price helper, an image, a discount
 * label, and new and old price texts. inflate puts the layout's views into a caller-supplied
 * parent and binds against that parent. bind resolves the ids in declaration order, stops at the
 * first one it cannot find, and throws an exception carrying that id's resource name. Besides the
 * views it found, the binding keeps only the root it was given, and it never changes any of them
 * after construction.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItemView;
import ru.melvilor.dmbonus.uikit.strikethrough.StrikethroughTextItemView;

public final class ViewProductsDiscountItemBinding implements ViewBinding {
    /**
     * The view passed to bind; after inflate this is the parent group, not a new view.
     */
    @NonNull
    private final View rootView;

    /**
     * Flow is a ConstraintLayout helper view, so it carries an id and is found like the visible
     * children even though it arranges other views.
     */
    @NonNull
    public final Flow flowPrice;

    @NonNull
    public final ImageView productsDiscountImage;

    @NonNull
    public final LabelDiscountItemView productsDiscountLabel;

    @NonNull
    public final DmTextView productsDiscountNewPrice;

    @NonNull
    public final StrikethroughTextItemView productsDiscountOldPrice;

    private ViewProductsDiscountItemBinding(@NonNull View rootView, @NonNull Flow flowPrice,
            @NonNull ImageView productsDiscountImage,
            @NonNull LabelDiscountItemView productsDiscountLabel,
            @NonNull DmTextView productsDiscountNewPrice,
            @NonNull StrikethroughTextItemView productsDiscountOldPrice) {
        this.rootView = rootView;
        this.flowPrice = flowPrice;
        this.productsDiscountImage = productsDiscountImage;
        this.productsDiscountLabel = productsDiscountLabel;
        this.productsDiscountNewPrice = productsDiscountNewPrice;
        this.productsDiscountOldPrice = productsDiscountOldPrice;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewProductsDiscountItemBinding bind(@NonNull View rootView) {
        // Set before each lookup, so on a break it identifies exactly the lookup that failed.
        int id;
        missingId: {
            id = R.id.flow_price;
            // Each cast assumes the id belongs to a view of this class; a view of any other class
            // fails with ClassCastException rather than the missing-id exception.
            Flow flowPrice = (Flow) ViewBindings.findChildViewById(rootView, id);
            if (flowPrice == null) {
                break missingId;
            }

            id = R.id.products_discount_image;
            ImageView productsDiscountImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (productsDiscountImage == null) {
                break missingId;
            }

            id = R.id.products_discount_label;
            LabelDiscountItemView productsDiscountLabel = (LabelDiscountItemView) ViewBindings.findChildViewById(rootView, id);
            if (productsDiscountLabel == null) {
                break missingId;
            }

            id = R.id.products_discount_new_price;
            DmTextView productsDiscountNewPrice = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (productsDiscountNewPrice == null) {
                break missingId;
            }

            // Reaching this last lookup means the four earlier ids were all found.
            id = R.id.products_discount_old_price;
            StrikethroughTextItemView productsDiscountOldPrice = (StrikethroughTextItemView) ViewBindings.findChildViewById(rootView, id);
            if (productsDiscountOldPrice == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed, which is what lets every field be marked
            // @NonNull.
            return new ViewProductsDiscountItemBinding((View) rootView, flowPrice, productsDiscountImage, productsDiscountLabel, productsDiscountNewPrice, productsDiscountOldPrice);
        }
        // Example: with the Flow, the image and the label present but products_discount_new_price
        // absent, the break comes at the fourth lookup, and getResourceName turns that id into its
        // full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewProductsDiscountItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Guards against a null parent at runtime, because the annotation alone does not stop one.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The views go into parent directly, and bind searches parent; any view already in parent
        // that has a matching id may be bound in place of the new one.
        inflater.inflate(R.layout.view_products_discount_item, parent);
        return ViewProductsDiscountItemBinding.bind(parent);
    }
}
