/*
 * Wraps one page block formatter exposed as a public property, with no behavior.
 */
package ru.melvilor.dmbonus.data.pageconstructor.mapper

class ImgBlockTypeMapper(
    val commonMapper: PageBlockFormatter,
)
