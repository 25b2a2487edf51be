/*
 * Defines each notification kind the app knows, tying a string key to a notification channel and a
 * source type. The keys are constants in the nested object, so the same literals serve both as
 * entry arguments and as branches of the string parser. The parser turns a string key into an
 * entry, and callers then read that entry's channel and source. Any string without a branch yields
 * NONE, whose DEFAULT channel and Unknown source act as the fallback.
 */
package ru.melvilor.dmbonus.model.notifiactions

/**
 * Типы оповещений. "value" -- строковый ключ типа.
 */
enum class NotificationType(val value: String, val notificationChannel: MelvilorNotificationChannel, val sourceType: NotificationSourceType) {

    /**  Акция */
    ACTION(Constants.KEY_PROMO_ACTION, MelvilorNotificationChannel.DEFAULT, NotificationSourceType.Galvenor),

    /**
     * Carries the same promo-action kind as ACTION but with the CFT source; its key differs from
     * ACTION's only by an underscore, so exact matching sends the two to different entries.
     */
    ACTION_CFT(Constants.KEY_PROMO_ACTION_CFT, MelvilorNotificationChannel.DEFAULT, NotificationSourceType.CFT),

    /** Промо код */
    PROMO(Constants.KEY_PROMO_CODE, MelvilorNotificationChannel.DEFAULT, NotificationSourceType.Galvenor),

    /** Акция и промо код */
    ACTION_PROMO(Constants.KEY_ACTION_AND_PROMO_CODE, MelvilorNotificationChannel.DEFAULT, NotificationSourceType.Galvenor),

    /** Заказ */
    ORDER(Constants.KEY_ORDER_STATUS, MelvilorNotificationChannel.ORDERS, NotificationSourceType.Galvenor),

    /** Транзакции */
    BONUS_TRANSACTION(Constants.KEY_BONUS_TRANSACTION, MelvilorNotificationChannel.BONUSES, NotificationSourceType.CFT),

    /** Проверочный код */
    BONUS_VERIFY_CODE(Constants.KEY_BONUS_VERIFY_CODE, MelvilorNotificationChannel.AUTHCODES, NotificationSourceType.CFT),

    /** Бонусы сгорают и активация */
    BONUS_BURN_AND_ACTIVATE(Constants.KEY_BONUS_BURN_AND_ACTIVATE, MelvilorNotificationChannel.BONUSES, NotificationSourceType.CFT),

    /** Коды подтвереждения входа на сайт */
    WEB_AUTH(Constants.KEY_WEB_AUTH, MelvilorNotificationChannel.AUTHCODES, NotificationSourceType.Unknown),

    /** Чат с оператором */
    ACTION_WEBIM(Constants.KEY_WEBIM, MelvilorNotificationChannel.CHAT, NotificationSourceType.WEBIM),

    /** Семейная карта - входящее приглашение. */
    FAMILY_CARD_INCOMING_INVITE(Constants.KEY_FAMILY_CARD_INCOMING_INVITE, MelvilorNotificationChannel.FAMILY, NotificationSourceType.Unknown),

    /** Семейная карта - принятое приглашение. */
    FAMILY_CARD_ACCEPTED_INVITE(Constants.KEY_FAMILY_CARD_ACCEPTED_INVITE, MelvilorNotificationChannel.FAMILY, NotificationSourceType.Unknown),

    /** Семейная карта - "Вы удалили из группы". */
    FAMILY_CARD_DELETED(Constants.KEY_FAMILY_CARD_DELETED, MelvilorNotificationChannel.FAMILY, NotificationSourceType.Unknown),

    /** Другие типы */
    OTHER(Constants.KEY_OTHER, MelvilorNotificationChannel.DEFAULT, NotificationSourceType.Unknown),

    /** Оповещение о дне рождения владельца аккаунта. */
    REGISTRATION_BIRTHDAY_NOTIFICATION(Constants.KEY_REGISTRATION_BIRTHDAY, MelvilorNotificationChannel.DEFAULT, NotificationSourceType.Unknown),

