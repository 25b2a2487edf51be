/*
 * Holds the component name and version constants, the tag strings for each part of a row, and the
 * State model. State carries everything one row displays, and a null field means that part is left
 * out.
 */
package ru.melvilor.dmbonus.uikit.compose.category

import androidx.compose.ui.text.TextStyle

import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.compose.badge.DmBadgeDefaults
import ru.melvilor.dmbonus.uikit.compose.buttonicon.DmButtonIconDefaults

/**
 * Defaults for the DmCategory component.
 */
object DmCategoryDefaults {

    const val COMPONENT_NAME = "DmCategory"
    const val VERSION = "1.3"

    /**
     * Each tag is the prefix DmCategoryItemTag: followed by the name of a row part, so every part
     * of a row has its own distinct identifier.
     */
    internal object Tag {
        const val TITLE = "DmCategoryItemTag:TITLE"
        const val CAPTION = "DmCategoryItemTag:CAPTION"
        const val IMAGE = "DmCategoryItemTag:IMAGE"
        const val TRAILING_ICON = "DmCategoryItemTag:TRAILING_ICON"
        const val DIVIDER = "DmCategoryItemTag:DIVIDER"
        const val BUTTON = "DmCategoryItemTag:BUTTON"
        const val BADGE = "DmCategoryItemTag:BADGE"
    }

    /**
     * Only title is required. By default the image is square, the divider is shown, the row is
     * enabled and there is no click handler. The two icons accept only resource images, while
     * image accepts any ImageValue.
     */
    data class State(
        val title: String,
        val titleStyle: TextStyle? = null,
        val caption: String? = null,
        val captionStyle: TextStyle? = null,
        val leadingIcon: ImageValue.Res? = null,
        val trailingIcon: ImageValue.Res? = null,
        val image: ImageValue? = null,
        val imageShape: ImageShape = ImageShape.Square,
        val hasDivider: Boolean = true,
        val buttonIcon: DmButtonIconDefaults.State? = null,
        val badge: DmBadgeDefaults.State? = null,
        val isEnabled: Boolean = true,
        val onClick: (() -> Unit)? = null,
    )

    /**
     * Square is the default shape in State, and Round is the alternative shown in the second
     * sample row.
     */
    enum class ImageShape {
        Square, Round;
    }
}
