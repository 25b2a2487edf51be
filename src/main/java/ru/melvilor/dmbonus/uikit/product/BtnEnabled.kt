/*
 * Renders a normal right-button state with its style, with both background and icon marked
 * enabled.
 */
package ru.melvilor.dmbonus.uikit.product

class BtnEnabled(
    btnState: ProductItem.RightBtnState.Normal
): BtnNormal(
    btnState.style,
    btnIsEnabled = true,
)
