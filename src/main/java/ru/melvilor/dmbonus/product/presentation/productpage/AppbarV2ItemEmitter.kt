/*
 * Applies each V2 app-bar state to the fragment: null hides the V2 action bar view, a Product2
 * type reshapes and re-elevates the app bar layout before it animates, and any other type binds
 * the state directly.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import android.view.View
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.RoundOutlineProvider
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item
import ru.melvilor.dmbonus.uikit.makeRoundCorner
import ru.melvilor.dmbonus.utils.dpToPx

internal class AppbarV2ItemEmitter(
    private val fragment: ProductPageFragment
) : FlowCollector<AppbarV2Item.State?> {

    override suspend fun emit(value: AppbarV2Item.State?) {
        if (value != null) {
            fragment.actionBarV2ItemView?.visibility = View.VISIBLE

            when (val type = value.type) {
                is AppbarV2Item.Type.Product2 -> {
                    with (fragment) {
                        // With a search field the bottom corners stay square (radius 0); otherwise
                        // they are rounded by 16 dp converted to pixels.
                        appBarLayout?.makeRoundCorner(
                            if (type.isHasSearchField) 0F else 16.dp.dpToPx,
                            RoundOutlineProvider.RoundMode.BOTTOM
                        )
                        // The elevation uses the same search-field test as the corner radius.
                        appBarElevation = if (type.isHasSearchField) 0F else ProductPageFragment.ELEVATION_SHADOW
                        actionBarV2ItemView?.productStateChangeAnimate(value)
                    }
                }
                else -> {
                    fragment.actionBarV2ItemView?.bindState(value)
                }
            }

            // This early return means the hide step below runs only for null states.
            return
        }

        fragment.actionBarV2ItemView?.visibility = View.GONE
    }

}
