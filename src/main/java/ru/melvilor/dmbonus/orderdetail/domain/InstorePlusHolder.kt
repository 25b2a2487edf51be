/*
 * Wraps one InstorePlusApi instance, exposed unchanged as a public constructor property.
 */
package ru.melvilor.dmbonus.orderdetail.domain

import ru.melvilor.dmbonus.domain.instoreplus.InstorePlusApi

class InstorePlusHolder(
    val instorePlusRepository: InstorePlusApi
)
