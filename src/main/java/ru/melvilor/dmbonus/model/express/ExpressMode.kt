/*
 * Express modes, each tagged with its API name. NOTSET marks that no mode is chosen.
 */
package ru.melvilor.dmbonus.model.express

import ru.melvilor.dmbonus.model.ApiName

enum class ExpressMode {
    @ApiName("INSTORE")
    INSTORE,  // Самовывоз
    @ApiName("COURIER")
    COURIER,  // Экспресс доставка
    @ApiName("NOTSET")
    NOTSET;
}
