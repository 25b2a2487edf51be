/*
 * Holds the views of the name-and-brand block that also shows breadcrumbs: an image, a top
 * divider, a FrameLayout container, a shadow, the breadcrumbs RecyclerView, a spacer, a constraint
 * Group and a brand text. Unlike NameAndBrandBinding, it keeps a single name per view and has no
 * name text. getRoot returns the NameAndBrandWithBreadcrumbsItemView that holds them.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.product.ui.nameandbrandwithbreadcrumbs.NameAndBrandWithBreadcrumbsItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class NameAndBrandWithBreadcrumbsBinding implements ViewBinding {

    @NonNull
    public final DmTextView brand;

    @NonNull
    public final RecyclerView breadcrumbs;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final Group group;

    @NonNull
    public final ImageView image;

    @NonNull
    public final NameAndBrandWithBreadcrumbsItemView rootView;

    @NonNull
    public final View shadow;

    @NonNull
    public final View spacer;

    @NonNull
    public final View topDivider;

    /**
     * topDivider, shadow and spacer are all plain View, so their relative order in this list
     * (topDivider, then shadow, then spacer) is the only thing that tells them apart.
     */
    public NameAndBrandWithBreadcrumbsBinding(@NonNull NameAndBrandWithBreadcrumbsItemView rootView, @NonNull ImageView image, @NonNull View topDivider, @NonNull FrameLayout container, @NonNull View shadow, @NonNull RecyclerView breadcrumbs, @NonNull View spacer, @NonNull Group group, @NonNull DmTextView brand) {
        this.rootView = rootView;
        this.image = image;
        this.topDivider = topDivider;
        this.container = container;
        this.shadow = shadow;
        this.breadcrumbs = breadcrumbs;
        this.spacer = spacer;
        this.group = group;
        this.brand = brand;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
