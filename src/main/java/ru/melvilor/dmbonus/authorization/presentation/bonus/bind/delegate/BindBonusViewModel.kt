/*
 * Keeps the bonus binding screen's title state and phone masking regex. The title state starts as
 * null and is exposed read-only through titleFlow. Each "d" in the pattern becomes \d before
 * compiling, so "9161234567" splits into 916, 123, 45, 67.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.bind.delegate

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthStateUseCaseParams
import ru.melvilor.dmbonus.authorization.presentation.bonus.bind.mapper.BindSubtitleFactory
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * The dependencies are public properties: TitleSpanCollector reads resManager, and the masking
 * classes read phoneMaskRegex from this object.
 */
class BindBonusViewModel(
    val authGetPhoneUseCase: AuthStateUseCaseParams,
    val authBonusOtherBindSubtitleMapper: BindSubtitleFactory,
    val resManager: ResourceProvider,
    val buildConfigProvider: BuildConfigProvider,
) : BaseDelegate() {

    /** Стейт заголовка экрана привязки бонусов. */
    val titleState = MutableStateFlow<DmTextItem.State?>(null)

    /** Заголовок экрана привязки бонусов. */
    val titleFlow = titleState.asStateFlow()

    /** Регулярка номера телефона из 10 цифр, разбитого на группы 3-3-2-2 для наложения маски. */
    val phoneMaskRegex = "^(d{3})(d{3})(d{2})(d{2})$".replace("d", "\\d").toRegex()
}
