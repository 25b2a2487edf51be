/*
 * Declares an empty internal class with no members or behaviour.
 */
package ru.melvilor.dmbonus.egiftcard.impl.data.mapper

internal class EGiftStubMapper
