/*
 * Declares an empty class that has no members, state or behaviour.
 */
package ru.melvilor.dmbonus.raffle.presentation.information.mapper

class InfoSheetMapperSpare {
}
