/*
 * Loads a product's promo data and writes it into the host delegate: the promo products list, the
 * applied codes, the applicable codes, and then the per-code states computed from the product and
 * the applied codes. Each coroutineScope returns only after its async child finishes, so the three
 * loads run one after another in order. Any failure is reported and stops the run before the
 * parent listener is told of success.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.utils.CallerFinder

/**
 * Параллельно загружает промокоды товара и сохраняет результат в [host].
 * Ошибка передаётся в обработчик ошибок, успех — в `parentListener.onSuccess()`.
 */
internal class LoadPromoCodesLambda(
    private val host: PromoCodesDelegate,
    private val isPromoEnabled: Boolean,
    private val product: Goods,
    private val productId: ProductUniqueId,
    private val forceFlag: Boolean,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val exceptionHandler = host.exceptionHandler
        try {
            // When the promo block is off, no product request is made and promoItems is later set
            // to an empty list.
            val promoProduct = if (host.promoBlockEnabled.value) {
                coroutineScope {
                    async {
                        host.productCardInteractor.productRepository.loadProduct(productId)
                    }
                }
            } else {
                null
            }

            val promoCodes = coroutineScope {
                async {
                    // With promo enabled, the codes are checked and forceFlag is passed on;
                    // otherwise the codes are only loaded.
                    if (isPromoEnabled) {
                        host.promoCodesInteractor.checkPromoCodes(
                            productId = productId,
                            forceFlag = forceFlag
                        )
                    } else {
                        host.promoCodesInteractor.loadPromoCodes(
                            productId = productId
                        )
                    }
                }
            }

            // With promo enabled, no applicable codes are requested and an empty list is added.
            val applicablePromoCodes = if (isPromoEnabled) {
                listOf()
            } else {
                coroutineScope {
                    host.promoCodesInteractor.loadPromocodes().promoCodes
                }
            }

            val loadedProducts = promoProduct?.await() ?: listOf()

            val yetAppliedPromoCodes = promoCodes.await()

            host.promoItems = loadedProducts.toMutableList()

            // A null result leaves the previously stored applied codes in place rather than
            // clearing them.
            if (yetAppliedPromoCodes != null) {
                host.appliedPromoCodes = yetAppliedPromoCodes.toMutableList()
            }

            host.addApplicableCodes(applicablePromoCodes)

            // This runs last because it reads host.appliedPromoCodes, which may have just been
            // replaced.
            host.promoCodeStates = host.collectPromoCodesStates(product, host.appliedPromoCodes)
        } catch (e: Throwable) {
            // Every Throwable from the loads lands here and is reported with send set to false and
            // local set to true, and the early return skips onSuccess.
            exceptionHandler.reportError(e, CallerFinder.findCaller(), send = false, local = true)

            return
        }

        host.parentListener?.onSuccess()
    }
}
