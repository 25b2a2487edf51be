/*
 * Draws one product-question row from QuestionProductItem.State. The row inflates its binding into
 * itself and sets full-width layout and a light background once. Each bindState call then fills in
 * the title, product name, image and button. An empty url shows the no-photo drawable directly.
 * Any other url, null included, goes to Glide with that drawable as its error image. The load is
 * skipped when the view has no context or its Activity is finishing or destroyed.
 */
package ru.melvilor.dmbonus.ui.questionproduct

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.databinding.QuestionProductItemViewBinding

class QuestionProductItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), QuestionProductItem.View {

    /**
     * Passing this as the parent attaches the inflated layout to this ConstraintLayout.
     */
    private val binding = QuestionProductItemViewBinding.inflate(LayoutInflater.from(context), this)

    private var state: QuestionProductItem.State? = null

    init {
        // Sets the row to fill the list width and wrap its content height, even when no parent has
        // given it params yet.
        layoutParams = MarginLayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        binding.root.setBackgroundResource(ru.melvilor.dmbonus.zoo.R.color.baselight5)
    }

    override fun bindState(state: QuestionProductItem.State) {
        this.state = state

        with(binding) {
            questionProductItemViewTitle.text = state.title
            questionProductItemViewText.text = state.productName

            val url = state.imageUrl
            if (url != null && url.isEmpty()) {
                questionProductIv.setImageResource(R.drawable.ic_no_foto)
            } else {
                // Skip loading into views of a destroyed or finishing activity
                val context = questionProductIv.context
                // Null means there is no context. Any non-Activity context counts as alive. Only a
                // true value lets the Glide request start.
                val isContextAlive: Boolean? = if (context != null) {
                    if (context is Activity) !context.isDestroyed && !context.isFinishing else true
                } else {
                    null
                }
                if (isContextAlive == true) {
                    (Glide.with(questionProductIv).load(state.imageUrl).error(R.drawable.ic_no_foto) as RequestBuilder<Drawable>)
                        .listener(object : RequestListener<Drawable> {
                            // Both callbacks return false, so Glide keeps its default handling and
                            // still puts the loaded image or the error drawable on the view.
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean = false

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean = false
                        })
                        .into(questionProductIv)
                }
            }

            questionProductItemViewBtnCreate.bindState(state.buttonState)
        }
    }
}
