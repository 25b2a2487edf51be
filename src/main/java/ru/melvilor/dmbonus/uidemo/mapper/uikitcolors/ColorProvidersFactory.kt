/*
 * Builds one mapper or provider per ColorCategory at construction; associateWith keeps enum
 * declaration order, and the exhaustive when forces a branch for any added category.
 */
package ru.melvilor.dmbonus.uidemo.mapper.uikitcolors

class ColorProvidersFactory {
    val providers = ColorCategory.entries
        .associateWith {
            when (it) {
                ColorCategory.SEMANTIC -> UikitColorTokenMapper()
                ColorCategory.EXTRA -> ExtraColorsMapper()
                ColorCategory.COMMON -> UiKitColorItemsProvider()
                ColorCategory.PRIMITIVE -> PrimitiveColorsProvider()
                ColorCategory.COMPONENT -> ComponentColorMapper()
            }
        }
}
