/*
 * Callback that stores masked-input changes in a field value holder: when the shared reference
 * holds an object, it keeps the extracted value and the mask state; otherwise it keeps the raw
 * text and marks the mask filled.
 */
package ru.melvilor.dmbonus.servicesjournal.mapper

import kotlin.jvm.internal.Ref

class ExtractedValueUpdater(
    private val extractedRef: Ref.ObjectRef<*>,
    private val target: ServicesFormMapper.ServicesFormFieldItemValue,
) : Function3<Boolean, String, String, Unit> {
    override fun invoke(
        isMaskFilled: Boolean,
        extractedValue: String,
        inputText: String
    ) {
        if (extractedRef.element != null) {
            target.value = extractedValue
            target.maskFilled = isMaskFilled
        } else {
            target.value = inputText
            target.maskFilled = true
        }
    }
}
