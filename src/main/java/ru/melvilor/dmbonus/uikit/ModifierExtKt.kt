/*
 * Extension functions that let a Modifier collect styling for an Android View and later apply it.
 * The builder functions each call one setter on the Modifier and then return that same Modifier
 * through `also`, so calls can be chained and the last call for a property wins. `resolve` reads
 * the stored `params` and applies them to a real View. For each property it falls back to the
 * matching field of DefaultViewModifierParams when the stored value is null. The one-side padding
 * and margin builders start from the stored rect, or from zero if none is stored, and replace a
 * single side.
 */
package ru.melvilor.dmbonus.uikit

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.corner.BorderType
import ru.melvilor.dmbonus.uikit.base.corner.ViewCorner
import ru.melvilor.dmbonus.uikit.base.modifier.Modifier
import ru.melvilor.dmbonus.uikit.base.modifier.params.DefaultViewModifierParams
import ru.melvilor.dmbonus.utils.dpToPx

/**
 * Applies every property in a fixed order. The background step runs before the corner step, and
 * both resolve the background color with the same fallback, so they agree on one color.
 */
fun Modifier.resolve(view: View, default: DefaultViewModifierParams) {
    resolveToLayoutParams(
        view = view,
        defaultWidth = default.width,
        defaultHeight = default.height,
    )
    resolveToPaddings(
        view = view,
        defaultPaddings = default.paddings,
    )
    resolveToMargins(
        view = view,
        defaultMargins = default.margins,
    )
    resolveToBackground(
        view = view,
        defaultBackgroundColorValue = default.backgroundColorValue,
    )
    resolveToCorner(
        view = view,
        defaultViewCorner = default.corner,
        defaultBackgroundColorValue = default.backgroundColorValue,
    )
    resolveToShadow(
        view = view,
        defaultShadow = default.shadow,
    )
}

fun Modifier.resolveToLayoutParams(view: View, defaultWidth: Int, defaultHeight: Int) {
    // A view with no layout params keeps its current size, because no new params are created here.
    view.layoutParams ?: return
    // The params object is changed in place and then assigned back to the view, so the view sees
    // the new size. Example: with params.width null and defaultWidth 120, the width becomes 120.
    view.layoutParams = view.layoutParams.apply {
        width = params.width ?: defaultWidth
        height = params.height ?: defaultHeight
    }
}

fun Modifier.resolveToPaddings(view: View, defaultPaddings: DpRect) {
    // A stored rect replaces all four default sides as a whole, not just the sides that were set.
    val paddings = params.paddings ?: defaultPaddings
    view.setPaddingOrSkip(paddings)
}

fun Modifier.resolveToMargins(view: View, defaultMargins: DpRect) {
    // A null layoutParams also fails this check, so margins are skipped both for views without
    // params and for views whose params type has no margin fields.
    if (view.layoutParams !is ViewGroup.MarginLayoutParams) return
    val margins = params.margins ?: defaultMargins

    // Each Dp side is converted to pixels first, so the comparison below is made in the same unit
    // as the stored margins.
    val leftMargin = margins.left.dpToPx
    val topMargin = margins.top.dpToPx
    val rightMargin = margins.right.dpToPx
    val bottomMargin = margins.bottom.dpToPx

    view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
        // Fields are written only when at least one side differs. The assignment back to
        // layoutParams still happens either way.
        if (leftMargin != this.leftMargin || topMargin != this.topMargin || rightMargin != this.rightMargin || bottomMargin != this.bottomMargin) {
            this.leftMargin = leftMargin
            this.topMargin = topMargin
            this.rightMargin = rightMargin
            this.bottomMargin = bottomMargin
        }
    }
}

fun Modifier.resolveToBackground(view: View, defaultBackgroundColorValue: ColorValue) {
    // The ColorValue is resolved against the view's own context, so a resource-backed color uses
    // that context.
    val backgroundColorValue = params.backgroundColorValue ?: defaultBackgroundColorValue
    view.setBackgroundColor(backgroundColorValue.getColor(view.context))
}

fun Modifier.resolveToCorner(view: View, defaultViewCorner: ViewCorner, defaultBackgroundColorValue: ColorValue) {
    val corner = params.corner ?: defaultViewCorner
    // Uses the same fallback as resolveToBackground, so the corner receives the color that was
    // just set as the background.
    val backgroundColorValue = params.backgroundColorValue ?: defaultBackgroundColorValue

    corner.resolve(view, backgroundColorValue.getColor(view.context))
}

