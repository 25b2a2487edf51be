/*
 * Keeps the gift-card sale options in memory as a single value, starting from an empty default and
 * going back to it on clear().
 */
package ru.melvilor.dmbonus.egiftcard.impl.data.repository

import ru.melvilor.dmbonus.egiftcard.impl.domain.model.savedsaleoptionsdata.Denomination
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.savedsaleoptionsdata.GiftCard
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.savedsaleoptionsdata.SaleOptionsData
import ru.melvilor.dmbonus.egiftcard.impl.domain.repository.SaleOptionsStorage
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant

class SaleOptionsRepositoryImpl : SaleOptionsStorage {

    /**
     * Blank variant code, email and phone, a Denomination with an empty value and false flag, and
     * the Undefined payment; clear() puts back this same instance, not a new one.
     */
    private val defaultData = SaleOptionsData(
        giftCard = GiftCard(
            variantCode = "",
            denomination = Denomination("", false),
            recipientEmail = "",
            recipientPhone = ""
        ),
        payment = PaymentVariant.Online.Undefined
    )

    /**
     * Anyone can read it, but only saveData and clear can replace it; a read gives the last saved
     * value or the default.
     */
    override var data: SaleOptionsData = defaultData
        private set

    override fun saveData(data: SaleOptionsData) {
        this.data = data
    }

    override fun clear() {
        this.data = defaultData
    }
}
