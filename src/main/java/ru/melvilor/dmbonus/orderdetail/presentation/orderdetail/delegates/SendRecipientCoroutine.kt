/*
 * Extension on OrderDetailInstorePlusDelegate that copies the order's delivery customer into the
 * basket recipient and then opens the InstorePlus delivery address choice. If the order has no
 * delivery customer, nothing is set. Any error while setting the recipient is reported and
 * swallowed, so navigation still happens.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.domain.instoreplus.model.InstorePlusNavigationModel
import ru.melvilor.dmbonus.ext.stripPhoneCode
import ru.melvilor.dmbonus.model.basket.BasketRecipient
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.utils.CallerFinder

internal suspend fun OrderDetailInstorePlusDelegate.sendRecipient(instorePlusData: InstorePlusNavigationModel, order: Order) {
    try {
        order.delivery?.customer?.let {
            // Missing first name, phone and email become empty strings, while the middle name and
            // the stripped phone may stay null.
            basketRecipientsInteractor.setRecipient(
                BasketRecipient(
                    it.name?.first.orEmpty(),
                    it.name?.middle,
                    it.phone?.stripPhoneCode("7"),
                    it.phone.orEmpty(),
                    it.email.orEmpty(),
                    true,
                    false,
                    false
                ),
                false,
                false,
                true
            )
        }
    } catch (e: Throwable) {
        generalExceptionHandlerDelegate.reportError(
            e,
            CallerFinder.findCaller(),
            false,
            true
        )
    }

    navInstorePlus.showChooseDeliveryAddress(instorePlusData)
}
