/*
 * Builds view backgrounds and binds optional state for the uikit views. The makeRippleDrawable
 * overloads narrow step by step: the View one passes its context, the single-radius one copies
 * that radius to all four corners, and the four-corner one builds the shape and wraps it in a
 * RippleDrawable. setRoundedDashBackground paints a filled rounded rectangle and a dashed outline
 * into a bitmap of fixed size. The bindStateOptional variants bind state when it is present and
 * set visibility from whether it is null.
 */
package ru.melvilor.dmbonus.uikit

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.IntRange
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import ru.melvilor.dmbonus.ext.setRoundedCorners
import ru.melvilor.dmbonus.ext.setTextAppearanceRes
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView

/**
 * Passes the view's context to the Context overload; cornerRadius has no default, so callers must
 * always give it.
 */
fun View.makeRippleDrawable(
    @ColorInt rippleColor: Int = ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.base_light4),
    /**
     * [Color.TRANSPARENT] - фон не будет создаваться, будет [R.color.base_dark]
     */
    @ColorInt backgroundColor: Int = ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.colorTransparent),
    /**
     * по умолчанию используется [backgroundColor]
     */
    @ColorInt disabledColor: Int = backgroundColor,
    @IntRange(from = GradientDrawable.RECTANGLE.toLong(), to = GradientDrawable.LINE.toLong()) shapeDrawable: Int = GradientDrawable.RECTANGLE,
    cornerRadius: ViewDimension
): Drawable = context.makeRippleDrawable(
    rippleColor = rippleColor,
    backgroundColor = backgroundColor,
    disabledColor = disabledColor,
    shapeDrawable = shapeDrawable,
    cornerRadius = cornerRadius
)

/**
 * [Color.TRANSPARENT] - фон не будет создаваться, будет [R.color.base_dark]
 */
fun Context.makeRippleDrawable(
    @ColorInt rippleColor: Int = ContextCompat.getColor(this, ru.melvilor.dmbonus.zoo.R.color.base_light4),
    @ColorInt backgroundColor: Int = ContextCompat.getColor(this, ru.melvilor.dmbonus.zoo.R.color.colorTransparent),
    /**
     * по умолчанию используется [backgroundColor]
     */
    @ColorInt disabledColor: Int = backgroundColor,
    @IntRange(from = GradientDrawable.RECTANGLE.toLong(), to = GradientDrawable.LINE.toLong()) shapeDrawable: Int = GradientDrawable.RECTANGLE,
    @IntRange(from = 0) cornerRadius: ViewDimension
): Drawable = makeRippleDrawable(
    rippleColor = rippleColor,
    backgroundColor = backgroundColor,
    disabledColor = disabledColor,
    shapeDrawable = shapeDrawable,
    topLeftCornerRadius = cornerRadius,
    topRightCornerRadius = cornerRadius,
    bottomLeftCornerRadius = cornerRadius,
    bottomRightCornerRadius = cornerRadius
)

/**
 * [Color.TRANSPARENT] - фон не будет создаваться, будет [R.color.base_dark]
 */
