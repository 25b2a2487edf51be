/*
 * Enumerates three component kinds as plain constants that carry no data.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

enum class ComponentKind {
    Simple,
    Button,
    Image
}
