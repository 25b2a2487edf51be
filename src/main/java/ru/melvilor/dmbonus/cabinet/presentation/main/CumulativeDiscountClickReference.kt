/*
 * Click handler for any recycler item that asks the view model to require authorization, passing
 * the cumulative discount opener, the CUMULATIVE_DISCOUNT key and the tag lk_cumulative_discount.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason

class CumulativeDiscountClickReference(
    private val receiver: CabinetMainViewModel
): Function1<RecyclerItem, Unit> {

    override fun invoke(item: RecyclerItem) {
        receiver.requireAuthorization(
            receiver.navCumulativeDiscount::openCumulativeDiscounts,
            AuthorizationReason.Cabinet2.Key.CUMULATIVE_DISCOUNT,
            "lk_cumulative_discount"
        )
    }
}
