/*
 * Declares an empty class with no members in the exit mapper package.
 */
package ru.melvilor.dmbonus.user.session.presentation.exit.mapper

class ExitMapperStub()
