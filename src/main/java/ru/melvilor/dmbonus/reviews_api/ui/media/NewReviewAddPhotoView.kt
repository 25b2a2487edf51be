/*
 * Inflates the add-photo layout into itself, looks up its required children and, on each
 * bindState, shows either the description block or the maximum-number text according to isStm.
 * Construction stops with an exception naming the first missing child, checked in the order desc,
 * label, max_num.
 */
package ru.melvilor.dmbonus.reviews_api.ui.media

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.ext.ViewExt
import ru.melvilor.dmbonus.reviews_api.databinding.NewReviewAddPhotoBinding
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

class NewReviewAddPhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), NewReviewAddPhotoItem.View {

    private val binding: NewReviewAddPhotoBinding

    init {
        // Passing this as root attaches the layout's children directly under this view, so the
        // lookups below can find them.
        ViewExt.inflater(this).inflate(R.layout.new_review_add_photo_view, this)

        // Binds the inflated children by hand, remembering which required view is missing
        var missingId = R.id.new_review_add_photo_desc
        var newBinding: NewReviewAddPhotoBinding? = null
        val desc = ViewBindings.findChildViewById(this, R.id.new_review_add_photo_desc) as FrameLayout?
        if (desc != null) {
            missingId = R.id.new_review_add_photo_label
            // The label only has to be present; the binding does not keep it.
            if (ViewBindings.findChildViewById(this, R.id.new_review_add_photo_label) as DmTextView? != null) {
                missingId = R.id.new_review_add_photo_max_num
                val maxNum = ViewBindings.findChildViewById(this, R.id.new_review_add_photo_max_num) as DmTextView?
                if (maxNum != null) {
                    newBinding = NewReviewAddPhotoBinding(this, desc, maxNum)
                }
            }
        }
        // missingId still names the failed lookup; for example, with desc found but the label
        // absent it is new_review_add_photo_label.
        if (newBinding == null) {
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = newBinding
        // Fills the parent's width and wraps its content height.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bindState(state: NewReviewAddPhotoItem.State) {
        ViewExt.margin(this, state.dmPadding)

        // Exactly one of the two is visible: isStm true shows the description, false shows the
        // max-number text.
        binding.newReviewAddPhotoDesc.isVisible = state.isStm
        binding.newReviewAddPhotoMaxNum.isVisible = !state.isStm
    }

}
