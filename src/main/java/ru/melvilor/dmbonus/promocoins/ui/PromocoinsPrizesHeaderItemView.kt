/*
 * Builds the prize list header in code as a vertical stack, with the app bar on top and the title
 * below. It keeps no state, and each bindState passes the title and toolbar states straight to
 * their views.
 */
package ru.melvilor.dmbonus.promocoins.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2ItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView

class PromocoinsPrizesHeaderItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    PromocoinsPrizesHeaderItem.View {

    /**
     * These property initializers run before init, so both child views already exist when init
     * adds them.
     */
    private val toolbar = createToolbar()
    private val screenTitle = createScreenTitle()

    init {
        layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        orientation = VERTICAL

        // Children are stacked in the order they are added, so the toolbar sits above the title.
        addView(toolbar)
        addView(screenTitle)
    }

    override fun bindState(state: PromocoinsPrizesHeaderItem.State) {
        screenTitle.bindState(state.title)
        toolbar.bindState(state.toolbar)
    }

    private fun createToolbar(): AppbarV2ItemView =
        AppbarV2ItemView(context).apply {
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        }

    private fun createScreenTitle(): DmTextItemView =
        DmTextItemView(context).apply {
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        }
}
