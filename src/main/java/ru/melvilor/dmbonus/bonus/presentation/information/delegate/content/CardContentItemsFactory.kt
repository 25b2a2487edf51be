/*
 * Builds the ordered list of UI item states for one loyalty card's information screen by appending
 * to a list the caller supplies. The class works as a three-argument function: from the card kind
 * of the screen, the card, and the loaded content it adds header and status texts, then a warning
 * notification. When the content is not cached it also adds promotional notifications, a
 * join-cards button and a gift banner. Most slots receive null when their condition fails, so the
 * list is typed Any?, while the join button and gift banner are added only when they apply. All
 * text builders, mappers, flags and navigation are reached through the presenter and its
 * delegates.
 */
package ru.melvilor.dmbonus.bonus.presentation.information.delegate.content

import kotlin.jvm.functions.Function3
import ru.melvilor.dmbonus.bonus.domain.model.LoyaltyBonusContentModel
import ru.melvilor.dmbonus.bonus.domain.model.card.CardKind
import ru.melvilor.dmbonus.bonus.domain.model.card.CardState
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardModel
import ru.melvilor.dmbonus.bonus.ui.BonusCardGiftItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as UiR
import ru.melvilor.dmbonus.uikit.R as UikitR

/**
 * The factory only appends to items and never clears it, so the caller owns the list and decides
 * whether earlier entries are kept between calls.
 */
