/*
 * Hilt-injected screen listing points of sale. It supplies its PosListViewModel to the base
 * fragment and fixes the filter panel width after the base view setup.
 */
package ru.melvilor.dmbonus.product.presentation.poslist

import android.os.Bundle
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basemaps.old.BaseStoresMapViewModel
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.ext.setWidth
import ru.melvilor.dmbonus.utils.dpToPx

@AndroidEntryPoint
class PosListFragment : PosListHiltFragment(), ViewMarker {

    override val screenName = Analytics.ScreenName.PosList

    override val viewModel: PosListViewModel by viewModels()
    /**
     * Returns the same PosListViewModel, so base map code and the list share one instance.
     */
    override val storesMapViewModel: BaseStoresMapViewModel
        get() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The filter panel gets 450 dp, passed through dpToPx.
        setWidth(450.dp.dpToPx(), binding.shopListFilter)
    }
}
