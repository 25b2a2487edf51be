/*
 * Builds the app bar state for the bonus card information screen from the loaded content and the
 * current colour pair. Each bindContent call publishes a fresh AppBarItem.State.Icons into the
 * inherited colorModelState. That state always has a back button that pops the navigator, and it
 * may add a tooltip button that opens the bonus card about screen. Both buttons share one
 * background and an inverse icon colour, so the bar matches the end colour of the card gradient.
 */
package ru.melvilor.dmbonus.bonus.presentation.information.delegate.content

import ru.melvilor.dmbonus.bonus.api.navigation.LoyaltyNavigation
import ru.melvilor.dmbonus.bonus.domain.model.LoyaltyBonusContentModel
import ru.melvilor.dmbonus.bonus.domain.model.card.CardKind
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardModel
import ru.melvilor.dmbonus.bonus.presentation.information.SelectedCardReference
import ru.melvilor.dmbonus.bonus.presentation.information.mapper.EmptyInformationMapper
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

internal class BonusCardAppBarDelegate(
    feature: FeatureFlagManager,
    resManager: ResourceProvider,
    private val bonusCardAppBarItemMapper: EmptyInformationMapper,
    private val navigation: AppNavigator,
    private val navBonus: LoyaltyNavigation
) : BonusCardInfoContentDelegate<AppBarItem.State>(resManager) {

    /**
     * The flag value is read on each bind inside takeIf, and while it is off no info button is
     * built, whatever the content holds.
     */
    private val aboutFeatureFlag = feature.lazyBooleanFlag(FeatureFlag.AboutBonusCard)

    override fun bindContent(
        kind: CardKind?,
        card: LoyaltyCardModel?,
        content: LoyaltyBonusContentModel?,
        colorModel: ColorStateModel,
        onSelected: SelectedCardReference
    ) {
        // The info button is shown only when the feature is on and the content is not cached
        val infoState: AppBarItem.ButtonIconConfig? =
            content
                ?.takeIf { aboutFeatureFlag.value && !it.isCache }
                ?.let {
                    // The fill is left out here and set below through copy, so the tooltip gets
                    // the same colours as the back button.
                    AppBarItem.ButtonIconConfig(
                        iconDrawable = R.drawable.ic_24_tooltip,
                        onClick = navBonus::gotoBonusCardAboutScreen
                    )
                }

        // Uses toColor, the target end of the pair, so with personalToFamilyColors the bar takes
        // the family colour.
        val color = ColorValue.Color(colorModel.toColor)
        val iconColor = ColorToken.Icon.inversed

        // itemConfig stays null when infoState is null, for example with null or cached content,
        // which leaves only the back button.
        colorModelState.value =
            AppBarItem.State.Icons(
                config = AppBarItem.AppBarConfig(backReviewColor = color),
                backConfig = AppBarItem.ButtonIconConfig(
                    iconDrawable = R.drawable.ic_24_arrow_long_left,
                    onClick = navigation::pop,
                    fill = ButtonIconItem.Fill.NONE.copy(
                        color = color,
                        iconColor = iconColor
                    )
                ),
                itemConfig = infoState?.copy(
                    fill = ButtonIconItem.Fill.NONE.copy(
                        color = color,
                        iconColor = iconColor
                    )
                )
            )
    }
}
