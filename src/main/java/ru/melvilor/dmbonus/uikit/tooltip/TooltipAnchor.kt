package ru.melvilor.dmbonus.uikit.tooltip

import ru.melvilor.dmbonus.model.commons.Rectangle

/**
 * Views that can anchor a tooltip.
 */
interface TooltipAnchor{

    /**
     * Click handler that is passed a Rectangle along with the click; null when the view has none.
     */
    val onClickWithCoordinates: ((Rectangle) -> Unit)?

}
