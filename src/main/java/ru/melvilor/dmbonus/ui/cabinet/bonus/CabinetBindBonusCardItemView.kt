/*
 * Renders a bonus-card binding row. Construction inflates the layout into this view and caches the
 * title, description and image children. bindState later copies a State into those children and
 * registers the click.
 */
package ru.melvilor.dmbonus.ui.cabinet.bonus

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import kotlin.jvm.JvmOverloads

import ru.melvilor.dmbonus.ui.R

import ru.melvilor.dmbonus.ext.click
import ru.melvilor.dmbonus.utils.dp

class CabinetBindBonusCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
), CabinetBindBonusCardItem.View {

    private val title: TextView
    private val description: TextView
    private val image: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.cabinet_bind_bonus_card_item, this, true)
        // Fills the parent's width, while the height follows the content and is bounded below by
        // minHeight.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        title = findViewById(R.id.title)
        description = findViewById(R.id.description)
        image = findViewById(R.id.image)
        setBackgroundResource(R.drawable.background_bind_bonus_card_item)
        // MIN_HEIGHT_DP is a dp amount that goes through the dp extension before being assigned to
        // minHeight.
        minHeight = MIN_HEIGHT_DP.dp
    }

    override fun bindState(state: CabinetBindBonusCardItem.State) {
        title.text = state.title
        description.text = state.description
        image.setImageResource(state.imageRes)
        // Registered on every bind with a lambda that captures this state. CabinetMainItemView
        // instead registers once and reads its stored state field.
        click { state.onClick() }
    }

    companion object {
        private const val MIN_HEIGHT_DP = 144f
    }
}
