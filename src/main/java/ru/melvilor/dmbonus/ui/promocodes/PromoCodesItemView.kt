/*
 * Shows a promo code text field with a list of matching codes below it. bindState stores the
 * latest state, applies padding, rebuilds the text field state by copying a fixed template and
 * binds the code list. The text field's callbacks are method references on this view, so input
 * events go to the lambdas of whichever state is bound at that moment. A code is submitted through
 * the arrow icon or the keyboard Done action.
 */
package ru.melvilor.dmbonus.ui.promocodes

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.ext.hideKeyboardDelayed
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ui.databinding.PromoCodesItemViewBinding
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize

/**
 * The control that display promocodes
 */
class PromoCodesItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr),
    PromoCodesItem.View {

    companion object {
        private const val ANIMATION_DURATION = 300L
    }

    private val binding: PromoCodesItemViewBinding = PromoCodesItemViewBinding.inflate(layoutInflater, this)

    private val listAdapter = RecyclerAdapter()

    private var state: PromoCodesItem.State? = null
    private var inputString: String = ""
    /**
     * A template holding fixed settings and callbacks. updateInput replaces it with copies, so id,
     * icons and callbacks persist while value, label, loading and error follow each bound state.
     */
    private var inputState = TextFieldItem.State(
        id = "promo_codes_input",
        value = null,
        fill = TextFieldItemFill.AdditionalOutlined,
        size = TextFieldItemSize.ExactSize.Large,
        label = context.getString(ru.melvilor.dmbonus.zoo.R.string.promo_code),
        leadingIcon = R.drawable.ic_gift_promocode,
        clearIcon = TextFieldItem.ClearIcon(
            imageValue = ImageValue.Res(R.drawable.ic_24_arrow_long_right),
            clickAction = ::onIconClick,
            clickBehaviour = TextFieldItem.ClickBehaviour.OVERRIDE
        ),
        ime = EditorInfo.IME_ACTION_DONE,
        keyboardBtnClicked = ::keyBoardBtnClicked,
        isNeedClearFocus = true,
        onValueChanged = ::onPromoCodeValueChanged,
        onFocusChange = ::onInputFocusChanged
    )

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        setBackgroundColor(Color.WHITE)
        binding.promoCodesList.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)

            // Only add and remove animations use 300 ms, so codes appearing or disappearing
            // animate; other animations keep their defaults.
            itemAnimator = DefaultItemAnimator().apply {
                addDuration = ANIMATION_DURATION
                removeDuration = ANIMATION_DURATION
            }
        }
    }

    private fun keyBoardBtnClicked() {
        // Done on the keyboard submits only after some text was typed, while the arrow icon in
        // onIconClick submits even when the field is empty.
        if (inputString.isNotEmpty()) {
            state?.clickAction?.invoke()
            hideKeyboardDelayed()
        }
    }

    private fun onIconClick() {
        state?.clickAction?.invoke()
        hideKeyboardDelayed()
    }

    private fun onInputFocusChanged(isFocused: Boolean) {
        state?.onFocusChange?.invoke(isFocused)
    }

    /**
     * Only the raw value is kept and forwarded; the validity flag and the formatted value are
     * ignored.
     */
    private fun onPromoCodeValueChanged(valid: Boolean, rawValue: String, formattedValue: String) {
        inputString = rawValue
        state?.onValueChanged?.invoke(rawValue)
    }


    private fun setCodes(codes: List<CategoryItem.State>) = with(binding) {
        // Resource 0 removes the outlined background when there are no codes. The adapter is still
        // bound with the empty list, so old items are dropped.
        val backgroundRes = if (codes.isNotEmpty()) R.drawable.uikit_field_background_state_normal_special_outlined else 0
        promocodesLayout.setBackgroundResource(backgroundRes)
        promoCodesList.isVisible = codes.isNotEmpty()
        listAdapter.bindState(codes)
    }

    private fun updateInput(state: PromoCodesItem.State) = with(inputState) {
        inputState = inputState.copy(
            value = state.inputText,
            label = context.getString(state.labelRes),
            isLoading = state.isLoading,
            errorText = state.errorText,
            isNeedClearFocus = state.isNeedClearFocus,
            widgetState = if (state.errorText == null) WidgetState.ENABLED else WidgetState.ERROR
        )
        binding.promoCodesTextField.bindState(inputState)
    }

    override fun bindState(state: PromoCodesItem.State) {
        // The state is stored first so any callback fired while the field binds already reaches
        // the new state's lambdas.
        this.state = state
        setPaddingOrSkip(state.dmPadding)
        updateInput(state)
        setCodes(state.codes)
    }
}
