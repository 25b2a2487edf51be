/*
 * Builds the main-page birthday banner items. Children and child birthdays are fetched at the same
 * time in the given scope, and each birthday takes the listing URL of the child with the matching
 * id. The owner's mapper then turns each birthday into a banner keyed by its list index. All
 * collaborators come from the owning delegate.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.DpRectPresets

/**
 * Encapsulates the async block loading logic from [BirthdayBannerDelegate].
 * Load children and birthday data in parallel, merge listingUrl, then map to banner items.
 */
internal class BirthdayBannersLoader(
    private val owner: BirthdayBannerDelegate,
    private val banner: BlocksData.BlockData.BirthdayBanner
) {

    suspend fun load(scope: CoroutineScope): List<RecyclerItem> {
        // Both requests start before either is awaited, so they run in parallel, and an exception
        // from either is rethrown at its await.
        val childrenDeferred = scope.async { owner.childrenRepository.getChildrenNew() }
        val birthdaysDeferred = scope.async { owner.birthdaySecondInteractor.getChildBirthday2() }

        val children = childrenDeferred.await()
        val birthdays = birthdaysDeferred.await()

        // Null birthdays give an empty list, and a birthday with no matching child keeps its own
        // listingUrl.
        return birthdays
            ?.map { birthday ->
                children
                    .find { it.id.toInt() == birthday.childId }
                    ?.let { child ->
                        birthday.copy(listingUrl = child.bonusInfo?.listingUrl)
                    } ?: birthday
            }
            ?.mapIndexed { index, item ->
                owner.childBirthdaySecondBannerMapper.fromChildBirthday(
                    index.toString(),
                    item,
                    banner,
                    owner.currentScreen,
                    onClick = { childBirthday ->
                        val listingUrl = childBirthday.listingUrl
                        if (listingUrl != null) {
                            // Items with a listing URL open it as a deep link, and the others save
                            // the birthday through children navigation.
                            owner.deepLink.handleWithAnalytics(listingUrl, Analytics.GoodsViewFrom.MAIN(0))
                        } else {
                            owner.navChildren.saveBirthday(childBirthday, Analytics.ChildrenEntry.MAIN)
                        }
                    },
                    padding = DpRectPresets.presetRect049
                )
            }
            ?: emptyList()
    }
}
