/*
 * Renders a ReadyOrdersItem.State as a stack of title and goods rows under a clickable top area,
 * next to a progress bar. bindState stores the state, applies optional paddings, rebuilds the
 * holder's children from the data pairs and then switches between progress and content by request
 * state. The top-area click reads the stored state, so it works only after the first bindState.
 */
package ru.melvilor.dmbonus.ui.readyorders

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import ru.melvilor.dmbonus.ext.setOnClick
import ru.melvilor.dmbonus.ext.setPaddings
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItem
import ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItemView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItemView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.DpRect

class ReadyOrdersItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), ReadyOrdersItem.View {

    /**
     * Inflation must run before the findViewById initializers below, since Kotlin runs init blocks
     * and property initializers in declaration order.
     */
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.ready_orders_item_view, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private val holder: LinearLayout = findViewById(R.id.ready_orders_item_holder)
    private val progress: ProgressBar = findViewById(R.id.ready_orders_item_progress)
    private val top: ViewGroup = findViewById(R.id.ready_orders_top)

    init {
        // A click before any bindState reads the uninitialized lateinit state and throws.
        top.setOnClick { state.clicked() }
    }

    override fun bindState(state: ReadyOrdersItem.State) {
        this.state = state
        // Null paddings leave whatever padding the view already had.
        state.paddings?.let { setPaddings(this, it) }

        // Children are rebuilt on every bind: n pairs give 2n views, each a title followed by its
        // goods row.
        holder.removeAllViews()
        state.data.forEach {
            // The heading id is "ordertitle" plus the pair's string, so a pair "A" gets
            // "ordertitleA".
            TitleItem.State(
                "ordertitle" + it.first,
                title = it.first,
                titleStyle = R.style.BlueHeaderTextStyle,
                dmPadding = DpRect(24.dp, 16.dp, 24.dp, 16.dp)
            ).let {
                TitleItemView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    holder.addView(this)
                    bindState(it)
                }
            }
            // The goods row id is "order" plus the same string, so pair "A" gets "orderA",
            // distinct from its heading.
            GoodsShortItem.State(
                "order" + it.first,
                it.second,
                1,
                null,
                DpRect(24.dp, 0.dp, 24.dp, 16.dp),
                DpRect(24.dp, 0.dp, 24.dp, 0.dp),
                ru.melvilor.dmbonus.zoo.R.color.colorTransparent,
                available = true
            ).let {
                GoodsShortItemView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    holder.addView(this)
                    bindState(it)
                }
            }
        }

        // Progress hides the content with INVISIBLE rather than GONE, so the holder keeps its
        // measured space while loading; any other request state shows the holder and removes the
        // bar.
        progress.visibility = if (state.requestState is RequestState.Progress) View.VISIBLE else View.GONE
        holder.visibility = if (state.requestState is RequestState.Progress) View.INVISIBLE else View.VISIBLE
    }

    lateinit var state: ReadyOrdersItem.State
}
