/*
 * Loads the category list and the about-content from the network API, maps both to domain models,
 * and caches the latest list in a state flow that observers read. getFavoriteCategories is the
 * only writer of a loaded list: it stores the mapped list on success and null on failure, then
 * returns it or rethrows. updateFavoriteStatus either clears the cache or reloads through that
 * same path. removeFavoriteCategories sends ids with a fetched token and leaves the cache as it
 * is.
 */
package ru.melvilor.dmbonus.favoritescategories.data

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryListModel
import ru.melvilor.dmbonus.favoritescategories.data.network.FavoritesCategoriesApi
import ru.melvilor.dmbonus.favoritescategories.data.network.mapper.FavoriteCategoryListMapper
import ru.melvilor.dmbonus.favoritescategories.data.network.mapper.FavoritesCategoriesMappers
import ru.melvilor.dmbonus.favoritescategories.data.network.model.request.SendSelectedCategoriesRequest
import ru.melvilor.dmbonus.favoritescategories.domain.FavoriteCategoriesRepository
import ru.melvilor.dmbonus.favoritescategories.domain.model.FavoriteCategoryInfoModel

internal class FavoriteCategoriesRepositoryImpl(
    private val favoritesCategoriesApi: FavoritesCategoriesApi,
    private val favoritesCategoriesMapper: FavoriteCategoryListMapper,
    private val favoritesCategoriesInfoMapper: FavoritesCategoriesMappers,
    private val tokenRepository: TokenRepository,
) : FavoriteCategoriesRepository {
    /**
     * Null means nothing has been loaded yet, or the last load failed or was cleared.
     */
    private val mutableState = MutableStateFlow<FavoriteCategoryListModel?>(null)
    /**
     * Read-only view handed to observers, so only this class writes the cache.
     */
    private val state = mutableState.asStateFlow()

    override fun observeFavoriteCategories(): StateFlow<FavoriteCategoryListModel?> = state

    override suspend fun getCategoryInfo(): FavoriteCategoryInfoModel {
        // Each missing level of the response (response, info, general, button, about) turns into
        // empty strings through orEmpty, so a model is still built. For example, a null button
        // gives empty text and an empty link.
        return favoritesCategoriesApi.getFavoritesCategoriesAboutContent("namespace:bonus_favorite_categories").let {
            val info = it?.info
            val general = info?.general
            val generalModel = FavoriteCategoryInfoModel.CommonInfoModel(
                general?.title.orEmpty(),
                general?.description.orEmpty(),
                general?.button?.text.orEmpty(),
                general?.button?.link.orEmpty(),
            )
            val about = info?.about
            val aboutModel = FavoriteCategoryInfoModel.AboutInfoModel(
                about?.title.orEmpty(),
                about?.description.orEmpty(),
            )
            FavoriteCategoryInfoModel(generalModel, aboutModel)
        }

    }

    // Keeps the last loaded list in the state flow; a failed load clears it.
    override suspend fun getFavoriteCategories(): FavoriteCategoryListModel {
        return kotlin.runCatching {
            favoritesCategoriesApi.getFavoritesCategories().let {
                favoritesCategoriesMapper.toDomain(it)
            }
        }.onSuccess {
            mutableState.value = it
        }.onFailure {
            // getOrThrow rethrows the caught failure only after the cache has been cleared.
            mutableState.value = null
        }.getOrThrow()
    }

    override suspend fun removeFavoriteCategories(ids: ArrayList<String>) {
        favoritesCategoriesApi.sendFavoritesCategories(
            tokenRepository.fetchToken(false),
            SendSelectedCategoriesRequest(ids)
        )
    }

    override suspend fun updateFavoriteStatus(clear: Boolean) {
        if (clear) {
            mutableState.value = null
        } else {
            // Reuses the loader, so a failed reload also clears the state and its exception
            // propagates out of this call.
            getFavoriteCategories()
        }
    }
}
