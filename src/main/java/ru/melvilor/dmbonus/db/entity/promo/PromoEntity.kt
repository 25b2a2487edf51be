/*
 * Defines a class with no properties whose instances are all interchangeable: equals accepts any
 * PromoEntity, hashCode is constant, and toString returns one fixed text that lists field names
 * with zero, false or null values.
 */
package ru.melvilor.dmbonus.db.entity.promo

class PromoEntity {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is PromoEntity
    }

    // All instances compare equal, so they share one hash code.
    override fun hashCode(): Int = 0

    /**
     * Built from constant text, so it prints the same zeros and nulls whatever the instance is.
     */
    override fun toString(): String =
        "PromoEntity(id=0, dateCreate=0, sort=0, active=false, dateStart=0, dateEnd=null, placementDateStart=0, placementDateEnd=null, header=null, descr=null, labelType=null, labelPercents=0, labelName=null, buttonDetailText=null, content=null, buttonExist=false, buttonText=null, buttonLink=null, lastEdit=0, labelCaption=null, unlimited=false, pictureUrl=null, regionsList=null, isAdsCreative=null, creativeId=null, adsCreativeData=null)"
}
