/*
 * Groups required-address parameter key strings and a second-stage value; POS and STORES are
 * list-style id keys.
 */
package ru.melvilor.dmbonus.model.requiredaddress

object RequiredAddressConst {
    const val QUERY_KEY = "req.addr"
    const val QUERY_VALUE_SECOND_STAGE = "2"
    const val LAT = "addr.lat"
    const val LON = "addr.lon"
    const val POS = "poses[].id"
    const val STORES = "priority_stores[].id"
}
