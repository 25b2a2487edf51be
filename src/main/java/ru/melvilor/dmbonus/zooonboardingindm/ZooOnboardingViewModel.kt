/*
 * Holds the interactors, preferences and analytics used by the zoo onboarding delegate. The
 * collectors in this package reach into its public properties to save config ids and device data,
 * and call handleStories with loaded story previews. Those results all end up in the onboarding
 * state held by the preferences.
 */
package ru.melvilor.dmbonus.zooonboardingindm

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.analytics2api.reporters.zoo.ZooReporter
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.domain.configs.ConfigsPreferences
import ru.melvilor.dmbonus.domain.configs.SlotsAliasesUseCase
import ru.melvilor.dmbonus.domain.device.DeviceInfoUseCase
import ru.melvilor.dmbonus.domain.stories.GetStoriesUseCase
import ru.melvilor.dmbonus.model.stories.StoryPreview
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.isZooBuild

class ZooOnboardingViewModel(
    val preferences: AppPreferences,
    val deviceInteractor: DeviceInfoUseCase,
    val configStoreIdsInteractor: ConfigsPreferences,
    val configsInteractor: SlotsAliasesUseCase,
    val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    val storiesInteractor: GetStoriesUseCase,
    val zooAnalytics: ZooReporter,
    override val deepLink: GoodsDeeplinks,
    val buildConfigProvider: BuildConfigProvider,
) : BaseDelegate(), ZooOnBoardingInDmDelegate {

    /**
     * Starts true only when the build is not a zoo build; nothing in this class changes it
     * afterwards.
     */
    override val shouldShowOnboarding: StateFlow<Boolean> = MutableStateFlow(!buildConfigProvider.isZooBuild())

    override val storyUrl = "https://petstore.example/zoo/onboarding/story"

    fun handleStories(value: Result2.Success<List<StoryPreview>>) {
        preferences.apply {
            // Comparing with false means only an explicit false proceeds, so a story already
            // marked as shown keeps its stored id.
            if (getDmZooOnboardingState().isStoryShowed == false) {
                // Takes the first preview with this exact name and stores its id as a Long; with
                // no match, the state is left unchanged.
                value.data.find { it.name == "ru.melvilor.app.zoo_app_onboarding" }?.let { preview ->
                    this.setDmZooOnboardingState(
                        getDmZooOnboardingState().copy(
                            storyId = preview.id.toLong(),
                        )
                    )
                }
            }
        }
    }
}
