/*
 * Finds seven child views of the brand-and-title item with breadcrumbs by id and keeps them as
 * typed fields. bind looks the ids up in a fixed order and throws on the first one that is absent.
 * inflate adds the layout under the given parent and then binds the parent itself, so every field
 * comes from that same lookup.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.product.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * The views of brand_and_name_with_bradcrumbs_item (brand logo, title, breadcrumbs row with its
 * edge gradients), inflated into the item view.
 */
public final class BrandAndNameWithBradcrumbsItemBinding implements ViewBinding {

    /**
     * Whatever view bind received; after inflate this is the parent passed in, not a view of the
     * layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView brandLogo;

    /**
     * A ConstraintLayout Group, which applies visibility to all the views it references at once.
     */
    @NonNull
    public final Group groupBrandGroup;

    @NonNull
    public final DmTextView title;

    @NonNull
    public final FrameLayout breadcrumbsContainer;

    @NonNull
    public final RecyclerView breadcrumbsRecycler;

    @NonNull
    public final View breadcrumbsStartGradient;

    @NonNull
    public final View breadcrumbsEndGradient;

    /**
     * Private, so every instance comes from bind after all seven views were found.
     */
    private BrandAndNameWithBradcrumbsItemBinding(@NonNull View rootView, @NonNull ImageView brandLogo, @NonNull Group groupBrandGroup, @NonNull DmTextView title, @NonNull FrameLayout breadcrumbsContainer, @NonNull RecyclerView breadcrumbsRecycler, @NonNull View breadcrumbsStartGradient, @NonNull View breadcrumbsEndGradient) {
        this.rootView = rootView;
        this.brandLogo = brandLogo;
        this.groupBrandGroup = groupBrandGroup;
        this.title = title;
        this.breadcrumbsContainer = breadcrumbsContainer;
        this.breadcrumbsRecycler = breadcrumbsRecycler;
        this.breadcrumbsStartGradient = breadcrumbsStartGradient;
        this.breadcrumbsEndGradient = breadcrumbsEndGradient;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BrandAndNameWithBradcrumbsItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The two-argument inflate attaches the layout to parent, which must be non-null; its
        // result is ignored and parent is bound instead.
        inflater.inflate(R.layout.brand_and_name_with_bradcrumbs_item, parent);
        return bind(parent);
    }

    @NonNull
    public static BrandAndNameWithBradcrumbsItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id in id, so a break leaves id naming the view that was
        // missing.
        missingId: {
            id = R.id.brand_logo;
            // Searches rootView's children and their subtrees, not rootView itself.
            ImageView brandLogo = ViewBindings.findChildViewById(rootView, id);
            if (brandLogo == null) break missingId;
            id = R.id.group_brand_group;
            Group groupBrandGroup = ViewBindings.findChildViewById(rootView, id);
            if (groupBrandGroup == null) break missingId;
            id = R.id.title;
            DmTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            id = R.id.breadcrumbs_container;
            FrameLayout breadcrumbsContainer = ViewBindings.findChildViewById(rootView, id);
            if (breadcrumbsContainer == null) break missingId;
            id = R.id.breadcrumbs_recycler;
            RecyclerView breadcrumbsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (breadcrumbsRecycler == null) break missingId;
            id = R.id.breadcrumbs_start_gradient;
            View breadcrumbsStartGradient = ViewBindings.findChildViewById(rootView, id);
            if (breadcrumbsStartGradient == null) break missingId;
            id = R.id.breadcrumbs_end_gradient;
            View breadcrumbsEndGradient = ViewBindings.findChildViewById(rootView, id);
            if (breadcrumbsEndGradient == null) break missingId;
            // Reached only when none of the seven lookups came back null.
            return new BrandAndNameWithBradcrumbsItemBinding(rootView, brandLogo, groupBrandGroup, title, breadcrumbsContainer, breadcrumbsRecycler, breadcrumbsStartGradient, breadcrumbsEndGradient);
        }
        // Example: if breadcrumbs_recycler is absent, the first four lookups succeed, id holds
        // R.id.breadcrumbs_recycler, and the message ends with that resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
