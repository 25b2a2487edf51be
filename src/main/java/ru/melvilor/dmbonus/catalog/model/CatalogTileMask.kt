package ru.melvilor.dmbonus.catalog.model

/**
 * How the first rows of the catalog's tiles are grouped: [value] holds the number of tiles of each
 * of those rows in order (a row of three holds one big tile); the tiles after them go two a row.
 */
enum class CatalogTileMask(val value: List<Int>) {
    /** A pair, then two rows of three with the big tile first, then last. */
    STANDARD(listOf(2, 3, 3)),

    /** The zoo catalog for a guest: two rows of three, big tile first, then last. */
    ZOO_ANONYMOUS(listOf(3, 3)),

    /** Rows of three whose big tile alternates between the end and the start. */
    THREE_HIGH_TILE_MENU(listOf(3, 3, 3)),
}
