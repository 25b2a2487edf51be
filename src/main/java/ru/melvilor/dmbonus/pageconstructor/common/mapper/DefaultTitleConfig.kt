package ru.melvilor.dmbonus.pageconstructor.common.mapper

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R
import java.util.UUID

class DefaultTitleConfig(
    val titleMapper: TitleStateMapper,
    val markAdvertisementDelegate: AdsLabelDelegate
) {

    /**
     * Generated once per instance on first access, so every use of this config shares one id.
     */
    val defaultId: String by lazy { UUID.randomUUID().toString() }

    val backgroundColor = ColorValue.Res(colorRes = R.color.base_light4)

    val padding = 16.dp

    val margins = DpRectPresets.h2Insets
}
