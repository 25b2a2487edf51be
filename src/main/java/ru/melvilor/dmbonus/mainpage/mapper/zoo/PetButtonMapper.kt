/*
 * Builds the state of the main-page pet button from the user's authorization and pet list: a text
 * plus an image. prepareData counts the pets of the list that matches the authorization flag and
 * picks a case: with none it shows an "add pet" title, with one it shows that pet's name and
 * picture, and with more it shows a list title. The zero and many cases share the 24dp pets icon
 * from buildPetTitleState. The single-pet case builds its image in buildPetImageState, which picks
 * the photo or the type icon. buildPetButtonState wraps the chosen pair in
 * ButtonIconsPetItem.State together with the caller's click handler.
 */
package ru.melvilor.dmbonus.mainpage.mapper.zoo

import android.widget.ImageView.ScaleType
import androidx.annotation.StringRes
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.mainpage.ui.button_pets.ButtonIconsPetItem
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetConstructorModel
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetType
import ru.melvilor.dmbonus.uikit.DrawableValue
import ru.melvilor.dmbonus.uikit.ImageRound
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ImageState
import ru.melvilor.dmbonus.uikit.base.ResizableState
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as uikitR

/**
 * Маппер для блока кнопки пета
 */
class PetButtonMapper(
    val resManager: ResourceProvider,
) {

    /**
     * Метод создаёт стейт кнопки пета
     * @param isAuthorized изначальная проверка авторизации пользователя
     * @param listAuth список питомцев для авторизованного пользователя
     * @param listAnonymous списк питомцев для неавторизованного пользователя
     * @param onClick обработчик клика на кнопку
     * @return модель стейта кнопки пета
     */
    fun buildPetButtonState(
        isAuthorized: Boolean,
        listAuth: List<PetConstructorModel> = emptyList(),
        listAnonymous: List<PetType> = emptyList(),
        onClick: () -> Unit
    ): ButtonIconsPetItem.State? {
        // The pair holds the button text first and the image state second; a null here can only
        // come from the single-pet branch of prepareData.
        val preparedData = prepareData(isAuthorized, listAuth, listAnonymous)
        if (preparedData == null) {
            // With no prepared data the caller gets no button state at all.
            return null
        } else {
            // The id is a constant, so every state built here shares the same id whichever case
            // was chosen.
            return ButtonIconsPetItem.State(
                id = "pet_button_icon_item_id",
                text = preparedData.first,
                imageState = preparedData.second,
                onClick = onClick
            )
        }
    }

    /**
     * Метод создаёт стейт для отображения фото питомца.
     * В случае, если указан урл, то будет круглое фото 32dp,
     * в противном - иконка типа животного 24dp
     * @param url ссылка на изображение
     * @param petType тип животного
     * @return стейт изображения
     */
    private fun buildPetImageState(
        url: String?,
        petType: PetType
    ): ImageState {

        // The type icon serves twice: it is the image when there is no URL, and it is the
        // placeholder while a URL loads.
        val image = petType.iconResId
        // Inside with(url), each isNullOrEmpty() checks the URL, and every property makes the same
        // test on its own. An empty or null URL gives the type icon at 24×24 with no scale type
        // and no rounding. A non-empty URL gives the remote image, center-cropped, at 32×32 with a
        // 16dp corner radius.
        return with(url) {
            ImageState(
                value = if (isNullOrEmpty()) {
                    ImageValue.Res(value = image)
                } else {
                    ImageValue.Url(
                        value = this,
                        placeholder = DrawableValue.Res(image)
                    )
                },
                scaleType = if (isNullOrEmpty()) {
                    null
                } else {
                    ScaleType.CENTER_CROP
                },
                resizableState = ResizableState(
                    width = ViewDimension.Dp(if (isNullOrEmpty()) 24 else 32),
                    height = ViewDimension.Dp(if (isNullOrEmpty()) 24 else 32)
                ),
                round = if (isNullOrEmpty()) {
                    null
                } else {
                    // A radius of 16dp is half of the 32dp side, so the photo is drawn as a
                    // circle.
                    ImageRound.Radius(16.dp)
                }
            )
        }
    }

    /**
     * Метод создаёт стейт для отображения заголовка для блока с питомцем
     * @param titleRes ресурс для текста заголовка
     * @return имя блока и стейт для отображения иконки
     */
    private fun buildPetTitleState(
        @StringRes
        titleRes: Int
    ) =
        Pair(
            resManager.getString(titleRes),
            ImageState(
                value = ImageValue.Res(value = uikitR.drawable.ic_prof_pets),
                scaleType = ScaleType.FIT_CENTER,
                resizableState = ResizableState(
                    width = ViewDimension.Dp(24),
                    height = ViewDimension.Dp(24)
                )
            )
        )

    /**
     * Метод производит подготовку данных для построения стейта под кнопку с питомцем
     * @param isAuthorized изначальная проверка авторизации пользователя
     * @param listAuth список питомцев для авторизованного пользователя
     * @param listAnonymous списк питомцев для неавторизованного пользователя
     * @return имя блока и стейт для отображения фото/иконки
     */
    private fun prepareData(
        isAuthorized: Boolean,
        listAuth: List<PetConstructorModel> = emptyList(),
        listAnonymous: List<PetType> = emptyList()
    ): Pair<String, ImageState>? =
        when (if (isAuthorized) listAuth.size else listAnonymous.size) {
            // The count comes from listAuth when authorized and from listAnonymous otherwise, and
            // the other list is ignored. For example, an authorized user with an empty listAuth
            // and three anonymous types counts 0 and gets the "add pet" title. A count of 2 or
            // more falls to the else branch and shows the pets list title.
            0 -> buildPetTitleState(R.string.pets_list_add_pet)
            1 -> {
                if (isAuthorized) {
                    // An authorized single pet is named in this order: a non-empty own name, then
                    // the type string for a dog or cat, then a non-empty breed name, then the type
                    // string.
                    listAuth.firstOrNull()?.let { petConstructor ->
                        val itemPetType = petConstructor.typeModel
                        val itemPetName = petConstructor.name
                        val itemPetTypeName = petConstructor.breedModel
                        Pair(
                            if (itemPetName.isEmpty()) {
                                if (itemPetType.isDogOrCat()) {
                                    resManager.getString(
                                        itemPetType.code.let {
                                            when (it) {
                                                // OTHER uses its short name resource, and every
                                                // other type uses its full "my pet" name resource.
                                                // The same mapping recurs in all three type-string
                                                // branches.
                                                PetType.OTHER -> {
                                                    PetType.OTHER.shortNameResId
                                                }
                                                else -> it.fullMyPetNameResId
                                            }
                                        }
                                    )
                                } else {
                                    // Only pets that are not dogs or cats get here, and for them a
                                    // breed name is preferred over the generic type string.
                                    if (itemPetTypeName.name.isNotEmpty()) {
                                        itemPetTypeName.name
                                    } else {
                                        resManager.getString(
                                            itemPetType.code.let {
                                                when (it) {
                                                    PetType.OTHER -> {
                                                        PetType.OTHER.shortNameResId
                                                    }
                                                    else -> it.fullMyPetNameResId
                                                }
                                            }
                                        )
                                    }
                                }
                            } else {
                                // A non-empty pet name always wins over the type and breed
                                // strings.
                                itemPetName
                            },
                            buildPetImageState(
                                url = petConstructor.image?.url,
                                petType = itemPetType.code
                            )
                        )
                    }
                } else {
                    // Anonymous users have only pet types, so the text always comes from the type
                    // resources. The URL is null, so the image is always the 24dp type icon.
                    listAnonymous.firstOrNull()?.let { petType ->
                        Pair(
                            resManager.getString(
                                petType.let {
                                    when (it) {
                                        PetType.OTHER -> {
                                            PetType.OTHER.shortNameResId
                                        }
                                        else -> it.fullMyPetNameResId
                                    }
                                }
                            ),
                            buildPetImageState(
                                url = null,
                                petType = petType
                            )
                        )
                    }
                }
            }
            else -> buildPetTitleState(R.string.pets_list_title)
        }
}
