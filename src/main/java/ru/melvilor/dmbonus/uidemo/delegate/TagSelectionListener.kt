/*
 * Handles a tag click by storing its bound modifier list type as the filter delegate's selected
 * mode, then calling onEvent on that delegate's parent, if one is set.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.uidemo.mapper.viewmodifierlists.ViewModifierListType

class TagSelectionListener(
    private val tagFilterState: ViewModifierListDelegate,
    private val modifierList: ViewModifierListType
): (TagItem.State) -> Unit {

    override fun invoke(state: TagItem.State) {
        tagFilterState.selectedMode = modifierList
        tagFilterState.parent?.onEvent()
    }
}
