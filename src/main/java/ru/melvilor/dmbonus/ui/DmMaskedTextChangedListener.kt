/*
 * Reformats an EditText's content through an input mask as the user types, and sometimes reformats
 * a pasted phone number before masking it. onTextChanged turns each edit into a CaretString, runs
 * it through the mask chosen by pickMask, and stores the result in afterText and caretPosition.
 * afterTextChanged then writes that result back into the Editable. Gaining focus and the setText
 * methods run the same mask pass directly. pickMask compares the primary format with any affine
 * formats using the configured affinity strategy.
 */
package ru.melvilor.dmbonus.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import com.redmadrobot.inputmask.helper.Mask
import com.redmadrobot.inputmask.helper.RTLMask
import com.redmadrobot.inputmask.model.CaretString
import com.redmadrobot.inputmask.model.Notation
import ru.melvilor.dmbonus.utils.PhoneUtils
import java.lang.ref.WeakReference

/**
 * startSymbols is a prefix that the phone branch of onTextChanged skips before parsing the number;
 * isPhoneMask turns that branch on.
 */
class DmMaskedTextChangedListener(
    var primaryFormat: String,
    private var affineFormats: List<String> = emptyList(),
    var customNotations: List<Notation>,
    private var affinityCalculationStrategy: AffinityCalculationStrategy = AffinityCalculationStrategy.WHOLE_STRING,
    var autocomplete: Boolean = true,
    private var autoskip: Boolean = false,
    field: EditText,
    var listener: TextWatcher? = null,
    var valueListener: ValueListener? = null,
    private var rightToLeft: Boolean = false,
    var onFocusChangeListenerExternal: View.OnFocusChangeListener? = null,
    var startSymbols: String = "",
    private val isPhoneMask: Boolean
) : TextWatcher, View.OnFocusChangeListener {

    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String)
    }

    /**
     * caretPosition and afterText carry a mask result from onTextChanged, onFocusChange or setText
     * into the next afterTextChanged, which applies them.
     */
    private var caretPosition = 0
    private var afterText = ""
    /**
     * The field is held weakly, so every use checks get(); when it returns null, those steps are
     * skipped.
     */
    private val field = WeakReference(field)

    /**
     * The mask is looked up through getOrCreate on every access rather than stored.
     */
    private val primaryMask: Mask
        get() = maskGetOrCreate(primaryFormat, customNotations)

    private fun maskGetOrCreate(format: String, customNotations: List<Notation>): Mask =
        if (rightToLeft)
            RTLMask.getOrCreate(format, customNotations)
        else
            Mask.getOrCreate(format, customNotations)

    private fun pickMask(
        text: CaretString
    ): Mask {
        data class MaskAffinity(val mask: Mask, val affinity: Int)

        // With no affine formats, the primary mask is returned without computing any affinity.
        if (affineFormats.isEmpty()) return primaryMask

        val primaryAffinity = calculateAffinity(primaryMask, text)

        val masks = mutableListOf<MaskAffinity>()
        for (ff in affineFormats) {
            val curMask = maskGetOrCreate(ff, customNotations)
            val affinity = calculateAffinity(curMask, text)

            masks.add(MaskAffinity(curMask, affinity))
        }

        if (masks.size > 1) {
            masks.sortByDescending { it.affinity }
        }

        // The primary mask goes in front of the first mask it ties or beats, so it wins ties. For
        // example, with affine affinities 5 and 3, a primary of 3 lands at index 1 and the
        // affinity-5 mask is picked, while a primary of 5 lands at index 0 and wins.
        val index = masks.indexOfFirst { primaryAffinity >= it.affinity }

        if (index >= 0) {
            masks.add(index, MaskAffinity(primaryMask, primaryAffinity))
        } else {
            masks.add(MaskAffinity(primaryMask, primaryAffinity))
        }

        return masks.first().mask
    }

    private fun calculateAffinity(mask: Mask, text: CaretString) = affinityCalculationStrategy.calculateAffinityOfMask(mask, text)

    override fun afterTextChanged(edit: Editable?) {
        // The watcher is detached while the text is replaced; otherwise replace would re-enter
        // onTextChanged and afterTextChanged on its own output.
        field.get()?.removeTextChangedListener(this)
        edit?.replace(0, edit.length, afterText)
        field.get()?.setSelection(caretPosition)
        field.get()?.addTextChangedListener(this)

        // The external watcher sees the Editable only after the masked text and caret are in
        // place.
        listener?.afterTextChanged(edit)
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count:Int, after: Int) {
        listener?.beforeTextChanged(text, start, count, after)
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (autocomplete && hasFocus) {
            val text = field.get()?.text
            // Null and empty text are both masked as an empty string.
            val textAsString = if (text.isNullOrEmpty()) {
                ""
            } else {
                field.get()?.text.toString()
            }

            // The caret is placed at the end, so the whole current text is treated as typed input.
            val affinityWarrantyLength = textAsString.length
            val input = CaretString(
                textAsString,
                affinityWarrantyLength,
                CaretString.CaretGravity.FORWARD(autocomplete)
            )
            val result = pickMask(input).apply(input)

            afterText = result.formattedText.string
            caretPosition = result.formattedText.caretPosition
            field.get()?.setText(afterText)
            field.get()?.setSelection(result.formattedText.caretPosition)
            valueListener?.onTextChanged(result.complete, result.extractedValue, afterText)
        }
        // The external focus listener is called on every focus change, gained or lost,
        // autocomplete or not.
        onFocusChangeListenerExternal?.onFocusChange(view, hasFocus)
    }

    override fun onTextChanged(
        text: CharSequence,
        cursorPosition: Int,
        before: Int,
        count: Int
    ) {
        var resultText = text
        var mCount = count
        var correctedCursorPosition = 0

        // This branch runs only when the change begins right after the prefix, such as pasting a
        // whole number into a field that holds only the prefix.
        if(isPhoneMask && cursorPosition == startSymbols.length) {
            val textWithoutEnds = if (startSymbols.isNotEmpty()) {
                text.subSequence(startSymbols.length, text.length).toString()
            } else {
                text
            }

            if(textWithoutEnds.isNotEmpty()){
                val phoneUtil = PhoneNumberUtil.getInstance()

                try {
                    // A number valid for PhoneUtils.DEFAULT_REGION replaces the text with its
                    // INTERNATIONAL form without the prefix, and mCount becomes that form's
                    // length.
                    val parse = phoneUtil.parse(textWithoutEnds, PhoneUtils.DEFAULT_REGION)
                    if(phoneUtil.isValidNumber(parse)){
                        correctedCursorPosition = startSymbols.length
                        val mobile = phoneUtil.format(parse, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
                        resultText = mobile
                        mCount = mobile.length
                    }
                } catch (e: NumberParseException){
                    // not a phone number: the input is masked as typed
                }
            }
        }

        // A change that removes characters and inserts none counts as a deletion. In that case the
        // caret gravity is BACKWARD, autoskip applies and autocomplete is off; insertions use
        // FORWARD gravity with autocomplete.
        val notCompletion = before > 0 && mCount == 0

        val useAutocomplete = if (notCompletion) false else autocomplete

        val skip = if (notCompletion) autoskip else false

        val insertionBehaviour = when {
            notCompletion -> CaretString.CaretGravity.BACKWARD(skip)
            else -> CaretString.CaretGravity.FORWARD(useAutocomplete)
        }

        // After an insertion the caret sits past the new characters, e.g. cursor 4 with count 3
        // gives 7. In the phone case the prefix length is subtracted, e.g. 2 + 16 − 2 = 16, which
        // is the end of the prefix-less 16-character number.
        val correctAndSkipCursorPosition = (
                if (notCompletion) {
                    cursorPosition
                } else {
                    cursorPosition + mCount
                }
                ) - correctedCursorPosition

        val input = CaretString(
            resultText.toString(),
            correctAndSkipCursorPosition,
            insertionBehaviour
        )

        // Only the result is stored here; the Editable is rewritten later, in afterTextChanged.
        val result = pickMask(input).apply(input)
        afterText = result.formattedText.string
        caretPosition = result.formattedText.caretPosition

        // valueListener is told about the new value before afterTextChanged writes it into the
        // field.
        valueListener?.onTextChanged(
            maskFilled = result.complete,
            extractedValue = result.extractedValue,
            formattedValue = result.formattedText.string
        )
    }

    /**
     * The placeholder always comes from the primary format, even when an affine mask is the one in
     * use.
     */
    fun placeholder(): String {
        return primaryMask.placeholder()
    }

    /**
     * Returns null when the field is gone. Otherwise it masks the text, then records the result
     * for afterTextChanged and reports it to valueListener.
     */
    fun setText(
        text: String,
        autocomplete: Boolean? = null
    ): Mask.Result? {
        return this.field.get()?.let {
            return@let setText(text, it, autocomplete)
                .also { updateResult ->
                    afterText = updateResult.formattedText.string
                    caretPosition = updateResult.formattedText.caretPosition
                    this.valueListener?.onTextChanged(
                        maskFilled = updateResult.complete,
                        extractedValue = updateResult.extractedValue,
                        formattedValue = updateResult.formattedText.string
                    )
                }
        }
    }

    /**
     * Masks the text with the caret at its end, using this.autocomplete when none is given. It
     * writes the result to the given field but does not update afterText, caretPosition or
     * valueListener itself.
     */
    fun setText(
        text: String,
        field: EditText,
        autocomplete: Boolean? = null
    ): Mask.Result {
        val input = CaretString(
            text,
            text.length,
            CaretString.CaretGravity.FORWARD(autocomplete ?: this.autocomplete)
        )

        val result = pickMask(input).apply(input)

        field.setText(result.formattedText.string)
        field.setSelection(result.formattedText.caretPosition)

        return result
    }
}
