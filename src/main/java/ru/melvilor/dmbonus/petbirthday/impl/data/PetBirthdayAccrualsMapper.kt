/*
 * Declares a class with no members or constructor parameters; PetBirthdayAccrualsRepository takes
 * it as a constructor argument.
 */
package ru.melvilor.dmbonus.petbirthday.impl.data

class PetBirthdayAccrualsMapper
