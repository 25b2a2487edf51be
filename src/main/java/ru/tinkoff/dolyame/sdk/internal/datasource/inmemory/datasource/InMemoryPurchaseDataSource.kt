package ru.tinkoff.dolyame.sdk.internal.datasource.inmemory.datasource

import java.util.concurrent.atomic.AtomicReference
import ru.tinkoff.dolyame.sdk.domain.model.DolyamePurchase

/**
 * The purchase the host app opened the SDK with (set by DolyameActivity at launch).
 */
internal class InMemoryPurchaseDataSource {

    val purchaseReference = AtomicReference<DolyamePurchase?>()

    fun getPurchase(): DolyamePurchase = requireNotNull(purchaseReference.get()) { "Purchase is not set" }
}
