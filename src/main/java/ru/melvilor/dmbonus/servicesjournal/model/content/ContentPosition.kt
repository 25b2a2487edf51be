/*
 * Two placement choices for content: top or center.
 */
package ru.melvilor.dmbonus.servicesjournal.model.content

public enum class ContentPosition {
    TOP,
    CENTER
}
