/*
 * Binds the newer price range label layout, which exposes one field: a DmTextInputEditText for the
 * sum. The layout is inflated into a caller-supplied parent, and that parent becomes the binding's
 * root. bind either finds the field beneath the root or throws with its resource name.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextInputEditText;

public final class ViewPriceRangeLabelNewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final DmTextInputEditText etSum;

    private ViewPriceRangeLabelNewBinding(@NonNull View rootView, @NonNull DmTextInputEditText etSum) {
        this.rootView = rootView;
        this.etSum = etSum;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPriceRangeLabelNewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // parent is required because the views are inflated into it and it becomes the root that
        // bind searches.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the layout's views to parent, so the et_sum lookup in bind can find them
        // beneath it.
        inflater.inflate(R.layout.view_price_range_label_new, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewPriceRangeLabelNewBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, id is always et_sum whenever the break is taken.
        missingId: {
            id = R.id.et_sum;
            DmTextInputEditText etSum = (DmTextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (etSum == null) {
                break missingId;
            }

            return new ViewPriceRangeLabelNewBinding(rootView, etSum);
        }
        // Reached only when et_sum is absent beneath rootView; the error names that resource
        // instead of giving its integer ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
