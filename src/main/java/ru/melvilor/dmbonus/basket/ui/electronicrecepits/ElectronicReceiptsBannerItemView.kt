/*
 * Inflates the banner layout into this ConstraintLayout, binds its root, icon and title views by
 * hand and throws at construction if any of them is absent. After construction, bind copies a
 * State's title string and icon drawable into those views. The view keeps no data of its own
 * beyond the binding.
 */
package ru.melvilor.dmbonus.basket.ui.electronicrecepits

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import kotlin.jvm.JvmOverloads

import ru.melvilor.dmbonus.ui.databinding.ElectronicReceiptsBannerViewBinding
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

class ElectronicReceiptsBannerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Assigned once in init and never null afterwards, because a failed lookup throws before the
     * assignment.
     */
    val binding: ElectronicReceiptsBannerViewBinding

    init {
        // Inflation must run first, because the lookups below search this view's children and
        // those exist only after the layout is attached.
        inflate(context, R.layout.electronic_receipts_banner_view, this)

        // Looks up the layout's required views; the first missing one is reported by its resource name
        var missingId = R.id.cl_root
        var boundViews: ElectronicReceiptsBannerViewBinding? = null
        // The binding gets this view as its root.
        val clRoot = ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.cl_root)
        // Each lookup runs only if the previous one succeeded, and missingId is advanced before
        // it, so the id always names the first view not found.
        if (clRoot != null) {
            missingId = R.id.iv_icon
            val ivIcon = ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.iv_icon)
            if (ivIcon != null) {
                missingId = R.id.tv_title
                val tvTitle = ViewBindings.findChildViewById<DmTextView>(this, R.id.tv_title)
                if (tvTitle != null) {
                    boundViews = ElectronicReceiptsBannerViewBinding(this, clRoot, ivIcon, tvTitle)
                }
            }
        }
        // For example, if cl_root is found but iv_icon is not, the message carries the resource
        // name of iv_icon.
        binding = boundViews
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        // Replaces any layout params with the full parent width and a height that wraps the
        // content.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Resolves titleRes through the context each time it binds, then sets the drawable from
     * iconRes.
     */
    fun bind(state: ElectronicReceiptsBannerItem.State) {
        binding.tvTitle.text = getContext().getString(state.titleRes)
        binding.ivIcon.setImageResource(state.iconRes)
    }
}
