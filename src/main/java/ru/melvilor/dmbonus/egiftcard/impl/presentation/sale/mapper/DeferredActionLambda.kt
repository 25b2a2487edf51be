/*
 * A single invokable dispatches on kind and casts its untyped target, argument and call value to
 * the types that branch expects. A combination that does not match the kind throws
 * ClassCastException only when the lambda is called.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper

import androidx.sqlite.SQLiteConnection

import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.block.TextChangeHandler
import ru.melvilor.dmbonus.sessiondatamanager.db.SessionDataDao_Impl
import ru.melvilor.dmbonus.sessiondatamanager.db.SessionDataEntity
import ru.melvilor.dmbonus.uikit.tag.TagItem

// Shared lambda body: kind 0 submits the given text on tag click, any other kind inserts a session entity.
internal class DeferredActionLambda(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : (Any?) -> Unit {
    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val block = target as TextChangeHandler
                val text = argument as String
                // This cast only checks that the click value is a tag state; nothing else in it is
                // used.
                value as TagItem.State
                // Passes true, whereas IndexClickHandler calls the same handler type with false.
                block(text, true)
            }
            else -> {
                val dao = target as SessionDataDao_Impl
                val entity = argument as SessionDataEntity
                val connection = value as SQLiteConnection
                dao.sessionDataEntityAdapter.c(connection, entity)
            }
        }
    }
}