fun Context.makeRippleDrawable(
    @ColorInt rippleColor: Int = ContextCompat.getColor(this, ru.melvilor.dmbonus.zoo.R.color.base_light4),
    @ColorInt backgroundColor: Int = ContextCompat.getColor(this, ru.melvilor.dmbonus.zoo.R.color.colorTransparent),
    /**
     * по умолчанию используется [backgroundColor]
     */
    @ColorInt disabledColor: Int = backgroundColor,
    @IntRange(from = GradientDrawable.RECTANGLE.toLong(), to = GradientDrawable.LINE.toLong()) shapeDrawable: Int = GradientDrawable.RECTANGLE,
    topLeftCornerRadius: ViewDimension? = null,
    topRightCornerRadius: ViewDimension? = null,
    bottomLeftCornerRadius: ViewDimension? = null,
    bottomRightCornerRadius: ViewDimension? = null
): Drawable {
    // With a transparent background, the shape becomes the ripple mask, which is not drawn and
    // only bounds the ripple, so the view stays see-through and the ripple follows the corners.
    // Any other color makes the shape the drawn content.
    val rippleDrawable = if (backgroundColor == Color.TRANSPARENT) {
        GradientDrawable()
            .apply {
                shape = shapeDrawable
                applyCornerRadius(
                    cornerRadiusTopLeft = topLeftCornerRadius,
                    cornerRadiusTopRight = topRightCornerRadius,
                    cornerRadiusBottomLeft = bottomLeftCornerRadius,
                    cornerRadiusBottomRight = bottomRightCornerRadius
                )
                setColor(getColor(ru.melvilor.dmbonus.zoo.R.color.base_dark))
            }
    } else {
        GradientDrawable()
            .apply {
                shape = shapeDrawable
                applyCornerRadius(
                    cornerRadiusTopLeft = topLeftCornerRadius,
                    cornerRadiusTopRight = topRightCornerRadius,
                    cornerRadiusBottomLeft = bottomLeftCornerRadius,
                    cornerRadiusBottomRight = bottomRightCornerRadius
                )
                // The first state set that matches wins, so an enabled view gets backgroundColor
                // and any other gets disabledColor; with the default disabledColor both states
                // show the same color.
                color = ColorStateList(
                    arrayOf(
                        intArrayOf(
                            android.R.attr.state_enabled
                        ),
                        intArrayOf(
                            -android.R.attr.state_enabled
                        )
                    ),
                    intArrayOf(
                        backgroundColor,
                        disabledColor
                    )
                )
            }
    }
    // The second argument is the content and the third is the mask, so the shape goes into exactly
    // one of them, chosen by the same transparency test as above.
    return RippleDrawable(
        ColorStateList.valueOf(rippleColor),
        if (backgroundColor == Color.TRANSPARENT) {
            null
        } else {
            rippleDrawable
        },
        if (backgroundColor == Color.TRANSPARENT) {
            rippleDrawable
        } else {
            null
        }
    )
}

// radii go in pairs: top-left, top-right, bottom-right, bottom-left
private fun GradientDrawable.applyCornerRadius(
    cornerRadiusTopLeft: ViewDimension?,
    cornerRadiusTopRight: ViewDimension?,
    cornerRadiusBottomLeft: ViewDimension?,
    cornerRadiusBottomRight: ViewDimension?
) {
    // A null radius becomes 0f, which gives a square corner.
    val actualCornerRadiusTopLeft = cornerRadiusTopLeft?.value?.toFloat() ?: 0f
    val actualCornerRadiusTopRight = cornerRadiusTopRight?.value?.toFloat() ?: 0f
    val actualCornerRadiusBottomLeft = cornerRadiusBottomLeft?.value?.toFloat() ?: 0f
    val actualCornerRadiusBottomRight = cornerRadiusBottomRight?.value?.toFloat() ?: 0f
    // Each corner gets the same x and y radius, so it is a circular arc; topLeft 8 with the others
    // null gives [8, 8, 0, 0, 0, 0, 0, 0].
    cornerRadii = floatArrayOf(
        actualCornerRadiusTopLeft,
        actualCornerRadiusTopLeft,
        actualCornerRadiusTopRight,
        actualCornerRadiusTopRight,
        actualCornerRadiusBottomRight,
        actualCornerRadiusBottomRight,
        actualCornerRadiusBottomLeft,
        actualCornerRadiusBottomLeft
    )
}

/**
 * The same radius goes to setRoundedCorners and to the background shape, so the clip and the
 * painted corners match.
 */
fun View.makeRoundedWithBorder(
    @IntRange(from = 0) radius: Float,
    @IntRange(from = 0) borderWidth: Int,
    @IntRange(from = 0) borderColor: Int?,
    @IntRange(from = 0) backgroundColor: Int
) {
    setRoundedCorners(radius)
    val shape = GradientDrawable()
    shape.shape = GradientDrawable.RECTANGLE
    shape.cornerRadius = radius
    shape.setColor(backgroundColor)
    // With a null borderColor no stroke is set and borderWidth is ignored.
    if (borderColor != null) {
        shape.setStroke(
            borderWidth,
            borderColor
        )
    }
    background = shape
}

