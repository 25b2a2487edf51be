/*
 * Builds the thumb and track drawables for a switcher style. Each getter creates a fresh drawable
 * by loading resources through ContextCompat, and when a state array is given it applies that
 * state so the matching branch is drawn. The thumb layers a centered icon over a thumb shape. The
 * track is a state list nested first on enabled and then on checked, with each tinted variant
 * tinted on its own mutated copy.
 */
package ru.melvilor.dmbonus.uikit.switcher.style

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Size
import android.view.Gravity
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.builder.layerDrawable
import ru.melvilor.dmbonus.uikit.base.builder.stateListDrawable
import ru.melvilor.dmbonus.uikit.theme.baseLight2
import ru.melvilor.dmbonus.uikit.theme.prime
import ru.melvilor.dmbonus.uikit.theme.primeLight3
import ru.melvilor.dmbonus.utils.Dimens
import ru.melvilor.dmbonus.utils.DimensionUtils

internal object ExpressStyle : UiKitSwitcherStyle {

    /**
     * Pixel sizes are computed once, when the object is initialized; the icon is 15 by 17.5 dp.
     */
    private val flashWidth = DimensionUtils.dpToPx(15)
    private val flashHeight = DimensionUtils.dpToPx(17.5f)
    private val flashSize = Size(flashWidth, flashHeight)

    override fun getThumb(context: Context, state: IntArray?): Drawable =
        createThumbDrawable { res -> ContextCompat.getDrawable(context, res) }.apply {
            // A null state leaves the drawable in whatever state it was created with.
            if (state != null) {
                this.state = state
            }
        }

    override fun getTrack(context: Context, state: IntArray?): Drawable =
        createTrackDrawable { res -> ContextCompat.getDrawable(context, res) }.apply {
            if (state != null) {
                this.state = state
            }
        }

    /**
     * Taking a loader lambda lets the builders resolve resource ids without holding a Context.
     */
    private fun createThumbDrawable(getDrawable: (Int) -> Drawable?): Drawable = stateListDrawable {
        enabled {
            layerDrawable {
                layer(getDrawable(R.drawable.uikit_switcher_thumb)) {
                    margins = Dimens.dp2
                }
                layer(getDrawable(R.drawable.ic_ship_superexpress)) {
                    gravity = Gravity.CENTER
                    size = flashSize
                    // The icon gets a larger inset than the thumb shape (dp3 against dp2).
                    margins = Dimens.dp3
                }
            }
        }
        disabled {
            layerDrawable {
                layer(getDrawable(R.drawable.uikit_switcher_thumb)) {
                    margins = Dimens.dp2
                }
                layer(getDrawable(R.drawable.ic_ship_superexpress)) {
                    gravity = Gravity.CENTER
                    size = flashSize
                    margins = Dimens.dp3
                    // This branch matches the enabled one except for this tint on the icon.
                    drawableTint = primeLight3.toArgb()
                }
            }
        }
    }

    private fun createTrackDrawable(getDrawable: (Int) -> Drawable?): Drawable = stateListDrawable {
        enabled {
            stateListDrawable {
                checked {
                    // mutate() comes before setTint so the tint is not shared, through constant
                    // state, with other drawables loaded from the same resource, such as the
                    // untinted one below.
                    getDrawable(R.drawable.uikit_switcher_track)?.mutate()?.apply {
                        DrawableCompat.setTint(this, prime.toArgb())
                    }
                }
                unchecked {
                    // The enabled unchecked track keeps the resource's own colour.
                    getDrawable(R.drawable.uikit_switcher_track)
                }
            }
        }
        disabled {
            stateListDrawable {
                checked {
                    getDrawable(R.drawable.uikit_switcher_track)?.mutate()?.apply {
                        DrawableCompat.setTint(this, primeLight3.toArgb())
                    }
                }
                unchecked {
                    // Every disabled track is tinted: primeLight3 when checked, baseLight2 when
                    // unchecked.
                    getDrawable(R.drawable.uikit_switcher_track)?.mutate()?.apply {
                        DrawableCompat.setTint(this, baseLight2.toArgb())
                    }
                }
            }
        }
    }
}
