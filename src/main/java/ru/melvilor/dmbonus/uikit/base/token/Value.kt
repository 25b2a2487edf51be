/*
 * Supplies a family's base style; Bold, ExtraBold and Regular each implement it.
 */
package ru.melvilor.dmbonus.uikit.base.token

import ru.melvilor.dmbonus.uikit.TextStyleValue

interface Value {
    val value: TextStyleValue
}