/**
 * UNSPECIFIED in both directions ignores the size 0, so the view reports its own desired size in
 * measuredWidth and measuredHeight, free of any parent limits.
 */
fun View.measureUnspecified() {
    measure(
        View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED
        ),
        View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED
        )
    )
}

/**
 * A null resource clears the tint; otherwise the resource is resolved to one color for every
 * state.
 */
fun ImageView.setTintColor(@ColorRes color: Int?) {
    imageTintList =
        if (color != null) {
            ColorStateList.valueOf(ContextCompat.getColor(context, color))
        } else {
            null
        }
}

fun ImageView.setTintColor(color: ColorValue?) {
    imageTintList =
        if (color != null) {
            ColorStateList.valueOf(getColor(color))
        } else {
            null
        }
}

/**
 * The binder runs only for a non-null state and before the view is made VISIBLE; a null state only
 * sets GONE and leaves the previously bound content in place.
 */
inline fun <STATE, reified VIEW: View> VIEW.bindStateOptional(
    state: STATE?,
    crossinline binder: VIEW.(state: STATE)-> Unit,
) {
    visibility = if (state != null) {
        binder.invoke(this, state)
        View.VISIBLE
    } else {
        View.GONE
    }
}

/** A text appearance resource, as [TextStyleValue.Res] with no color. */
fun TextView.setTextStyle(textStyle: Int) = setTextStyle(TextStyleValue.Res(textStyle))

/**
 * Res applies the appearance first and then the color, so an explicit color overrides any color
 * the appearance sets. In Custom each null field is skipped, keeping the TextView's current value,
 * and setTextSize(Float) takes the size in sp.
 */
fun TextView.setTextStyle(textStyle: TextStyleValue) {
    when(textStyle) {
        is TextStyleValue.Res -> {
            setTextAppearanceRes(textStyle.value)
            textStyle.color?.let { textColor ->
                setTextColor(textColor.getColor(context))
            }
        }
        is TextStyleValue.Custom -> {
            textStyle.fontStyle?.let { fontStyle ->
                typeface = ResourcesCompat.getFont(
                    context,
                    when (fontStyle) {
                        FontStyle.REGULAR -> ru.melvilor.dmbonus.zoo.R.font.regular
                        FontStyle.BOLD -> ru.melvilor.dmbonus.zoo.R.font.bold
                        FontStyle.EXTRA_BOLD -> ru.melvilor.dmbonus.zoo.R.font.extra_bold
                    }
                )
            }
            textStyle.size?.let { size ->
                setTextSize(size.toFloat())
            }
            textStyle.color?.let { color ->
                setTextColor(color.getColor(context))
            }
        }
    }
}
/**
 * Reads the view's current size, so before layout both sides are 0 and the call returns without
 * changing the background.
 */
fun View.setRoundedDashBackground(dashStyle: DashStyle) {

    if (width <= 0 && height <= 0) return

    setRoundedDashBackground(width, height, dashStyle)
}