    /** Оповещение о дне рождения ребёнка владельца аккаунта. */
    CHILD_BIRTHDAY_NOTIFICATION(Constants.KEY_CHILD_BIRTHDAY, MelvilorNotificationChannel.DEFAULT, NotificationSourceType.Unknown),

    /** Оповещение о дне рождения питомца владельца аккаунта. */
    PET_BIRTHDAY_NOTIFICATION(Constants.KEY_PET_BIRTHDAY, MelvilorNotificationChannel.DEFAULT, NotificationSourceType.Unknown),

    /** Отзыв */
    REVIEW(Constants.KEY_REVIEW, MelvilorNotificationChannel.REVIEWS, NotificationSourceType.Galvenor),

    /** Вопрос */
    QUESTION(Constants.KEY_QUESTION, MelvilorNotificationChannel.QUESTIONS, NotificationSourceType.Galvenor),

    /** Умное избранное */
    SMART_FAVORITES(Constants.KEY_SMART_FAVORITES, MelvilorNotificationChannel.SMART_FAVORITES, NotificationSourceType.Galvenor),

    /** Выбор любимой категории */
    SELECT_FAVORITE_CATEGORY(Constants.KEY_SELECT_FAVORITE_CATEGORY, MelvilorNotificationChannel.FAVORITES_CATEGORIES, NotificationSourceType.Galvenor),

    /** Купить из любимой категории */
    BUY_FROM_FAVORITE_CATEGORY(Constants.KEY_BUY_FROM_FAVORITE_CATEGORY, MelvilorNotificationChannel.FAVORITES_CATEGORIES, NotificationSourceType.Galvenor),

    /** Рейтинг покупателя */
    USER_RATING(Constants.KEY_USER_RATING, MelvilorNotificationChannel.USER_RATING, NotificationSourceType.Galvenor),

    /** Звонок с кодом входа */
    CALL_ME(Constants.KEY_CALL_ME, MelvilorNotificationChannel.CALL_ME, NotificationSourceType.Unknown),

    /** Звонок с кодом входа на сайт */
    CALL_ME_SIGN_IN(Constants.KEY_CALL_ME_SIGN_IN, MelvilorNotificationChannel.CALL_ME, NotificationSourceType.Unknown),

    /** Канарейка */
    CANARY(Constants.KEY_CANARY, MelvilorNotificationChannel.DEFAULT, NotificationSourceType.Galvenor),

    /** Нет типа */
    NONE("none", MelvilorNotificationChannel.DEFAULT, NotificationSourceType.Unknown);

    /**
     * The keys are const val, so the same literals are inlined into the entry arguments above and
     * into the when branches of the mapper, which keeps the two in step.
     */
    object Constants {

        const val KEY_PROMO_ACTION = "promoaction"

        const val KEY_PROMO_ACTION_CFT = "promo_action"

        const val KEY_PROMO_CODE = "promocode"

        const val KEY_ACTION_AND_PROMO_CODE = "promoaction_promocode"

        const val KEY_ORDER_STATUS = "order_status"

        const val KEY_BONUS_TRANSACTION = "bonus_transaction"

        const val KEY_BONUS_VERIFY_CODE = "bonus_verify_code"

        const val KEY_WEB_AUTH = "web_auth"

        const val KEY_BONUS_BURN_AND_ACTIVATE = "burn_activate"

        /**
         * The key "operator" selects ACTION_WEBIM, which goes to the CHAT channel with the WEBIM
         * source.
         */
        const val KEY_WEBIM = "operator"

        const val KEY_FAMILY_CARD_INCOMING_INVITE = "family_card_incoming_invite"

        const val KEY_FAMILY_CARD_ACCEPTED_INVITE = "family_card_accepted_invite"

        const val KEY_FAMILY_CARD_DELETED = "family_card_deleted"

        /**
         * Case matters here: the mapper compares with String equality, so a lower-case
         * "registration_birthday" does not match and yields NONE.
         */
        const val KEY_REGISTRATION_BIRTHDAY = "registration_Birthday"

        const val KEY_CHILD_BIRTHDAY = "child_Birthday"

