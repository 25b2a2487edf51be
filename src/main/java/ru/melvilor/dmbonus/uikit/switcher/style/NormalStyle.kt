/*
 * Builds the switcher's thumb and track drawables for one style, loading resources through
 * ContextCompat and passing that loader into private builders. The thumb is a single inset layer.
 * The track is a state list keyed first on enabled versus disabled and then on checked versus
 * unchecked, and each branch uses a tinted or plain copy of the same track resource. When a state
 * array is passed, it is set on the result so the drawable starts in the matching look.
 */
package ru.melvilor.dmbonus.uikit.switcher.style

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.builder.layerDrawable
import ru.melvilor.dmbonus.uikit.base.builder.stateListDrawable
import ru.melvilor.dmbonus.uikit.theme.baseLight3
import ru.melvilor.dmbonus.uikit.theme.nice
import ru.melvilor.dmbonus.uikit.theme.niceLight3
import ru.melvilor.dmbonus.utils.Dimens2

internal object NormalStyle: UiKitSwitcherStyle {

    override fun getThumb(context: Context, state: IntArray?): Drawable {
        return createThumbDrawable { resId -> ContextCompat.getDrawable(context, resId) }.also {
            // A null state leaves the drawable's state untouched, so it shows whatever its default
            // state selects until a view sets one.
            state?.let { s -> it.state = s }
        }
    }

    override fun getTrack(context: Context, state: IntArray?): Drawable {
        return createTrackDrawable { resId -> ContextCompat.getDrawable(context, resId) }.also {
            state?.let { s -> it.state = s }
        }
    }

//////////////////////////////////
// Private
//////////////////////////////////

    private fun createThumbDrawable(getDrawable: (res: Int) -> Drawable?): Drawable {
        return layerDrawable {
            layer(getDrawable(R.drawable.uikit_switcher_thumb)) {
                margins = Dimens2.C1
            }
        }
    }

    private fun createTrackDrawable(getDrawable: (res: Int) -> Drawable?): Drawable {
        return stateListDrawable {
            enabled {
                stateListDrawable {
                    checked {
                        // Mutate gives this copy its own state, so the tint does not spread to
                        // other drawables loaded from the same resource.
                        getDrawable(R.drawable.uikit_switcher_track)?.mutate()?.also {
                            DrawableCompat.setTint(it, nice.toArgb())
                        }
                    }
                    unchecked {
                        // Unchecked while enabled keeps the resource's own colors, so it needs no
                        // mutate.
                        getDrawable(R.drawable.uikit_switcher_track)
                    }
                }
            }
            disabled {
                stateListDrawable {
                    checked {
                        getDrawable(R.drawable.uikit_switcher_track)?.mutate()?.also {
                            DrawableCompat.setTint(it, niceLight3.toArgb())
                        }
                    }
                    unchecked {
                        getDrawable(R.drawable.uikit_switcher_track)?.mutate()?.also {
                            DrawableCompat.setTint(it, baseLight3.toArgb())
                        }
                    }
                }
            }
        }
    }
}
