/*
 * Renders a cabinet menu row from a CabinetMainItem.State. The constructor inflates the layout,
 * caches the child views and registers one click listener that reads the state field, so bindState
 * must run before the row is clicked. Each bind sets every visual property from the state, which
 * overwrites whatever an earlier state left on a reused view.
 */
package ru.melvilor.dmbonus.ui.cabinet.main

import android.animation.LayoutTransition
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import kotlin.jvm.JvmOverloads

import ru.melvilor.dmbonus.ui.R

import ru.melvilor.dmbonus.utils.DesignTokens
import design.TextColors
import design.clicked
import design.updatePadding

class CabinetMainItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
), CabinetMainItem.View {

    /**
     * Assigned only in bindState. A click before the first bind reads it uninitialized and throws
     * UninitializedPropertyAccessException.
     */
    lateinit var state: CabinetMainItem.State

    private val icon: ImageView
    private val count: TextView
    private val text1: TextView
    private val text2: TextView

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // View.setForeground exists only from API 23, so rows on older devices get no ripple.
        if (Build.VERSION.SDK_INT >= 23) foreground = ContextCompat.getDrawable(context, R.drawable.ripple_rounded_16dp)
        // Animates layout changes when text2 or count switches between VISIBLE and GONE on a
        // rebind.
        layoutTransition = LayoutTransition()
        updatePadding(horizontal = DesignTokens.horizontalPadding)
        inflater.inflate(R.layout.cabinet_main_item_view, this, true)
        icon = findViewById(R.id.cabinet_main_item_view_icon)
        count = findViewById(R.id.cabinet_main_item_view_count)
        text1 = findViewById(R.id.cabinet_main_item_view_text1)
        text2 = findViewById(R.id.cabinet_main_item_view_text2)
        clicked { state.clicked() }
    }

    override fun bindState(state: CabinetMainItem.State) {
        this.state = state
        icon.setImageResource(state.icon)
        text1.text = state.text1
        // A disabled row is dimmed to 30% opacity here.
        alpha = if (state.enabled) {
            1f
        } else {
            0.3f
        }

        // 2nd text
        if (state.text2 != null) {
            text2.visibility = View.VISIBLE
            text2.text = state.text2
        } else {
            text2.visibility = View.GONE
            // Cleared as well as hidden, so a reused view keeps no text from a previous state.
            text2.text = ""
        }

        // count
        if (state.count != null) {
            count.visibility = View.VISIBLE
            count.text = state.count.toString()
        } else {
            count.visibility = View.GONE
        }

        // colors
        if (state.inverted) {
            setBackgroundResource(R.drawable.background_blue_rounded_16)
            text1.setTextColor(TextColors.invertedText)
            text2.setTextColor(TextColors.invertedText)
        } else {
            setBackgroundResource(R.drawable.background_white_rounded_16)
            text1.setTextColor(TextColors.defaultText)
            text2.setTextColor(TextColors.defaultText)
        }
    }
}
