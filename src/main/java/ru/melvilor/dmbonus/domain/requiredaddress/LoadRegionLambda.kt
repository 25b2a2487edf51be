/*
 * Invoking it returns whatever the owner's regions repository loadRegion call returns.
 */
package ru.melvilor.dmbonus.domain.requiredaddress

class LoadRegionLambda(private val owner: RequiredAddressInteractor) {

    suspend operator fun invoke() = owner.regionsRepository.loadRegion()

}
