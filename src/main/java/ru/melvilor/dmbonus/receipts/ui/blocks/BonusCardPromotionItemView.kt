/*
 * Shows a bonus card promotion card in a receipt list. Init inflates the layout, checks that the
 * card, root, image and title children exist, and builds a binding from the image and title.
 * bindState stores the state and then fills the text from the promotion's bonusCard. It shows the
 * image unless isEsheFlavor returns true for AppConfig.defaultDomain.
 */
package ru.melvilor.dmbonus.receipts.ui.blocks

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.receipts.databinding.BonusCardPromotionBinding
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.isEsheFlavor
import ru.melvilor.dmbonus.zoo.R

class BonusCardPromotionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BonusCardPromotionItem.View {

    var state: BonusCardPromotionItem.State? = null
    private val binding: BonusCardPromotionBinding

    init {
        // Inflates with this view as parent, so the lookups below find direct children.
        inflate(context, R.layout.bonus_card_promotion_item_view, this)
        // Card and root containers are only checked for presence.
        requireChildView<CardView>(R.id.card_view)
        requireChildView<ConstraintLayout>(R.id.cl_root)
        val imageView: ImageView = requireChildView(R.id.image_view)
        val tvTitle: DmTextView = requireChildView(R.id.tv_title)
        binding = BonusCardPromotionBinding(this, imageView, tvTitle)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /** Finds a direct-child view by id or fails with the resource name of the missing view. */
    private fun <T : View> requireChildView(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * The state is stored before binding, even when it carries no promotion data.
     */
    override fun bindState(state: BonusCardPromotionItem.State) {
        this.state = state
        binding.bindState(state)
    }

    private fun BonusCardPromotionBinding.bindState(state: BonusCardPromotionItem.State) {
        // Without promotion data the text keeps whatever it held before; a null bonusCard becomes
        // an empty string.
        state.bonusCardInformation?.let {
            binding.text.text = it.bonusCard ?: ""
        }
        // Image visibility is recomputed on every bind from app configuration alone, not from the
        // state.
        binding.imageView.isVisible = isEsheFlavor(AppConfig.defaultDomain).not()
    }
}
