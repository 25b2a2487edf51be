/*
 * Adapts a two-argument callable reference bound to a PrizesViewModel into opening the promocode
 * sheet. It logs a sheet-view analytics event first, then navigates with an argument built from
 * the same string, goods and campaign alias.
 */
package ru.melvilor.dmbonus.promocoins.presentation.prizes

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.promocoins.navigation.model.PromocoinsPromocodeSheetArgument

class OpenPromocodeSheetFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<String, Goods, Any?> {
    override fun invoke(partOne: String, partTwo: Goods) {
        val viewModel = this.receiver as PrizesViewModel
        // A missing config or alias becomes an empty string, so analytics and navigation both get
        // the same non-null alias.
        val safeCampaignAlias = viewModel.config?.campaignAlias ?: ""
        viewModel.promocoinsDialogAnalytics.trackPromoCodeSheetView(
            partTwo.variants?.firstOrNull()?.skuId ?: "",
            "my_rewards",
            safeCampaignAlias
        )
        viewModel.promocoinsNav.openPromocodeSheet(
            PromocoinsPromocodeSheetArgument(
                partOne,
                partTwo,
                safeCampaignAlias
            )
        )
    }
}
