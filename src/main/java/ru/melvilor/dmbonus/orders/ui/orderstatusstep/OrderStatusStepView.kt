/*
 * Draws one step of an order status timeline: a bullet that shows either a number or a check icon,
 * a connector line, a title, and a description. bindState picks a branch by the State subtype.
 * Completed shows a green check and a dim description. Current shows a green number with a title.
 * Warning matches Current but uses the note tint. Uncompleted shows a gray number and a dim
 * description. Each branch sets the visibility of all five child views, so rebinding with another
 * subtype leaves nothing from the earlier one on screen.
 */
package ru.melvilor.dmbonus.orders.ui.orderstatusstep

import ru.melvilor.dmbonus.utils.Dimens
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.setBackgroundStyle
import ru.melvilor.dmbonus.zoo.R

class OrderStatusStepView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Both text colors are resolved once at construction, and each bind only picks between them.
     */
    private val activeTextColor: Int = ContextCompat.getColor(context, R.color.basedark1)
    private val dimTextColor: Int = ContextCompat.getColor(context, R.color.dmSemiTransparentDark)

    private val bulletView: View
    private val bulletNumberView: AppCompatTextView
    private val bulletIconView: AppCompatImageView
    private val lineView: View
    private val statusTitleView: AppCompatTextView
    private val descriptionView: AppCompatTextView

    init {
        // The layout is inflated into this view, so the findViewById calls below resolve against
        // its children.
        LayoutInflater.from(context).inflate(R.layout.order_status_step_view, this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        bulletView = findViewById(R.id.order_status_step_bullet)
        bulletNumberView = findViewById(R.id.order_status_step_bullet_number_text)
        bulletIconView = findViewById(R.id.order_status_step_bullet_icon)
        lineView = findViewById(R.id.order_status_step_line)
        statusTitleView = findViewById(R.id.order_status_step_status_title_text)
        descriptionView = findViewById(R.id.order_status_step_status_description_text)

        setBackgroundColor(ContextCompat.getColor(context, R.color.baselight5))
    }

    private fun setBulletIcon(@DrawableRes iconResId: Int) {
        bulletIconView.setImageResource(iconResId)
    }

    private fun setBulletNumberText(text: String) {
        bulletNumberView.text = text
    }

    /**
     * Метод выставляет margin в зависимости от присутствия заголовка шага
     */
    private fun setDescriptionMarginByTitlePresence(isTitlePresent: Boolean) {
        // With a title present, the margins are 0 dp on top and 8 dp below. Without a title, they
        // are 6 dp on top and 15 dp below, and both values pass through Dimens.dpToPx.
        val marginTop = if (isTitlePresent) 0f else 6f
        val marginBottom = if (isTitlePresent) 8f else 15f
        (descriptionView.layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = Dimens.dpToPx(marginTop)
            bottomMargin = Dimens.dpToPx(marginBottom)
            // Assigning the params back to the view makes Android request a new layout, so the new
            // margins take effect.
            descriptionView.layoutParams = this
        }
    }

    private fun setDescriptionText(text: String) {
        descriptionView.text = text
    }

    private fun setDescriptionTextAndVisibilityByTextPresence(stepDescription: String) {
        // An empty description collapses the view and leaves its old text in place. Current and
        // Warning always pass an empty string, so their description is hidden.
        if (stepDescription.isEmpty()) {
            descriptionView.visibility = View.GONE
        } else {
            descriptionView.visibility = View.VISIBLE
            setDescriptionText(stepDescription)
        }
    }

    /**
     * Метод скрывает линию, если шаг является последним
     */
    private fun setLineVisibilityByLastStepFlag(isLastStep: Boolean) {
        // For a step that is not the last, the line is shown to connect it to the next bullet.
        if (isLastStep) {
            lineView.visibility = View.GONE
        } else {
            lineView.visibility = View.VISIBLE
        }
    }

    private fun setTitleText(text: String) {
        statusTitleView.text = text
    }

    fun bindState(state: OrderStatusStep.State) {
        // The style is applied first, for every state. A State that matches none of the four
        // branches below gets only this style.
        setBackgroundStyle(state.style)
        if (state is OrderStatusStep.State.Completed) {
            // A completed step tints the bullet green and swaps the number for the check icon.
            bulletView.backgroundTintList =
                ContextCompat.getColorStateList(context, R.color.colorLightGreen2)
            bulletNumberView.visibility = View.GONE
            bulletIconView.visibility = View.VISIBLE
            setBulletIcon(R.drawable.ic_order_status_step_completed)
            setLineVisibilityByLastStepFlag(state.isLastStep)
            // Completed hides the title, so the description uses the no-title margins of 6 dp and
            // 15 dp.
            statusTitleView.visibility = View.GONE
            setDescriptionMarginByTitlePresence(false)
            descriptionView.setTextColor(dimTextColor)
            setDescriptionTextAndVisibilityByTextPresence(state.stepDescription)
        } else if (state is OrderStatusStep.State.Current) {
            bulletView.backgroundTintList =
                ContextCompat.getColorStateList(context, R.color.colorLightGreen2)
            bulletNumberView.visibility = View.VISIBLE
            setBulletNumberText(state.stepNumber.toString())
            bulletIconView.visibility = View.GONE
            setLineVisibilityByLastStepFlag(state.isLastStep)
            // Current and Warning show the title, so the description uses the title margins of 0
            // dp and 8 dp.
            statusTitleView.visibility = View.VISIBLE
            setTitleText(state.stepTitle)
            setDescriptionMarginByTitlePresence(true)
            descriptionView.setTextColor(activeTextColor)
            setDescriptionTextAndVisibilityByTextPresence("")
        } else if (state is OrderStatusStep.State.Warning) {
            bulletView.backgroundTintList =
                ContextCompat.getColorStateList(context, R.color.note)
            bulletNumberView.visibility = View.VISIBLE
            setBulletNumberText(state.stepNumber.toString())
            bulletIconView.visibility = View.GONE
            setLineVisibilityByLastStepFlag(state.isLastStep)
            statusTitleView.visibility = View.VISIBLE
            setTitleText(state.stepTitle)
            setDescriptionMarginByTitlePresence(true)
            descriptionView.setTextColor(activeTextColor)
            setDescriptionTextAndVisibilityByTextPresence("")
        } else if (state is OrderStatusStep.State.Uncompleted) {
            bulletView.backgroundTintList =
                ContextCompat.getColorStateList(context, R.color.colorGray2)
            bulletNumberView.visibility = View.VISIBLE
            setBulletNumberText(state.stepNumber.toString())
            bulletIconView.visibility = View.GONE
            setLineVisibilityByLastStepFlag(state.isLastStep)
            statusTitleView.visibility = View.GONE
            setDescriptionMarginByTitlePresence(false)
            descriptionView.setTextColor(dimTextColor)
            setDescriptionTextAndVisibilityByTextPresence(state.stepDescription)
        }
    }
}
