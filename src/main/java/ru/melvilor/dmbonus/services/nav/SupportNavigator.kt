/*
 * Turns three navigator calls into NavigationHost navigate actions. refresh and clear each choose
 * between two actions by a feature flag, and showPage chooses by the page it is given. Each call
 * makes exactly one navigate call and returns nothing. The only state kept is the two flags.
 */
package ru.melvilor.dmbonus.services.nav

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.notificationscenter.NotificationCenterPage
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.navigation.common.api.NotificationCenterNavigator
import ru.melvilor.dmbonus.zoo.R

class SupportNavigator(
    feature: FeatureFlagManager,
    private val navigatorDelegate: NavigationHost,
    private val buildConfigProvider: BuildConfigProvider
): NotificationCenterNavigator {

    /**
     * Both flags are delegated through lazyBooleanFlag and read when the method using them runs.
     */
    private val helpDeskEddyChatFlag by feature.lazyBooleanFlag(FeatureFlag.HelpDeskEddyChat)
    private val bonusesV2Flag by feature.lazyBooleanFlag(FeatureFlag.BonusesV2Feature)

    /**
     * Picks the chat action by the eddy chat flag.
     */
    override fun refresh() {
        if (helpDeskEddyChatFlag) {
            navigatorDelegate.navigate(
                R.id.action_new_chat
            )
        } else {
            navigatorDelegate.navigate(
                R.id.action_chat
            )
        }
    }

    override fun showPage(page: NotificationCenterPage?) {
        navigatorDelegate.navigate(
            when (page) {
                // Only NOTIFICATIONS goes to the notification list; any other page, including
                // null, opens the support center.
                NotificationCenterPage.NOTIFICATIONS -> R.id.action_global_notification_list
                else -> R.id.action_global_nav2_support_center
            }
        )
    }

    override fun clear() {
        // With the BonusesV2 flag on, clear opens the bonus card information action; otherwise it
        // opens cabinet_bonus_new2.
        if (bonusesV2Flag) {
            navigatorDelegate.navigate(
                R.id.action_global_bonus_card_information
            )
        } else {
            navigatorDelegate.navigate(
                R.id.action_global_cabinet_bonus_new2
            )
        }
    }
}
