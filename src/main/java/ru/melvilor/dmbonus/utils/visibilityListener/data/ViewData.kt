package ru.melvilor.dmbonus.utils.visibilityListener.data


/**
 * Содержит данные аналитики для элементов под отслеживанием их попадания в видимую область экрана
 */
sealed class ViewData {

    /**
     * Базовые данные баннеров
     */
    abstract class BaseViewData(
        open val title: String? = null,
        open val bannerSource: ViewsAnalyticsData.BannerSource? = null,
        open val position: Int? = null,
        open val url: String? = null
    ) : ViewData()

    /**
     * A stateless marker is a singleton, so one instance is shared and a when over ViewData can
     * match it with is or ==.
     */
    object IdleViewData : ViewData()

    object LoadingViewData : ViewData()

    object HiddenViewData : ViewData()

    /**
     * Carries no error details, only the fact that the element is in the error state.
     */
    object ErrorViewData : ViewData()

    /**
     * Баннер главной страницы кабинета
     */
    data class CabinetMainBannerViewData(
        val position: Int,
        val onView: (mechanismName: String, itemPosition: Int) -> Unit,
    ) : ViewData()

    /**
     * Рекомендательные баннеры в корзине
     */
    data class CartBanners(
        override val title: String?,
        val slotId: String?,
        override val url: String?,
        val adsToken: String?
    ) : ViewData.BaseViewData(title, url = url)

    /**
     * Баннеры в каталоге
     */
    data class CatalogBanners(
        override val title: String?,
        override val position: Int?,
        val slotId: String?,
        override val url: String?
    ) : ViewData.BaseViewData(title, position = position, url = url)

    /**
     * Баннеры категорий
     */
    data class CategoriesBanners(
        override val title: String? = null,
        override val position: Int? = null,
        val slotId: String? = null
    ) : BaseViewData(title = title, position = position)

    /**
     * Баннеры кастомизации
     */
    data class CustomizationBanners(
        override val title: String?,
        override val bannerSource: ViewsAnalyticsData.BannerSource?,
        override val position: Int?,
        val adsToken: String?
    ) : ViewData.BaseViewData(title, bannerSource, position)

    /**
     * A payload-free singleton, like the other object markers in this hierarchy.
     */
    object HeaderViewData : ViewData()

    /**
     * Блок рекомендаций для пустой корзины
     */
    data class EmptyCartRecommendationBlock(
        val itemListId: String
    ) : RecommendationBlockData(itemListId)

    /**
     * Блок рекомендаций для заполненной корзины
     */
    data class FullCartRecommendationBlock(
        val itemListId: String
    ) : RecommendationBlockData(itemListId)

    /**
     * Блок персональных заказов на главной странице
     */
    data class MainPagePersonalOrders(
        val itemListId: String
    ) : RecommendationBlockData(itemListId)

    /**
     * A singleton with no data, matched by identity.
     */
    object FooterViewData : ViewData()

    /**
     * This is a plain class, not an object, so every construction gives a new value. Since equals
     * is not overridden, two instances never compare equal.
     */
    class UnknownViewData : ViewData()

    /**
     * A payload-free singleton, so all spacers share one instance.
     */
    object SpacerViewData : ViewData()

    /**
     * Like UnknownViewData, this is a plain class, so equality is by identity and each
     * construction is a distinct instance.
     */
    class NoneViewData : ViewData()

    /**
     * Полка рекомендаций
     */
    data class RecommendShelfViewData(
        val onView: () -> Unit
    ) : ViewData()

    /**
     * Базовый класс для всех блоков рекомендаций
     */
    abstract class RecommendationBlockData(itemListId: String) : ViewData()

    /**
     * Рекомендательные баннеры RetailRocket
     */
    data class RetailRocketRecommendationBanners(
        val onView: () -> Unit
    ) : ViewData()

    /**
     * Блок рекомендаций для страницы поиска
     */
    data class SearchPageRecommendationBlock(
        val itemListId: String
    ) : RecommendationBlockData(itemListId)

    /**
     * Сервисные баннеры
     */
    data class ServiceBanners(
        override val title: String?,
        val providerAlias: String?,
        val slotId: String?
    ) : ViewData.BaseViewData(title = title)

}
