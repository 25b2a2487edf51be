/*
 * Draws a SwitchItem.State as a material switch inside a frame that can take a background. The
 * constructor inflates the layout and looks up the switch and the frame. bindState then copies the
 * State's values onto both views. The view can be rebound, so the icon and the background are
 * cleared when the new State leaves them unset.
 */
package ru.melvilor.dmbonus.ui.switchitem

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.switchmaterial.SwitchMaterial
import ru.melvilor.dmbonus.ext.applyDmPadding
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.DimensionUtils

class SwitchItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), SwitchItem.View {

    private val title: SwitchMaterial
    private val backgroundLayout: FrameLayout
    /**
     * Set by bindState. Because it is lateinit, reading it before the first bind throws.
     */
    lateinit var state: SwitchItem.State

    init {
        LayoutInflater.from(context).inflate(R.layout.switch_item_view, this)
        // Flexbox params make the row span the full width when it sits in a FlexboxLayoutManager
        // list.
        layoutParams = FlexboxLayoutManager.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        title = findViewById(R.id.switch_item_switch)
        backgroundLayout = findViewById(R.id.switch_item_background)
    }

    override fun bindState(state: SwitchItem.State) {
        // Detach the old listener so restoring the checked state does not report a change
        title.setOnCheckedChangeListener(null)
        this.state = state
        state.dmPadding?.let { this.applyDmPadding(it) }
        title.isEnabled = state.enabled
        title.isChecked = state.selected
        title.text = state.title
        title.switchMinWidth = state.switchMinWidth
        title.switchPadding = state.switchPadding
        title.setTextColor(
            ContextCompat.getColor(
                title.context,
                state.textColorRes
            )
        )
        // Attached after isChecked is set, so the programmatic check above does not fire it. It
        // captures this state, so a toggle reports the id from the latest bind.
        title.setOnCheckedChangeListener { _, value ->
            state.selectedChanged(state.id, value)
        }
        // Applied only when set. A null textSize keeps whatever size an earlier bind left.
        state.textSize?.let { title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, it) }
        // The ?: branch runs only when iconLeft is null and removes an icon left by an earlier
        // bind.
        state.iconLeft?.let {
            title.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    title.context,
                    it
                ), null, null, null
            )
        } ?: title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

        if (state.showBackground) {
            backgroundLayout.setBackgroundResource(state.backgroundRes)
            val padding = DimensionUtils.dpToPx(16)
            backgroundLayout.setPadding(padding, padding, padding, padding)
        } else {
            backgroundLayout.background = null
            backgroundLayout.setPadding(0, 0, 0, 0)
        }
    }
}
