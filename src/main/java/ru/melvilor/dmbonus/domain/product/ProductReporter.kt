/*
 * Reports products whose code is null or empty to Crashlytics as ProductWithoutCodeException,
 * tagging each report with the ProductState at which the check ran. It is a stateless object, so
 * callers invoke it directly at each checkpoint.
 */
package ru.melvilor.dmbonus.domain.product

import com.google.firebase.crashlytics.FirebaseCrashlytics
import ru.melvilor.dmbonus.domain.cart.ext.goodsUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.product.exception.ProductWithoutCodeException

object ProductReporter {
    /**
     * Convenience entry for Goods, passing its code, title and goodsUniqueId.
     */
    fun reportProduct(product: Goods, state: ProductState) {
        reportMissingCode(product.code, product.title, product.goodsUniqueId, state)
    }

    fun reportMissingCode(code: String?, name: String?, id: ProductUniqueId, state: ProductState) {
        // Отправляет в Crashlytics ошибку, если у товара пустой код
        if (code.isNullOrEmpty()) {
            // The message shows skuId, or productId when skuId is empty; for example state BUY,
            // skuId "" and productId "7" give "State: BUY, Product ID: 7, Name: ...".
            FirebaseCrashlytics.getInstance()
                .recordException(
                    ProductWithoutCodeException(
                        "State: ${state.name}, Product ID: ${id.skuId.ifEmpty { null } ?: id.productId}, Name: $name"
                    )
                )
        }

    }
}
