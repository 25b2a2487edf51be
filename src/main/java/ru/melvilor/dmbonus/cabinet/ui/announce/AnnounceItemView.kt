/*
 * Renders an announce banner from its state. The constructor inflates the layout, finds the child
 * views and attaches one debounced click listener to the action. bindState stores the state,
 * applies padding and a tinted background, and shows or hides each optional element depending on
 * whether its field is null.
 */
package ru.melvilor.dmbonus.cabinet.ui.announce

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ui.R

class AnnounceItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), AnnounceItem.View {

    /**
     * This holds the most recently bound state, so the single listener set in init always invokes
     * the current actionClick. Before any bind it stays null and clicks are ignored.
     */
    private var state: AnnounceItem.State? = null

    private val title: TextView
    private val subTitle: TextView
    private val icon: ImageView
    private val action1: TextView
    private val container: ViewGroup

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.announce_item_view, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        title = view.findViewById(R.id.announce_item_title)
        subTitle = view.findViewById(R.id.announce_item_subtitle)
        icon = view.findViewById(R.id.announce_item_icon)
        action1 = view.findViewById(R.id.announce_item_action1)
        container = view.findViewById(R.id.container)
        action1.setOnDebouncedClickListener {
            state?.actionClick?.invoke()
        }
    }

    /**
     * The result is Unit, taken from the last let/run branch.
     */
    override fun bindState(state: AnnounceItem.State) = state.let {
        this.state = it
        setPaddingOrSkip(it.dmPadding)
        // SRC_IN tints the container's existing background shape with the state colour. If the
        // container has no background, nothing is tinted.
        container.background?.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, it.backgroundColor), PorterDuff.Mode.SRC_IN)

        // Each optional field follows the same rule: a non-null value sets the text and shows the
        // view, while null sets it GONE so it takes no space.
        it.title?.let { titleText ->
            title.text = titleText
            title.visibility = VISIBLE
        } ?: run {
            title.visibility = GONE
        }

        it.actionTitle?.let { actionTitle ->
            action1.text = actionTitle
            action1.visibility = VISIBLE
        } ?: run {
            action1.visibility = GONE
        }

        it.subTitle?.let { sub ->
            subTitle.text = sub
            subTitle.visibility = VISIBLE
        } ?: run {
            subTitle.visibility = GONE
        }

        // The icon background is set only when an icon exists. A null iconBackground clears any
        // background left over from an earlier bind.
        it.icon?.let { icon ->
            this.icon.setImageResource(icon)
            this.icon.background = (if (it.iconBackground != null) {
                ContextCompat.getDrawable(context, it.iconBackground)
            } else {
                null
            })
            this.icon.visibility = VISIBLE
        } ?: run {
            this.icon.visibility = GONE
        }
    }

}
