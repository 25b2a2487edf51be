/*
 * Push notification targets: none, an action, or products.
 */
package ru.melvilor.dmbonus.model.push

enum class PushTarget {
    NONE,
    ACTION,
    PRODUCTS,
}
