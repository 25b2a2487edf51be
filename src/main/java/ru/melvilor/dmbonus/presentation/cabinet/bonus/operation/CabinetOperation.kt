/*
 * Holds the display data for one bonus card operation. Only the title and the operation date are
 * required, and every other field defaults to null.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.operation

import ru.melvilor.dmbonus.ui.announce.AnnounceItem
import ru.melvilor.dmbonus.ui.simplebutton.centered.SimpleCenteredButton

class CabinetOperation {

    /**
     * The explanationUrlClicked callback takes a URL string. Nothing in this class calls it.
     */
    data class State(
        val title: String,
        val dateOperation: String,

        val shop: String? = null,
        val explanation: String? = null,
        val explanationUrl: String? = null,
        val price: String? = null,
        val announce: AnnounceItem.State? = null,
        val bonus: String? = null,
        val bonusColor: Int? = null,
        val button: SimpleCenteredButton.State? = null,
        val explanationUrlClicked: ((String) -> Unit)? = null,
    )
}
