/*
 * Inflates the charity list filter layout into its custom item view and keeps its inner
 * ConstraintLayout container, a RecyclerView and a title text. The item view is the inflation
 * parent, the root and what getRoot returns, so the inner container is a separate view one level
 * down.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.R;
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.filter.ZooCharityListFilterItemView;

public final class ZooCharityListFilterBinding implements ViewBinding {
    @NonNull
    public final ZooCharityListFilterItemView root;

    @NonNull
    public final ConstraintLayout zooCharityListFilterContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final DmTextView text;

    /**
     * The parameter named root is the inner ConstraintLayout and is stored in
     * zooCharityListFilterContainer. The outer item view arrives as rootView and becomes the root
     * field.
     */
    public ZooCharityListFilterBinding(@NonNull ZooCharityListFilterItemView rootView, @NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView, @NonNull DmTextView text) {
        this.root = rootView;
        this.zooCharityListFilterContainer = root;
        this.recyclerView = recyclerView;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static ZooCharityListFilterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ZooCharityListFilterItemView parent) {
        // Adds the layout under parent before the lookups, so the ids below can be found.
        inflater.inflate(R.layout.zoo_charity_list_filter, parent);
        // The container id fills the inner-container argument, the recycler id fills recyclerView,
        // and the title id fills text.
        return new ZooCharityListFilterBinding(parent, parent.findViewById(R.id.zoo_charity_list_filter_container),
            parent.findViewById(R.id.zoo_charity_list_filter_recycler), parent.findViewById(R.id.zoo_charity_list_filter_title));
    }
}
