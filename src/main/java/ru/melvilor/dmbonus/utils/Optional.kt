/*
 * Wraps a nullable CategoryTop.State, cast unchecked to T, and compares, hashes and prints by that
 * value. Two wrappers of equal states are equal, and null hashes to 0.
 */
package ru.melvilor.dmbonus.utils

import ru.melvilor.dmbonus.ui.categorytop.CategoryTop

class Optional<T>(state: CategoryTop.State?) {
    val value: T = state as T

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Optional<*>) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Optional(value=$value)"
    }
}
