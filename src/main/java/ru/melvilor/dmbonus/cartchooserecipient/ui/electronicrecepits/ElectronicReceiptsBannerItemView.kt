/*
 * Custom ConstraintLayout that inflates the banner layout into itself, looks up its icon and title
 * children into a binding, and fills them from a State in bindState. The init block fails at once
 * if any required child is absent, so bindState can use the binding without null checks.
 */
package ru.melvilor.dmbonus.cartchooserecipient.ui.electronicrecepits

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.cartchooserecipient.databinding.ElectronicReceiptsBannerItemViewBinding
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

class ElectronicReceiptsBannerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ElectronicReceiptsBannerItem.View {

    private val binding: ElectronicReceiptsBannerItemViewBinding

    private var state: ElectronicReceiptsBannerItem.State? = null

    init {
        // Inflating with this view as root attaches the layout's children directly to it, so they
        // can be found by id below.
        getLayoutInflater().inflate(R.layout.electronic_receipts_banner_view, this)
        // Looks up the merged children; the first missing one is reported by its resource name
        var missingId = R.id.cl_root
        var inflatedBinding: ElectronicReceiptsBannerItemViewBinding? = null
        // Each lookup runs only if the previous one succeeded, and missingId is advanced just
        // before each lookup, so on failure it names exactly the view that was not found.
        if ((androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.cl_root) as ConstraintLayout?) != null) {
            missingId = R.id.iv_icon
            val icon = androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.iv_icon) as AppCompatImageView?
            if (icon != null) {
                missingId = R.id.tv_title
                val title = androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.tv_title) as DmTextView?
                if (title != null) {
                    inflatedBinding = ElectronicReceiptsBannerItemViewBinding(this, icon, title)
                }
            }
        }
        binding = inflatedBinding
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        // Takes the parent's full width and the content's height, set here so callers adding the
        // view need not supply params.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun bindState(state: ElectronicReceiptsBannerItem.State) {
        this.state = state
        binding.title.text = context.getString(state.titleRes)
        binding.icon.setImageResource(state.iconRes)
    }

}