class CardContentItemsFactory(
    val presenter: BonusCardContentDelegate,
    val items: ArrayList<Any?>
) : Function3<CardKind, LoyaltyCardModel, LoyaltyBonusContentModel, Unit> {
    /**
     * Appends in a fixed order: family title, bonus count or offline notice, card number, expiry
     * or scanning hint, marked item, last-used item, warning, then the items for live data only.
     */
    override fun invoke(type: CardKind, card: LoyaltyCardModel, content: LoyaltyBonusContentModel) {
        val notificationDelegate = presenter.notificationDelegate
        val isCache = content.isCache
        val resManager = presenter.textDelegate.informationTextItemMapper.resourceManager
        // Full is the screen kind that adds the family title and counts as a second card for the
        // warning texts.
        val isFull = type is CardKind.Full

        items.add(
            if (isFull) {
                DmTextItem.State(
                    id = "bonus_card_family_text_item_view",
                    title = resManager.getString2(R.string.cabinet_bonus_personal_family_card_title),
                    viewRect = DpRectPresets.presetRect008,
                    style = R.style.Bold_100B_BaseLight4
                )
            } else {
                null
            }
        )

        // When cached, the offline text is non-null, so the elvis never calls
        // createBonusCountItem; when not cached the if yields null and the bonus count item is
        // added instead.
        items.add(
            if (isCache) {
                DmTextItem.State(
                    id = "bonus_card_internet_text_item_view",
                    title = resManager.getString2(R.string.bonus_card_info_internet_text_title),
                    style = R.style.Bold_160B,
                    color = ColorValue.Res(R.color.base_light4),
                    viewRect = DpRectPresets.presetRect008,
                )
            } else {
                null
            } ?: presenter.textDelegate.createBonusCountItem(
                card = card,
            )
        )

        items.add(
            presenter.textDelegate.createCardNumberItem(
                card = card,
                colorTextRes = R.color.base_light4,
            )
        )

        // Same pattern as the bonus count slot: cached content shows the scanning hint, and live
        // content falls through to createSoonItem.
        items.add(
            if (isCache) {
                DmTextItem.State(
                    id = "bonus_card_scanning_text_item_view",
                    title = resManager.getString2(R.string.bonus_card_info_scanning_text_title),
                    style = R.style.Regular_100,
                    color = ColorValue.Res(R.color.base_light4),
                    viewRect = DpRectPresets.presetRect008,
                )
            } else {
                null
            } ?: presenter.textDelegate.createSoonItem(
                card = card,
            )
        )

        items.add(
            presenter.textDelegate.createMarkedItem(
                card = card,
            )
        )

        items.add(
            presenter.textDelegate.createLastUsedItem(
                card = card,
                colorTextRes = R.color.base_light4,
            )
        )

        // Inside this block enabled, resourceManager, notificationItemMapper and the navigation
        // members resolve against notificationDelegate.
        with(notificationDelegate) {
            items.add(
                if (enabled) {
                    // isSecondCard depends on the screen kind, while isFamilyCard depends on the
                    // card's own type, and the two can differ.
                    val isSecondCard = type is CardKind.Family || isFull
                    val isFamilyCard = card.type is CardKind.Family
                    when (card.state) {
                        is CardState.Restricted -> {
                            // Title and button text depend on whether the card belongs to a family
                            val (title, buttonText) = if (isSecondCard || isFamilyCard) {
                                if (!isFull && isFamilyCard) R.string.bonus_card_second_member_should_fill_profile to null
                                else R.string.bonus_card_fill_profile to R.string.bonus_card_fill_profile_goto_profile
                            } else {
                                R.string.bonus_card_fill_profile to R.string.bonus_card_fill_profile_goto_profile
                            }
                            notificationItemMapper.createWarningState(
                                title = resourceManager.getString2(title),
                                buttonText = buttonText?.let { resourceManager.getString2(it) },
                                onClickAction = navPersonalDataSettings::gotoPersonalData
                            )
                        }

                        is CardState.Blocked -> {
                            // The arguments are positional: the blocked title, the support text,
                            // and navigation to the notifications center as the click action.
                            notificationItemMapper.createWarningState(
                                R.string.basket_bonus_card_blocked.let(resourceManager::getString2),
                                R.string.bad_card_support_for_blocked.let(resourceManager::getString2),
                                navMultiFeatures::gotoNotificationsCenter
                            )
                        }

                        else -> null
                    }
                } else {
                    null
                }
            )
        }

        // Everything in this block is skipped for cached content, so offline screens show no
        // promotions.
        if (!isCache) {
            items.add(notificationDelegate.createOmniNotification())
            // If the favorites state is null, null is added and that slot stays empty.
            items.add(presenter.favoritesDelegate.state.value?.copy(viewRect = DpRectPresets.presetRect109))
            val petBonusModel = content.petBonusModel
            items.add(
                if (BuildConfigChecks.isZooBuild(notificationDelegate.configProvider) && type != CardKind.Full) {
                    when {
                        // The empty-pets check comes first, so a model with no pets always shows
                        // the add-pets prompt even if it also carries info.
                        petBonusModel != null && petBonusModel.isPetsEmpty -> notificationDelegate.notificationItemMapper.createNotificationState(
                            id = "bonus_card_pet_notification_item_view",
                            title = notificationDelegate.notificationItemMapper.resourceManager.getString2(R.string.bonus_card_info_pet_notify_title),
                            icon = ImageValue.Res(UikitR.drawable.ic_prof_pets),
                            onClick = notificationDelegate::onClickPetState
                        )
                        // A model with pets but null info produces null.
                        petBonusModel != null -> petBonusModel.info?.let { info ->
                            notificationDelegate.notificationItemMapper.createNotificationState(
                                id = "bonus_card_pet_notification_item_view",
                                title = info.title,
                                text = info.description,
                                icon = ImageValue.Res(UikitR.drawable.ic_prof_bonus_coin),
                                onClick = notificationDelegate::onClickPetState
                            )
                        }
                        else -> null
                    }
                } else null
            )

            // This is derived only from childCount: any positive count counts as having children,
            // whatever their birthdays are.
            val isAnyChildWithBirthday = content.childCount > 0
            // With the birthday flag off, the bonus data is treated as absent, so families with
            // children get no birthday item.
            val birthdayBonusData = if (presenter.birthdayFeatureFlag.value) content.bonusModel else null
            items.add(with(notificationDelegate) {
                // The first matching branch wins. Zoo and eshe builds and the Family screen get
                // nothing. No children gives the empty-message prompt. Children plus bonus data
                // shows that data. Otherwise the slot is null.
                when {
                    BuildConfigChecks.isZooBuild(configProvider) -> null
                    BuildConfigChecks.isEsheBuild(configProvider) -> null
                    type is CardKind.Family -> null

                    !isAnyChildWithBirthday -> notificationItemMapper.createNotificationState(
                        id = "bonus_card_birthday_notification_item_view",
                        title = R.string.cabinet_children_birthday_second_empty_message.let(resourceManager::getString2),
                        text = null,
                        icon = ImageValue.Res(UikitR.drawable.ic_prof_children),
                        onClick = notificationDelegate::onBirthdayNotificationClick
                    )

                    // If the second part of the pair is empty, the empty-message string is shown
                    // as text instead.
                    birthdayBonusData != null -> notificationItemMapper.createNotificationState(
                        id = "bonus_card_birthday_notification_item_view",
                        title = birthdayBonusData.first,
                        text = birthdayBonusData.second.ifEmpty { R.string.cabinet_children_birthday_second_empty_message.let(resourceManager::getString2) },
                        icon = ImageValue.Res(UiR.drawable.ic_dm_gift_cake),
                        onClick = notificationDelegate::onBirthdayNotificationClick
                    )

                    else -> null
                }
            })

            // The family-profile banner needs notifications enabled, no gift summary, and a screen
            // that is neither Family nor Full.
            items.add(
                if (notificationDelegate.enabled && !content.giftSummary.value && type != CardKind.Family && type != CardKind.Full) {
                    // The banner exists only when the family profile flag is on and the content
                    // carries a create-button title, which becomes the notification title. Any
                    // null along the chain adds null.
                    content.takeIf { notificationDelegate.familyProfileEnabled.value }
                        ?.familyInfoModel
                        ?.create
                        ?.button
                        ?.title
                        ?.let { buttonText ->
                            notificationDelegate.notificationItemMapper.createNotificationState(
                                id = "bonus_card_family_notification_item_view",
                                title = buttonText,
                                text = R
                                    .string
                                    .bonus_card_screen_family_banner_text
                                    .takeIf { notificationDelegate.familyProfileEnabled.value }
                                    ?.let(notificationDelegate.resourceManager::getString2),
                                tag = "bonus_card_family_notification_tag",
                                icon = ImageValue.Res(UikitR.drawable.ic_prof_familycard),
                                onClick = { notificationDelegate.onFamilyNotificationClick(content) }
                            )
                        }
                } else {
                    null
                }
            )
        }

        // The join button applies only to live data on Personal or Full screens.
        if (!isCache && (type is CardKind.Personal || isFull)) {
            // Family cards are excluded from the count. For example, cards of kinds Personal,
            // Personal and Family give countCards 2, so the button is shown.
            val countCards = content.cards.count { it.type !is CardKind.Family }
            // run exposes the mapper's resourceManager. With one or zero non-family cards, nothing
            // is added, not even null.
            if (countCards > 1) presenter.joinButtonMapper.run {
                val onClick = presenter.navigation::gotoBonusCardDeleteScreen
                items.add(ButtonItem.State(
                    id = "bonus_card_join_cards_button_item_view",
                    type = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.NICE,
                    size = ButtonItem.Size.Medium(
                        textStyle = TextStyleToken.Bold.f100,
                    ),
                    width = ViewDimension.MatchParent,
                    textValue = resourceManager.getQuantityString2(
                        R.plurals.bonus_cars_you_have,
                        countCards,
                        countCards,
                    ) + "\n" + resourceManager.getString2(R.string.bonus_join_bonuses),
                    viewRect = DpRectPresets.presetRect022,
                    actionHandler = { onClick() },
                ))
            }
        }

        // The gift banner needs the gift feature flag, live data, and a non-null giftModel.
        // Otherwise nothing is added.
        if (presenter.giftFeatureFlag.value && !isCache) {
            content.giftModel?.let { gift ->
                val onGiftClick: () -> Unit = { notificationDelegate.onClickNotify(gift) }
                // The same rect serves as both padding and viewRect of the inner notification.
                val giftRect = DpRectPresets.notificationRect
                items.add(
                    BonusCardGiftItem.State(
                        id = "bonus_card_gift_notification_container",
                        item = NotificationItem.State(
                            id = "bonus_card_gift_notification_item_view",
                            size = NotificationItem.Size.Medium,
                            title = TextValueState(gift.title, TextStyleToken.Bold.f100),
                            subtitle = TextValueState(
                                gift.text,
                                TextStyleToken.Regular.f100 + ColorToken.Extra.extra30
                            ),
                            fill = NotificationItem.Fill.BaseTransparent,
                            image = ImageValue.Url(gift.imageUrl),
                            padding = giftRect,
                            viewRect = giftRect,
                            onClick = { onGiftClick() },
                        )
                    )
                )
            }
        }
    }
}
