/*
 * Declares shared constant names, almost all strings, which other code uses to look up entries,
 * plus one page size and one integer request code. Every member is a const val, so Kotlin inlines
 * each value where it is used, and the values can appear in annotations. The nested objects only
 * group names in Kotlin. They do not make the strings unique: Keys.Common.ARG_VIEW_FROM and
 * Keys.Product.ARG_VIEW_FROM are the same text and so name the same entry. Nothing here holds
 * state or needs calls in any order, so two keys clash only when their string values match.
 */
package ru.melvilor.dmbonus.presentation

object Keys {
    /**
     * An Int count, not a key; it is the only numeric member at this level.
     */
    const val PAGE_SIZE = 50

    /**
     * Most keys here use their own name as their value, but not all do. Look up by the string
     * value, not by the Kotlin name, when checking whether two keys can collide.
     */
    const val URL_STATE_KEY = "URL_STATE_KEY"
    /**
     * The explicit String type changes nothing, because a const val string is already inferred as
     * String.
     */
    const val PAYMENT_PROVIDER_KEY: String = "PAYMENT_PROVIDER_KEY"
    const val STORE_KEY = "STORE_KEY"
    const val PHONE_KEY = "PHONE_KEY"
    const val TOTAL_PRICE_KEY = "TOTAL_PRICE_KEY"
    const val CARD_PAY_RESULT_KEY = "CARD_PAY_RESULT_KEY"
    const val USE_SAMSUNG_PAY_KEY = "USE_SAMSUNG_PAY_KEY"
    const val USE_GOOGLE_PAY_KEY = "USE_GOOGLE_PAY_KEY"
    const val GOOGLE_PAY_REQUEST_ORDER_ID = "GOOGLE_PAY_REQUEST_ORDER_ID"
    const val GOOGLE_PAY_RESULT_KEY = "GOOGLE_PAY_RESULT_KEY"
    /**
     * Holds the same text as CONTACTS_PERMISSIONS_KEY below. Both constants therefore address one
     * entry wherever they are used together.
     */
    const val WRITE_EXTERNAL_PERMISSIONS_KEY = "CONTACTS_PERMISSIONS_KEY"
    const val EXIT_ON_SAVED_KEY = "EXIT_ON_SAVED_KEY"
    const val CHILD_ID_KEY = "CHILD_ID_KEY"
    const val RECYCLER_STATE_KEY = "RECYCLER_STATE_KEY"
    const val LATER_CODE_STATE_KEY = "LATER_CODE_STATE_KEY"
    const val PRODUCT_NEED_SIZE_STATE_KEY = "PRODUCT_NEED_SIZE_STATE_KEY"
    const val PLACE_MARK_KEY = "PLACE_MARK_KEY"
    const val ORDER_RATE_STAGE_KEY = "ORDER_RATE_STAGE_KEY"
    const val HTML_TEXT_KEY = "HTML_TEXT_KEY"
    const val BROWSER_TYPE_STATE_KEY = "BROWSER_TYPE_STATE_KEY"
    const val CHAT_UNREAD_MESSAGES_KEY = "CHAT_UNREAD_MESSAGES_KEY"
    const val PROMO_CODE_INPUT_KEY = "PROMO_CODE_INPUT_KEY"
    /**
     * These two values drop the _KEY suffix their names carry, so searching for the literal
     * "BONUS_KEY" will not find where this key is stored.
     */
    const val BONUS_KEY = "BONUS"
    const val EXPRESS_KEY = "EXPRESS"
    const val CARD_ERROR_KEY = "CARD_ERROR_KEY"
    const val BONUS_CARD_INPUT_KEY = "BONUS_CARD_INPUT_KEY"
    /**
     * Same string as WRITE_EXTERNAL_PERMISSIONS_KEY above. A change to either value separates or
     * rejoins the two entries.
     */
    const val CONTACTS_PERMISSIONS_KEY = "CONTACTS_PERMISSIONS_KEY"
    const val CHOSEN_CONTACTS_URI_KEY = "CHOSEN_CONTACTS_URI_KEY"
    const val CHOSEN_FILES_URI_KEY = "CHOSEN_FILES_URI_KEY"
    const val FILTER_KEY_IT_KEY = "FILTER_KEY_IT_KEY"
    const val ADDING_FAV_SHOP_KEY = "ADDING_FAV_SHOP_KEY"
    const val START_POINT_FAV_SHOP_KEY = "START_POINT_FAV_SHOP_KEY"
    /**
     * Its value is START_POINT_FAV_SHOP_KEY's string, not its own name. Reads and writes through
     * either constant hit the same entry.
     */
    const val FAV_BINDING_SHOP_KEY = "START_POINT_FAV_SHOP_KEY"
    const val COUNT_USE_PROVIDED_GOODS = "COUNT_USE_PROVIDED_GOODS"
    const val BASKET_RECIPIENT = "BASKET_RECIPIENT"
    const val GOODS_DELIVERY_FILTERS = "GOODS_DELIVERY_FILTERS"
    const val COUNT_SELECTION_MIN = "COUNT_SELECTION_MIN"
    const val COUNT_SELECTION_MAX = "COUNT_SELECTION_MAX"
    const val COUNT_SELECTION_SELECTED = "COUNT_SELECTION_SELECTED"
    const val COUNT_SELECTION_GOODS = "COUNT_SELECTION_GOODS"
    const val POS_ATTRS_EXCHANGER_KEY = "POS_ATTRS_EXCHANGER_KEY"
    const val ORDER_GUID_KEY = "ORDER_GUID_KEY"
    const val STORE_ALIAS = "STORE_ALIAS"
    const val FOR_ID_STATE_KEY = "FOR_ID_STATE_KEY"
    /**
     * Its value equals FOR_ID_STATE_KEY's. Giving it a distinct string would make the two keys
     * address separate entries.
     */
    const val SECOND_FOR_ID_STATE_KEY = "FOR_ID_STATE_KEY"
    const val QUESTION_ID_KEY = "QUESTION_ID_KEY"
    const val ORDER_STATE_KEY = "ORDER_STATE_KEY"
    const val ORDER_ID_KEY = "ORDER_ID_KEY"
    const val ORDER_PHONE_KEY = "ORDER_PHONE_KEY"
    const val ORDER_CANCEL_MESSAGE_KEY = "ORDER_CANCEL_MESSAGE_KEY"
    const val ORDER_PROLONGATION_KEY = "ORDER_PROLONGATION_KEY"
    const val ORDER_STATUS_WHY = "ORDER_STATUS_WHY"
    const val ORDER_STATUS_WHY_ORDER_ID = "ORDER_STATUS_WHY_ORDER_ID"
    const val ORDER_STATUS_WHY_PHONE = "ORDER_STATUS_WHY_PHONE"
    const val GOODS_SORT_TYPE_KEY = "GOODS_SORT_TYPE_KEY"
    const val ONLY_SHOP_STATE_KEY = "ONLY_SHOP_STATE_KEY"
    const val CUR_PAGE_STATE_KEY = "CUR_PAGE_STATE_KEY"
    const val TITLE_STATE_KEY = "TITLE_STATE_KEY"
    const val PROMOS_STATE_KEY = "PROMOS_STATE_KEY"
    const val SKIP_DEEP_LINK_STATE_KEY = "SKIP_DEEP_LINK_STATE_KEY"
    const val BOXES_STATE_KEY = "BOXES_STATE_KEY"
    const val BOXES_STATE_KEY_GOODS = "BOXES_STATE_KEY_GOODS"
    const val GOODS_FILTER_STATE_KEY = "GOODS_FILTER_STATE_KEY"
    const val GOODS_FILTER_INITIAL_STATE_KEY = "GOODS_FILTER_INITIAL_STATE_KEY"
    const val GOODS_FILTER_FILTER_RESULT = "GOODS_FILTER_FILTER_RESULT"
    const val PICTURES_STATE_KEY = "PICTURES_STATE_KEY"
    const val PICTURE_STATE_KEY = "PICTURE_STATE_KEY"
    const val VIDEOS_STATE_KEY = "VIDEOS_STATE_KEY"
    const val VIDEO_STATE_KEY = "VIDEO_STATE_KEY"
    const val SIZES_STATE_KEY = "SIZES_STATE_KEY"
    const val SIZES_GOODS_KEY = "SIZES_GOODS_KEY"
    const val INDEX_STATE_KEY = "INDEX_STATE_KEY"
    const val IS_FROM_BASKET = "IS_FROM_BASKET"
    const val PRODUCT_STATE_KEY = "PRODUCT_STATE_KEY"
    const val PRODUCT_GOODS_STATE_KEY = "PRODUCT_GOODS_STATE_KEY"
    const val PRODUCT_CODE_STATE_KEY = "PRODUCT_CODE_STATE_KEY"
    const val PRODUCT_ID_STATE_KEY = "PRODUCT_ID_STATE_KEY"
    const val PRODUCT_PERISHABLE_ONLY_OFFLINE_STATE_KEY = "PRODUCT_PERISHABLE_ONLY_OFFLINE_STATE_KEY"
    const val PRODUCT_PARENT_ID_STATE_KEY = "PRODUCT_PARENT_ID_STATE_KEY"
    const val UNIVERSAL_INFO_STATE_KEY = "UNIVERSAL_INFO_STATE_KEY"
    const val DELIVERY_TYPE_VARIANTS_KEY = "DELIVERY_TYPE_VARIANTS_KEY"
    const val DELIVERY_STATE_KEY = "DELIVERY_STATE_KEY"
    const val CARTUI_STATE_KEY = "CARTUI_STATE_KEY"
    const val STORES_KEY = "STORES_KEY"
    const val ALIAS_STATE_KEY = "ALIAS_STATE_KEY"
    const val CATEGORY_STATE_KEY = "CATEGORY_STATE_KEY"
    const val CATEGORY_ALIAS_STATE_KEY = "CATEGORY_ALIAS_STATE_KEY"
    const val ROOT_CATALOG_ITEMS_STATE_KEY = "ROOT_CATALOG_ITEMS_STATE_KEY"
    const val DEFAULT_CATEGORY_SORT_TYPE = "DEFAULT_CATEGORY_SORT_TYPE"
    const val GOODS_STATE_KEY = "GOODS_STATE_KEY"
    const val POS_LIST = "POS_LIST"
    const val POS_ATTRS_FILTER = "POS_ATTRS_FILTER"
    const val PAYMENT_TYPE_KEY = "PAYMENT_TYPE_KEY"
    const val SHOP_DATA_KEY = "SHOP_DATA_KEY"
    const val GIFT_CARD_ID = "GIFT_CARD_ID"
    const val SHOW_ONLY_ZOO_SHOPS = "SHOW_ONLY_ZOO_SHOPS"
    const val FROM_BASKET_SUCCESS = "FROM_BASKET_SUCCESS"

