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
    /**
     * The cart asks no confirmation: the action runs at once, as a retry does.
     */
    override fun showConfirmDialog(action: () -> Unit) { action.invoke() }
    override val isRefreshing: Boolean = true
    /**
     * Showing content is reported to the owner's parentListener as success; a null listener means
     * nothing happens.
     */
    override fun showContent() { owner.parentListener?.onSuccess() }
}
