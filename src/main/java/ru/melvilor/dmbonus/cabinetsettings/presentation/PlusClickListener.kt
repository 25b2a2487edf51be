/*
 * Dispatches a one-argument callback on kind. For kind 0 the argument is a receipts switch.
 * Turning it on subscribes only when the authorized user has a non-blank e-mail and otherwise
 * opens the e-mail entry screen; turning it off unsubscribes. Both subscription changes run in
 * viewModelScope. Other kinds map the Goods argument to a product model and call onPlusClick with
 * services journal analytics data.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel
import ru.melvilor.dmbonus.servicesjournal.presentation.article.article.ArticleViewModel

class PlusClickListener(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val isChecked = p0 as Boolean
                val viewModel = receiver as CabinetSettingsViewModel
                if (isChecked) {
                    // Null when authorizedUser or its user is null, which counts as having no
                    // e-mail.
                    val email = viewModel.authorizedUser?.user?.email
                    if (!email.isNullOrBlank()) {
                        viewModel.viewModelScope.launch { viewModel.updateReceiptsSubscription(true) }
                    } else {
                        // No e-mail yet: ask for one first
                        viewModel.navReceipts.openEnterEmail(viewModel.uuid + "ReceiptsPage")
                    }
                } else {
                    viewModel.viewModelScope.launch { viewModel.updateReceiptsSubscription(false) }
                }
            }
            else -> {
                val goods = p0 as Goods
                val articleViewModel = receiver as ArticleViewModel
                val productDelegate = articleViewModel.productDelegate
                val model: ProductDelegateModel = articleViewModel.productMapper.map(goods)
                val page = AnalyticsPage.SERVICES_JOURNAL
                // Labels that the mapper turns to null are dropped; if goods.labels is null,
                // labels stays null rather than becoming an empty list.
                val labels = goods.labels?.mapNotNull { GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it) }
                productDelegate.onPlusClick(
                    model,
                    analyticsData = GoodsDelegateAnalyticsData(page = page, labels = labels)
                )
            }
        }
        return Unit
    }
}
