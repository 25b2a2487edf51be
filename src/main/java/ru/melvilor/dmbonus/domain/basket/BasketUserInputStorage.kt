/*
 * Holds basket user input in memory: the recipient, per-recipient confirmations, loyalty card,
 * delivery and payments. All of them are plain mutable properties that this class never persists.
 */
package ru.melvilor.dmbonus.domain.basket

import ru.melvilor.dmbonus.domain.payment.basket.GroupDeliveryBody
import ru.melvilor.dmbonus.domain.payment.basket.InternalId
import ru.melvilor.dmbonus.model.basket.BasketDelivery
import ru.melvilor.dmbonus.model.basket.BasketRecipient
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.preferences.AppPreferences

class BasketUserInputStorage(
    val dmPreferences: AppPreferences,
) {

    var recipient: BasketRecipient? = null

    /**
     * Confirmation flags keyed by name, email and phone-with-code joined together; LinkedHashMap
     * keeps insertion order.
     */
    val recipientsByKey = LinkedHashMap<String, Boolean>()

    var isRecipientConfirmed: Boolean = false

    var loyaltyCard: LoyaltyCard? = null

    var isLoyaltyApplied: Boolean = false

    var delivery: BasketDelivery? = null

    var payments: Map<InternalId, GroupDeliveryBody>? = null
}