    const val ALLOW_HIDE_FOOTER_STATE_KEY = "ALLOW_HIDE_FOOTER_STATE_KEY"

    const val WAS_NATIVE_CART_ON_SAVE = "WAS_NATIVE_CART_ON_SAVE"

    const val RESET_BASKET = "RESET_BASKET"
    const val BASKET_GOODS_LIST_DIALOG_STATE = "BASKET_GOODS_LIST_DIALOG_STATE"

    /** Key for activity for result result */
    const val ACTIVITY_FOR_RESULT = "ACTIVITY_FOR_RESULT"

    const val DELAY = "DELAY"

    const val GOODS_LIST_STATE_KEY = "GOODS_LIST_STATE_KEY"
    const val GOODS_LIST_INITIAL_STATE_KEY = "GOODS_LIST_INITIAL_STATE_KEY"
    const val IS_CANCELLABLE_KEY = "IS_CANCELLABLE_KEY"
    const val ORDER_SURVEY = "ORDER_SURVEY"

    const val IMAGE_URI = "IMAGE_URI"

    const val BONUS_QUEST_KEY = "BONUS_QUEST_KEY"
    const val BONUS_QUEST_ATTEMPT_KEY = "BONUS_QUEST_ATTEMPT_KEY"
    const val BONUS_QUEST_TASK_INDEX_KEY = "BONUS_QUEST_TASK_INDEX_KEY"
    const val BONUS_QUEST_TASK_KEY = "BONUS_QUEST_TASK_KEY"
    const val FILTER_STATE_KEY = "FILTER_STATE_KEY"
    const val BONUS_QUEST_NEED_START_KEY = "BONUS_QUEST_NEED_START_KEY"
    const val LOYALTY_CARD_OPERATION = "LOYALTY_CARD_OPERATION"

