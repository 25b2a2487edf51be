/*
 * Turns a cart snapshot into the totals section of the cart list. renderCart builds one
 * BasketSummary from the cart's prices, promocodes, weight, item count and loyalty flag. It hands
 * that summary to the basket total mapper and publishes the resulting recycler items on the single
 * state flow returned by getStateFlows. Each render replaces the whole block.
 */
package ru.melvilor.dmbonus.cart.delegates

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.basket.api.AmountWithType
import ru.melvilor.dmbonus.basket.api.BasketSummary
import ru.melvilor.dmbonus.basket.api.VoucherDiscount2
import ru.melvilor.dmbonus.basket.delegates.BasketTotalHolder
import ru.melvilor.dmbonus.cart.CartListViewModel
import ru.melvilor.dmbonus.domain.basket.BasketLoyaltyCardInteractor
import ru.melvilor.dmbonus.domain.cart.mapper.WeightMapper
import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.DpRectPresets

class CartTotalDelegate(
    private val basketLoyaltyCardInteractor: BasketLoyaltyCardInteractor,
    private val cartWeightMapper: WeightMapper,
    private val totalMapper: BasketTotalHolder,
) : CartBaseDelegate() {
    /**
     * Holds null until the first renderCart call.
     */
    private val totalState = MutableStateFlow<CartListViewModel.ViewBlock?>(null)
    private val totalFlow = totalState.asStateFlow()

    override fun getStateFlows(): List<StateFlow<CartListViewModel.ViewBlock?>> = listOf(
        totalFlow
    )

    override fun renderCart(cart: CartRootModel, isLoading: RequestState, isUpdate: Boolean, initialItems: List<CartEntriesModel>) {
        val cartInfo = cart.cart
        val prices = cart.prices
        // Codes are lowercased here and in the filter below, so matching ignores case: SALE10 in
        // the cart matches an available code sale10.
        val promocodesFromRootModel = cartInfo?.promocodeList?.map { it.promocode.lowercase() }
        val loyaltyCardPromocodes = promocodesFromRootModel?.let { promocodes ->
            cartInfo?.availablePromocodes.orEmpty()
                .filter { it.text.lowercase() in promocodes }
        }
        // Voucher discounts reported in prices win. Only when that list is empty are the
        // loyalty-matched promocodes used instead. A null list on either path ends as an empty
        // list.
        val totalVoucherDiscounts = prices?.discountVouchers?.map { VoucherDiscount2(it.promoCode, it.discount) }
            ?.ifEmpty {
                loyaltyCardPromocodes?.map { VoucherDiscount2(it.text, it.totalDiscount) }.orEmpty()
            }
            .orEmpty()
        // Missing money parts become zero through orZero, while totalPrice, deliveryCost and
        // payableAmount stay nullable. itemCount sums the quantities of entries that are not
        // postponed, so quantities 2 and 3 plus a postponed 1 give 5.
        val totalSummary = BasketSummary(
            horizontalPadding = DpRectPresets.defaultPadding,
            totalPrice = prices?.total,
            deliveryCost = prices?.precalculated?.toDouble(),
            weight = cartInfo?.info?.let { with(WeightMapper) { it.weight.toWeight() } },
            isFreeDelivery = cartInfo?.bonusInfo?.bonusStrategyEnabled == true,
            itemCount = cart.entries.filterNot { it.postponed }.sumOf { it.quantity },
            priceWithoutDiscount = prices?.cross,
            isGiftWrapped = basketLoyaltyCardInteractor.userInputRepository.isLoyaltyApplied,
            voucherDiscounts = totalVoucherDiscounts,
            bonusDiscount = prices?.giftCards.orZero(),
            cardDiscount = prices?.certificates.orZero(),
            totalDiscount = prices?.bonuses.orZero(),
            donationData = AmountWithType(prices?.donation.orZero(), AmountWithType.PaymentType.DefaultPaymentType),
            discountPrice = prices?.discountBase.orZero(),
            payableAmount = prices?.discountCumulative
        )
        // Mapper results that are not RecyclerItem are dropped before the section is published.
        val totalItems = totalMapper.basketTotalMapper.buildTotalItems(totalSummary).filterIsInstance<RecyclerItem>()
        totalState.value = newSection("TOTAL_BLOCK", totalItems)
    }
}
