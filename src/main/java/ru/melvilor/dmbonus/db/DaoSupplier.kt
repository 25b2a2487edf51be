/*
 * A zero-argument function whose kind selects what invoke builds from source: 0 gives a
 * LoyaltyCardDaoImpl, 1 gives a feature-flag Boolean, and any other value gives a
 * ReviewItemBinder.
 */
package ru.melvilor.dmbonus.db

import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.bonus.api.data.dao.LoyaltyCardDaoImpl
import ru.melvilor.dmbonus.orderdetail.mapper.OrderDetailMapper
import ru.melvilor.dmbonus.reviews.presentation.mediagallery.media.ReviewItemBinder
import ru.melvilor.dmbonus.reviews.presentation.mediagallery.media.ReviewVideoMedia

class DaoSupplier(
    val source: Any,
    val kind: Int,
) : () -> Any? {
    /**
     * Every call builds a new result, so kind 0 gives a DAO separate from the one DmDatabase_Impl
     * caches. A source of the wrong type throws ClassCastException, for example kind 7 with a
     * DmDatabase_Impl source.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> LoyaltyCardDaoImpl(source as DmDatabase_Impl)

        1 -> (source as OrderDetailMapper).feature.isEnabled(FeatureFlag.OrderReturnConditions)

        else -> {
            val p = source as ReviewVideoMedia
            ReviewItemBinder(
                photoMode = p.isFullScreen,
                rating = p.selectedVideoState?.item?.rating?.toFloat().orZero(),
                text = p.selectedVideoState?.item?.text.orEmpty(),
                reviewContainer = p.photoBinding.fragmentReviewsPhotoItemReview,
                root = p.root
            )
        }
    }
}