    const val SELECT_BONUS_CARD = "SELECT_BONUS_CARD"

    /**
     * Nested objects give a Kotlin path only, such as
     * Keys.SelectLocation.SelectRegion.REGION_ITEMS. The stored strings carry no prefix from that
     * path.
     */
    object SelectLocation {
        const val ARG_IS_OPENING_WITHOUT_NAV_BAR = "ARG_IS_OPENING_WITHOUT_NAV_BAR"
        const val ARG_IS_OPENING_AS_ROOT = "ARG_IS_OPENING_AS_ROOT"
        const val PERFORM_ACTIONS_AFTER_SAVE_LOCATION: String = "PERFORM_ACTIONS_AFTER_SAVE_LOCATION"
        const val VIEW_STATE: String = "VIEW_STATE"
        const val CITY_SUGGESTION_ITEMS: String = "CITY_SUGGESTION_ITEMS"
        const val CITY_SUGGESTION_LIST_STATE: String = "CITY_SUGGESTION_LIST_STATE"

        object SelectRegion {
            const val REGION_ITEMS = "REGION_ITEMS"
            const val REGION_LIST_STATE: String = "REGION_LIST_STATE"
        }
    }

    /**
     * ARG_VIEW_FROM and ARG_PRODUCT_NAME here hold the same text as the same-named constants in
     * Reviews, Product, ProductSearch, Category, GoodList and PromoPage. Any of these constants
     * reads what another wrote.
     */
    object Common {
        const val ARG_ACTION = "ARG_ACTION"
        const val ITEM_ID = "ITEM_ID"
        const val ARG_VIEW_FROM = "ARG_VIEW_FROM"
        const val ARG_POSITION_IN_LIST = "ARG_POSITION_IN_LIST"
        const val ARG_PRODUCT_NAME = "ARG_PRODUCT_NAME"
    }

