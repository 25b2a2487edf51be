/*
 * Renders a PromocodeItem.State as a full-width white row showing the promo code text with either
 * a validated icon or a progress indicator. The constructor inflates the layout and routes clicks
 * on the background view to the state last passed to bindState. bindState picks one of three
 * display modes from loadingState, active and code.
 */
package ru.melvilor.dmbonus.ui.promocodeitem

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import ru.melvilor.dmbonus.ext.ViewExt
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

class PromocodeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PromocodeItem.View {

    private val promocode: TextView
    private val validate: View
    private val progress: View
    private val background: View

    /**
     * Null until bindState runs; clicks before that are ignored.
     */
    private var state: PromocodeItem.State? = null

    init {
        val view: View = ViewExt.layoutInflater(this).inflate(ru.melvilor.dmbonus.ui.R.layout.promocode_item_view, this, true)

        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        promocode = view.findViewById(ru.melvilor.dmbonus.ui.R.id.promocode_item_view_promocode)
        validate = view.findViewById(ru.melvilor.dmbonus.ui.R.id.promocode_item_view_ic_validated)
        progress = view.findViewById(ru.melvilor.dmbonus.ui.R.id.promocode_item_view_progress)
        background = view.findViewById(ru.melvilor.dmbonus.ui.R.id.promocode_item_view_background)

        setBackgroundColor(Color.WHITE)
        background.setOnClickListener {
            state?.run {
                // While a request is in progress the click is swallowed, so the action cannot be
                // fired again during loading.
                if (loadingState !is RequestState.Progress) {
                    clickAction()
                }
            }
        }
    }

    override fun bindState(state: PromocodeItem.State) {
        this.state = state
        // The padding comes from the state; for example, TOP_24 gives 24 dp on the left, top and
        // right and 16 dp at the bottom.
        ViewExt.applyPadding(this, state.dmPadding)
        // Progress takes priority over active. The code is shown if present, otherwise the
        // placeholder string, and the validated icon is hidden.
        if (state.loadingState is RequestState.Progress) {
            validate.setVisibility(View.GONE)
            progress.setVisibility(View.VISIBLE)
            promocode.setText(
                if (state.code.isNullOrEmpty()) context.getString(R.string.promo_code) else state.code
            )
        } else if (state.active && !state.code.isNullOrEmpty()) {
            // Reached only when not in progress, with active true and a non-empty code. For
            // example, active true with code "" falls through to the last branch.
            promocode.setText(state.code)
            validate.setVisibility(View.VISIBLE)
            progress.setVisibility(View.GONE)
        } else {
            // Every other case, including active with a null code, shows the placeholder and hides
            // both the icon and the progress indicator.
            promocode.setText(context.getString(R.string.promo_code))
            validate.setVisibility(View.GONE)
            progress.setVisibility(View.GONE)
        }
    }
}
