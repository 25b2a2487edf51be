/*
 * Builds the DmTextItem state for a block title. The inner padding and text style depend on the
 * title size and on whether the ads template is on, while colours, margins, line limit and
 * alignment pass through with defaults.
 */
package ru.melvilor.dmbonus.pageconstructor.common.mapper

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.model.pageconstructor.PageConstructorBlock
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class TitleStateMapper {
    /**
     * maxLines and textAlign are passed on unchanged, and textAlign becomes gravity; null leaves
     * both to DmTextItem.
     */
    fun buildTitleState(
        id: String,
        title: String,
        titleSize: PageConstructorBlock.TitleSize,
        titleColor: ColorValue = ColorValue.Res(R.color.base_dark),
        backgroundColor: ColorValue = ColorValue.Res(R.color.base_light4),
        margins: DpRect = DpRectPresets.defaultInsets,
        maxLines: Int? = null,
        isAdsTemplateEnabled: Boolean = false,
        textAlign: Int? = null
    ): DmTextItem.State {
        // The ads template swaps the H1/H2 padding presets for their ads counterparts. The when
        // has no else, so each TitleSize subtype needs its own branch.
        val corners = if (isAdsTemplateEnabled) {
            when (titleSize) {
                is PageConstructorBlock.TitleSize.H1 -> DpRectPresets.adsH1Insets
                is PageConstructorBlock.TitleSize.H2 -> DpRectPresets.adsH2Insets
            }
        } else {
            when (titleSize) {
                is PageConstructorBlock.TitleSize.H1 -> DpRectPresets.h1Insets
                is PageConstructorBlock.TitleSize.H2 -> DpRectPresets.h2Insets
            }
        }
        // With the ads template on, the size is ignored. For example, H1 with ads gives
        // adsH1Insets and Regular_100, while H1 without ads gives h1Insets and Bold_160B.
        val titleStyle = if (isAdsTemplateEnabled) {
            R.style.Regular_100
        } else {
            when (titleSize) {
                is PageConstructorBlock.TitleSize.H1 -> R.style.Bold_160B
                is PageConstructorBlock.TitleSize.H2 -> R.style.Bold_150B
            }
        }
        // The value chosen as corners goes into padding, and margins come from the argument.
        return DmTextItem.State(
            id = id,
            text = title,
            textStyle = TextStyleValue.Res(titleStyle),
            backgroundColor = backgroundColor,
            textColor = titleColor,
            margins = margins,
            maxLines = maxLines,
            padding = corners,
            gravity = textAlign
        )
    }
}
