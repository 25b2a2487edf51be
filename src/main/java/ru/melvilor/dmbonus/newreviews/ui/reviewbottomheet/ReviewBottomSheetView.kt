/*
 * Renders a review bottom sheet row as a ConstraintLayout inflated from a layout and binds
 * ReviewBottomSheetItem.State to a title, a radio button and a divider. bindState stores the state
 * that both click listeners read, so clicks before the first bind do nothing.
 */
package ru.melvilor.dmbonus.newreviews.ui.reviewbottomheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.radiobutton.MaterialRadioButton

import ru.melvilor.dmbonus.newreviews.R
import ru.melvilor.dmbonus.uikit.setButton

class ReviewBottomSheetView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ReviewBottomSheetItem.View {

    init {
        LayoutInflater.from(context).inflate(R.layout.write_review_bottom_sheet_item, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * These lookups run after the first init block because Kotlin runs property initializers and
     * init blocks in declaration order, and they would fail before inflation.
     */
    private val text: TextView = findViewById(R.id.write_review_bottom_sheet_item_title)
    private val radio: MaterialRadioButton = findViewById(R.id.write_review_bottom_sheet_item_radio_button)
    private val divider: View = findViewById(R.id.write_review_bottom_sheet_divider)
    private var state: ReviewBottomSheetItem.State? = null

    init {
        // Row clicks and radio clicks follow one rule: itemClicked gets the displayed title text,
        // and itemClickedReview3 gets the id only when itemClicked is null.
        setOnClickListener {
            state?.run {
                itemClicked?.invoke(this@ReviewBottomSheetView.text.text.toString())
                    ?: itemClickedReview3?.invoke(id)
            }
        }
        radio.setOnClickListener {
            state?.run {
                itemClicked?.invoke(this@ReviewBottomSheetView.text.text.toString())
                    ?: itemClickedReview3?.invoke(id)
            }
        }
    }

    override fun bindState(state: ReviewBottomSheetItem.State) {
        this.state = state
        text.text = state.text
        radio.setButton()
        radio.visibility = if (state.showRadio) View.VISIBLE else View.GONE
        // A null isChecked leaves the radio's current checked state untouched.
        state.isChecked?.let {
            radio.isChecked = it
        }
        divider.visibility = if (state.needShowDivider) View.VISIBLE else View.GONE
    }
}
