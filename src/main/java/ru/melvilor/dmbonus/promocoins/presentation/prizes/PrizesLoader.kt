/*
 * Loads the promocoins campaign config, the signed-in user and that user's promocoin status, then
 * turns them into the prizes screen model published through mutableState. The load runs inside one
 * try block that yields a Result. On success the config is stored on the view model, the screen
 * gets either an empty-prizes block or a description notice plus one card per prize, and a view
 * event is tracked. On failure the error is reported and the list is replaced by a single retry
 * item that calls loadPrizes.
 */
package ru.melvilor.dmbonus.promocoins.presentation.prizes

import android.view.Gravity
import kotlinx.coroutines.CancellationException
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.promocoins.presentation.prizes.analytics.event.PrizesViewEvent
import ru.melvilor.dmbonus.promocoins.ui.PromocoinsEmptyPrizesItem
import ru.melvilor.dmbonus.promocoins.ui.PromocoinsPrizeItem
import ru.melvilor.dmbonus.promocoins.ui.PromocoinsPrizesHeaderItem
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.picturespager.PicturesPager
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

/**
 * Suspends on the use cases, so it must be called from a coroutine. Each call rebuilds and
 * replaces the whole screen state.
 */
internal suspend fun PrizesViewModel.fetchPrizes() {
    val result = try {
        val config = getPromocoinsConfigUseCase.config()
        // Any result other than UserSelf.Authorized gives a null user. The status request is then
        // skipped, userStatus stays null and the screen shows the empty-prizes block.
        val user = (getUserInteractor.loadUser() as? UserSelf.Authorized)?.user
        val userStatus =
            if (user == null) null
            else getPromocoinsUserStatusUseCase.repository.requestPromocoin(config.campaignAlias, user.phone)
        Result.success(PrizesViewModel.PrizesScreenDomainModel(config, userStatus))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        // Reported without a snackbar
        generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
        Result.failure(e)
    }

    result.onSuccess { domain ->
        this.config = domain.config
        val userStatus = domain.userStatusModel
        val config = domain.config

        // Built when userStatus is null, prizes is null or prizes is empty. For example, prizes =
        // [] gives isNotEmpty() == false, so the empty block is shown.
        val emptyPrizesState =
            if (userStatus?.prizes?.isNotEmpty() == true) {
                null
            } else {
                PromocoinsEmptyPrizesItem.State(
                    "promocoins_empty_prizes",
                    ImageValue.Url(config.blocks.prizes.noPrizesImageUrl),
                    DmTextItem.State(
                        id = "promocoins_empty_prizes_text",
                        text = emptyPrizesMapper.resManager.getString(R.string.promocoins_prizes_screen_no_prizes_title),
                        textStyle = TextStyleValue.Res(R.style.Bold_135B_BaseDark),
                        gravity = Gravity.CENTER,
                        padding = DpRectPresets.presetRect055,
                        width = ViewDimension.MatchParent,
                    ),
                )
            }

        val toolbarState = AppbarV2Item.State(
            "promocoins_prizes_toolbar",
            AppbarV2Item.Type.onlyBackButton(nav::pop),
            AppbarV2Item.Fill.Light(ColorToken.Surface.secondary),
        )
        val titleState = DmTextItem.State(
            id = "promocoins_prizes_header_title",
            text = toolbarMapper.resManager.getString(R.string.promocoins_prizes_screen_name),
            textStyle = TextStyleValue.Res(R.style.Bold_160B_BaseDark),
            padding = DpRectPresets.presetRect059,
        )
        val headerState = PromocoinsPrizesHeaderItem.State("promocoins_prizes_header", toolbarState, titleState)

        val descriptionState =
            if (userStatus?.prizes?.isEmpty() != false) {
                null
            } else {
                NotificationItem.State(
                    id = "promocoins_prizes_description",
                    size = NotificationItem.Size.Small,
                    title = TextValueState(
                        descriptionMapper.resManager.getString(R.string.promocoins_prizes_description),
                        TextStyleToken.Regular.f100 + ColorToken.Text.primary,
                    ),
                    fill = NotificationItem.Fill.Default,
                    paddings = DpRectPresets.notificationPadding,
                    margins = DpRectPresets.notificationMargin,
                )
            }

        // The header is always present. The description is dropped when null, so this list holds
        // one or two items.
        val headerItems = listOfNotNull(headerState, descriptionState)

        val prizeButtonClick = OpenPromocodeSheetFunction(2, this, PrizesViewModel::class.java, "onPrizeButtonClick", "onPrizeButtonClick(Ljava/lang/String;Lru/melvilor/dmbonus/domain/legacy/model/goods/Goods;)V", 0)
        val prizeCardClick = OpenProductFunction(1, this, PrizesViewModel::class.java, "onPrizeCardClick", "onPrizeCardClick(Ljava/lang/String;)V", 0)

        // Prizes whose goods are null yield no card. If the whole prizes list is null, prizeItems
        // is null and is treated as empty below.
        val prizeItems = userStatus?.prizes?.mapNotNull { prize ->
            val goods = prize.prize ?: return@mapNotNull null
            // One ScrollPosition is shared by the pager and the indicator, so both follow the same
            // page.
            val position = PicturesPager.ScrollPosition()
            // At most five pictures are shown per prize
            val pictures = goods.pictures?.take(5)?.mapNotNull { it.web }.orEmpty()
            val itemId = "promocoins_prize_${goods.id}"
            val goodsTitleState = prizesMapper.mapPrizeName(goods)
            val promocode = prize.promocode.text
            val buttonState = ButtonItem.State(
                id = "prize_button_${goods.id}",
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                size = ButtonItem.Size.Small(),
                text = toolbarMapper.resManager.getString(R.string.promocoins_prizes_widget_promocode_button),
                onClick = { prizeButtonClick(promocode, goods) },
                dmPadding = DpRectPresets.buttonPadding,
                width = ViewDimension.MatchConstraint,
            )
            val picturesState = PicturesPager.PicturesState(pictures, position)
            val imagesState = GoodItem.ImagesState(picturesState, 1.0f, "1:1") {}
            val indicatorState = GoodItem.ImagesIndicatorState(pictures.size, position.keepPos)
            PromocoinsPrizeItem.State(
                itemId,
                goodsTitleState,
                buttonState,
                null,
                imagesState,
                indicatorState,
            ) { prizeCardClick(goods.id) }
        }

        // Items are ordered as the header, the optional description and then the prize cards, in
        // the order returned by the repository.
        mutableState.value = PrizesViewModel.PrizesScreenUiModel(
            emptyPrizesState,
            headerItems + (prizeItems ?: emptyList()),
        )

        val project = config.campaignAlias
        val eventBuilder = PrizesViewEvent.PrizesViewEventBuilder()
        // The campaign alias from the config is passed under the "project" key.
        eventBuilder.putIfNotEmpty(project, "project", null)
        // Tracked only on a successful load, once for each call.
        promocoinsPrizesScreenAnalytics.trackEvent(promocoinsPrizesScreenAnalytics.type, PrizesViewEvent(eventBuilder))
    }

    // The failure replaces the whole list with one error item, and emptyPrizesState is cleared.
    // Its reload callback is bound to this view model's loadPrizes.
    result.onFailure {
        mutableState.value = PrizesViewModel.PrizesScreenUiModel(
            null,
            listOf(RequestState.Error(reloadClicked = this::loadPrizes)),
        )
    }
}
