package ru.melvilor.dmbonus.reviews.presentation.seccessfullysentreview

/**
 * Takes a channel id and opens its settings only when notifications are enabled overall; otherwise opens the
 * app's notification settings (the external navigator's retry()).
 */
class ChannelSettingsFunction(private val viewModel: SuccessfullySentReviewViewModel) : Function1<String, Unit> {
    override fun invoke(channelId: String) {
        val externalNavigator = viewModel.externalNavigator
        if (viewModel.notifications.notificationsManager.areNotificationsEnabled()) {
            externalNavigator.openChannelNotificationSettings(channelId)
        } else {
            externalNavigator.retry()
        }
    }
}
