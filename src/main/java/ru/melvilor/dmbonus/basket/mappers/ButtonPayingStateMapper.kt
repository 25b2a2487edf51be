/*
 * Builds the UI state for the basket's pay button from caller flags, theme tokens and a feature
 * flag, keeping a fixed id, full width and primary background.
 */
package ru.melvilor.dmbonus.basket.mappers

import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.buttonpaying.ButtonPayingItem
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceManager

class ButtonPayingStateMapper(
    val resManager: ResourceManager,
    feature: FeatureFlagManager,
) {
    /**
     * Read lazily from the feature manager; when the flag is on, swipe clicks on the button are
     * turned off.
     */
    private val touchUpOutsideFlag by feature.lazyBooleanFlag(FeatureFlag.TouchUpOutsideOfControl)

    @Suppress("LongParameterList")
    fun createPayButtonState(
        buttonText: String,
        isButtonEnabled: Boolean,
        showButtonProgress: Boolean,
        showMirImage: Boolean?,
        isVisible: Boolean,
        onPayClicked: () -> Unit
    ): ButtonPayingItem.State {
        return ButtonPayingItem.State(
            id = "big_next",
            width = ViewDimension.MatchParent,
            variant = ButtonPayingItem.Variant.Custom(
                type = ButtonPayingItem.Type.Custom(
                    backgroundRadius = ButtonPayingItem.Type.build().backgroundRadius,
                    textStyle = (if (showMirImage != false && showButtonProgress) {
                        TextStyleToken.Bold.f100
                    } else {
                        TextStyleToken.Bold.f135
                    }) + ColorToken.Text.inversed,
                ),
                captionText = buttonText,
                trailingIcon = null,
                backgroundColor = ColorToken.Primary.normal,
            ),
            isEnabled = isButtonEnabled,
            padding = DpRectPresets.presetRect004,
            swipeClickEnabled = !touchUpOutsideFlag,
            onClick = onPayClicked,
        )
    }
}
