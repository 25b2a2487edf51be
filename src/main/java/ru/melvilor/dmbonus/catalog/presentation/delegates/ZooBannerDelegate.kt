/*
 * Decides whether to show the zoo onboarding banner and, if so, publishes its state into a flow
 * supplied by the caller. showZooBanner must run first, because it stores the flow that the click
 * and close handlers later set to null. Each showing raises a counter in the saved onboarding
 * state, which caps the banner at three appearances. The close handler saves a closing time, and
 * later calls compare against it.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.banner.BannerSimpleItem
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.isRuBuild
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zooonboardingindm.api.OnboardingCallback
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Shows the zoo onboarding banner in the catalog for unauthorized or non-zoo buyers,
 * at most three times and not within a day after it was closed.
 */
class ZooBannerDelegate(
        val dmPreferences: AppPreferences,
        val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
        val navZooOnBoardingInDm: OnboardingCallback,
        val resManager: ResourceProvider,
        val buildConfigProvider: BuildConfigProvider
) {

        /**
         * Null until showZooBanner runs. The click and close handlers set its value to null to
         * hide the banner, and do nothing while it is still null.
         */
        var bannerStateFlow: MutableStateFlow<BannerSimpleItem.State?>? = null

        fun showZooBanner(bannerStateFlow: MutableStateFlow<BannerSimpleItem.State?>) {
                this.bannerStateFlow = bannerStateFlow

                val state = dmPreferences.dmZooOnboardingState
                val categoryZooShowedCount = state.categoryZooShowedCount
                val previousClosingTime = state.previousClosingTime

                // True when no closing time is saved, or when more than 86,400,000 ms (24 hours)
                // have passed since it. A close 25 hours ago gives true; a close 23 hours ago
                // gives false.
                val isMoreThanTwentyFourHoursFromLast = previousClosingTime?.let {
                        System.currentTimeMillis() - it > 86_400_000L
                } != false

                // The buyer counts as authorized only if the use case says so and an order inside
                // the zoo section is flagged. A null flag counts as false, so such a buyer can
                // still see the banner.
                val isAuthorized = isAuthorizedUseCase.execute() && state.hasMadeOrderInsideZoo == true
                // This counter drives the limit below: with 2 stored the banner is shown once more
                // and 3 is saved, and with 3 it is not shown.
                val zooBannerCounterShow = categoryZooShowedCount.orZeroInt()
                // All four conditions must hold, including a RU build. Otherwise neither the
                // counter nor the flow changes.
                if (!isAuthorized && isMoreThanTwentyFourHoursFromLast && zooBannerCounterShow < 3 && buildConfigProvider.isRuBuild) {
                        // The counter is saved before the state is published, so each call that
                        // shows the banner counts once.
                        dmPreferences.dmZooOnboardingState = state.copy(
                                categoryZooShowedCount = zooBannerCounterShow + 1
                        )
                        // Click and close are function references bound to this delegate, so they
                        // act on this instance's preferences and stored flow.
                        bannerStateFlow.value = BannerSimpleItem.State(
                                id = "zoo_banner",
                                background = ColorToken.Common.ZOO.normal,
                                title = resManager.getString(R.string.catalog_goods_zoo_banner_caption_text),
                                buttonText = resManager.getString(R.string.catalog_goods_zoo_banner_link_text),
                                mode = BannerSimpleItem.Mode.Dark(),
                                size = BannerSimpleItem.Size.Large(),
                                image = ImageValue.Res(R.drawable.zoo_onboarding_banner_image),
                                clickProvider = BannerSimpleItem.ClickProvider(
                                        onClick = ZooBannerClickRef(0, this, ZooBannerDelegate::class.java, "onClickZooBanner", "onClickZooBanner()V", 0),
                                        onClickClose = ZooBannerCloseRef(0, this, ZooBannerDelegate::class.java, "onClickZooBannerClose", "onClickZooBannerClose()V", 0)
                                ),
                                rect = DpRectPresets.presetRect031,
                                isCloseVisible = true
                        )
                }
        }
}
