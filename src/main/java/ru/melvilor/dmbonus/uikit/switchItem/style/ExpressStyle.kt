/*
 * Builds the thumb and track drawables for a switch whose thumb carries an icon. getThumb and
 * getTrack each build a new drawable tree, loading resources through ContextCompat, and apply the
 * given state set if there is one. The thumb is a state list whose enabled and disabled entries
 * both stack the thumb shape under a centred 20 dp icon, with the icon dimmed when disabled. The
 * track is a nested state list, split first by enabled state and then by checked state, with its
 * tint and alpha set per branch.
 */
package ru.melvilor.dmbonus.uikit.switchItem.style

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Size
import android.view.Gravity
import androidx.compose.ui.unit.Dp
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.builder.layerDrawable
import ru.melvilor.dmbonus.uikit.base.builder.stateListDrawable
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.dpToPx

class ExpressStyle : UiKitSwitcherStyle {

    /**
     * The icon box is 20 dp on each side, converted to pixels once when the style is created and
     * shared by both thumb branches.
     */
    private val flashWidth = Dp(20f).dpToPx()
    private val flashHeight = Dp(20f).dpToPx()
    private val flashSize = Size(flashWidth, flashHeight)

    /**
     * Each call builds a new drawable, so two callers never share one instance. The lambda lets
     * the builder load drawables without holding a Context.
     */
    override fun getThumb(context: Context, state: IntArray?) = createThumbDrawable { id ->
        ContextCompat.getDrawable(context, id)
    }.apply {
        // A null state skips setState, so the drawable keeps the state its builders gave it.
        state?.let { setState(it) }
    }

    override fun getTrack(context: Context, state: IntArray?) = createTrackDrawable(context) { id ->
        ContextCompat.getDrawable(context, id)
    }.apply {
        state?.let { setState(it) }
    }

    private fun createThumbDrawable(
        getDrawable: (resId: Int) -> Drawable?
    ) = stateListDrawable {
        enabled {
            layerDrawable {
                layer(getDrawable(R.drawable.uikit_switcher_thumb)) {
                    // Both layers use the same margin preset, so the icon is centred within the
                    // same inset area as the thumb shape.
                    margins = DpRectPresets.presetRect129
                }
                layer(getDrawable(R.drawable.ic_ship_superexpress)) {
                    gravity = Gravity.CENTER
                    size = flashSize
                    margins = DpRectPresets.presetRect129
                }
            }
        }
        disabled {
            layerDrawable {
                layer(getDrawable(R.drawable.uikit_switcher_thumb)) {
                    margins = DpRectPresets.presetRect129
                }
                layer(getDrawable(R.drawable.ic_ship_superexpress)) {
                    gravity = Gravity.CENTER
                    size = flashSize
                    margins = DpRectPresets.presetRect129
                    // This is the only difference from the enabled branch: the icon drops to (255
                    // × 0.4).toInt() = 102 alpha, while the thumb shape keeps its own alpha.
                    alpha = getTrackAlpha(DEFAULT_EXPRESS_ALPHA_FACTOR)
                }
            }
        }
    }

    private fun createTrackDrawable(
        context: Context,
        getDrawable: (resId: Int) -> Drawable?
    ): Drawable {
        // The colour is resolved once and reused by both checked branches.
        val primaryColor = ColorToken.Primary.normal.getColor(context)
        return stateListDrawable {
            enabled {
                stateListDrawable {
                    checked {
                        // mutate() gives this entry its own drawable state. Without it, the tint
                        // and alpha set here could spread to other drawables loaded from the same
                        // resource, including the other three track branches.
                        getDrawable(R.drawable.uikit_switcher_track)?.mutate()?.apply {
                            setTint(primaryColor)
                        }
                    }
                    unchecked {
                        getDrawable(R.drawable.uikit_switcher_track)?.mutate()?.apply {
                            // The enabled unchecked track has no tint and an alpha of (255 ×
                            // 0.1).toInt() = 25.
                            alpha = getTrackAlpha(UiKitSwitcherStyle.UNSELECTED_TRACK_ALPHA)
                        }
                    }
                }
            }
            disabled {
                stateListDrawable {
                    checked {
                        getDrawable(R.drawable.uikit_switcher_track)?.mutate()?.apply {
                            setTint(primaryColor)
                            // The disabled checked track keeps the primary tint but uses the
                            // default factor: (255 × 0.3).toInt() = 76.
                            alpha = getTrackAlpha()
                        }
                    }
                    unchecked {
                        getDrawable(R.drawable.uikit_switcher_track)?.mutate()?.apply {
                            // The disabled unchecked track gets (255 × 0.05).toInt() = 12, the
                            // faintest of the four track states.
                            alpha = getTrackAlpha(UiKitSwitcherStyle.DISABLED_TRACK_ALPHA)
                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Read only by the disabled icon layer of the thumb.
         */
        @Deprecated("")
        private const val DEFAULT_EXPRESS_ALPHA_FACTOR = 0.4f

        /**
         * The style's thumb with its flash (ship) icon, its drawables looked up through getDrawable.
         */
        @JvmStatic
        fun createFlashDrawable(getDrawable: (resId: Int) -> Drawable?, style: ExpressStyle) =
            style.createThumbDrawable(getDrawable)
    }
}
