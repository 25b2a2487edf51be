/*
 * Renders a celebration State inside a ConstraintLayout inflated from a layout resource. The init
 * block inflates the layout and looks up the four child views once. bindState then makes them all
 * visible and fills them from the State, so the same view can be bound again with new data.
 */
package ru.melvilor.dmbonus.ui.birthdaysecond.celebration

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ui.R

class BirthdaySecondCelebrationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), BirthdaySecondCelebrationItem.ViewBinder {

    private val image: ImageView
    private val tvTitile: TextView
    private val tvDescription: TextView
    private val tvShortConditions: TextView

    init {
        // Passing true attaches the inflated children directly to this layout.
        LayoutInflater.from(context).inflate(R.layout.birthday_second_celebration_view, this, true)
        // Full width and wrapped height are set here, so the view is sized even when created in
        // code without layout params.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        image = findViewById(R.id.iv_birthday_cake)
        tvTitile = findViewById(R.id.tv_title)
        tvDescription = findViewById(R.id.tv_description)
        tvShortConditions = findViewById(R.id.tv_short_conditions)
    }

    /**
     * All four views are made visible on every bind. The short-conditions label is a string
     * resource id, resolved through the view's context.
     */
    override fun bindState(state: BirthdaySecondCelebrationItem.State) {
        image.isVisible = true
        tvTitile.isVisible = true
        tvDescription.isVisible = true
        tvShortConditions.isVisible = true
        image.setImageResource(state.icon)
        tvTitile.text = state.title
        tvDescription.text = state.description
        tvShortConditions.text = context.getString(state.shortConditionsTitle)
        tvShortConditions.setOnDebouncedClickListener { state.onShortConditionsClickAction.invoke() }
    }
}
