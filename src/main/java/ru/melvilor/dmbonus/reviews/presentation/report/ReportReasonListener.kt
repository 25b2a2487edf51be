package ru.melvilor.dmbonus.reviews.presentation.report

class ReportReasonListener(
    val screen: ReportViewModel
) : Function3<Boolean, String, String, Unit> {
    override fun invoke(p1: Boolean, p2: String, p3: String) = with(screen) {
        // Only the second argument is stored. The flag and third string are ignored, and the item
        // list is not rebuilt while typing.
        if (p2 != reasonText) {
            reasonText = p2
        }
        Unit
    }
}
