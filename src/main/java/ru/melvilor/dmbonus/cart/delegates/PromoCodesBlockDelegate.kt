/*
 * Builds the promo code section of the cart list from the cart's promocode list, and shows an
 * error snackbar when the cart carries an invalid voucher error. renderCart compares the cart's
 * hash with the last one it saw, then maps the promocodes to AppliedVouchers and lets
 * PromoCodesDelegate build the single state item. start attaches the delegate scope, sets the deep
 * link and installs PromoCodesCallbacks. onStart and onStop add and remove the exchanger key under
 * logTag, and onStop also clears the stored hash so the message can appear again after a restart.
 */
package ru.melvilor.dmbonus.cart.delegates

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basket.presentation.PromoCodesDelegate
import ru.melvilor.dmbonus.cart.CartListViewModel
import ru.melvilor.dmbonus.domain.basket.LastAppliedPromoCodeStore
import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartErrorCode
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.model.basket.AppliedVouchers
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.argsmapper.ErrorSnackbarArgsFactory
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

class PromoCodesBlockDelegate(
    private val promoCodesDelegate: PromoCodesDelegate,
    private val basketPromoInteractor: LastAppliedPromoCodeStore,
    internal val nav: AppNavigator,
    private val dmSnackbarArgsMapper: ErrorSnackbarArgsFactory
) : CartBaseDelegate() {

    private val mutableBlocks = MutableStateFlow<CartListViewModel.ViewBlock?>(null)
    val blocks = mutableBlocks.asStateFlow()

    /**
     * Null means no cart has been rendered since creation or since the last onStop.
     */
    private var lastCartHash: Int? = null

    override fun getStateFlows() = listOf(blocks)

    override fun renderCart(cart: CartRootModel, isLoading: RequestState, forceRender: Boolean, initialItems: List<CartEntriesModel>) {
        // The invalid promo code message is shown only once per distinct cart state
        cart.hashCode().let { hash ->
            if (lastCartHash == null || hash != lastCartHash) {
                // Both the error list and its entries may be null. The invalid-code message
                // replaces the snackbar shown.
                if (cart.errors?.any { it?.code == CartErrorCode.INVALID_VOUCHER } == true) {
                    nav.showDmSnackbar(
                        dmSnackbarArgsMapper.createErrorSnackbarArgs(
                            basketPromoInteractor.resManager.getString(R.string.basket_promo_code_not_valid)
                        )
                    )
                }
            }
        }
        // Stored only after the check, so the comparison above always sees the previous cart. For
        // example, rendering cart A with an invalid voucher shows the snackbar, and rendering A
        // again shows nothing. After onStop, rendering A shows the snackbar again.
        lastCartHash = cart.hashCode()

        val promocodes = cart.cart?.promocodeList?.map {
            // The code text becomes the name, and the discount is always 0.0 here.
            AppliedVouchers(
                name = it.text,
                totalDiscount = 0.0,
                promoCode = it.promocode
            )
        }.orEmpty()

        // A null result from createPromoCodesState gives an empty section.
        val promoCodeBlock = promoCodesDelegate.createPromoCodesState(promocodes)
            ?.let { listOf(it) }
        mutableBlocks.value = newSection(
            id = "PROMOCODE_BLOCK",
            block = promoCodeBlock.orEmpty()
        )
    }

    override fun start() {
        promoCodesDelegate.attachScope(delegateScope)
        promoCodesDelegate.parentListener = promoCodesDelegate.parentListener
        promoCodesDelegate.setDeepLink(promoCodesDelegate.uuid)
        // With these callbacks, retry and confirm actions run at once and showContent forwards
        // success to this delegate's parentListener.
        promoCodesDelegate.view = PromoCodesCallbacks(this)
    }

    override fun onStart() {
        // This is paired with removeKey in onStop under the same logTag key.
        promoCodesDelegate.exchanger.observeKey<Any?>(promoCodesDelegate.logTag, promoCodesDelegate.stateDelegate)
    }

    override fun onStop() {
        promoCodesDelegate.exchanger.removeKey(promoCodesDelegate.logTag)
        lastCartHash = null
    }
}
