/*
 * Forwards only the extracted text from a three-argument text callback to a one-argument handler.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

class TextValueHandler(
    private val callback: ExtractedValueHandler
): Function3<Boolean, String, String, Unit> {
    override fun invoke(_fromUser: Boolean, newText: String, unused: String) {
        callback(newText)
    }
}
