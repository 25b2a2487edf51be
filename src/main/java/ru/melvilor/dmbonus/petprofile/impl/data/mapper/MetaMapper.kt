/*
 * An empty class, with no members, that BreedMapper takes as a constructor parameter.
 */
package ru.melvilor.dmbonus.petprofile.impl.data.mapper

class MetaMapper