        const val KEY_PET_BIRTHDAY = "pet_birthday"

        const val KEY_OTHER = "other"

        const val KEY_REVIEW = "review"

        const val KEY_QUESTION = "question"

        const val KEY_SMART_FAVORITES = "smart_favorites"

        const val KEY_SELECT_FAVORITE_CATEGORY = "select_favorite_category"

        const val KEY_BUY_FROM_FAVORITE_CATEGORY = "buy_from_favorite_category"

        /**
         * The value is "customer_rating", not "user_rating"; only the former resolves to
         * USER_RATING.
         */
        const val KEY_USER_RATING = "customer_rating"

        const val KEY_CANARY = "canary"

        const val KEY_CALL_ME = "call_me"

        /**
         * Keys are matched as whole strings, so "call_me_signin" never resolves to CALL_ME even
         * though it starts with that key.
         */
        const val KEY_CALL_ME_SIGN_IN = "call_me_signin"

        val analyticsNotyficationTypeAliases = mapOf<String,String>()

        /**
         * Compares the input against each key with String equality and returns the entry of the
         * one branch that matches; the keys are distinct, so branch order does not change the
         * result. A string with no branch returns NONE. Some entries are never returned by a
         * branch: OTHER, the three birthday entries and NONE's "none" key have no branch of their
         * own, so "other" and "none" both fall through to else and give NONE.
         */
        fun mapStringTypeToNotificationType(string: String): NotificationType {
            return when(string) {
                KEY_PROMO_ACTION -> ACTION
                KEY_PROMO_CODE -> PROMO
                KEY_ACTION_AND_PROMO_CODE -> ACTION_PROMO
                // "order_status" gives ORDER, the only entry on the ORDERS channel.
                KEY_ORDER_STATUS -> ORDER
                KEY_BONUS_TRANSACTION -> BONUS_TRANSACTION
                // "bonus_verify_code" and "web_auth" are distinct keys, yet both land on the
                // AUTHCODES channel, with CFT and Unknown sources respectively.
                KEY_BONUS_VERIFY_CODE -> BONUS_VERIFY_CODE
                KEY_PROMO_ACTION_CFT -> ACTION_CFT
                KEY_WEB_AUTH -> WEB_AUTH
                KEY_BONUS_BURN_AND_ACTIVATE -> BONUS_BURN_AND_ACTIVATE
                KEY_WEBIM -> ACTION_WEBIM
                KEY_FAMILY_CARD_INCOMING_INVITE -> FAMILY_CARD_INCOMING_INVITE
                KEY_FAMILY_CARD_ACCEPTED_INVITE -> FAMILY_CARD_ACCEPTED_INVITE
                // The three family-card keys each map to their own entry, all on the FAMILY
                // channel with the Unknown source.
                KEY_FAMILY_CARD_DELETED -> FAMILY_CARD_DELETED
                // All three birthday keys resolve to ACTION. They therefore get ACTION's DEFAULT
                // channel and Galvenor source, not the Unknown source of the birthday entries.
                KEY_REGISTRATION_BIRTHDAY -> ACTION
                KEY_CHILD_BIRTHDAY -> ACTION
                KEY_PET_BIRTHDAY -> ACTION
                KEY_REVIEW -> REVIEW
                KEY_QUESTION -> QUESTION
                KEY_SMART_FAVORITES -> SMART_FAVORITES
                KEY_SELECT_FAVORITE_CATEGORY -> SELECT_FAVORITE_CATEGORY
                KEY_BUY_FROM_FAVORITE_CATEGORY -> BUY_FROM_FAVORITE_CATEGORY
                KEY_USER_RATING -> USER_RATING
                // "canary" gives CANARY, a DEFAULT-channel entry with the Galvenor source.
                KEY_CANARY -> CANARY
                KEY_CALL_ME -> CALL_ME
                // For example, "call_me_signin" hits this branch and gives CALL_ME_SIGN_IN with
                // the CALL_ME channel and the Unknown source.
                KEY_CALL_ME_SIGN_IN -> CALL_ME_SIGN_IN
                else -> NONE
            }
        }
    }
}
