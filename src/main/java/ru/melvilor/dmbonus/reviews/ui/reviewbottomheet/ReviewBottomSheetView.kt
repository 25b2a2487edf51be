/*
 * Inflates an option row with a title, a radio button and a divider, and mirrors the bound state
 * onto them. Taps on the row and on the radio run the same dispatch. When itemClicked is set, it
 * gets the displayed title. Otherwise itemClickedReview3 gets the state id.
 */
package ru.melvilor.dmbonus.reviews.ui.reviewbottomheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.material.radiobutton.MaterialRadioButton
import ru.melvilor.dmbonus.uikit.setButton
import ru.melvilor.dmbonus.zoo.R

class ReviewBottomSheetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr), ReviewBottomSheetItem.View {

    private var state: ReviewBottomSheetItem.State? = null

    private val text: TextView
    private val radio: MaterialRadioButton
    private val divider: View

    init {
        LayoutInflater.from(context).inflate(R.layout.write_review_bottom_sheet_item, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        text = findViewById(R.id.write_review_bottom_sheet_item_title)
        radio = findViewById(R.id.write_review_bottom_sheet_item_radio_button)
        divider = findViewById(R.id.write_review_bottom_sheet_divider)

        // itemClicked takes priority. If neither callback is set, or no state is bound yet,
        // nothing runs.
        setOnClickListener {
            if (state?.itemClicked != null) {
                state?.itemClicked?.invoke(text.text.toString())
            } else {
                // state?.id is nullable in type, so orEmpty turns it into a String argument.
                state?.itemClickedReview3?.invoke(state?.id.orEmpty())
            }
        }
        // The radio handles its own clicks, so it repeats the row's dispatch. A click also checks
        // the radio before this callback runs.
        radio.setOnClickListener {
            if (state?.itemClicked != null) {
                state?.itemClicked?.invoke(text.text.toString())
            } else {
                state?.itemClickedReview3?.invoke(state?.id.orEmpty())
            }
        }
    }

    override fun bindState(state: ReviewBottomSheetItem.State) {
        this.state = state

        text.text = state.text
        radio.setButton()
        radio.isVisible = state.showRadio
        // A null isChecked keeps whatever checked state the radio already has, including one left
        // by a tap or by an earlier binding.
        state.isChecked?.let {
            radio.isChecked = it
        }
        divider.isVisible = state.needShowDivider
    }
}
