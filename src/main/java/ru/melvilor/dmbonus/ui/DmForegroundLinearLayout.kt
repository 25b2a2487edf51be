package ru.melvilor.dmbonus.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A LinearLayout that draws a foreground (such as a ripple) over its children. */
open class DmForegroundLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)
