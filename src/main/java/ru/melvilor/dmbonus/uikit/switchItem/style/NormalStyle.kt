/*
 * Builds the switch drawables with no icon: a plain thumb and a track that is tinted and faded by
 * state. getThumb and getTrack each build a new drawable per call, loading resources through
 * ContextCompat, and apply the given state set when one is passed. The track tree and its alpha
 * values match ExpressStyle's track. The thumb is a single margined layer with no enabled or
 * disabled branches, so it is the same drawable in every state.
 */
package ru.melvilor.dmbonus.uikit.switchItem.style

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.builder.layerDrawable
import ru.melvilor.dmbonus.uikit.base.builder.stateListDrawable
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.utils.DpRectPresets

class NormalStyle : UiKitSwitcherStyle {

    override fun getThumb(context: Context, state: IntArray?) = createThumbDrawable { id ->
        ContextCompat.getDrawable(context, id)
    }.apply {
        // A null state skips setState and leaves the initial state in place.
        state?.let { setState(it) }
    }

    override fun getTrack(context: Context, state: IntArray?) = createTrackDrawable(context) { id ->
        ContextCompat.getDrawable(context, id)
    }.apply {
        state?.let { setState(it) }
    }

    /**
     * There is only one layer: the thumb shape, inset by the shared margin preset.
     */
    private fun createThumbDrawable(
        getDrawable: (resId: Int) -> Drawable?
    ) = layerDrawable {
        layer(getDrawable(R.drawable.uikit_switcher_thumb)) {
            margins = DpRectPresets.presetRect129
        }
    }

    private fun createTrackDrawable(
        context: Context,
        getDrawable: (resId: Int) -> Drawable?
    ): Drawable {
        // The colour is resolved once and used by both checked branches.
        val primaryColor = ColorToken.Primary.normal.getColor(context)
        return stateListDrawable {
            enabled {
                stateListDrawable {
                    checked {
                        // mutate() keeps each branch's tint and alpha from affecting other
                        // drawables loaded from the same resource.
                        getDrawable(R.drawable.uikit_switcher_track)?.mutate()?.apply {
                            setTint(primaryColor)
                        }
                    }
                    unchecked {
                        getDrawable(R.drawable.uikit_switcher_track)?.mutate()?.apply {
                            // The enabled unchecked track has no tint and an alpha of 25 out of
                            // 255.
                            setAlpha(getTrackAlpha(UiKitSwitcherStyle.UNSELECTED_TRACK_ALPHA))
                        }
                    }
                }
            }
            disabled {
                stateListDrawable {
                    checked {
                        getDrawable(R.drawable.uikit_switcher_track)?.mutate()?.apply {
                            setTint(primaryColor)
                            // The track keeps its tint but is dimmed by the default factor to 76
                            // out of 255.
                            setAlpha(getTrackAlpha())
                        }
                    }
                    unchecked {
                        getDrawable(R.drawable.uikit_switcher_track)?.mutate()?.apply {
                            // At 0.05 the alpha becomes 12, the lowest of the track states.
                            setAlpha(getTrackAlpha(UiKitSwitcherStyle.DISABLED_TRACK_ALPHA))
                        }
                    }
                }
            }
        }
    }
}
