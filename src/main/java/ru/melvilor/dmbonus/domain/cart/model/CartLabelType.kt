/*
 * Lists the label kinds; each constant's API name is exactly its own constant name, so mapping
 * from API text is one to one, UNKNOWN included.
 */
package ru.melvilor.dmbonus.domain.cart.model

import ru.melvilor.dmbonus.domain.base.model.CartEnumResponse

enum class CartLabelType(override val nameFromApi: String) : CartEnumResponse {
    CYBER("CYBER"),
    PROMOCODE("PROMOCODE"),
    CUMULATIVE("CUMULATIVE"),
    ACTION("ACTION"),
    BOX_DISCOUNT("BOX_DISCOUNT"),
    UNKNOWN("UNKNOWN")
}
