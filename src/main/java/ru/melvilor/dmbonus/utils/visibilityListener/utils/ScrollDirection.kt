/*
 * Lists four scroll directions plus idle, each with a camel-case string value.
 */
package ru.melvilor.dmbonus.utils.visibilityListener.utils

enum class ScrollDirection(val value: String) {
    TOP_TO_BOTTOM("topToBottom"),
    BOTTOM_TO_TOP("bottomToTop"),
    LEFT_TO_RIGHT("leftToRight"),
    RIGHT_TO_LEFT("rightToLeft"), IDLE("idle");
}
