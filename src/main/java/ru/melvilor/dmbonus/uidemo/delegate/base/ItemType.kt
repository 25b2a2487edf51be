package ru.melvilor.dmbonus.uidemo.delegate.base

import ru.melvilor.dmbonus.uikit.getUikitComponentVersion

sealed interface ItemType {

    data class UiKitElement(val clazz: Class<*>) : ItemType

    data class Additional(val name: String) : ItemType

    /**
     * For a uikit element, the key is the class simple name and its component version, separated
     * by a space.
     */
    fun getKey(): String = when (this) {
        is UiKitElement -> "${clazz.simpleName} ${getUikitComponentVersion(clazz)}"
        is Additional -> name
    }
}
