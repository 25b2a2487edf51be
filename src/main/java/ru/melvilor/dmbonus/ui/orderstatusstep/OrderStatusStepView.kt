/*
 * Draws one order-status step: a tinted bullet that shows either a number or a completed icon, a
 * connecting line, a title and a description. The constructor inflates the layout into this
 * ConstraintLayout, looks up the child views and sets a white background. bindState applies the
 * state's padding, then hands off to one set* method per state kind. Each set* method sets the
 * visibility of every part, so a reused view keeps nothing visible from the state it showed
 * before.
 */
package ru.melvilor.dmbonus.ui.orderstatusstep

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.ViewUtils

class OrderStatusStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OrderStatusStep.View {

    /**
     * These are resolved once at construction and reused on every bind to color the description
     * text.
     */
    private val blackColor = ContextCompat.getColor(context, R.color.colorBlack)
    private val grayColor = ContextCompat.getColor(context, R.color.dmSemiTransparentDark)

    private val bullet: View
    private val bulletNumberText: AppCompatTextView
    private val bulletIcon: AppCompatImageView
    private val line: View
    private val titleText: AppCompatTextView
    private val descriptionText: AppCompatTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.order_status_step_view, this)
        // Sets full width and wrap-content height on the view itself.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        bullet = findViewById(R.id.order_status_step_bullet)
        bulletNumberText = findViewById(R.id.order_status_step_bullet_number_text)
        bulletIcon = findViewById(R.id.order_status_step_bullet_icon)
        line = findViewById(R.id.order_status_step_line)
        titleText = findViewById(R.id.order_status_step_status_title_text)
        descriptionText = findViewById(R.id.order_status_step_status_description_text)
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
    }

    private fun hideBulletIcon() {
        bulletIcon.visibility = View.GONE
    }

    private fun hideBulletNumber() {
        bulletNumberText.visibility = View.GONE
    }

    private fun hideDescriptionText() {
        descriptionText.visibility = View.GONE
    }

    private fun hideLine() {
        line.visibility = View.GONE
    }

    private fun hideTitle() {
        titleText.visibility = View.GONE
    }

    private fun setBulletColorToGray() {
        bullet.backgroundTintList = ContextCompat.getColorStateList(context, R.color.colorGray2)
    }

    private fun setBulletColorToGreen() {
        bullet.backgroundTintList = ContextCompat.getColorStateList(context, R.color.colorLightGreen2)
    }

    private fun setBulletColorToOrange() {
        bullet.backgroundTintList = ContextCompat.getColorStateList(context, R.color.dmWarning)
    }

    private fun setBulletIcon(iconResId: Int) {
        bulletIcon.setImageResource(iconResId)
    }

    private fun setBulletNumberText(text: String) {
        bulletNumberText.text = text
    }

    /**
     * Completed step: green bullet with the completed icon instead of a number and no title. The
     * description is gray and uses the margins for a row without a title, and an empty description
     * hides the row's text entirely.
     */
    private fun setCompleted(stepDescription: String, isLastStep: Boolean) {
        setBulletColorToGreen()
        hideBulletNumber()
        showBulletIcon()
        setBulletIcon(R.drawable.ic_order_status_step_completed)
        setLineVisibilityByLastStepFlag(isLastStep)
        hideTitle()
        setDescriptionMarginByTitlePresence(isTitlePresent = false)
        setDescriptionTextColorToGray()
        setDescriptionTextAndVisibilityByTextPresence(stepDescription)
    }

    /**
     * Current step: green numbered bullet with the title shown. Passing "" hides the description,
     * so only the title text appears.
     */
    private fun setCurrent(stepNumber: Int, stepTitle: String, isLastStep: Boolean) {
        setBulletColorToGreen()
        showBulletNumber()
        setBulletNumberText(stepNumber.toString())
        hideBulletIcon()
        setLineVisibilityByLastStepFlag(isLastStep)
        showTitle()
        setTitleText(stepTitle)
        setDescriptionMarginByTitlePresence(isTitlePresent = true)
        setDescriptionTextColorToBlack()
        setDescriptionTextAndVisibilityByTextPresence("")
    }

    /**
     * Without a title, the description gets a 6dp top margin and a 15dp bottom margin. With a
     * title, it gets 0dp top and 8dp bottom. The cast requires descriptionText's layout params to
     * be LinearLayout.LayoutParams, and any other type throws ClassCastException at bind time.
     */
    private fun setDescriptionMarginByTitlePresence(isTitlePresent: Boolean) {
        val topMarginDp = if (isTitlePresent) 0f else 6f
        val bottomMarginDp = if (isTitlePresent) 8f else 15f
        val params = descriptionText.layoutParams as LinearLayout.LayoutParams
        params.topMargin = ViewUtils.dpToPx(topMarginDp)
        params.bottomMargin = ViewUtils.dpToPx(bottomMarginDp)
        // Assigning the params back triggers a new layout pass, so the changed margins take
        // effect.
        descriptionText.layoutParams = params
    }

    private fun setDescriptionText(text: String) {
        descriptionText.text = text
    }

    /**
     * An empty string hides the view instead of leaving a blank gap. The text is only written when
     * it is non-empty, so the hidden view keeps whatever text it had before.
     */
    private fun setDescriptionTextAndVisibilityByTextPresence(stepDescription: String) {
        if (stepDescription.isEmpty())
            hideDescriptionText()
        else {
            showDescriptionText()
            setDescriptionText(stepDescription)
        }
    }

    private fun setDescriptionTextColorToBlack() {
        descriptionText.setTextColor(blackColor)
    }

    private fun setDescriptionTextColorToGray() {
        descriptionText.setTextColor(grayColor)
    }

    /**
     * The last step hides the connecting line, while every other step shows it. The two branches
     * cover both values of the flag.
     */
    private fun setLineVisibilityByLastStepFlag(isLastStep: Boolean) {
        when {
            isLastStep -> hideLine()
            !isLastStep -> showLine()
        }
    }

    private fun setTitleText(text: String) {
        titleText.text = text
    }

    /**
     * Uncompleted step: gray numbered bullet and no title, with the description in gray as the
     * row's only text.
     */
    private fun setUncompleted(stepNumber: Int, stepDescription: String, isLastStep: Boolean) {
        setBulletColorToGray()
        showBulletNumber()
        setBulletNumberText(stepNumber.toString())
        hideBulletIcon()
        setLineVisibilityByLastStepFlag(isLastStep)
        hideTitle()
        setDescriptionMarginByTitlePresence(isTitlePresent = false)
        setDescriptionTextColorToGray()
        setDescriptionTextAndVisibilityByTextPresence(stepDescription)
    }

    /**
     * Same as setCurrent except for the orange bullet tint.
     */
    private fun setWarning(stepNumber: Int, stepTitle: String, isLastStep: Boolean) {
        setBulletColorToOrange()
        showBulletNumber()
        setBulletNumberText(stepNumber.toString())
        hideBulletIcon()
        setLineVisibilityByLastStepFlag(isLastStep)
        showTitle()
        setTitleText(stepTitle)
        setDescriptionMarginByTitlePresence(isTitlePresent = true)
        setDescriptionTextColorToBlack()
        setDescriptionTextAndVisibilityByTextPresence("")
    }

    private fun showBulletIcon() {
        bulletIcon.visibility = View.VISIBLE
    }

    private fun showBulletNumber() {
        bulletNumberText.visibility = View.VISIBLE
    }

    private fun showDescriptionText() {
        descriptionText.visibility = View.VISIBLE
    }

    private fun showLine() {
        line.visibility = View.VISIBLE
    }

    private fun showTitle() {
        titleText.visibility = View.VISIBLE
    }

    /**
     * Padding is applied before the per-state setup. The when covers every subclass of the sealed
     * State, so adding a new state means adding a branch here.
     */
    override fun bindState(state: OrderStatusStep.State) {
        ViewUtils.applyPadding(this, state.dmPadding)
        when (state) {
            is OrderStatusStep.State.Completed -> setCompleted(state.stepDescription, state.isLastStep)
            is OrderStatusStep.State.Current -> setCurrent(state.stepNumber, state.stepTitle, state.isLastStep)
            is OrderStatusStep.State.Uncompleted -> setUncompleted(state.stepNumber, state.stepDescription, state.isLastStep)
            is OrderStatusStep.State.Warning -> setWarning(state.stepNumber, state.stepTitle, state.isLastStep)
        }
    }
}
