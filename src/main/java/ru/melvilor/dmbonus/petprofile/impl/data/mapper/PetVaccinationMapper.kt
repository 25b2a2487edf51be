/*
 * Declares PetVaccinationMapper as an empty class with no members.
 */
package ru.melvilor.dmbonus.petprofile.impl.data.mapper

class PetVaccinationMapper
