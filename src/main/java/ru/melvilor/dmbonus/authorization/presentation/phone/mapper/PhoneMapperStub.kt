/*
 * Declares an empty internal class with no members or behavior.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone.mapper

internal class PhoneMapperStub
