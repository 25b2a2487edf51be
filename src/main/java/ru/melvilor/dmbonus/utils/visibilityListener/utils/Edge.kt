/*
 * Enumerates four edges: left, top, right and bottom.
 */
package ru.melvilor.dmbonus.utils.visibilityListener.utils

enum class Edge {
    LEFT, TOP, RIGHT, BOTTOM
}
