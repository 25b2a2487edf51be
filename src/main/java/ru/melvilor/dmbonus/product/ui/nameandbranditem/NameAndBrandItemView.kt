/*
 * Shows a product title with its brand name and logo inside a ConstraintLayout, and passes taps on
 * the brand to a callback. The constructor inflates the layout into this view, gathers the child
 * views into a binding and attaches the click handlers once. bindState then stores the state and
 * pushes its image, title and brand name into those views. The click handler reads the stored
 * state, so the callback it calls always belongs to the most recently bound state.
 */
package ru.melvilor.dmbonus.product.ui.nameandbranditem

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.product.databinding.NameAndBrandBinding
import ru.melvilor.dmbonus.uikit.base.ImageState
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.zoo.R

class NameAndBrandItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet ? = null,
    defStyleAttr: Int = 0,

) : ConstraintLayout(context, attrs, defStyleAttr), NameAndBrandItem.View {

    /**
     * Null until bindState first runs; onClickBrand reads it to get the current brand id, title
     * and callback.
     */
    private var state: NameAndBrandItem.State? = null
    private val binding: NameAndBrandBinding

    init {
        getLayoutInflater().inflate(R.layout.item_name_brand, this)

        // Look up the inflated child views; a missing one fails with its resource name
        val brandLogo = ViewBindings.findChildViewById<ImageView>(this, R.id.brand_logo)
            ?: throw missingViewError(R.id.brand_logo)
        val brandLogoFrame = ViewBindings.findChildViewById<View>(this, R.id.brand_logo_frame)
            ?: throw missingViewError(R.id.brand_logo_frame)
        val brandName = ViewBindings.findChildViewById<DmTextView>(this, R.id.brand_name)
            ?: throw missingViewError(R.id.brand_name)
        val groupBrandGroup = ViewBindings.findChildViewById<Group>(this, R.id.group_brand_group)
            ?: throw missingViewError(R.id.group_brand_group)
        val title = ViewBindings.findChildViewById<DmTextView>(this, R.id.title)
            ?: throw missingViewError(R.id.title)
        binding = NameAndBrandBinding(this, brandLogo, brandLogoFrame, brandName, groupBrandGroup, title)

        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Logo and name share one handler, so tapping either gives the same call.
        binding.brandLogo.setClickAction(::onClickBrand)
        binding.brandName.setClickAction(::onClickBrand)
        binding.brandLogo.setRoundedCornersDp(IMAGE_ROUND)
    }

    private companion object {
        val IMAGE_ROUND = Dp(8f)
    }

    private fun missingViewError(id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

    private fun bindBrandName(brandName: CharSequence?) {
        val name = binding.brandName
        // A null or empty name hides the text view, but the text is still assigned, so stale text
        // from an earlier state never stays behind.
        name.isVisible = !brandName.isNullOrEmpty()
        name.text = brandName
    }

    private fun bindImage(imageState: ImageState?) {
        // The whole brand group hides when there is no image, not only the logo; with an image
        // present, load draws it into the logo.
        binding.groupBrandGroup.isVisible = imageState != null
        imageState?.also { imageState ->
            binding.brandLogo.load(imageState)
        }
    }

    private fun bindTitle(title: CharSequence) {
        binding.title.text = title
    }

    /**
     * The tapped view is ignored. Before the first bindState a tap does nothing, and the title is
     * passed as a plain String, which drops any styled spans.
     */
    private fun onClickBrand(view: View) {
        state?.apply {
            onClickBrand(brandId, title.toString())
        }
    }

    override fun bindState(state: NameAndBrandItem.State) {
        this.state = state
        bindImage(state.imageState)
        bindTitle(state.title)
        bindBrandName(state.brandName)
    }
}
