/*
 * An empty class, with no members, that PetProfileMapper takes as a constructor parameter.
 */
package ru.melvilor.dmbonus.petprofile.impl.data.mapper

class AccrualMapper
