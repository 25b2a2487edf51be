/*
 * Two mutable in-memory launch flags, each false until it is assigned.
 */
package ru.melvilor.dmbonus.externalpay.data

class ExternalPayFlags {

    var externalPayLaunched = false

    var quickPayBindLaunched = false
}
