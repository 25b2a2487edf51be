/*
 * Models the store filters for a map as a closed set of variants, each pairing a fixed id and
 * group with a changeable count and show flag. Every variant is a data class whose constructor
 * holds only the changeable values. It forwards them, with its hard-coded id, group and fastFilter
 * flag, to the base class. Code can therefore switch exhaustively over the variants, and copy
 * never alters a variant's id or group.
 */
package ru.melvilor.dmbonus.model.store

/**
 * The subclasses override count, show and, in one case, fastFilter, so reading these through a
 * StoreFilter reference returns the subclass value. The id and group cannot be overridden and come
 * only from each subclass's super call. When a variant omits fastFilter, the base default of false
 * applies. A variant's equals and copy cover only its own constructor values, not id or group.
 */
sealed class StoreFilter(
    val id: StoreFilterId,
    open val count: Int,
    open val fastFilter: kotlin.Boolean = false,
    open val show: kotlin.Boolean = true,
    val group: Group,
) : MapFilter {

    /**
     * Shops, Poss, All and Favorites always pass fastFilter as true.
     */
    data class Shops(
        override val count: Int,
        override val show: kotlin.Boolean,
    ) : StoreFilter(
        id = StoreFilterId.Shops,
        fastFilter = true,
        show = show,
        group = Group.MAIN,
        count = count,
    )

    data class Dm(
        override val count: Int,
        override val show: kotlin.Boolean,
    ) : StoreFilter(
        id = StoreFilterId.Dm,
        show = show,
        group = Group.MAIN,
        count = count,
    )

    data class DmMini(
        override val count: Int,
        override val show: kotlin.Boolean,
    ) : StoreFilter(
        id = StoreFilterId.DmMini,
        show = show,
        group = Group.MAIN,
        count = count,
    )

    data class Postomats(
        override val count: Int,
        override val show: kotlin.Boolean,
    ) : StoreFilter(
        id = StoreFilterId.Postomats,
        show = show,
        group = Group.MAIN,
        count = count,
    )

    data class Poss(
        override val count: Int,
        override val show: kotlin.Boolean,
    ) : StoreFilter(
        id = StoreFilterId.Poss,
        fastFilter = true,
        show = show,
        group = Group.MAIN,
        count = count,
    )

    data class Zoo(
        override val count: Int,
        override val show: kotlin.Boolean,
    ) : StoreFilter(
        id = StoreFilterId.Zoo,
        show = show,
        group = Group.MAIN,
        count = count,
    )

    data class Carriage(
        override val count: Int,
        override val show: kotlin.Boolean,
    ) : StoreFilter(
        id = StoreFilterId.Carriage,
        show = show,
        group = Group.MAIN,
        count = count,
    )

    /**
     * All is in the OTHERS group but is still a fast filter.
     */
    data class All(
        override val count: Int,
        override val show: kotlin.Boolean,
    ) : StoreFilter(
        id = StoreFilterId.All,
        fastFilter = true,
        show = show,
        group = Group.OTHERS,
        count = count,
    )

    /**
     * The only variant whose fastFilter is a constructor value, defaulting to false. It therefore
     * counts in equals and can be changed, as in copy(fastFilter = true).
     */
    data class AllToday(
        override val count: Int,
        override val show: kotlin.Boolean,
        override val fastFilter: kotlin.Boolean = false
    ) : StoreFilter(
        id = StoreFilterId.AllToday,
        fastFilter = fastFilter,
        show = show,
        group = Group.OTHERS,
        count = count,
    )

    data class Favorites(
        override val count: Int,
        override val show: kotlin.Boolean,
    ) : StoreFilter(
        id = StoreFilterId.Favorites,
        fastFilter = true,
        show = show,
        group = Group.MAIN,
        count = count,
    )

    /**
     * From here down, every variant uses the OTHERS group and keeps fastFilter at false.
     */
    data class CardPayAvailable(
        override val count: Int,
        override val show: kotlin.Boolean,
    ) : StoreFilter(
        id = StoreFilterId.CardPayAvailable,
        show = show,
        group = Group.OTHERS,
        count = count,
    )

    data class PartialCheckout(
        override val count: Int,
        override val show: kotlin.Boolean,
    ) : StoreFilter(
        id = StoreFilterId.PartialCheckout,
        show = show,
        group = Group.OTHERS,
        count = count,
    )

    data class Fitting(
        override val count: Int,
        override val show: kotlin.Boolean,
    ) : StoreFilter(
        id = StoreFilterId.Fitting,
        show = show,
        group = Group.OTHERS,
        count = count,
    )

    data class ReturnAvailable(
        override val count: Int,
        override val show: kotlin.Boolean,
    ) : StoreFilter(
        id = StoreFilterId.ReturnAvailable,
        show = show,
        group = Group.OTHERS,
        count = count,
    )

}
