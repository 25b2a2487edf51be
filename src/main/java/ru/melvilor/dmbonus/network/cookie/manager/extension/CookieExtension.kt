package ru.melvilor.dmbonus.network.cookie.manager.extension

internal const val COOKIE_KEY = "Cookie"

internal const val SET_COOKIE_KEY = "Set-Cookie"

private const val COOKIE_CELL_SEPARATOR = ";"

private const val COOKIE_VALUE_SEPARATOR = "="

/**
 * Ищет в заголовках [COOKIE_KEY] ячейку, начинающуюся с [key], и возвращает её значение либо пустую строку
 */
fun Map<String, List<String>>.getCookie(key: String): String {
    return this
        .asSequence()
        .filter { (name, _) ->
            name == COOKIE_KEY
        }
        .flatMap { (_, values) ->
            values.flatMap {
                // Cells are split on ";" and trimmed.
                it.split(COOKIE_CELL_SEPARATOR).map { cell -> cell.trim() }
            }
        }
        .firstOrNull {
            // The first cell that starts with the key is taken. For example, "dm_s=abc" gives
            // "abc", and a cell without "=" gives an empty string.
            it.startsWith(key)
        }?.split(COOKIE_VALUE_SEPARATOR)?.getOrNull(1).orEmpty()
}
