/*
 * Wraps a FamilyRepository in one public property, with no logic of its own.
 */
package ru.melvilor.dmbonus.domain.family

import ru.melvilor.dmbonus.domain.usersapi.family.FamilyRepository

class FamilyRepositoryHolder(val familyRepository: FamilyRepository)
