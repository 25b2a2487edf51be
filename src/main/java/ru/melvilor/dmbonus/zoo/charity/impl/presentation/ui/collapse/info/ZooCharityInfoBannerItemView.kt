/*
 * Inflates the info banner layout into this ConstraintLayout and builds its binding by hand,
 * failing fast if a required child is missing. bindState passes the state's description text into
 * the binding, so it relies on init having finished the lookup first.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.info

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.charity.impl.databinding.ZooCharityInfoBannerBinding

class ZooCharityInfoBannerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ZooCharityInfoBannerItem.View {

    private val binding: ZooCharityInfoBannerBinding

    init {
        // Inflating with this as root attaches the layout's children to this view, and the child
        // lookups below depend on that.
        getLayoutInflater(this).inflate(R.layout.zoo_charity_info_banner_item_view, this)
        binding = run {
            // Id of the view checked last, reported if it is missing
            var missingId = R.id.zoo_charity_info_banner_description
            val descriptionView = ViewBindings.findChildViewById<DmTextView>(this, missingId)
            if (descriptionView != null) {
                missingId = R.id.zoo_charity_info_banner_img
                if (ViewBindings.findChildViewById<ImageView>(this, missingId) != null) {
                    // Reached only when both children are found. If the description is present but
                    // the image is not, missingId now holds the image id and the exception below
                    // names that id.
                    return@run ZooCharityInfoBannerBinding(this, descriptionView)
                }
            }
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }


    private fun bindDescription(description: CharSequence) {
        binding.text.text = description
    }


    override fun bindState(state: ZooCharityInfoBannerItem.State) {
        bindDescription(state.description)
    }
}
