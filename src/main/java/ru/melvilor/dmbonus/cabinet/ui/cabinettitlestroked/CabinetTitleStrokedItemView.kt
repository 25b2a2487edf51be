/*
 * Renders a CabinetTitleStrokedItem.State as a horizontal row built in code. Each bindState
 * removes all children, then applies padding and the preset margins, then re-adds the title and,
 * if present, the stroked title. The two text views are cached in fields, so later binds reuse
 * them instead of inflating new ones.
 */
package ru.melvilor.dmbonus.cabinet.ui.cabinettitlestroked

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.ext.getDrawableCompat
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.DpRectPresets

class CabinetTitleStrokedItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), CabinetTitleStrokedItem.View {

    /**
     * Kept across binds. bindState detaches them with removeAllViews and adds them again.
     */
    private var titleView: DmTextView? = null
    private var titleStrokedView: DmTextView? = null

    /**
     * Id of the most recently bound state, read-only outside through provideId.
     */
    private var _provideId: String? = null
    val provideId: String?
        get() = _provideId

    init {
        // Horizontal orientation places the stroked title to the right of the title.
        orientation = HORIZONTAL
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun setTitle(state: CabinetTitleStrokedItem.State) {
        // addView depends on bindState having already removed this view; adding a view that still
        // has a parent throws IllegalStateException.
        titleView = (titleView ?: DmTextView(context)).apply {
            text = state.title.text
            // Right padding of 4dp separates the title from the stroked label.
            setPaddingOrSkip(this, DpRect(0.dp, 0.dp, 4.dp, 0.dp))
            setTextAppearance(state.title.styleRes)
            addView(this)
        }
    }

    private fun setTitleStroked(state: CabinetTitleStrokedItem.State) {
        val titleStroked = state.titleStroked
        if (titleStroked != null) {
            // The 6dp left and right padding keeps the text clear of the stroked border drawn by
            // the background below.
            titleStrokedView = (titleStrokedView ?: DmTextView(context)).apply {
                setTextAppearance(titleStroked.styleRes)
                text = titleStroked.text
                setPaddingOrSkip(this, DpRect(6.dp, 0.dp, 6.dp, 0.dp))
                background = getDrawableCompat(state.strokeBackgroundRes, this)
                addView(this)
            }
        } else {
            // Clears the cached view, so a later bind that has stroked text creates a fresh one.
            titleStrokedView = null
        }
    }

    override fun bindState(state: CabinetTitleStrokedItem.State) {
        this._provideId = state.id
        // Must run before the setters, because they add their cached views again. Title is added
        // first so it sits leftmost.
        removeAllViews()

        setPaddingOrSkip(this, state.padding)
        setMarginsOrSkip(this, DpRectPresets.presetRect146)

        setTitle(state)
        setTitleStroked(state)
    }
}