fun Modifier.resolveToShadow(view: View, defaultShadow: Float) {
    // The stored shadow goes straight to elevation, and disableClipping is called whether or not
    // the shadow is zero.
    view.elevation = (params.shadow ?: defaultShadow)
    view.disableClipping()
}

/**
 * Stores only the inner value of the ViewDimension; the size is applied when resolveToLayoutParams
 * runs.
 */
fun Modifier.width(value: ViewDimension) = also {
    setWidth(value.value)
}

fun Modifier.height(value: ViewDimension) = also {
    setHeight(value.value)
}

fun Modifier.size(width: ViewDimension, height: ViewDimension) = also {
    setWidthAndHeight(width.value, height.value)
}

fun Modifier.paddings(value: DpRect) = also {
    setPaddings(value)
}

fun Modifier.paddings(left: Dp, top: Dp, right: Dp, bottom: Dp) = also {
    setPaddings(
        DpRect(
            left = left,
            top = top,
            right = right,
            bottom = bottom,
        )
    )
}

fun Modifier.topPadding(value: Dp) = also {
    // Example: with no paddings stored, topPadding(8.dp) stores (0, 8, 0, 0), and a following
    // leftPadding(4.dp) gives (4, 8, 0, 0). From then on the stored rect is non-null, so
    // defaultPaddings is ignored for the untouched sides.
    setPaddings((params.paddings ?: DpRect(0.dp, 0.dp, 0.dp, 0.dp)).copy(top = value))
}

fun Modifier.leftPadding(value: Dp) = also {
    setPaddings((params.paddings ?: DpRect(0.dp, 0.dp, 0.dp, 0.dp)).copy(left = value))
}

fun Modifier.rightPadding(value: Dp) = also {
    setPaddings((params.paddings ?: DpRect(0.dp, 0.dp, 0.dp, 0.dp)).copy(right = value))
}

fun Modifier.bottomPadding(value: Dp) = also {
    setPaddings((params.paddings ?: DpRect(0.dp, 0.dp, 0.dp, 0.dp)).copy(bottom = value))
}

fun Modifier.margins(value: DpRect) = also {
    setMargins(value)
}

fun Modifier.margins(left: Dp, top: Dp, right: Dp, bottom: Dp) = also {
    setMargins(
        DpRect(
            left = left,
            top = top,
            right = right,
            bottom = bottom,
        )
    )
}

/**
 * Works like the padding variants. After any single side is set, the other margins resolve to zero
 * instead of defaultMargins.
 */
fun Modifier.marginTop(value: Dp) = also {
    setMargins((params.margins ?: DpRect(0.dp, 0.dp, 0.dp, 0.dp)).copy(top = value))
}

fun Modifier.marginLeft(value: Dp) = also {
    setMargins((params.margins ?: DpRect(0.dp, 0.dp, 0.dp, 0.dp)).copy(left = value))
}

fun Modifier.marginRight(value: Dp) = also {
    setMargins((params.margins ?: DpRect(0.dp, 0.dp, 0.dp, 0.dp)).copy(right = value))
}

fun Modifier.marginBottom(value: Dp) = also {
    setMargins((params.margins ?: DpRect(0.dp, 0.dp, 0.dp, 0.dp)).copy(bottom = value))
}

fun Modifier.background(value: ColorValue) = also {
    setBackgroundColor(value)
}

/**
 * Takes a raw color int. The function below takes a resource id, and both parameters are plain
 * Int, so passing one kind to the other still compiles.
 */
fun Modifier.backgroundInt(colorInt: Int) = also {
    setBackgroundColor(ColorValue.Color(colorInt))
}

fun Modifier.backgroundRes(colorRes: Int) = also {
    setBackgroundColor(ColorValue.Res(colorRes))
}

/**
 * Stores the dimension's inner value as a Float, and that Float is what resolveToShadow later
 * assigns to elevation.
 */
fun Modifier.shadow(value: ViewDimension.Dp) = also {
    setShadow(value.value.toFloat())
}

fun Modifier.corner(value: ViewCorner) = also {
    setCorner(value)
}

/**
 * Delegates to a ViewCorner factory with the given radius.
 */
fun Modifier.allSimpleCorner(radius: ViewDimension.Dp) = also {
    setCorner(ViewCorner.allSimpleCorner(radius = radius))
}

fun Modifier.topSimpleCorner(radius: ViewDimension.Dp) = also {
    setCorner(ViewCorner.topSimpleCorner(radius = radius))
}

fun Modifier.bottomSimpleCorner(radius: ViewDimension.Dp) = also {
    setCorner(ViewCorner.bottomSimpleCorner(radius = radius))
}

