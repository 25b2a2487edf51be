/*
 * Binds the popular brands block, a DmTextView title and a RecyclerContainerItemView, inflated
 * directly into a caller's container. Inflate attaches the views to parent and binds parent, so
 * the container becomes the root. Bind looks up the recycler first and then the title, and throws
 * with the name of the first id it cannot find.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class PopularBrandsListItemViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerContainerItemView popularBrandsRecycler;

    @NonNull
    public final DmTextView popularBrandsTitle;

    private PopularBrandsListItemViewBinding(@NonNull View rootView,
            @NonNull RecyclerContainerItemView popularBrandsRecycler,
            @NonNull DmTextView popularBrandsTitle) {
        this.rootView = rootView;
        this.popularBrandsRecycler = popularBrandsRecycler;
        this.popularBrandsTitle = popularBrandsTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PopularBrandsListItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The annotation does not enforce non-null, so this check turns a null parent into a
        // NullPointerException that names the argument.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches to parent, so the new views sit below the container that bind searches.
        inflater.inflate(R.layout.popular_brands_list_item_view, parent);
        return bind(parent);
    }

    @NonNull
    public static PopularBrandsListItemViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order matters only for error reporting: if both views were absent, the message
            // names popular_brands_recycler.
            id = R.id.popular_brands_recycler;
            RecyclerContainerItemView popularBrandsRecycler = (RecyclerContainerItemView) ViewBindings.findChildViewById(rootView, id);
            if (popularBrandsRecycler == null) {
                break missingId;
            }

            id = R.id.popular_brands_title;
            DmTextView popularBrandsTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (popularBrandsTitle == null) {
                break missingId;
            }

            // Reached only once both lookups have returned non-null. The container is stored as
            // the root without a cast.
            return new PopularBrandsListItemViewBinding(rootView, popularBrandsRecycler, popularBrandsTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
