/*
 * Handles a pushed value according to kind. Kind 0 rebuilds the loyalty card state of a
 * BonusMainViewModel from a pair, and any other kind treats the value as an error for a
 * UserRepositoryImpl. Target and value are cast unchecked, so a mismatched kind fails with
 * ClassCastException.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import ru.melvilor.dmbonus.cabinet.mapper.bonus.CabinetBonusMapper
import ru.melvilor.dmbonus.data.user.UserRepositoryImpl
import ru.melvilor.dmbonus.uikit.notification.NotificationItem

class BonusStateConsumer(
    val target: Any,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val w = target as BonusMainViewModel
                val countsPair = p1 as Pair<List<*>, *>
                val available = countsPair.first
                val loyaltyCardWrapper = w.loyaltyCard
                // While the view model holds no loyalty card, no card state is published and the
                // pair is ignored.
                if (loyaltyCardWrapper != null) {
                    // The applied-bonus block is shown only when the pair's first list is
                    // non-empty, and card clicks go to goToCabinetChildren.
                    w.cardLiveData.setValue(
                        CabinetBonusMapper.buildCardStateWithDefaults(
                            builder = w.loyaltyCardMapper,
                            card = loyaltyCardWrapper,
                            nameVisible = false,
                            barcodeVisible = true,
                            chequeImageVisible = false,
                            balanceRefreshVisible = true,
                            appliedBonusVisible = !available.isEmpty(),
                            cardDetails = null,
                            errorMessage = null,
                            cardClick = w::goToCabinetChildren,
                            counterClick = null,
                            nameClick = null,
                            copyToClipboard = null,
                            notificationState = (w.favoritesCategoriesDelegate.notificationState.value as NotificationItem.State?),
                            64312,
                        )
                    )
                }
            }
            else -> {
                val w = target as UserRepositoryImpl
                val throwable = p1 as Throwable
                // The error is reported under the user_self key before the stored user is cleared
                // with saveUserSelf(null, true).
                w.reportCriticalError("user_self", throwable)
                w.saveUserSelf(null, true)
            }
        }
    }
}
