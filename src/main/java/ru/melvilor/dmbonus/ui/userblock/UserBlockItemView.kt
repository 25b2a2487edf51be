/*
 * Shows one user-block row whose icon, title, text colour and background come from a
 * UserBlockItem.State, with either a tinted arrow or an embedded big button on the right. The
 * layout is inflated once in init, and bindState can then be called again for each new state, so
 * every binding sets all shared fields and switches the trailing control.
 */
package ru.melvilor.dmbonus.ui.userblock

import android.content.Context
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.setOnClick
import ru.melvilor.dmbonus.ext.show
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView

class UserBlockItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), UserBlockItem.View {

    private val image: ImageView
    private val title: TextView
    private val arrow: ImageView
    private val button: BigButtItemView

    init {
        LayoutInflater.from(context).inflate(R.layout.user_block_item_view, this, true)
        // The row fills its parent's width and wraps its content's height until a parent assigns
        // other layout params.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        image = findViewById(R.id.user_block_image)
        title = findViewById(R.id.user_block_title)
        arrow = findViewById(R.id.user_block_arrow)
        button = findViewById(R.id.user_block_button)
    }

    override fun bindState(state: UserBlockItem.State) {
        image.setImageResource(state.imageRes)
        title.text = state.title
        title.setTextColor(ContextCompat.getColor(title.context, state.textColorRes))
        setBackgroundResource(state.backgroundRes)

        // Each variant shows its own trailing control and hides the other, so a row rebound from
        // one variant to the other does not show both.
        when (state) {
            is UserBlockItem.State.WithArrow -> {
                button.hide()
                arrow.show()
                val icon = arrow.drawable
                // Only a VectorDrawable arrow is tinted, and SRC_IN recolours its opaque shape;
                // any other drawable type keeps its own colours.
                if (icon is VectorDrawable) {
                    icon.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(arrow.context, state.arrowColorRes), BlendModeCompat.SRC_IN))
                }
                setOnClick { state.onClick() }
            }
            is UserBlockItem.State.WithButton -> {
                arrow.hide()
                button.show()
                button.bindState(state.buttonState)
                // Removes any click action left from an earlier WithArrow binding, so in the
                // button variant only the button handles taps.
                setOnClickListener(null)
            }
        }
    }
}
