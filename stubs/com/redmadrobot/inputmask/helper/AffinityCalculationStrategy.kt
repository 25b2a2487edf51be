// Stand-in for the input-mask library (not served): how well a text fits a mask, for picking among masks.
package com.redmadrobot.inputmask.helper

import com.redmadrobot.inputmask.model.CaretString

enum class AffinityCalculationStrategy {
    WHOLE_STRING,
    EXTRACTED_VALUE_CAPACITY;

    fun calculateAffinityOfMask(mask: Mask, text: CaretString): Int {
        val result = mask.apply(text)
        return when (this) {
            WHOLE_STRING -> result.affinity
            EXTRACTED_VALUE_CAPACITY -> if (result.complete) result.extractedValue.length else -1
        }
    }
}
