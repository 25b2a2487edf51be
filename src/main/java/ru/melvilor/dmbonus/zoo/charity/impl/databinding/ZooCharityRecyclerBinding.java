/*
 * Binds an already-inflated charity list layout whose root is a CoordinatorLayout holding one
 * RecyclerView. bind looks the list up inside the given root, and getRoot returns the root.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ZooCharityRecyclerBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    public ZooCharityRecyclerBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView recyclerView) {
        this.root = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static ZooCharityRecyclerBinding bind(@NonNull View rootView) {
        // rootView must be a CoordinatorLayout. The recycler id is looked up only inside that
        // view, and if it is missing the lookup gives null.
        return new ZooCharityRecyclerBinding((CoordinatorLayout) rootView,
            (RecyclerView) rootView.findViewById(ru.melvilor.dmbonus.zoo.R.id.zoo_charity_list_recycler));
    }
}
