package ru.melvilor.dmbonus.ui

import android.content.Context
import android.util.AttributeSet
import androidx.media3.ui.PlayerView

/**
 * The video player's view of review media pages.
 */
class ZoomablePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PlayerView(context, attrs)
