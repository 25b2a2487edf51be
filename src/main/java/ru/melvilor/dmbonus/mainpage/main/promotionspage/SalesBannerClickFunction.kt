/*
 * Function-reference object taking a View that, when invoked, opens product search from the sales
 * page with its receiver used as the promotions view model.
 */
package ru.melvilor.dmbonus.mainpage.main.promotionspage

import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage

/**
 * All reference metadata goes unchanged to FunctionReferenceImpl, whose receiver must be a
 * PromotionsViewModel or invoke throws ClassCastException.
 */
class SalesBannerClickFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<View, Any?> {
    override fun invoke(view: View) {
        ((receiver) as PromotionsViewModel).navProductSearch.open(page = AnalyticsPage.SALES,
                    from = Analytics.ProductViewFrom.Sale(0))
    }
}
