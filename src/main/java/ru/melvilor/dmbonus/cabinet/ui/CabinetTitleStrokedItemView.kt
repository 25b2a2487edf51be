/*
 * Builds a horizontal row of a title and an optional outlined second text. Each bind clears the
 * row and re-adds the text views. It reuses the instances kept in the title and titleStroked
 * fields and creates them on first use. When the state has no stroked data, the stroked view is
 * dropped from its field, so a later bind makes a fresh one. provideId records the id of the last
 * bound state.
 */
package ru.melvilor.dmbonus.cabinet.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.widget.TextViewCompat
import ru.melvilor.dmbonus.utils.Dimens
import ru.melvilor.dmbonus.ext.createDrawable
import ru.melvilor.dmbonus.ext.setBackgroundFrom
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView

class CabinetTitleStrokedItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var title: DmTextView? = null

    var titleStroked: DmTextView? = null

    var provideId: String? = null
        private set

    init {
        orientation = HORIZONTAL
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }

    fun bind(state: CabinetTitleStrokedItem.State) {
        provideId = state.id
        // Must run before the addView calls, since adding a view that still has this layout as its
        // parent throws IllegalStateException.
        removeAllViews()

        setBackgroundFrom(state.padding)
        setTitle(state)
        setTitleStroked(state)
    }

    private fun setTitle(state: CabinetTitleStrokedItem.State) {
        // Reuses the view kept from an earlier bind, and the setup block runs on every bind.
        val strokedTitle = (title ?: DmTextView(
            context
        )).apply {
            text = state.title.text
            // The 4dp right padding spaces the title away from the stroked text that follows it.
            setPadding(Dimens.dpToPx(0f), Dimens.dpToPx(0f), Dimens.dpToPx(4f), Dimens.dpToPx(0f))
            TextViewCompat.setTextAppearance(this, state.title.styleRes)
        }
        this.title = strokedTitle
        addView(strokedTitle)
    }

    private fun setTitleStroked(state: CabinetTitleStrokedItem.State) {
        val strokeData = state.titleStroked
        if (strokeData != null) {
            val strokedSubTitle = (titleStroked ?: DmTextView(
                context
            )).apply {
                text = strokeData.text
                TextViewCompat.setTextAppearance(this, strokeData.styleRes)
                // The 6dp left and right padding keep the text clear of the outline drawn by the
                // background set below.
                setPadding(Dimens.dpToPx(6f), Dimens.dpToPx(0f), Dimens.dpToPx(6f), Dimens.dpToPx(0f))
                background = state.strokeBackgroundRes.createDrawable(this)
            }
            this.titleStroked = strokedSubTitle
            addView(strokedSubTitle)
        } else {
            // Clearing the field means the next bind with stroked data builds a new view instead
            // of reusing this one.
            titleStroked = null
        }
    }
}
