/*
 * Decides whether to show a closable zoo onboarding banner, and writes it into a caller-supplied
 * state flow when it is shown. Preferences hold the state the methods share: the show count, the
 * last close time, the story id and the order flag. handleZooBanner must run before the click
 * handlers, because it stores the flow they clear to hide the banner.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates


import kotlinx.coroutines.flow.MutableStateFlow

import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.preferences.data.dm.onboarding.story.DmZooOnboardingState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.banner.BannerSimpleItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class ClosableZooBannerInDmDelegate(
    private val dmPreferences: AppPreferences,
    private val authStateInteractor: AuthStateInteractor,
    private val nav: Navigator,
    private val resManager: ResourceManager,
    private val feature: FeatureFlags,
) {

    private companion object {
        /**
         * 86,400,000 ms; after a close, the banner stays hidden until more than this has passed.
         */
        const val ONE_DAY_IN_MILLISECONDS = 24*60*60*1000L
    }

    /**
     * Stays null until handleZooBanner runs, so the safe calls in the handlers do nothing before
     * then.
     */
    private var zooBannerState: MutableStateFlow<BannerSimpleItem.State?>? = null


    private fun isZooBannerInDmEnabled(): Boolean {
        return feature.isEnabled(FeatureFlag.ZooOnboardingFromDmFeature)
    }

    private fun onClickZooBanner() {
        // Without a stored story id, the click neither navigates nor hides the banner.
        if (dmPreferences.getDmZooOnboardingState().storyId != null) {
            nav.openZooOnboarding()
            zooBannerState?.value = null
        }
    }

    private fun onClickZooBannerClose() {
        // The saved close time is what handleZooBanner compares against to keep the banner hidden
        // for a day.
        dmPreferences.setDmZooOnboardingState(dmPreferences.getDmZooOnboardingState().copy(previousClosingTime = System.currentTimeMillis()))
        zooBannerState?.value = null
    }


    fun handleZooBanner(bannerStateFlow: MutableStateFlow<BannerSimpleItem.State?>) {
        zooBannerState = bannerStateFlow
        val zooState = dmPreferences.getDmZooOnboardingState()

        val miliseconds = zooState.previousClosingTime?.let { System.currentTimeMillis() - it }

        // "!= false" treats a missing close time (null) as elapsed. Closed 25 hours ago gives
        // true; closed 2 hours ago gives false.
        val oneDayHasPassedSinceWhenZooBottomSheetClosed = miliseconds?.let { it > ONE_DAY_IN_MILLISECONDS } != false

        val isUserAuthorizedAndZooOnboardingCompleted = if(authStateInteractor.authState.isAuthorized()) {
            zooState.hasMadeOrderInsideZoo == true
        } else {
            false
        }

        // Counts 0, 1 and 2 pass, so the banner is shown at most three times; a null count counts
        // as 0.
        val isViewTimesLessThan3 = (zooState.categoryZooShowedCount ?: 0) < 3

        // This reduces to: not authorized, or no zoo order recorded. A null order flag counts as
        // no order.
        if (!isUserAuthorizedAndZooOnboardingCompleted ||
                !authStateInteractor.authState.isAuthorized()
            ) {
            if (oneDayHasPassedSinceWhenZooBottomSheetClosed &&
                isViewTimesLessThan3 &&
                isZooBannerInDmEnabled()) {
                    // Count this display of the banner
                    dmPreferences.setDmZooOnboardingState(zooState.copy(categoryZooShowedCount = (zooState.categoryZooShowedCount ?: 0) + 1))
                    bannerStateFlow.value =
                        BannerSimpleItem.State(
                            id = "zoo_banner",
                            fill = ColorValue.Res(R.color.alt),
                            image = ImageValue.Res(R.drawable.zoo_onboarding_banner_image),
                            mode = BannerSimpleItem.Mode.Dark(),
                            size = BannerSimpleItem.Size.Large(),
                            caption = resManager.getString(R.string.catalog_goods_zoo_banner_caption_text),
                            link = resManager.getString(R.string.catalog_goods_zoo_banner_link_text),
                            isClosable = true,
                            clickProvider = BannerSimpleItem.ClickProvider(
                                onClickClose = ::onClickZooBannerClose,
                                onClickItem = ::onClickZooBanner
                            ))
            }
        }
    }
}
