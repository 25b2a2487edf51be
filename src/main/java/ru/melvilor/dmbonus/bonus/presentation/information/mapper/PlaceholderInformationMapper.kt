/*
 * Declares a class with no constructor parameters and no members.
 */
package ru.melvilor.dmbonus.bonus.presentation.information.mapper

class PlaceholderInformationMapper
