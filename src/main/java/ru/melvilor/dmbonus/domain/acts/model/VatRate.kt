/*
 * Maps each VAT rate key to a string value; NONE and NDS_0 share one.
 */
package ru.melvilor.dmbonus.domain.acts.model

enum class VatRate(val value: String){
    NONE(""),
    NDS_0(""),
    NDS_10("10"),
    NDS_10_110("10/110"),
    NDS_20("20"),
    NDS_20_120("20/120"),
    OTHER("other")
    ;
}
