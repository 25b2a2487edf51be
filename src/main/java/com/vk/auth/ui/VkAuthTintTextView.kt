/*
 * Lets the auth text view tint its compound drawables from XML attributes. The init block reads a
 * color for all four sides, per-side colors and a PorterDuff mode, then moves left/right drawables
 * into the empty start/end slots. Tints are then applied in a fixed order: the all-sides color
 * first, then start, top, end and bottom, so a side color is applied after the shared one.
 */
package com.vk.auth.ui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.vk.core.extensions.setTintColor
import com.vk.superapp.utils.ContextUtils
import java.util.Locale

/**
 * Кастомный [TextView] с возможность задать цвет иконок
 *
 */
internal class VkAuthTintTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : VkAuthTextView(ContextUtils.wrap(context), attrs, 0) {

    private val tintColor: Int
    private val startTintColor: Int
    private val topTintColor: Int
    private val endTintColor: Int
    private val bottomTintColor: Int
    private val tintMode: PorterDuff.Mode

    init {
        val typedArray = getContext().obtainStyledAttributes(attrs, com.vk.auth.common.R.styleable.VkAuthTintTextView)

        try {
            tintColor = typedArray.getColor(0, 0)

            // Shared fallback for the side colors. If indices 5 and 3 are both absent,
            // startTintColor takes this value; if it is absent too, the result is 0 and the start
            // pass is skipped.
            val defaultTintColor = typedArray.getColor(6, 0)
            startTintColor = typedArray.getColor(5, typedArray.getColor(3, defaultTintColor))
            topTintColor = typedArray.getColor(8, defaultTintColor)
            // End is read the same way as start: index 2, then index 4, then the shared default.
            endTintColor = typedArray.getColor(2, typedArray.getColor(4, defaultTintColor))
            bottomTintColor = typedArray.getColor(1, defaultTintColor)

            // A missing string makes !! throw and an unknown name makes valueOf throw; both fall
            // back to SRC_ATOP.
            tintMode = try {
                PorterDuff.Mode.valueOf(typedArray.getString(7)!!.uppercase(Locale.ROOT))
            } catch (ex: Exception) {
                PorterDuff.Mode.SRC_ATOP
            }
        } finally {
            typedArray.recycle()
        }

        val drawables = compoundDrawables
        val relativeDrawables = compoundDrawablesRelative

        // Top and bottom are shared by both arrays, so only the start and end slots need filling
        // from left and right.
        if (relativeDrawables[0] == null && drawables[0] != null) {
            relativeDrawables[0] = drawables[0]
        }

        if (relativeDrawables[2] == null && drawables[2] != null) {
            relativeDrawables[2] = drawables[2]
        }

        setCompoundDrawables(null, null, null, null)
        setCompoundDrawablesRelative(relativeDrawables[0], relativeDrawables[1], relativeDrawables[2], relativeDrawables[3])

        // Each pass re-reads compoundDrawablesRelative, so it sees what the pass before it set.
        if (tintColor != 0) {
            val all = compoundDrawablesRelative
            setCompoundDrawablesRelative(
                tintDrawable(all[0], tintColor),
                tintDrawable(all[1], tintColor),
                tintDrawable(all[2], tintColor),
                tintDrawable(all[3], tintColor)
            )
        }

        if (startTintColor != 0) {
            val all = compoundDrawablesRelative
            setCompoundDrawablesRelative(
                tintDrawable(all[0], startTintColor),
                all[1],
                all[2],
                all[3]
            )
        }

        if (topTintColor != 0) {
            val all = compoundDrawablesRelative
            setCompoundDrawablesRelative(
                all[0],
                tintDrawable(all[1], topTintColor),
                all[2],
                all[3]
            )
        }

        if (endTintColor != 0) {
            val all = compoundDrawablesRelative
            setCompoundDrawablesRelative(
                all[0],
                all[1],
                tintDrawable(all[2], endTintColor),
                all[3]
            )
        }

        if (bottomTintColor != 0) {
            val all = compoundDrawablesRelative
            setCompoundDrawablesRelative(
                all[0],
                all[1],
                all[2],
                tintDrawable(all[3], bottomTintColor)
            )
        }
    }

    /**
     * Tints in place with the shared tintMode and returns the same instance; null passes through,
     * so empty sides stay empty.
     */
    private fun tintDrawable(drawable: Drawable?, color: Int): Drawable? {
        if (drawable != null) {
            drawable.setTintColor(color, tintMode)
        }

        return drawable
    }
}