    object Reviews {
        const val ARG_PRODUCT_REVIEW_COUNT = "ARG_PRODUCT_REVIEW_COUNT"
        const val ARG_PRODUCT_RATING = "ARG_PRODUCT_RATING"
        const val ARG_PRODUCT_ID = "ARG_PRODUCT_ID"
        const val ARG_PRODUCT_NAME = "ARG_PRODUCT_NAME"
    }

    /**
     * Repeats Common.ARG_VIEW_FROM's string, so choosing this object over Common changes only the
     * Kotlin reference.
     */
    object Product {
        const val ARG_VIEW_FROM = "ARG_VIEW_FROM"
    }

    object ProductSearch {
        const val ARG_VIEW_FROM = "ARG_VIEW_FROM"
        const val ARG_INIT_SEARCH_QUERY = "ARG_INIT_SEARCH_QUERY"
    }

    object Category {
        const val ARG_VIEW_FROM = "ARG_VIEW_FROM"
    }

    object GoodList {
        const val ARG_VIEW_FROM = "ARG_VIEW_FROM"
    }

    object MarketingPromo {
        const val ARG_PROMO_URL = "ARG_PROMO_URL"
        const val ARG_PROMO_TITLE = "ARG_PROMO_TITLE"
    }

    object PromoPage {
        const val ARG_PROMO_ID: String = "ARG_PROMO_ID"
        const val ARG_VIEW_FROM: String = "ARG_VIEW_FROM"
    }

    object CourierAddress {
        const val KLADR_ID = "KLADR_ID"
    }

    /**
     * Every inner object that declares ARG_STATE uses the identical text "ARG_STATE". AuthOffer
     * and EnterPhone both use "AUTH_REASON". Each inner object therefore names a shared string,
     * not a private slot.
     */
    object Cabinet {
        object AuthOffer {
            const val AUTH_REASON = "AUTH_REASON"
            const val REASON_TEXT = "REASON_TEXT"
        }
        object EnterPhone {
            const val ARG_STATE = "ARG_STATE"
            const val AUTH_REASON = "AUTH_REASON"
        }
        object SmsConfirmation {
            const val ARG_STATE = "ARG_STATE"
        }
        object BindBonusCardStatus {
            const val ARG_STATE = "ARG_STATE"
        }
        object BindBonusCardAuthStatus {
            const val ARG_STATE = "ARG_STATE"
        }
        object BonusCardStatus {
            const val ARG_STATE = "ARG_STATE"
        }
        object EditChild {
            const val ARG_STATE = "ARG_STATE"
        }
        object MyOrders {
            /**
             * A bare "PAGE" string with no suffix; the same text used elsewhere matches it.
             */
            const val PAGE = "PAGE"
        }
    }

