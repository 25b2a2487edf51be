/*
 * Draws a numeric badge whose text is set by setBadgeNumber: counts from 1 to 999 show as digits,
 * larger counts show "999+", and anything else clears the text. Each number change measures the
 * text bounds, rebuilds the clip bitmap and then redraws. The clip bitmap is a circle for empty or
 * one-character text and a pill-shaped rounded rectangle for longer text. A custom bold font is
 * applied at construction, and if loading it throws, the exception is swallowed and the paint's
 * typeface is left unchanged.
 */
package ru.melvilor.dmbonus.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.text.TextUtils

import androidx.core.content.res.ResourcesCompat

import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

import ru.melvilor.dmbonus.zoo.R

class CustomQBadgeView constructor(context: Context) : QBadgeView(context) {

    private var MIN_NUM = 0

    private val MAX_NUM = 999

    private val MORE_THEN_MAX_NUM_HOLDER = "999+"

    private val RATIO = 0.5f

    init {
        try {
            setCustomFont(context)
        } catch (e: Exception) {
        }
    }

    /**
     * For empty text the radius is the padding alone. For one character it is half the larger text
     * side plus half the padding: text 20 high and 12 wide with padding 8 gives 10 + 4 = 14. For
     * longer text it is half the background rect height.
     */
    private fun badgeCircleRadius(): Float {
        return if (mBadgeText.isEmpty()) {
            mBadgePadding
        } else {
            if (mBadgeText.length == 1) {
                if (mBadgeTextRect.height() > mBadgeTextRect.width())
                    mBadgeTextRect.height() / 2f + mBadgePadding * RATIO
                else
                    mBadgeTextRect.width() / 2f + mBadgePadding * RATIO
            } else {
                mBadgeBackgroundRect.height() / 2f
            }
        }
    }

    /**
     * pre draw the badge background shape into the clip bitmap
     */
    private fun clipLayer() {
        if (mBadgeText == null || !mDrawableBackgroundClip) {
            return
        }
        // Each measure call allocates a new bitmap, so the previous one is recycled first to free
        // its pixels.
        if (mBitmapClip != null && !mBitmapClip.isRecycled) {
            mBitmapClip.recycle()
        }
        val radius = badgeCircleRadius().toInt()
        if (mBadgeText.isEmpty() || mBadgeText.length == 1) {
            mBitmapClip = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(mBitmapClip)
            canvas.drawCircle(
                mBitmapClip.width * 1f / 2,
                mBitmapClip.height * 1f / 2,
                mBitmapClip.width * 1f / 2,
                mBadgeBackgroundPaint
            )
        } else {
            // The pill is the text width plus padding on both sides, and the text height plus one
            // padding.
            mBitmapClip = Bitmap.createBitmap(
                (mBadgePadding * 2 + mBadgeTextRect.width()).toInt(),
                (mBadgeTextRect.height() + mBadgePadding).toInt(),
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(mBitmapClip)
            // A corner radius of half the bitmap height makes both ends semicircular.
            canvas.drawRoundRect(
                RectF(
                    0f, 0f, mBitmapClip.width * 1f, mBitmapClip.height.toFloat()
                ), mBitmapClip.height * 1f / 2, mBitmapClip.height * 1f / 2, mBadgeBackgroundPaint
            )
        }
    }

    override fun setBadgeNumber(badgeNumber: Int): Badge {
        mBadgeNumber = badgeNumber
        // Because MIN_NUM is 0, zero and negative numbers give null text, which hides the count,
        // while 1000 becomes "999+".
        mBadgeText = if (mBadgeNumber > MIN_NUM && mBadgeNumber <= MAX_NUM) {
            mBadgeNumber.toString()
        } else if (mBadgeNumber > MAX_NUM) {
            MORE_THEN_MAX_NUM_HOLDER
        }
        else {
            null
        }
        // measure runs before invalidate so the redraw uses the bounds and clip bitmap for the new
        // text.
        measure()
        invalidate()
        return this
    }

    private fun measure() {
        mBadgeTextRect.left = 0f
        mBadgeTextRect.top = 0f
        if (TextUtils.isEmpty(mBadgeText)) {
            mBadgeTextRect.right = 0f
            mBadgeTextRect.bottom = 0f
        } else {
            mBadgeTextPaint.textSize = mBadgeTextSize
            mBadgeTextRect.right = mBadgeTextPaint.measureText(mBadgeText)
            mBadgeTextFontMetrics = mBadgeTextPaint.fontMetrics
            // The height spans the font's ascent to descent, not the glyph bounds of this
            // particular string.
            mBadgeTextRect.bottom = mBadgeTextFontMetrics.descent - mBadgeTextFontMetrics.ascent
        }
        clipLayer()
    }

    @Throws(Exception::class)
    private fun setCustomFont(ctx: Context) {
        val typeface = ResourcesCompat.getFont(ctx, R.font.extra_bold)
        mBadgeTextPaint.typeface = typeface
    }
}
