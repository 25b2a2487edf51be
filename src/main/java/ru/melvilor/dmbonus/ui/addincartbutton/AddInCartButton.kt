/*
 * Renders the add-to-cart button as a frame holding a label and a progress indicator, and it
 * changes only through setState from the AddInCart contract. setState maps each state object to
 * one private setter. Each setter applies a full set of small visual steps (visibility,
 * background, clickability, icon, colour, text), so the result does not depend on the previous
 * state. The hidden setter is the exception: it only hides the whole button, and every other
 * setter makes the button visible again first. The text and progress children are looked up once
 * at construction, after the layout is inflated into this frame.
 */
package ru.melvilor.dmbonus.ui.addincartbutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView

import ru.melvilor.dmbonus.utils.ContextColors

import ru.melvilor.dmbonus.ui.R

class AddInCartButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AddInCart.View {

    private val text: AppCompatTextView
    private val progress: View

    init {
        // Inflating with this as the root attaches the layout's children directly to the button,
        // which the findViewById lookups below rely on.
        LayoutInflater.from(context).inflate(R.layout.add_in_cart_button_view, this)

        text = findViewById(R.id.add_in_cart_text)
        progress = findViewById(R.id.add_in_cart_progress)
    }


    private fun clearIcon() {
        text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    private fun setIcon(iconResId: Int) {
        // The second argument is the top slot, so the icon sits above the label; clearIcon passes
        // zero to every slot to remove it.
        text.setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0)
    }

    private fun setText(textResId: Int) {
        text.setText(textResId)
    }

    private fun setBlackColorText() {
        text.setTextColor(ContextColors.getColor(context, R.color.colorBlack))
    }

    private fun setBlueColorText() {
        setTextColorStateList(R.color.selector_clickable_text)
    }

    private fun setGreenColorText() {
        setTextColorStateList(R.color.selector_clickable_text_green)
    }

    private fun setTextColorStateList(colorStateListResId: Int) {
        text.setTextColor(ContextColors.getColorStateList(context, colorStateListResId))
    }

    private fun setClickable() {
        isClickable = true
    }

    private fun setNotClickable() {
        isClickable = false
    }

    private fun hideText() {
        text.visibility = View.GONE
    }

    private fun showText() {
        text.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        progress.visibility = View.GONE
    }

    private fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    private fun hideButton() {
        visibility = View.GONE
    }

    private fun showButton() {
        visibility = View.VISIBLE
    }

    private fun setBlueBorderBackground() {
        setBackgroundResource(R.drawable.selector_background_add_in_cart_blue)
    }

    private fun setGreenBorderBackground() {
        setBackgroundResource(R.drawable.selector_background_add_in_cart_green)
    }

    private fun setGrayBorderBackground() {
        setBackgroundResource(R.drawable.background_add_in_cart_gray)
    }

    private fun setHidden() {
        hideButton()
    }

    private fun setLoading() {
        // Loading keeps the blue border but shows only the progress indicator and blocks clicks
        // until a final state is set.
        showButton()
        showProgress()
        hideText()
        setBlueBorderBackground()
        setNotClickable()
        clearIcon()
    }

    private fun setEmpty() {
        showButton()
        hideProgress()
        showText()
        setBlueBorderBackground()
        setClickable()
        setIcon(R.drawable.selector_cart_empty)
        setBlueColorText()
        setText(R.string.add_in_cart_button_empty)
    }

    private fun setNotEmpty() {
        showButton()
        hideProgress()
        showText()
        setGreenBorderBackground()
        setClickable()
        setIcon(R.drawable.selector_cart_not_empty)
        setGreenColorText()
        setText(R.string.add_in_cart_button_not_empty)
    }

    /**
     * Looks the same as the empty state, with the blue border and the empty-cart icon, and differs
     * only in the label string.
     */
    private fun setSizeRequired() {
        showButton()
        hideProgress()
        showText()
        setBlueBorderBackground()
        setClickable()
        setIcon(R.drawable.selector_cart_empty)
        setBlueColorText()
        setText(R.string.add_in_cart_button_size_required)
    }

    /**
     * This is the only shown state besides loading that is not clickable; it uses a gray fixed
     * background and a plain black colour instead of a state-list selector.
     */
    private fun setOutOfStock() {
        showButton()
        hideProgress()
        showText()
        setGrayBorderBackground()
        setNotClickable()
        clearIcon()
        setBlackColorText()
        setText(R.string.add_in_cart_button_out_of_stock)
    }

    override fun setState(state: AddInCart.State) {
        when(state) {
            is AddInCart.State.Hidden -> setHidden()
            is AddInCart.State.Loading -> setLoading()
            is AddInCart.State.Empty -> setEmpty()
            is AddInCart.State.NotEmpty -> setNotEmpty()
            is AddInCart.State.SizeRequired -> setSizeRequired()
            is AddInCart.State.OutOfStock -> setOutOfStock()
        }
    }
}
