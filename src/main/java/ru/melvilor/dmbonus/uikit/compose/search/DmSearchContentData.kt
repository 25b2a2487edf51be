package ru.melvilor.dmbonus.uikit.compose.search

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import ru.melvilor.dmbonus.uikit.ImageValue

/** What a search row shows for its kind: the image (sizes in dp), texts with their styles, and the text's start offset. */
internal data class DmSearchContentData(
    val image: ImageValue?,
    val imageSize: Int?,
    val title: String,
    val caption: String?,
    val additionalCaption: String?,
    val titleTextStyle: TextStyle,
    val titleTextColor: Color,
    val captionTextStyle: TextStyle,
    val captionTextColor: Color,
    val additionalCaptionTextStyle: TextStyle,
    val additionalCaptionTextColor: Color,
    val textStartPadding: Int,
)
