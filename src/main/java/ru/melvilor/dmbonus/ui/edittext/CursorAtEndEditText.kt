/*
 * A digits-only edit text that keeps the caret at the end of its text and formats input with one
 * of four masks, each with its own hint. configureFor must be called before use: it sets input and
 * key restrictions, attaches a MaskedTextChangedListener built from the format's mask and hint,
 * and then clears the text. That listener's afterTextChanged switches the hint and, for SMS codes,
 * letter spacing, depending on whether the field is empty. setNextFocusClears sets a one-shot flag
 * that makes the next click empty the field.
 */
package ru.melvilor.dmbonus.ui.edittext

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.redmadrobot.inputmask.MaskedTextChangedListener
import ru.melvilor.dmbonus.zoo.R

public class CursorAtEndEditText : AppCompatEditText {
    public constructor(context: Context) : super(context)
    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    public constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // Keeps the cursor pinned to the end of the text.
    public override fun onSelectionChanged(start: Int, end: Int) {
        // The property is copied into a local val so the null check smart-casts it for the length
        // comparisons below.
        val text = text
        if (text != null) {
            // Any caret or range not at the end is moved there; for example, a tap at index 2 of
            // "12345" becomes selection (5,5). Only selections already at the end reach super.
            if ((start != text.length) || (end != text.length)) {
                setSelection(text.length, text.length)
                return
            }
        }
        super.onSelectionChanged(start, end)
    }

    /**
     * Set by setNextFocusClears and cleared by the click listener before it empties the field.
     */
    private var nextFocusClears: Boolean = false

    public fun configureFor(
        format: CursorAtEndEditText.Format,
        valueListener: MaskedTextChangedListener.ValueListener,
        onEditorActionListener: TextView.OnEditorActionListener? = null,
        hideCursor: Boolean = false
    ) {
        background = null
        // Asks for a numeric keyboard without suggestions; the key listener below limits accepted
        // characters to those in the digits string resource.
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        keyListener =
            DigitsKeyListener.getInstance(context.getString(R.string.custom_edit_text_digits))
        isFocusableInTouchMode = true
        isLongClickable = false
        setTextIsSelectable(false)
        setSingleLine(false)

        // Only ever turns the cursor off; passing false leaves any earlier setting in place.
        if (hideCursor == true) {
            movementMethod = null
            isCursorVisible = false
        }

        addTextChangedListener(
            getMaskedTextChangedListener(
                format,
                getMask(format),
                getHint(format),
                valueListener
            )
        )
        // Runs after the listener is attached, so afterTextChanged sees empty text and shows the
        // format's hint straight away.
        setText(null)
        // Clears the text on one click only per setNextFocusClears call.
        setOnClickListener {
            if (nextFocusClears) {
                nextFocusClears = false
                setText(null)
            }
        }
        setOnEditorActionListener(onEditorActionListener)
    }

    private fun getMask(format: CursorAtEndEditText.Format): String {
        // The when covers every Format with no else branch, so a new format needs its own mask
        // resource here and a hint resource in getHint.
        return when (format) {
            Format.PHONE -> context.getString(R.string.custom_edit_text_phone_mask)
            Format.SMS_CODE -> context.getString(R.string.custom_edit_text_sms_code_mask)
            Format.CARD_NUMBER -> context.getString(R.string.custom_edit_text_card_number_mask)
            Format.ORDER_NUMBER -> context.getString(R.string.custom_edit_text_order_number_mask)
        }
    }

    private fun getHint(format: CursorAtEndEditText.Format): String {
        return when (format) {
            Format.PHONE -> context.getString(R.string.custom_edit_text_phone_hint)
            Format.SMS_CODE -> context.getString(R.string.custom_edit_text_sms_code_hint)
            Format.CARD_NUMBER -> context.getString(R.string.custom_edit_text_card_number_hint)
            Format.ORDER_NUMBER -> context.getString(R.string.custom_edit_text_order_number_hint)
        }
    }

    private fun getMaskedTextChangedListener(
        format: Format,
        mask: String,
        hint: String,
        valueListener: MaskedTextChangedListener.ValueListener
    ): MaskedTextChangedListener {
        return object :
            MaskedTextChangedListener(mask, field = this@CursorAtEndEditText, valueListener = valueListener) {

            /**
             * The base mask handling runs first, and the emptiness check then looks at the text it
             * left.
             */
            override fun afterTextChanged(edit: Editable?) {
                super.afterTextChanged(edit)
                // When empty, the hint is shown in the frame color and SMS spacing is reset to 0.
                // Otherwise the hint is removed and SMS digits are spaced by SMS_CODE_SPACING.
                if (edit == null || edit.toString().isEmpty()) {
                    setHint(hint)
                    setHintTextColor(
                        ContextCompat.getColor(
                            context, R.color.dmBlueFrame
                        )
                    )
                    if (format == Format.SMS_CODE) {
                        letterSpacing = 0f
                    }
                } else {
                    setHint(null)
                    if (format == Format.SMS_CODE) {
                        letterSpacing = SMS_CODE_SPACING
                    }
                }
            }
        }
    }

    public enum class Format {
        PHONE,
        SMS_CODE,
        CARD_NUMBER,
        ORDER_NUMBER,
    }

    public fun setNextFocusClears() {
        this.nextFocusClears = true
    }

    companion object {
        /**
         * Letter spacing is measured in ems, so 0.5f adds half an em between SMS code characters.
         */
        const val SMS_CODE_SPACING: Float = 0.5f
    }
}
