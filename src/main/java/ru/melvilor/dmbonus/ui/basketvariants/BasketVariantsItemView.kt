/*
 * Shows a nested recycler container together with a progress view, both driven by one
 * BasketVariantsItem state. The constructor inflates the layout and sets full width, a light
 * background, a 300dp minimum height and 24dp vertical padding. Each bind passes the container
 * state through unchanged and wraps the request state for the progress view under a fixed id. It
 * then sets the container's visibility from that same request state.
 */
package ru.melvilor.dmbonus.ui.basketvariants

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import ru.melvilor.dmbonus.utils.DimensionUtils

import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItem
import ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItemView
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView

class BasketVariantsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    BasketVariantsItem.View {

    private var progress: ProgressSimpleItemView
    private var recyclerContainer: RecyclerContainerItemView

    init {
        val inflater = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Attaching to this view makes the layout's children children of this ConstraintLayout, so
        // the findViewById calls below can reach them.
        inflater.inflate(R.layout.basket_variants_view, this, true)
        progress = findViewById(R.id.basket_variants_progress)
        recyclerContainer = findViewById(R.id.basket_variants_recycler_container)

        this.setBackgroundColor(ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.baselight5))
        // Keeps the row at least 300dp tall whatever the container holds.
        this.minimumHeight = DimensionUtils.dpToPx(300)
        this.setPadding(DimensionUtils.dpToPx(0f), DimensionUtils.dpToPx(24f), DimensionUtils.dpToPx(0f), DimensionUtils.dpToPx(24f))

    }

    override fun bindState(state: BasketVariantsItem.State) {
        recyclerContainer.bindState(state.recyclerContainerItemState)
        progress.bindState(
            ProgressSimpleItem.State(
                id = "ProgressSimpleItem",
                requestState = state.requestState
            )
        )

        // Empty leaves the visibility from the previous bind as it was. Error and Progress use
        // INVISIBLE rather than GONE, so the container keeps its layout space.
        when (state.requestState) {
            is RequestState.Empty -> {}
            is RequestState.Idle -> {
                recyclerContainer.visibility = View.VISIBLE
            }
            is RequestState.Error -> {
                recyclerContainer.visibility = View.INVISIBLE
            }
            is RequestState.Progress -> {
                recyclerContainer.visibility = View.INVISIBLE
            }
        }
    }

}
