/*
 * Opens the count selection dialog. The product model is stored in SessionDataManager under a
 * newly generated scope key, and all other arguments go into a Bundle together with that key. The
 * model is stored first, and then the global action declared in CountSelectionNavItems is
 * navigated. The screen that receives the args has to read the same string keys that are written
 * here.
 */
package ru.melvilor.dmbonus.countselection.nav

import android.os.Bundle
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.countselection.api.CountSelectionNavigator
import ru.melvilor.dmbonus.model.countselection.CountSelectionProductModel
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataKey
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataManager
import ru.melvilor.dmbonus.sessiondatamanager.api.generateScopeKey
import ru.melvilor.dmbonus.sessiondatamanager.api.putScopeKey
import ru.melvilor.dmbonus.zoo.R

class CountSelectionNavigatorImpl(
    private val navigatorDelegate: NavigationHost,
    private val sessionDataManager: SessionDataManager
) : CountSelectionNavigator {

    override fun openCountSelection(
        forId: String,
        min: Int,
        hasDelete: Boolean,
        title: String,
        initial: Int,
        productModel: CountSelectionProductModel,
        useProvidedGoods: Boolean,
        data: GoodsDelegateAnalyticsData?,
        fromCheckout: Boolean
    ) {
        // Each call generates a new scope key, so the model stored for one opening stays apart
        // from the model stored for another.
        val countTransactionArgumentsScope = generateScopeKey()
        sessionDataManager.store(
            key = SessionDataKey(
                scopeKey = countTransactionArgumentsScope,
                dataKey = "COUNT_SELECTION_PRODUCT_MODEL"
            ),
            value = productModel
        )

        navigatorDelegate.navigate(
            destinationId = R.id.action_global_open_count_selection,
            args = Bundle().apply {
                // The scope key in the args is the only link from these arguments to the model
                // stored above.
                putScopeKey(countTransactionArgumentsScope)
                putString("FOR_ID_STATE_KEY", forId)
                putBoolean("COUNT_USE_PROVIDED_GOODS", useProvidedGoods)
                putInt("COUNT_SELECTION_MIN", min)
                putBoolean("COUNT_SELECTION_HAS_DELETE", hasDelete)
                putString("TITLE_STATE_KEY", title)
                putInt("COUNT_SELECTION_INITIAL", initial)
                // data may be null, and the key is then stored with a null value.
                putParcelable("GOODS_DELEGATE_ANALYTICS_DATA", data)
                putBoolean("FROM_CHECKOUT", fromCheckout)
            }
        )
    }
}
