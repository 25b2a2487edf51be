/*
 * Stores a text field's extracted value as the screen's reasonText when it has changed; the mask
 * flag and the formatted text are ignored.
 */
package ru.melvilor.dmbonus.reviews.presentation.report

class ReportReasonListener(
    val screen: ReportViewModel
) : Function3<Boolean, String, String, Unit> {
    override fun invoke(isMaskFilled: Boolean, extractedValue: String, formattedValue: String) = with(screen) {
        if (extractedValue != reasonText) {
            reasonText = extractedValue
        }
        Unit
    }
}