    object Partner {
        object WebView {
            const val ARG_URL = "ARG_URL"
        }
    }

    /**
     * Unlike the string keys above, members here are Int codes. A code is told apart from others
     * only by its number, so a new one needs a value no other code uses.
     */
    object RequestCode {
        /**
         * Request code for loading Google Pay payment data.
         */
        const val LOAD_GOOGLE_PAY_PAYMENT_DATA = 23
    }

    object BonusCardChangePhone {
        /**
         * Same "ARG_STATE" text as the Cabinet, EditAddress and Onboarding entries.
         */
        const val ARG_STATE = "ARG_STATE"
    }

    object FullscreenError {
        const val ARG_MESSAGE = "ARG_MESSAGE"
    }

    object EditAddress {
        const val ARG_STATE = "ARG_STATE"
    }

    object Onboarding {
        const val ARG_STATE = "ARG_STATE"
        /**
         * The only value here in lower case; lookups are case-sensitive, so the text must match
         * exactly.
         */
        const val SHOW_BONUS_BOXES_ONBOARDING = "show_bonus_boxes_onboarding"
    }

    object YoutubeVideo {
        const val AUTO_PLAY_KEY = "AUTO_PLAY_KEY"
    }

    object CabinetBankCards {
        const val BOUND_CARD_ORDER_ID_KEY = "BOUND_CARD_ORDER_ID_KEY"
    }

    object ChangePaymentCard {
        const val SELECTED_CARD_BINDING_ID_KEY = "SELECTED_CARD_BINDING_ID_KEY"
    }

    object WebAuth {
        /**
         * These four values are plain words without a prefix. NOTIFICATION_ID differs from
         * FamilyInviteConst.NOTIFICATION_ID, whose value is prefixed.
         */
        const val AUTH_BROWSER = "AUTH_BROWSER"
        const val AUTH_DATE = "AUTH_DATE"
        const val REQUEST_ID = "REQUEST_ID"
        const val NOTIFICATION_ID = "NOTIFICATION_ID"

        /**
         * Unlike the other keys, the two action strings carry a dotted package-style prefix, and
         * their values differ from each other so a receiver can tell them apart.
         */
        const val ACTION_CANCEL = "ru.melvilor.dmbonus.zoo.ACTION_WEB_AUTH_CANCEL"
        const val ACTION_CONFIRMATION = "ru.melvilor.dmbonus.zoo.ACTION_WEB_CONFIRMATION_CANCEL"
    }

    object FamilyInviteConst {
        /**
         * Its value carries a FAMILY_INVITE_ prefix, keeping it distinct from
         * WebAuth.NOTIFICATION_ID's plain "NOTIFICATION_ID".
         */
        const val NOTIFICATION_ID = "FAMILY_INVITE_NOTIFICATION_ID"
        /**
         * Accept and reject use distinct strings under the same package-style prefix as WebAuth's
         * actions.
         */
        const val ACTION_ACCEPT = "ru.melvilor.dmbonus.zoo.ACTION_ACCEPT_FAMILY_INVITE"
        const val ACTION_REJECT = "ru.melvilor.dmbonus.zoo.ACTION_REJECT_FAMILY_INVITE"
    }

    object CatalogPromocodes {
        const val PROMOCODE_INFO = "PROMOCODE_INFO"
    }

    object SelectBonusCard {
        /**
         * Plain values; CARDS_KEY does not overlap any top-level key's text.
         */
        const val CARDS_KEY = "CARDS_KEY"
        const val CHECKED_CARD_NUMBER = "CHECKED_CARD_NUMBER"
    }

    object CommonInfo {
        /**
         * Stored as "COMMON_INFO_STATE", so it does not collide with the many "ARG_STATE" keys.
         */
        const val STATE = "COMMON_INFO_STATE"
    }

    const val STORE_LINE_ID = "STORE_LINE_ID"
    /**
     * Its value is "STORE_CODE", not its own name, and differs from STORE_KEY's "STORE_KEY".
     */
    const val STORE_ID = "STORE_CODE"
    const val EDIT_RECIPIENT = "EDIT_RECIPIENT"
}
