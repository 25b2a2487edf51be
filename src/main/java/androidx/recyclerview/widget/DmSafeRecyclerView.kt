package androidx.recyclerview.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The app's list view: a RecyclerView that skips a layout pass which finds its adapter out of
 * step ("Inconsistency detected") instead of failing; the next pass lays it out again.
 */
open class DmSafeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        try {
            super.onLayout(changed, l, t, r, b)
        } catch (_: IndexOutOfBoundsException) {
        }
    }
}
