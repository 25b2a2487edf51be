/*
 * Abstract service-fee type built on AdditionalParamsSource; ServiceFeeParamsProvider extends it.
 */
package ru.melvilor.dmbonus.servicefee.api.domain

import ru.melvilor.dmbonus.domain.additionalparams.AdditionalParamsSource

abstract class ServiceFeeDomainParams : AdditionalParamsSource()