fun View.setRoundedDashBackground(width: Int, height: Int, dashStyle: DashStyle) {

    // The guard skips only when both sides are non-positive; if just one is zero,
    // Bitmap.createBitmap throws inside runCatching and the background stays as it was.
    if (width <= 0 && height <= 0) return

    val thickness = dashStyle.dashThickness.value.toFloat()
    // The stroke is centered on the path, so the rectangle is inset by half the thickness to keep
    // the whole line inside the bitmap; thickness 4 and width 100 give a rectangle from 2 to 98.
    val half = thickness / 2f

    val dashLength = dashStyle.dashLength.value.toFloat()
    val dashGap = dashStyle.dashGap.value.toFloat()
    val corner = dashStyle.cornerRadius.value.toFloat()

    val dashColor = dashStyle.dashColor.getColor(this.context)
    val bg = dashStyle.background.getColor(this.context)

    val dashPaint = Paint().apply {
        color = dashColor
        style = Paint.Style.STROKE
        strokeWidth = thickness
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
        isDither = true
        // The intervals give dashLength drawn and dashGap blank, with the pattern shifted by
        // dashGap at the start. Round caps add half the thickness at each end of a dash, so dash
        // 10, gap 6 and thickness 2 show dashes of about 12 and gaps of about 4.
        pathEffect = DashPathEffect(floatArrayOf(dashLength, dashGap), dashGap)
    }

    val bgPaint = Paint().apply {
        color = bg
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    val path = Path()
    val rect = RectF()

    runCatching {
        val bitmap= Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The indexed assignment calls RectF.set(left, top, right, bottom).
        rect[half, half, width - half] = height - half
        path.addRoundRect(rect, corner, corner, Path.Direction.CW)

        // The fill is drawn before the dashes so the dashes sit on top; both use the same
        // rectangle and corner radius.
        canvas.drawRoundRect(rect, corner, corner, bgPaint)
        canvas.drawPath(path, dashPaint)

        // The bitmap has a fixed size, so the drawing does not follow later size changes unless
        // this is called again.
        background = BitmapDrawable(resources, bitmap)
    }
}
/**
 * getAnnotation finds the annotation only if it is kept at runtime; a class without it gets an
 * empty string.
 */
fun getUikitComponentVersion(componentClass: Class<*>): String {
    val uikitComponentAnnotation = componentClass.getAnnotation(UikitComponentVersion::class.java)
    return uikitComponentAnnotation?.version ?: ""
}

/**
 * These typed overloads repeat the generic pattern and call each view's own bindState.
 */
fun ButtonNarrowItemView.bindStateOptional(
    state: ButtonNarrowItem.State?
) {
    visibility = if (state != null) {
        bindState(state)
        View.VISIBLE
    } else {
        View.GONE
    }
}

fun ButtonItemView.bindStateOptional(
    state: ButtonItem.State?
) {
    visibility = if (state != null) {
        bindState(state)
        View.VISIBLE
    } else {
        View.GONE
    }
}

fun TextFieldItemView.bindStateOptional(
    state: TextFieldItem.State?
) {
    visibility = if (state != null) {
        bindState(state)
        View.VISIBLE
    } else {
        View.GONE
    }
}

fun DmTextItemView.bindStateOptional(
    state: DmTextItem.State?
) {
    visibility = if (state != null) {
        bindState(state)
        View.VISIBLE
    } else {
        View.GONE
    }
}

fun HeaderForDialogItemView.bindStateOptional(
    state: HeaderForDialogItem.State?
) {
    visibility = if (state != null) {
        bindState(state)
        View.VISIBLE
    } else {
        View.GONE
    }
}

/**
 * Replaces the radio button's check indicator with the uikit drawable.
 */
fun RadioButton.setButton() {
    setButtonDrawable(R.drawable.uikit_background_radiobutton)
}

fun View.getColor(value: ColorValue): Int = value.getColor(context)

/**
 * Res goes through getColorStateList, so a selector resource keeps its per-state colors, while
 * Color and Compose give one color for every state. Compose colors are converted to an ARGB int.
 */
fun View.getColorStateList(value: ColorValue): ColorStateList? =
    when (value) {
        is ColorValue.Res -> ContextCompat.getColorStateList(context, value.value)
        is ColorValue.Color -> ColorStateList.valueOf(value.value)
        is ColorValue.Compose -> ColorStateList.valueOf(value.value.toArgb())
    }


/**
 * Affects only the direct parent, and only when it is a ViewGroup, letting this view draw beyond
 * its own bounds; with no parent nothing changes.
 */
fun View.disableClipping() {
    (parent as? ViewGroup)?.clipChildren = false
}
