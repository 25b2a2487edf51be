/*
 * Tile click handler for a shortcut. It always opens the shortcut URL first. For zoo catalog links
 * it then records a zoo open event and may open the onboarding story.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import ru.melvilor.dmbonus.mainpage.domain.shortcuts.model.ShortcutModel
import ru.melvilor.dmbonus.mainpage.main.delegates.ShortcutsState
import ru.melvilor.dmbonus.uikit.tilemenu.TileMenuItem
import ru.melvilor.dmbonus.utils.Dimens

internal class ZooShortcutClick(
    private val shortcut: ShortcutModel,
    private val delegate: ShortcutsState
) : (TileMenuItem.State) -> Unit {

    override fun invoke(state: TileMenuItem.State) {
        val url = shortcut.url
        val provider = delegate.provider
        // The URL opens before any onboarding check, so the story link, when it opens, comes after
        // the catalog link.
        provider.mainPageCommonNavAndAnalyticsDelegate.openUrl(url)
        val zooOnboarding = provider.zooOnBoardingInDmDelegate
        val navByLink: (String) -> Unit = provider.mainPageCommonNavAndAnalyticsDelegate::openUrl
        val preferences = zooOnboarding.preferences
        // A zoo catalog link may first lead to the zoo onboarding
        val isZooCatalog = url.contains("catalog/index/name/zoozavr")
        if (isZooCatalog) {
            zooOnboarding.zooAnalytics.onZooOpened()
        }
        // The story opens only when isShown is exactly false. Both null and true skip it, and
        // Dimens.isTrue must also pass for shouldShowOnboarding's current value.
        if (isZooCatalog &&
            preferences.getDmZooOnboardingState().isShown == false &&
            Dimens.isTrue(zooOnboarding.shouldShowOnboarding.value)
        ) {
            navByLink(zooOnboarding.storyUrl)
            // Storing isShown as null makes the false check fail on later clicks, so the story
            // opens at most once from here.
            preferences.setDmZooOnboardingState(
                preferences.getDmZooOnboardingState().copy(isShown = null)
            )
        }
    }
}
