/*
 * Declares an empty mapper class with a no-argument constructor and no members.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.state

internal class ShelfStateMapper()
