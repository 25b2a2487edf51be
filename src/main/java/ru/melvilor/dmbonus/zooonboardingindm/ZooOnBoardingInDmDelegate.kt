package ru.melvilor.dmbonus.zooonboardingindm

import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks

/**
 * The zoo onboarding shown inside the main store app, as the screens that host it see it.
 */
interface ZooOnBoardingInDmDelegate : ScreenController {

    /** True where the onboarding belongs: the main store app, not the zoo build. */
    val shouldShowOnboarding: StateFlow<Boolean>

    /** Opens the onboarding story by its deep link. */
    val deepLink: GoodsDeeplinks
    val storyUrl: String
}
