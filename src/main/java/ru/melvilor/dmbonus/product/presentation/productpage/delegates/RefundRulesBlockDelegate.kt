/*
 * Adds a divider and a refund-rules row to the product page list, and answers taps on that row's
 * more-info link. The first tap loads the FAQ content on the IO dispatcher, picks the entry whose
 * category matches REFUND_RULES_CATEGORY, caches it in refundRulesContent and sets refundRulesShow
 * to true. Later taps reuse the cached entry and only set the flag, and hideRefundRules clears it.
 * The view is expected to observe both flows.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.model.order.OrderFaqQuestion
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.product.core.domain.ProductCardInteractor
import ru.melvilor.dmbonus.product.ui.refundrulesitem.RefundRulesItem
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class RefundRulesBlockDelegate(
    private val productCardInteractor: ProductCardInteractor,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val resManager: ResourceManager,
    private val nav: Navigator,
    private val buildConfigProvider: BuildConfigProvider
) : ProductBlocksDelegate() {

    /**
     * Holds the chosen FAQ entry. It is null until a load succeeds and nothing here resets it, so
     * after that every tap skips the load.
     */
    private val _refundRulesContent = MutableStateFlow<OrderFaqQuestion?>(null)
    val refundRulesContent: StateFlow<OrderFaqQuestion?> = _refundRulesContent.asStateFlow()

    /**
     * Visibility flag for the refund-rules content. It becomes true only once content is present.
     */
    private val _refundRulesShow = MutableStateFlow(false)
    val refundRulesShow: StateFlow<Boolean> = _refundRulesShow.asStateFlow()

    companion object {
        private const val REFUND_RULES_CATEGORY = "exchange_and_refund"
    }

    override fun addBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        // With no provider the divider is skipped, but the row below is still added.
        productProvider?.addDivider(id = "refund_rules_divider", items = items)
        items.add(
            RefundRulesItem.State(
                id = "refund_rules",
                moreInfoClicked = ::showRefundRules,
                titleTextStyle = TextStyleValue.Res(R.style.Bold_150B_BaseDark)
            )
        )
    }

    fun hideRefundRules() {
        _refundRulesShow.value = false
    }

    private fun showRefundRules() {
        if (_refundRulesContent.value == null) {
            delegateScope.launch {
                val faq = try {
                    withContext(Dispatchers.IO) {
                        productCardInteractor.loadFaqContent()
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    // On failure the error is reported and the user sees a message. Both flows
                    // stay unchanged, so the next tap tries again.
                    generalExceptionHandlerDelegate.handleException(e, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                    nav.showError(resManager.getString(R.string.found_best_price_request_best_price_error))
                    return@launch
                }
                val refundRulesItem = faq.find {
                    it.category == REFUND_RULES_CATEGORY
                }
                // If no entry has the refund category, the content stays null, so a later tap
                // reloads.
                if (refundRulesItem == null) {
                    nav.showError(resManager.getString(R.string.found_best_price_request_best_price_error))
                } else {
                    // The content is set before the flag, so an observer reacting to the flag
                    // already sees the entry.
                    _refundRulesContent.value = refundRulesItem
                    _refundRulesShow.value = true
                }
            }
        } else {
            _refundRulesShow.value = true
        }
    }

}
