/*
 * Records a block by id and value, with personalisation defaulting to false.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.recommendations

interface RecommendationBlockReporter {

    fun setBlock(idBlock: String, blockValue: String?, isPersonalized: Boolean = false)
}
