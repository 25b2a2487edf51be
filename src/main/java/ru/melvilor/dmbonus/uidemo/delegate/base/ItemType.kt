/*
 * Identifies a demo type either by a UI-kit class or by a plain title.
 */
package ru.melvilor.dmbonus.uidemo.delegate.base

import ru.melvilor.dmbonus.uikit.getUikitComponentVersion

sealed interface ItemType {

    data class UiKitElementType(val clazz: Class<*>) : ItemType

    data class AdditionalType(val titleAdditionalType: String) : ItemType

    /**
     * For a class, the key is its simple name and component version joined by a space; for a
     * title, it is the title itself.
     */
    val key: String get() = when (this) {
        is UiKitElementType -> "${clazz.simpleName} ${getUikitComponentVersion(clazz)}"
        is AdditionalType -> titleAdditionalType
    }
}
