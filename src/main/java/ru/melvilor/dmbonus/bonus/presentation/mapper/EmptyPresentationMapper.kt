/*
 * Declares an internal class that has no members and no behavior.
 */
package ru.melvilor.dmbonus.bonus.presentation.mapper

internal class EmptyPresentationMapper
