/*
 * Declares an empty internal class with no members or behavior.
 */
package ru.melvilor.dmbonus.bonus.presentation.about.mapper

internal class AboutMapperStub
