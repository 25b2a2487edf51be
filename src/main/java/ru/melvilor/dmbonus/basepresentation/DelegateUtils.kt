/*
 * Returns the first controller whose uuid matches, or null if none does.
 */
package ru.melvilor.dmbonus.basepresentation

import ru.melvilor.dmbonus.ScreenController

fun List<ScreenController>.findByUuid(uuid: String): ScreenController? = find { it.uuid == uuid }
