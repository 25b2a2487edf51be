/*
 * A no-argument callback that calls toMultiFeatures on the held notification-center navigator,
 * passing null.
 */
package ru.melvilor.dmbonus.bonus.presentation.delegate

import ru.melvilor.dmbonus.navigation.common.api.NotificationCenterNavigator

class OpenMultiFeaturesAction(private val receiver: NotificationCenterNavigator) : Function0<Unit> {
    override fun invoke() {
        receiver.toMultiFeatures(null)
    }
}