fun Modifier.simpleCorner(radius: ViewDimension.Dp, roundMode: RoundOutlineProvider.RoundMode) = also {
    setCorner(
        ViewCorner.Simple(
            radius = radius,
            roundMode = roundMode,
        )
    )
}

/**
 * Builds a simple stroked border. isSide defaults to false and is passed unchanged into
 * BorderType.Simple.
 */
fun Modifier.borderSimpleCorner(radius: ViewDimension.Dp, roundMode: RoundOutlineProvider.RoundMode, strokeWidth: ViewDimension.Dp, strokeColor: ColorValue, isSide: Boolean = false) = also {
    setCorner(
        ViewCorner.Border(
            radius = radius,
            roundMode = roundMode,
            borderType = BorderType.Simple(
                strokeWidth = strokeWidth,
                strokeColor = strokeColor,
                isSide = isSide,
            ),
        )
    )
}

/**
 * Fixes roundMode to TOP; the other arguments go through as in borderSimpleCorner.
 */
fun Modifier.topBorderSimpleCorner(radius: ViewDimension.Dp, strokeWidth: ViewDimension.Dp, strokeColor: ColorValue, isSide: Boolean = false) = also {
    setCorner(
        ViewCorner.Border(
            radius = radius,
            roundMode = RoundOutlineProvider.RoundMode.TOP,
            borderType = BorderType.Simple(
                strokeWidth = strokeWidth,
                strokeColor = strokeColor,
                isSide = isSide,
            ),
        )
    )
}

fun Modifier.bottomBorderSimpleCorner(radius: ViewDimension.Dp, strokeWidth: ViewDimension.Dp, strokeColor: ColorValue, isSide: Boolean = false) = also {
    setCorner(
        ViewCorner.Border(
            radius = radius,
            roundMode = RoundOutlineProvider.RoundMode.BOTTOM,
            borderType = BorderType.Simple(
                strokeWidth = strokeWidth,
                strokeColor = strokeColor,
                isSide = isSide,
            ),
        )
    )
}

fun Modifier.allBorderSimpleCorner(radius: ViewDimension.Dp, strokeWidth: ViewDimension.Dp, strokeColor: ColorValue, isSide: Boolean = false) = also {
    setCorner(
        ViewCorner.Border(
            radius = radius,
            roundMode = RoundOutlineProvider.RoundMode.ALL,
            borderType = BorderType.Simple(
                strokeWidth = strokeWidth,
                strokeColor = strokeColor,
                isSide = isSide,
            ),
        )
    )
}

/**
 * Overload for callers that already hold a BorderType.Simple instance.
 */
fun Modifier.borderSimpleCorner(radius: ViewDimension.Dp, roundMode: RoundOutlineProvider.RoundMode, type: BorderType.Simple) = also {
    setCorner(
        ViewCorner.Border(
            radius = radius,
            roundMode = roundMode,
            borderType = type,
        )
    )
}

/**
 * Dashed variant; gapLength and dashLength are passed through unchanged to BorderType.Dashed.
 */
fun Modifier.borderDashedCorner(radius: ViewDimension.Dp, roundMode: RoundOutlineProvider.RoundMode, strokeWidth: ViewDimension.Dp, strokeColor: ColorValue, gapLength: ViewDimension.Dp, dashLength: ViewDimension.Dp, isSide: Boolean = false) = also {
    setCorner(
        ViewCorner.Border(
            radius = radius,
            roundMode = roundMode,
            borderType = BorderType.Dashed(
                strokeWidth = strokeWidth,
                strokeColor = strokeColor,
                isSide = isSide,
                gapLength = gapLength,
                dashLength = dashLength,
            ),
        )
    )
}

fun Modifier.borderDashedCorner(radius: ViewDimension.Dp, roundMode: RoundOutlineProvider.RoundMode, type: BorderType.Dashed) = also {
    setCorner(
        ViewCorner.Border(
            radius = radius,
            roundMode = roundMode,
            borderType = type,
        )
    )
}

/**
 * Accepts any BorderType, so the Simple and Dashed overloads above are narrower forms of this
 * call.
 */
fun Modifier.borderCorner(radius: ViewDimension.Dp, roundMode: RoundOutlineProvider.RoundMode, type: BorderType) = also {
    setCorner(
        ViewCorner.Border(
            radius = radius,
            roundMode = roundMode,
            borderType = type,
        )
    )
}

/**
 * Stores an explicit ViewCorner.Default(), so the stored corner is non-null and the
 * defaultViewCorner passed to resolve is no longer used.
 */
fun Modifier.defaultCorner() = also {
    setCorner(ViewCorner.Default())
}
