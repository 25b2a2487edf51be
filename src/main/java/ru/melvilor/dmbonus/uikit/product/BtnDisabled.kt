/*
 * Renders a disabled right-button state through the shared normal-button drawing, with both
 * background and icon marked not enabled.
 */
package ru.melvilor.dmbonus.uikit.product

class BtnDisabled(
    btnState : ProductItem.RightBtnState.Disabled
) : BtnNormal(
    btnState.style,
    btnIsEnabled = false
)
