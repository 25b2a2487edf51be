/*
 * Turns a string callback into opening that text as a link through the stories delegate's
 * navigation, tagged ZOO_ONBOARDING_STORIES.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

/**
 * Class for handling onboarding stories click
 */
internal class OnboardingStoriesClickRef(
    private val delegate: ZooOnboardingStoriesDelegate,
) : (String) -> Unit {
    override fun invoke(text: String) {
        delegate.navDelegate.navigation.openLink(text, "ZOO_ONBOARDING_STORIES")
    }
}
