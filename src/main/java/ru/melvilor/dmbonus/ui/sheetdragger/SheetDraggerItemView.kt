/*
 * Renders the sheet dragger row by inflating its layout into this frame, which fills the parent's
 * width and wraps its height. Binding keeps the last State and gives both dragger layers the same
 * top-rounded background.
 */
package ru.melvilor.dmbonus.ui.sheetdragger

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import ru.melvilor.dmbonus.ui.R

class SheetDraggerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), SheedDraggerItem.View {
    var state: SheedDraggerItem.State? = null

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.sheet_dragger_item_view, this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    /**
     * These lookups must stay below the init block, because Kotlin runs initializers in
     * declaration order and the views exist only after inflation.
     */
    val dragger: ViewGroup = findViewById(R.id.sheet_dragger_item_view_bottom_sheet1)
    val dragger2: FrameLayout = findViewById(R.id.sheet_dragger_item_view_bottom_sheet2)

    override fun bindState(state: SheedDraggerItem.State) = with(state) {
        this@SheetDraggerItemView.state = state
        dragger2.setBackgroundResource(R.drawable.background_top_rounded_corner)
        dragger.setBackgroundResource(R.drawable.background_top_rounded_corner)
    }
}
