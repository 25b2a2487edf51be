/*
 * Holds one snapshot of a user's loyalty data and derives display summaries from it. Each summary
 * property runs a local get() inside a lazyDelegate block and reads only constructor values, so it
 * keeps no state of its own. equals and hashCode cover the seven constructor values and leave out
 * the summaries, which follow from those values anyway.
 */
package ru.melvilor.dmbonus.bonus.domain.model

import ru.melvilor.dmbonus.bonus.domain.model.card.CardKind
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardModel
import ru.melvilor.dmbonus.domain.configs.models.GiftModel
import ru.melvilor.dmbonus.domain.legacy.model.family.FamilyProfileInfo
import ru.melvilor.dmbonus.petprofile.api.domain.model.bonus.PetBonusModel
import ru.melvilor.dmbonus.utils.delegate.lazyDelegate

class LoyaltyBonusContentModel(
    val isCache: Boolean,
    val cardsModel: List<LoyaltyCardModel>,
    val bonusModel: Pair<String?, String?>?,
    val childCount: Int,
    val familyInfoModel: FamilyProfileInfo?,
    val petBonusModel: PetBonusModel?,
    val giftModel: GiftModel?,
) {

    /**
     * Picks the first card whose type is Full, or null when none matches. The returned type is
     * therefore either Full or null, and the summary string is empty.
     */
    val cardsSummary by lazyDelegate {
        fun get(): Triple<String, LoyaltyCardModel?, CardKind?> {
            val summary = ""
            val card = cardsModel.find { it.type == CardKind.Full }
            val cardType = card?.type
            return Triple(summary, card, cardType)
        }
        return@lazyDelegate get()
    }

    val bonusSummary by lazyDelegate {
        fun get(): Pair<String, String?> {
            // Empty strings become null, so only non-empty parts count as present. For example,
            // first "150" and second "" give bonus "150" and date null, so the result is ("150",
            // null). When both parts are non-empty, the summary is empty and the date is returned.
            // When neither is, the result is ("", null).
            var bonus = bonusModel?.first
            if (bonus.isNullOrEmpty()) {
                bonus = null
            }
            var date = bonusModel?.second
            if (date.isNullOrEmpty()) {
                date = null
            }
            val summary = if (bonus != null && date != null) "" else bonus ?: date ?: ""
            return Pair(summary, date)
        }
        return@lazyDelegate get()
    }

    /**
     * This summary and the three below are non-null exactly when their source is present; for
     * childSummary that means childCount above zero. Callers can test them for null to decide what
     * to show.
     */
    val petSummary by lazyDelegate {
        fun get(): String? {
            return if (petBonusModel != null) "" else null
        }
        return@lazyDelegate get()
    }

    val giftSummary by lazyDelegate {
        fun get(): String? {
            return if (giftModel != null) "" else null
        }
        return@lazyDelegate get()
    }

    val familySummary by lazyDelegate {
        fun get(): String? {
            return if (familyInfoModel != null) "" else null
        }
        return@lazyDelegate get()
    }

    val childSummary by lazyDelegate {
        fun get(): String? {
            return if (childCount > 0) "" else null
        }
        return@lazyDelegate get()
    }


    /**
     * Each step multiplies by 31 before adding and a null value adds 0, so the order of fields
     * changes the result.
     */
    override fun hashCode(): Int {
        var result = isCache.hashCode()
        result = 31 * result + cardsModel.hashCode()
        result = 31 * result + (bonusModel?.hashCode() ?: 0)
        result = 31 * result + childCount
        result = 31 * result + (familyInfoModel?.hashCode() ?: 0)
        result = 31 * result + (petBonusModel?.hashCode() ?: 0)
        result = 31 * result + (giftModel?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyBonusContentModel) return false

        if (isCache != other.isCache) return false
        if (cardsModel != other.cardsModel) return false
        if (bonusModel != other.bonusModel) return false
        if (childCount != other.childCount) return false
        if (familyInfoModel != other.familyInfoModel) return false
        if (petBonusModel != other.petBonusModel) return false
        if (giftModel != other.giftModel) return false

        return true
    }

    override fun toString(): String {
        return "LoyaltyBonusContentModel(" +
            "isCache=$isCache, " +
            "cardsModel=$cardsModel, " +
            "bonusModel=$bonusModel, " +
            "childCount=$childCount, " +
            "familyInfoModel=$familyInfoModel, " +
            "petBonusModel=$petBonusModel, " +
            "giftModel=$giftModel" +
            ")"
    }
}
