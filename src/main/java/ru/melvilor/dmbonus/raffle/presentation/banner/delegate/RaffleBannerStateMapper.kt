/*
 * For each raffle in a sync that has a banner, builds one banner item state. Texts come through
 * RaffleBannerMapper, and colors come from parseColorValue with a ColorToken given for each.
 * Clicks are routed to the view model's main delegate, its adaptive mapper and its share and close
 * callbacks. onLoaded is awaited before any mapping, and nothing is published while the view model
 * has no mainRaffleDelegate.
 */
package ru.melvilor.dmbonus.raffle.presentation.banner.delegate

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeData
import ru.melvilor.dmbonus.raffle.api.domain.model.RaffleModel
import ru.melvilor.dmbonus.raffle.api.presentation.banner.delegate.BannerButtonStyle
import ru.melvilor.dmbonus.raffle.api.ui.RaffleBannerItem
import ru.melvilor.dmbonus.raffle.domain.model.RaffleSyncModel
import ru.melvilor.dmbonus.raffle.presentation.banner.mapper.RaffleBannerMapper
import ru.melvilor.dmbonus.raffle.utils.parseColorValue
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItem
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewData
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData
import ru.melvilor.dmbonus.zoo.R

/**
 * Turns a sync result into banner item states and publishes them to the view model's dataState,
 * replacing any previous list.
 */
class RaffleBannerStateMapper(
    private val onLoaded: suspend () -> Unit,
    private val blockSideEffect: RaffleBannerViewModel,
    private val buttonStyle: BannerButtonStyle,
    ) : suspend (RaffleSyncModel) -> Unit {

    /**
     * Mapper, button style and state holder are read from the view model once per sync. The click
     * lambdas built below capture these values and the delegate, so later clicks use what was
     * current when this sync was mapped.
     */
    override suspend fun invoke(sync: RaffleSyncModel) {
        val raffleAdaptiveMapper = blockSideEffect.raffleAdaptiveMapper
        val widgetModel = buttonStyle
        val dataState = blockSideEffect.dataState
        // onLoaded runs before the delegate check, so it fires on every sync, including when
        // mainRaffleDelegate is null and no state is published.
        onLoaded()
        // When mainRaffleDelegate is null, dataState is left untouched and keeps whatever list it
        // held before. It is not cleared here, unlike in RaffleBannerErrorHandler.
        blockSideEffect.mainRaffleDelegate?.let { delegate ->
            // Each raffle is paired with the Lottie animation of the same alias, if any
            dataState.value = sync.lotteryList.map { it to sync.lottieList.firstOrNull { anim -> anim.alias == it.alias } }.mapNotNull {
                // firstOrNull pairs each raffle with the first animation of its alias, so any
                // later duplicates are ignored. The order of the published states follows
                // lotteryList, not lottieList.
                val model = it.first
                val lottie = it.second
                // Raffles without a banner are dropped. For example, three raffles, one of them
                // bannerless, give two states. An empty lotteryList publishes an empty list, not
                // null.
                val banner = model.banner ?: return@mapNotNull null
                // The item id and the analytics id are the raffle alias, while the inner item ids
                // are fixed strings shared by every banner. Title is always mapped; badge,
                // additional text, label, button, action button and background image become null
                // when their source is missing. A click on the whole item calls
                // delegate.onBannerClick, and the text button calls delegate.onBannerClose, both
                // with the raffle model. The action button hands the raffle and its action model
                // to the adaptive mapper together with the view model's share and close callbacks.
                RaffleBannerItem.State(
                    id = model.alias,
                    paddings = widgetModel.padding,
                    backgroundImage = banner.backgroundImageUrl?.let { url ->
                        ImageValue.Url(value = url)
                    },
                    backgroundColor = parseColorValue(banner.background, ColorToken.Surface.primary),
                    lottie = lottie?.composition,
                    labelItemState = banner.badge?.let { badgeModel ->
                        LabelItem.State(
                            id = "raffle_banner_badge_label_id",
                            text = badgeModel.text,
                            textStyle = R.style.Bold_70B,
                            style = LabelItem.Style(
                                backgroundColor = parseColorValue(badgeModel.background, ColorToken.Primary.normal),
                                textColor = parseColorValue(badgeModel.textColor, ColorToken.Text.inversed)
                            )
                        )
                    },
                    additionalDmTextItemState = banner.additional?.let { additionalModel ->
                        RaffleBannerMapper.mapTextItemState(
                            id = "raffle_banner_additional_id",
                            text = additionalModel.text,
                            color = additionalModel.textColor,
                            padding = DpRect(left = 0.dp, top = 2.dp, right = 0.dp, bottom = 0.dp),
                            style = R.style.Regular_100
                        )
                    },
                    titleDmTextItemState = banner.title.let { titleModel ->
                        RaffleBannerMapper.mapTextItemState(
                            id = "raffle_banner_title_id",
                            text = titleModel.text,
                            color = titleModel.textColor,
                            padding = DpRectPresets.presetRect001,
                            style = R.style.Bold_135B
                        )
                    },
                    trailingIconValue = banner.title.trailing?.let { imageUrl ->
                        ImageValue.Url(value = imageUrl)
                    },
                    topTextDmTextItemState = banner.label?.let { labelModel ->
                        RaffleBannerMapper.mapTextItemState(
                            id = "raffle_banner_label_id",
                            text = labelModel.text,
                            color = labelModel.textColor,
                            padding = DpRectPresets.presetRect001,
                            style = R.style.Regular_70
                        )
                    },
                    buttonItemState = banner.button?.let { buttonModel ->
                        ButtonItem.State(
                            id = "raffle_banner_button_id",
                            kind = widgetModel.kind,
                            fill = ButtonItem.Fill.PRIMARY.copy(
                                backgroundColor = parseColorValue(buttonModel.background, ColorToken.Primary.normal),
                                textColor = parseColorValue(buttonModel.textColor, ColorToken.Text.inversed)
                            ),
                            size = widgetModel.size,
                            text = buttonModel.text,
                            onClick = { delegate.onBannerClose(model) }
                        )
                    },
                    actionButtonState = banner.actionButton?.let { actionButtonModel ->
                        ButtonIconItem.State(
                            id = "raffle_banner_button_icon_id",
                            shape = ButtonIconItem.Shape.ROUND,
                            fill = ButtonIconItem.Fill.SPECIAL,
                            icon = ImageValue.Url(actionButtonModel.iconUrl),
                            onClick = {
                                raffleAdaptiveMapper.onActionButtonClick(model, actionButtonModel, blockSideEffect::onShareClick, blockSideEffect::onCloseClick)
                            },
                            margins = DpRectPresets.presetRect088,
                        )
                    },
                    advertisementState = blockSideEffect.markAdvertisementDelegate.createLabelState(banner.advertisement),
                    onClickItem = { delegate.onBannerClick(model) },
                    trackableState = ViewState.TrackableState(
                        optionalData = ViewsAnalyticsData(
                            id = model.alias,
                            viewData = ViewData.SpacerViewData
                        )
                    )
                )
            }
        }
    }
}
