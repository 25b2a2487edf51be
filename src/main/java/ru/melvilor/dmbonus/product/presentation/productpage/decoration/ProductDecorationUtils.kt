/*
 * Holds the shared pixel sizes and helpers used by the product page decorations.
 * invokeWithNextPosition tells a decoration the view type of the following adapter item, and the
 * DpRect presets name the paddings of rounded blocks. Every setRoundedBackground overload ends in
 * the View extension at the bottom, which sets the outline, the clipping, the background resource
 * and the padding together.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.decoration

import android.view.View
import androidx.annotation.ColorRes
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.ext.getItemViewTypeOrNull
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.setPaddingRect
import ru.melvilor.dmbonus.uikit.RoundOutlineProvider
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.zoo.R

/**
 * Converted to pixels once, when this file's top-level properties are initialised, and used both
 * as the outline radius and as the highlight's horizontal gap.
 */
val cornerRadius: Int = dpToPx(16.dp)

val defaultSpacing: Int = dpToPx(8.dp)

/** Passes the view type of the item right after this view in the adapter, or 0 if there is none. */
fun View.invokeWithNextPosition(
    parent: RecyclerView,
    action: (nextPositionType: Int) -> Unit,
) {
    // The NO_POSITION guard matters because NO_POSITION is -1: without it, -1 + 1 = 0 would report
    // the first item's type instead of 0.
    val currentPosition = parent.getChildAdapterPosition(this)
    val adapter = parent.adapter
    val nextPositionType = adapter
        ?.takeIf { currentPosition != RecyclerView.NO_POSITION }
        ?.getItemViewTypeOrNull(currentPosition + 1)
    action(nextPositionType.orZeroInt())
}

/**
 * JvmName is needed because the extension above compiles to the same JVM signature, (View,
 * RecyclerView, Function1), and the two would clash.
 */
@JvmName("invokeWithNextPositionOf")
fun invokeWithNextPosition(view: View, parent: RecyclerView, action: (nextPositionType: Int) -> Any?) =
    view.invokeWithNextPosition(parent) { action(it) }

/** Paddings of the page's rounded blocks: a whole card, or a row inside one. */
val DpRectPresets.commonBlockPreset: DpRect get() = presetRect046
/**
 * These presets currently share values with other presets. Pointing one of them at another preset
 * changes only the blocks that use that name.
 */
val DpRectPresets.personalPricePreset: DpRect get() = presetRect046
val DpRectPresets.feedbackPreset: DpRect get() = presetRect046
val DpRectPresets.deliveryInfoPreset: DpRect get() = presetRect046
val DpRectPresets.refundRulesPreset: DpRect get() = presetRect046
val DpRectPresets.widgetLabelsPreset: DpRect get() = presetRect002
val DpRectPresets.variationsPreset: DpRect get() = presetRect002

/**
 * Non-extension form: the view is passed explicitly, and the defaults are the same as the
 * extension's.
 */
fun setRoundedBackground(
    view: View,
    roundMode: RoundOutlineProvider.RoundMode = RoundOutlineProvider.RoundMode.ALL,
    rectPreset: DpRect = DpRectPresets.presetRect046,
) = view.setRoundedBackground(roundMode, rectPreset)

/**
 * Overrides only the padding. Round mode is ALL and the color is the default base_light4.
 */
fun View.setRoundedBackground(rectPreset: DpRect) = setRoundedBackground(RoundOutlineProvider.RoundMode.ALL, rectPreset)

fun View.setRoundedBackground(
    roundMode: RoundOutlineProvider.RoundMode = RoundOutlineProvider.RoundMode.ALL,
    paddings: DpRect = DpRectPresets.presetRect046,
    @ColorRes backgroundColor: Int = R.color.base_light4,
) {
    outlineProvider = RoundOutlineProvider(roundMode, cornerRadius.toFloat())
    clipToOutline = true
    // The background is set from a color resource id. Passing colorTransparent keeps the outline
    // and padding but shows no fill.
    setBackgroundResource(backgroundColor)
    // Replaces any padding the view had with the preset, converted from dp.
    setPaddingRect(paddings)
}
