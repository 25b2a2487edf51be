/*
 * Packs three unrelated click handlers into one (Any?) -> Any? function, choosing by type and
 * casting target to whatever that branch needs.
 */
package ru.melvilor.dmbonus.battlepass.presentation.prize.mapper

import android.view.View
import ru.melvilor.dmbonus.battlepass.presentation.prize.PrizeActionLambda
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigation
import ru.melvilor.dmbonus.checkout.ui.basketdonation.BasketDonationView
import ru.melvilor.dmbonus.mainpage.main.MainPageViewModel

// Dispatches on type: 0 runs the prize action, 1 handles a donation view click, anything else opens the catalog.
class MultiActionFunction(val target: Any, val type: Int) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        when (type) {
            0 -> {
                // target must be a PrizeActionLambda here or the cast throws ClassCastException;
                // obj is ignored in this branch.
                val prizeActionLambda = target as PrizeActionLambda
                prizeActionLambda.invoke()
                return Unit
            }
            // Both target and obj are cast, so obj must be a non-null View here; the handler's
            // result is returned as is.
            1 -> return BasketDonationView.handleClick(target as BasketDonationView, obj as View)
            else -> {
                // Every type other than 0 or 1, negatives included, lands here and needs target to
                // be a MainPageViewModel; obj is ignored.
                val viewModel = target as MainPageViewModel
                CatalogNavigation.DefaultImpls.openSearch(viewModel.catalogNavigation, false, 3)
                return Unit
            }
        }
    }
}
