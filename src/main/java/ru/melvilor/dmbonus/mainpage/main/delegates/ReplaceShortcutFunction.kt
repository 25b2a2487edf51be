/*
 * Replaces the shortcut at an index in the shared mutable list in place and returns that same list
 * wrapped in Result2.Success; an invalid index makes removeAt throw.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.mainpage.domain.shortcuts.model.ShortcutModel
import ru.melvilor.dmbonus.utils.domain.Result2

class ReplaceShortcutFunction(private val items: MutableList<ShortcutModel>) :
    (Int, ShortcutModel) -> Result2<List<ShortcutModel>> {
    override fun invoke(index: Int, model: ShortcutModel): Result2<List<ShortcutModel>> {
        items.removeAt(index)
        items.add(index, model)
        return Result2.Success(items)
    }
}
