/*
 * Navigation entry points for instore-plus flows: choosing a delivery address, cancelling an
 * order's delivery, and showing onboarding.
 */
package ru.melvilor.dmbonus.instoreplus.api

import ru.melvilor.dmbonus.domain.instoreplus.model.InstorePlusNavigationModel

public interface InstorePlusNavigator {

    public fun showChooseDeliveryAddress(model: InstorePlusNavigationModel)

    public fun showCancelDelivery(orderId: String,
                                  orderGuid: String,
                                  isUseOms: Boolean)

    public fun showOnboarding()

}
