package ru.melvilor.dmbonus.reviews.presentation.seccessfullysentreview

/**
 * Takes a channel id and opens it only when notifications are enabled overall; otherwise calls
 * retry() on the external navigator.
 */
class ChannelSettingsFunction(private val viewModel: SuccessfullySentReviewViewModel) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        val externalNavigator = viewModel.externalNavigator
        if (viewModel.notifications.bottomNavigationDelegate.areNotificationsEnabled()) {
            externalNavigator.openUrl(p1)
        } else {
            externalNavigator.retry()
        }
    }
}
