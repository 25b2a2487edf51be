package ru.tinkoff.dolyame.sdk.internal.uikit.util

import android.graphics.Rect
import android.view.View
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat

/** Hands the system bar insets of each inset pass to [onInsets] (DolyameActivity draws edge to edge). */
internal class WindowInsetsListener(
    private val onInsets: (Rect) -> Unit,
) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        val bars = WindowInsetsCompat.toWindowInsetsCompat(insets, view)
            .getInsets(WindowInsetsCompat.Type.systemBars())
        onInsets(Rect(bars.left, bars.top, bars.right, bars.bottom))
        return insets
    }
}
