/*
 * Applies a successful update by storing the new model as both the current and the cached
 * subscriptions and rebuilding the items. It then raises the "EVENT_SETTINGS_CHANGED" exchanger
 * event and reports the subscriptions to analytics.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.UserSubscriptionsModel

class SubscriptionsUpdateHandler(val viewModel: CabinetSettingsViewModel): (UserSubscriptionsModel) -> Unit {

    override fun invoke(updatedSubscriptions: UserSubscriptionsModel) {
        viewModel.subscriptions = updatedSubscriptions
        viewModel.subscriptionsCache = viewModel.subscriptions
        viewModel.rebuildItems()

        // уведомляем об обновлении подписок
        viewModel.exchanger.setValueForKey(true, "EVENT_SETTINGS_CHANGED")
        viewModel.analyticsUserPropertiesDelegate.trackSubscriptions(viewModel.subscriptions)
    }
}
