package ru.melvilor.dmbonus.uikit.compose.textfield

import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldBuffer

internal class GroupedOutputTransformation(
    val groupSize: Int,
    val delimiter: String = " "
) : OutputTransformation {
    /**
     * Example with groupSize 3: "1234567" gives places 4 and 1, which display as "1 234 567".
     */
    override fun TextFieldBuffer.transformOutput() {
        val text = asCharSequence().toString()
        var lastGroupLength = 0
        val replacePlaces = mutableListOf<Int>()
        // Groups are counted from the end of the text; places are collected in descending order
        // so earlier insertions do not shift the remaining ones
        for (index in text.lastIndex downTo 0) {
            lastGroupLength++
            if (lastGroupLength == groupSize && index > 0) {
                replacePlaces.add(index)
                lastGroupLength = 0
            }
        }

        // An empty range inserts without removing any characters.
        replacePlaces.forEach { replacePlace ->
            replace(replacePlace, replacePlace, delimiter)
        }
    }
}
