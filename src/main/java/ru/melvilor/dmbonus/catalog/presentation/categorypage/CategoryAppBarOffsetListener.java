/*
 * Listens for vertical offset changes of the category page's app bar. It passes each offset to an
 * AppBarSyncAction, together with the app bar, toolbar and category top views taken from the
 * fragment's binding.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.reflect.KProperty;

import ru.melvilor.dmbonus.catalog.databinding.CatalogScreenBinding;
import ru.melvilor.dmbonus.utils.NullSafeInvokeKt;

public final class CategoryAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final CategoryPageFragment fragment;

    public CategoryAppBarOffsetListener(CategoryPageFragment categoryPageFragment) {
        this.fragment = categoryPageFragment;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.BaseOnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        CatalogScreenBinding binding = this.fragment.getBinding();
        // The binding is fetched from the fragment on every callback rather than stored in the
        // listener, so each call works with the binding the fragment has at that moment.
        NullSafeInvokeKt.withNonNull3(binding.appBarLayout, binding.toolbarView, binding.categoryTopView, new AppBarSyncAction(verticalOffset));
    }
}
