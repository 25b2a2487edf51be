/*
 * Builds at construction a map, in enum declaration order, from every ViewModifierListType entry
 * to its provider object; values are typed Any, so callers must cast them.
 */
package ru.melvilor.dmbonus.uidemo.mapper.viewmodifierlists

class ViewModifierListsMapper {
    val modifiersByType = linkedMapOf<ViewModifierListType, Any>()

    init {
        ViewModifierListType.entries.forEach { type ->
            modifiersByType[type] = when (type) {
                ViewModifierListType.LINEAR_VERTICAL -> LinearVerticalModifierLists()
                ViewModifierListType.LINEAR_HORIZONTAL -> ViewModifierDemoProvider()
                ViewModifierListType.GRID_VERTICAL -> DemoViewModifierGroupProvider()
            }
        }
    }
}
