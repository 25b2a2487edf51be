/*
 * Decides, from a loaded shortcuts result, whether to fetch the zoo onboarding stories. Only a
 * successful result counts. The build must be RU, the onboarding state must be not shown and
 * without a closing time, and some shortcut URL must start with the onboarding feed origin. When
 * all of these hold, it runs the stories use case and collects into StoryResultCollector,
 * suspending until that flow ends.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.domain.stories.GetStoriesUseCase
import ru.melvilor.dmbonus.mainpage.domain.shortcuts.model.ShortcutModel
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.zooonboardingindm.StoryResultCollector

class ZooOnboardingTrigger(private val owner: ShortcutsDelegate) {

    suspend fun trigger(it: Result2<List<ShortcutModel>>) {
        // Any result other than Success triggers nothing.
        if (it is Result2.Success) {
            val zooOnboardingDelegate = owner.zooOnBoardingInDmDelegate

            val preferences = zooOnboardingDelegate.preferences
            val buildConfigProvider = zooOnboardingDelegate.buildConfigProvider

            val shortcutsUrls = it.data.map { quickLink -> quickLink.url }
            // Requires a RU build, isShown explicitly false (null does not pass) and no
            // previousClosingTime.
            if (BuildConfigChecks.isRuBuild(buildConfigProvider) && preferences.zooOnboardingState.isShown == false && preferences.zooOnboardingState.previousClosingTime == null) {
                // This is a prefix match, so a deeper path under the origin also counts; for
                // example "catalog/index/name/zoozavr/x" matches.
                if (shortcutsUrls.any { it.startsWith(ONBOARDING_FEED_SHORTCUT_ORIGIN) }) {
                    if (BuildConfigChecks.isRuBuild(buildConfigProvider) && preferences.zooOnboardingState.isShown == false) {
                        // The stories request asks for no loading state.
                        val params = GetStoriesUseCase.Parameters(false, 7, isNeedLoadingState = false)
                        zooOnboardingDelegate.storiesInteractor.execute(
                            params,
                            GeneralExceptionHandlerParams.DEFAULT
                        ).collect(StoryResultCollector(zooOnboardingDelegate))
                    }
                }
            }
        }
    }

    private companion object {

        const val ONBOARDING_FEED_SHORTCUT_ORIGIN = "catalog/index/name/zoozavr"
    }
}
