/*
 * Lists the known tariffs, each carrying through CartEnumResponse the name the API uses for it.
 */
package ru.melvilor.dmbonus.domain.cart.model

import ru.melvilor.dmbonus.domain.base.model.CartEnumResponse

enum class CartTariff(override val nameFromApi: String) : CartEnumResponse {
    STANDARD("STANDARD"),
    VANTA_STANDARD("VANTA_STANDARD"),
    /**
     * Constant names can differ from API names: MOKKA_FREE is sent as MOKKA_2, so matching by enum
     * name would not find it.
     */
    MOKKA_FREE("MOKKA_2"),
    MOKKA_PAID("MOKKA_3_6"),
    UNKNOWN("UNKNOWN")
}
