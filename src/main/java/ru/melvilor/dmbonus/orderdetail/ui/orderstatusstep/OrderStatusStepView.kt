/*
 * Renders one step of an order status stepper by inflating a layout into this ConstraintLayout and
 * caching its child views once in init. bindState drives everything: it applies padding, tints the
 * bullet, chooses between a number and a completed icon, lays out the title and description by
 * title style, and hides the connecting line on the last step. Visibility is set explicitly on
 * each bind, so a reused view does not show parts left over from an earlier state.
 */
package ru.melvilor.dmbonus.orderdetail.ui.orderstatusstep

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.getColorStateList
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

class OrderStatusStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OrderStatusStep.View {

    /**
     * Resolved once at construction: black colours the description under a Big title, and gray
     * colours a Small step whose title is shown as description.
     */
    private val blackColor = ContextCompat.getColor(context, R.color.base_dark)
    private val grayColor = ContextCompat.getColor(context, R.color.dmSemiTransparentDark)

    private val bullet: View
    private val bulletNumberText: AppCompatTextView
    private val bulletIcon: AppCompatImageView
    private val line: View
    private val titleText: AppCompatTextView
    private val descriptionText: AppCompatTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.order_status_step_view, this)

        // Full width, height wrapping content; a parent that adds this view with its own params
        // replaces these.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        bullet = findViewById(R.id.order_status_step_bullet)
        bulletNumberText = findViewById(R.id.order_status_step_bullet_number_text)
        bulletIcon = findViewById(R.id.order_status_step_bullet_icon)

        line = findViewById(R.id.order_status_step_line)

        titleText = findViewById(R.id.order_status_step_status_title_text)
        descriptionText = findViewById(R.id.order_status_step_status_description_text)

        setBackgroundColor(ContextCompat.getColor(context, R.color.base_light4))
    }

    /**
     * Every part of the view that depends on the state is refreshed here, so one call fully
     * redraws the step.
     */
    override fun bindState(state: OrderStatusStep.State) {
        setPaddingOrSkip(state.dmPadding)
        setBulletColor(state.style.color)
        setBullet(state.style.bullet)
        setTitle(state)
        setLineVisibilityByLastStepFlag(isLastStep = state.isLastStep)
    }

    private fun setBullet(state: OrderStatusStep.State.Bullet) {
        // Exactly one of the number and the icon is visible, because the two flags test mutually
        // exclusive subtypes of the sealed Bullet.
        bulletNumberText.isVisible = state is OrderStatusStep.State.Bullet.Text
        bulletIcon.isVisible = state is OrderStatusStep.State.Bullet.Icon
        when (state) {
            is OrderStatusStep.State.Bullet.Text -> {
                bulletNumberText.text = state.value
            }
            is OrderStatusStep.State.Bullet.Icon -> {
                bulletIcon.setImageResource(R.drawable.ic_order_status_step_completed)
            }
        }
    }

    private fun setBulletColor(colorValue: ColorValue) {
        bullet.backgroundTintList = getColorStateList(colorValue)
    }

    /**
     * Big shows the title and passes an empty description, which hides it; Small hides the title
     * and shows the same title string as a gray description instead.
     */
    private fun setTitle(state: OrderStatusStep.State) {
        when (state.style.titleStyle) {
            is OrderStatusStep.State.Title.Big -> {
                titleText.isVisible = true
                titleText.text = state.title
                setDescriptionMarginByTitlePresence(isTitlePresent = true)
                descriptionText.setTextColor(blackColor)
                setDescriptionTextAndVisibilityByTextPresence(stepDescription = "")
            }
            is OrderStatusStep.State.Title.Small -> {
                titleText.isVisible = false
                setDescriptionMarginByTitlePresence(isTitlePresent = false)
                descriptionText.setTextColor(grayColor)
                setDescriptionTextAndVisibilityByTextPresence(stepDescription = state.title)
            }
        }
    }

    /**
     * For example, without a title the description gets 6dp on top and 15dp below; with a title it
     * gets 0dp and 8dp. The cast requires the description's parent in the layout to be a
     * LinearLayout.
     */
    private fun setDescriptionMarginByTitlePresence(isTitlePresent: Boolean) {
        val topDpValue = if (isTitlePresent) 0f else 6f
        val bottomDpValue = if (isTitlePresent) 8f else 15f
        with(descriptionText) {
            val params = layoutParams as LinearLayout.LayoutParams
            params.topMargin = Dp(topDpValue).toPx()
            params.bottomMargin = Dp(bottomDpValue).toPx()
            layoutParams = params
        }
    }

    /**
     * When hidden, the view keeps its previous text and only its visibility changes.
     */
    private fun setDescriptionTextAndVisibilityByTextPresence(stepDescription: String) {
        // Пустой текст скрывает описание
        val description = stepDescription.ifEmpty { null }
        if (description != null) {
            descriptionText.text = description
        }
        descriptionText.isVisible = description != null
    }

    private fun setLineVisibilityByLastStepFlag(isLastStep: Boolean) {
        // The line is shown for every step except the last.
        line.isVisible = isLastStep.not()
    }
}
