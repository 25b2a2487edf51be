/*
 * Renders one dropdown row from a DropDownItem.State. The constructor inflates the row layout,
 * finds the text and title views, and sets a minimum height and a ripple foreground. bindState
 * then applies padding and an error or normal background. It also sets the title visibility, and
 * only for the RECEIPT_TIME type does it set the text and a click listener. The row intercepts
 * every touch, so its child views never get touches and taps reach only the row's own listener.
 */
package ru.melvilor.dmbonus.ui.dropdownreceipttime

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import org.sufficientlysecure.htmltextview.HtmlTextView

import ru.melvilor.dmbonus.ext.setClickListener
import ru.melvilor.dmbonus.ext.setPadding
import ru.melvilor.dmbonus.model.dropdown.DropDownType
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R as ZooR

class DropDownItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DropDownItem.View {

    private var state: DropDownItem.State? = null

    private val dropDownText: HtmlTextView
    private val dropDownTitle: DmTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.drop_down_item_view, this)
        // The row fills its parent's width and takes its height from its content.
        this.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The 64 dp minimum is converted to pixels for the current screen density.
        minHeight = DimensionUtils.dpToPx(64f)

        // View.setForeground exists only from API 23 (M), so older devices get no ripple.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            foreground = ContextCompat.getDrawable(context, ZooR.drawable.ripple_square)
        }

        dropDownText = findViewById(R.id.drop_down_text)
        dropDownText.typeface = ResourcesCompat.getFont(context, ZooR.font.regular)
        dropDownTitle = findViewById(R.id.drop_down_title)
    }

    private fun bindReceiptTimeState(state: DropDownItem.State) {
        setClickListener {
            // The callback fires only when both internalId and onReceiptTimeItemClick are
            // non-null; otherwise a tap does nothing.
            state.internalId?.let { internalId ->
                state.onReceiptTimeItemClick?.invoke(internalId)
            }
        }
        dropDownText.setText(state.dropDownText)
    }

    override fun bindState(state: DropDownItem.State) {
        this.state = state
        setPadding(state.dpPadding)

        // A true isError selects the background with the red border.
        if (state.isError) {
            setBackgroundResource(R.drawable.background_rounded_corner_duck_egg_blue_with_red_border)
        } else {
            setBackgroundResource(R.drawable.background_rounded_corner_duck_egg_blue_with_border)
        }

        // Text and click handling are set only for RECEIPT_TIME; any other type, or null, leaves
        // the text view unchanged.
        when (state.dropDownType) {
            DropDownType.RECEIPT_TIME -> bindReceiptTimeState(state)
            else -> Unit
        }

        dropDownTitle.visibility = if (state.isTitleVisible) VISIBLE else GONE
    }

    /**
     * Returning true for every event sends all touches to this row instead of its children, so the
     * row's click listener handles taps anywhere on it.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
}
