/*
 * Produces the optional hint card for the pickup-interval screen from the smart hint stored on the
 * basket's payment method. The state is nullable, and null means no card. Null is used for the
 * empty state, for errors and for any hint whose criteria is not collection time. Tapping the card
 * closes this screen and then publishes the tapped hint through the data mediator.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.blocks

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.block.BaseBlock
import ru.melvilor.dmbonus.checkout.domain.BasketOrderLookup
import ru.melvilor.dmbonus.checkout.mapper.SmartHintMapper
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.model.basket.GroupSmartHint
import ru.melvilor.dmbonus.model.basket.SmartHintCriteria
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.checkoutshop.CheckoutShopItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class NearestShopHintBlock(
    generalExceptionHandlerDelegate: ErrorReporter,
    private val checkoutInteractor: BasketOrderLookup,
    private val nav: AppNavigator,
    private val exchanger: DataMediator,
    private val smartHintMapper: SmartHintMapper,
) : BaseBlock<Unit, CheckoutShopItem.State?>(generalExceptionHandlerDelegate) {

    override fun mapError(e: Throwable): CheckoutShopItem.State? = null

    override fun createEmptyState(): CheckoutShopItem.State? = null

    override fun computeState(): CheckoutShopItem.State? {
        val smartHint = checkoutInteractor.basketDataPassRepository.paymentMethod.hint
        // Only a hint about collection time is shown on this screen
        if (smartHint?.criteria == SmartHintCriteria.COLLECTION_TIME) {
            // The mapped card calls onHintClick with its own hint when it is tapped.
            return smartHintMapper.map(
                smartHint = smartHint,
                click = ::onHintClick,
                paddings = DpRectPresets.presetRect073,
            )
        }
        return null
    }

    private fun onHintClick(smartHint: GroupSmartHint) {
        nav.pop()
        // The hint is stored after the screen is popped, and anyone reading it must use this same
        // key string.
        exchanger.setValueForKey(smartHint, "GO_TO_HINT_STORE")
    }

    override fun onStop() {
        refreshState()
    }
}
