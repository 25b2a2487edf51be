/*
 * Recolors the receipts app bar as it moves. On each offset change it resolves a color through the
 * list fragment's context: surface_secondary while the offset is exactly 0, and base_light4 once
 * the bar has moved at all.
 */
package ru.melvilor.dmbonus.receipts.presentation.list;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.reflect.KProperty;

import ru.melvilor.dmbonus.receipts.databinding.ReceiptsCoordinatorBinding;
import ru.melvilor.dmbonus.zoo.R;

public final class ReceiptsAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final ReceiptsListFragment receiptsFragment;

    public ReceiptsAppBarOffsetListener(ReceiptsListFragment receiptsFragment) {
        this.receiptsFragment = receiptsFragment;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        ReceiptsListFragment receiptsListFragment = this.receiptsFragment;
        // requireContext throws if a callback arrives while the fragment is detached.
        Context requireContext = receiptsListFragment.requireContext();
        // Any nonzero offset picks base_light4; for example -12 while collapsing does.
        appBarLayout.setBackgroundColor(ContextCompat.getColor(requireContext, verticalOffset != 0 ? R.color.base_light4 : R.color.surface_secondary));
    }
}
