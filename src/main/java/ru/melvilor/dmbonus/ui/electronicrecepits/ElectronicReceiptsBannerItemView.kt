/*
 * Builds the banner row view. The binding inflates the layout into this ConstraintLayout as the
 * object is created. bindState then shows the State's title text and icon from their resource ids.
 */
package ru.melvilor.dmbonus.ui.electronicrecepits

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import ru.melvilor.dmbonus.ui.databinding.ElectronicReceiptsBannerViewBinding

public class ElectronicReceiptsBannerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ElectronicReceiptsBannerItem.View {

    /**
     * This initialiser runs before the init block, so the child views exist before any bindState
     * call.
     */
    private val binding = ElectronicReceiptsBannerViewBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    private var state: ElectronicReceiptsBannerItem.State? = null

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun bindState(state: ElectronicReceiptsBannerItem.State) {
        this.state = state
        with (binding) {
            // The string resource is resolved here, and an id that does not exist throws
            // Resources.NotFoundException.
            tvTitle.setText(context.getString(state.titleRes))
            ivIcon.setImageResource(state.iconRes)
        }
    }

}
