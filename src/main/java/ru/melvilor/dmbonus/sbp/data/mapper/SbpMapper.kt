/*
 * Declares SbpMapper, a class with no members or state that SbpRepository receives in its
 * constructor.
 */
package ru.melvilor.dmbonus.sbp.data.mapper

class SbpMapper
