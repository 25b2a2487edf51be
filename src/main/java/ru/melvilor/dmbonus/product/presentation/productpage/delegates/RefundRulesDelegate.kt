/*
 * Adds a refund rules row to the product page and loads the rules text on demand. The first click
 * fetches the rules in the delegate's scope and then sets showRules. After a successful load,
 * later clicks only set showRules again. The text and its visibility are exposed as read-only
 * StateFlows for observers.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.product.core.domain.ProductRepositoryImpl
import ru.melvilor.dmbonus.product.ui.refundrulesitem.RefundRulesItem
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

internal class RefundRulesDelegate(
    internal val productCardInteractor: ProductRepositoryImpl,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    internal val resManager: ResourceProvider,
    internal val nav: AppNavigator,
    feature: FeatureFlagManager,
) : ProductProviderDelegate() {

    /**
     * Null means the rules have not been loaded yet; this is the check the click handler relies
     * on.
     */
    val rulesFlow = MutableStateFlow<String?>(null)
    val rules = rulesFlow.asStateFlow()

    /**
     * Set to true on every click that has rules to show; nothing here sets it back to false.
     */
    val showRulesFlow = MutableStateFlow(false)
    val showRules = showRulesFlow.asStateFlow()

    override fun addItems(goods: Goods, items: MutableList<RecyclerItem>) {
        delegateListener?.addDivider("refund_rules_divider", items)

        items += RefundRulesItem.State(
            id = "refund_rules",
            onClick = {
                // Rules are loaded on the first click, later clicks only show them again
                if (rulesFlow.value == null) {
                    getDelegateScope().launch {
                        // On failure the exception is reported, rulesFlow stays null and showRules
                        // is not set, so the next click tries again.
                        try {
                            rulesFlow.value = productCardInteractor.getRefundRules()
                            showRulesFlow.value = true
                        } catch (e: Exception) {
                            generalExceptionHandlerDelegate.sendException(e)
                        }
                    }
                } else {
                    showRulesFlow.value = true
                }
            },
            title = TextStyleValue.Res(R.style.Bold_150B_BaseDark)
        )
    }

}
