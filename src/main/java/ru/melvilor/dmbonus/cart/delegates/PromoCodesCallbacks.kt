package ru.melvilor.dmbonus.cart.delegates

import ru.melvilor.dmbonus.basket.api.BasketViewContract

class PromoCodesCallbacks(
    private val owner: PromoCodesBlockDelegate,
) : BasketViewContract.BasketView {

    override fun onSuccess() {}
    /**
     * The retry action runs at once rather than being kept for later.
     */
    override fun setOnRetry(action: () -> Unit) { action.invoke() }
    override fun reload() {}
    override val isRefreshing: Boolean = true
    /**
     * Showing content is reported to the owner's parentListener as success; a null listener means
     * nothing happens.
     */
    override fun showContent() { owner.parentListener?.onSuccess() }
}
