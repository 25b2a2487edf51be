/*
 * Lists analytics events, each constant carrying in eventName the exact string a reporter can
 * send. Events reach trackers as AnalyticsEvent.name, and constant names often do not predict
 * their strings. Most strings are lower-case snake_case, some carry an af_ prefix, and the
 * TRIGGER_ group uses upper-case strings.
 */
package ru.melvilor.dmbonus.analytics2api.reporters

/**
 * valueOf and entries match constant names, not eventName, so turning a received string back into
 * a constant needs a search on eventName. Ordinals follow declaration order, so any use of ordinal
 * or compareTo changes meaning if entries are reordered.
 */
enum class EventType(val eventName: String) {

    VIEW_LANDING_PAGE("view_landing_page"),

    VIEW_EXIT_PAGE("view_exit_page"),

    FIRST_OPEN("first_open"),

    ADD_TO_CART("add_to_cart"),

    GET_LEFTOVERS("get_leftovers"),

    VIEW_CART("view_cart"),

    BEGIN_CHECKOUT("begin_checkout"),

    VIEW_DELIVERY_METHOD("view_delivery_method"),

    SELECT_DELIVERY_METHOD("select_delivery_method"),

    VIEW_CHECKOUT("view_checkout"),

    SELECT_PAYMENT_METHOD("select_payment_method"),

    DENY_ORDER("deny_order"),

    CLICK_PURCHASE("click_purchase"),

    REMOVE_PRODUCT_FROM_CART("remove_product_from_cart"),

    CLICK_BASKET_EDIT("click_basket_edit"),

    /**
     * These af_ strings stay separate from unprefixed ones: AF_PURCHASE sends af_purchase while
     * TRANSACTION below sends purchase.
     */
    FIRST_PURCHASE("af_first_purchase"),

    REPEAT_PURCHASE("af_repeat_purcase"),

    AF_PURCHASE("af_purchase"),

    AF_ADD_TO_CART("af_add_to_cart"),

    APPLY_FILTER("apply_filter"),

    APPLY_SORTING("apply_sorting"),

    VIEW_ITEM_LIST_PAGE("view_item_list_page"),

    VIEW_NAVIGATION("view_navigation"),

    CHANGE_VIEW_MODE("change_view_mode"),

    VIEW_ITEM("view_item"),

    SELECT_ITEM("select_item"),

    /**
     * A search for the string purchase finds TRANSACTION, not a constant named PURCHASE.
     */
    TRANSACTION("purchase"),

    VIEW_PRODUCT_UNAVAILABLE("view_product_unavailable"),

    CLICK_BREADCRUMB("click_breadcrumb"),

    VIEW_EXPRESS_OPTION("view_express_option"),

    VIEW_ORDER_INFO("view_order_info"),

    VIEW_ORDER_STAT("view_order_stat"),

    CLICK_OPTION_ARRANGING("click_option_arranging"),

    HEALTH_CHECK_ORDER_PAID("health_check_order_paid"),

    CANCEL_ORDER("cancel_order"),

    CLICK_PROLONGATION("click_prolongation"),

    PROLONGATION_STATUS("prolongation_status"),

    /**
     * The af marker sits at the end of this constant's name, but its string starts with af_.
     */
    CANCEL_ORDER_AF("af_cancel_order"),

    VIEW_ONE_DAY_OPTION("view_one_day_option"),

    CANCEL_ORDER_PRELIMINARY_WARNING("cancel_order_preliminary_warning"),

    CLICK_CANCEL_PRELIMINARY_WARNING("click_cancel_preliminary_warning"),

    CLOSE_CANCEL_PRELIMINARY_WARNING("close_cancel_preliminary_warning"),

    VIEW_PROMO("view_promo"),

    CLICK_PROMO("click_promo"),

    FILTER_ACTIONS("filter_actions"),

    ADD_TO_FAVOURITES("add_to_favourites"),

    VIEW_FAVOURITES("view_favourites"),

    /**
     * view_item_list is a prefix of VIEW_ITEM_LIST_PAGE's view_item_list_page, so prefix matching
     * on strings would confuse the two.
     */
    VIEW_ITEM_LIST("view_item_list"),

    IMPRESSION_ITEM_LIST("impression_item_list"),

    APPLY_COUPON("apply_coupon"),

    VIEW_COUPON_LIST("view_coupon_list"),

    REMOVE_COUPON("remove_coupon"),

    GIFT_ADD_INIT("gift_add_init"),

    VIEW_MAP_ITEM("view_map_item"),

    VIEW_MAP_FROM_CART("view_map_from_cart"),

    SWITCH_DELIVERY_METHOD("switch_delivery_method"),

    VIEW_ADVANCED_FILTER_CART("view_advanced_filter_cart"),

    CLICK_OPEN_INFO_SHUTTER("click_open_info_shutter"),

    VIEW_MAP_LIST("view_map_list"),

    VIEW_MAP_SEARCH("view_map_search"),

    VIEW_MAP("view_map"),

    GET_ADDRESS_INFO("get_address_info"),

    CLICK_BUTTON_LOCATION("click_button_location"),

    WRITE_ADDRESS_INFO("write_address_info"),

    BARCODE_CLICK("barcode_click"),

    BARCODE_SCAN("barcode_scan"),

    BARCODE_TO_ITEM("barcode_to_item"),

    VIEW_SEARCH_RESULTS("view_search_results"),

    VIEW_SEARCH("view_search"),

    SEARCH_CLICK_SUGGEST("search_click_suggest"),

    AF_SEARCH("af_search"),

    /**
     * CONTENT_VIEW has the af_ prefix only in its string, not in its constant name.
     */
    CONTENT_VIEW("af_content_view"),

    /**
     * CHILD_DATA_ADDED sends success_add_children and CHILD_DATA_DELETED sends
     * success_delete_children, so their strings cannot be derived from the constant names.
     */
    CHILD_DATA_ADDED("success_add_children"),

    CHILD_DATA_DELETED("success_delete_children"),

    VIEW_BONUS_MAIN("view_bonus_main"),

    VIEW_MY_CHILDREN("view_my_children"),

    VIEW_BONUS_REVIEWS("view_bonus_reviews"),

    CLICK_ADD_CHILDREN("click_add_children"),

    CLICK_DELETE_ACCOUNT("click_delete_account"),

    DELETE_ACCOUNT("delete_account"),

    RECEIVE_PUSH("receive_push"),

    CLICK_PUSH("click_push"),

    /**
     * CLICK_NOTIFICATION sends click_notification_push, and CLICK_NOTIFICATION_SETTINGS uses
     * notifications in its string, so none of these can be built by pattern.
     */
    CLICK_NOTIFICATION("click_notification_push"),

    CLICK_NOTIFICATION_FILTER("click_notification_filter"),

    CLICK_NOTIFICATION_SETTINGS("click_notifications_settings"),

    VIEW_ITEM_REVIEWS("view_item_reviews"),

    APPLY_FILTER_REVIEWS("apply_filter_reviews"),

    ACTIONS_CLICK_BUTTON_HEADER("actions_click_button_header"),

    STORIES_SCROLL("stories_scroll"),

    STORIES_END_VIEW("stories_end_view"),

    VIEW_MAIN("view_main"),

    CHANGE_BONUS_REGION("change_bonus_region"),

    ADD_ADDRESS_INFO("add_address_info"),

    /**
     * The string writes userdata as one word, not user_data.
     */
    VIEW_USER_DATA("view_userdata"),

    /**
     * The AUTH_ prefix exists only in constant names: strings in this group start with auth_,
     * click_, enter_ or show_, and some contain no auth at all.
     */
    AUTH_START_LOGIN("auth_start"),
    /** click_auth_login*/
    AUTH_CLICK_LOGIN("click_auth_login"),
    /** auth_request_sms*/
    AUTH_CLICK_REQUEST_SMS("auth_request_sms"),
    /** auth_click_callme*/
    AUTH_CLICK_FREE_CALL_ME("auth_click_callme"),
    /** click_request_code*/
    AUTH_CLICK_CODE_CALL_ME("click_request_code"),
    /** click_request_code_method*/
    AUTH_CLICK_CODE_SUCCESS_OTHER_SOURCE("click_request_code_method"),
    AUTH_CLICK_CODE_FAILURE_OTHER_SOURCE("enter_code_failure"),
    AUTH_CODE_ENTER_SOURCE("enter_code_start"),
    /** show_auth_success*/
    AUTH_SHOW_SUCCESS("show_auth_success"),
    /** show_auth_error*/
    AUTH_SHOW_FAILURE("show_auth_error"),
    /**
     * These last auth entries send click_next_ and bonus-card strings with no auth marker.
     */
    AUTH_TERMS_NEXT_CLICK("click_next_formalities"),
    AUTH_PHONE_NEXT_CLICK("click_next_phone"),
    AUTH_BONUS_CARD_CREATE_VIEW("bonus_card_create_screen_view"),
    AUTH_HAVE_BONUS_CARD_CLICK("click_have_bonus_card"),
    AUTH_SUPPORT_CLICK("click_support"),
    AUTH_CREATE_BONUS_CARD_CLICK("click_create_bonus_card"),

    /**
     * The string puts the verb first: click_zoo.
     */
    ZOO_BUTTON_CLICKED("click_zoo"),

    /**
     * TRIGGER_ strings are upper case, unlike those of the other entries. Several differ from
     * snake_case strings only by letter case, so comparisons must stay case-sensitive to keep them
     * apart.
     */
    TRIGGER_VIEW_CATEGORY("VIEW_CATEGORY"),
    TRIGGER_VIEW_BRAND("VIEW_BRAND"),
    TRIGGER_VIEW_PRODUCT("VIEW_PRODUCT"),
    TRIGGER_ADD_TO_CART("CART_ADD"),
    TRIGGER_REMOVE_FROM_CART("CART_RM"),
    /**
     * TRIGGER_VIEW_CART sends CART_STATE, and TRIGGER_VIEW_FAVORITES likewise sends FAV_STATE, not
     * VIEW_ strings.
     */
    TRIGGER_VIEW_CART("CART_STATE"),
    TRIGGER_ADD_TO_FAVORITES("FAV_ADD"),
    TRIGGER_REMOVE_FROM_FAVORITES("FAV_RM"),
    TRIGGER_VIEW_FAVORITES("FAV_STATE"),
    TRIGGER_VIEW_ORDERS("VIEW_ORDERS"),
    /**
     * The words appear in a different order than in the constant name: VIEW_ORDERS_ARCHIVE.
     */
    TRIGGER_VIEW_ARCHIVE_ORDERS("VIEW_ORDERS_ARCHIVE"),
    TRIGGER_VIEW_ORDER("VIEW_ORDER"),
    TRIGGER_VIEW_SCREEN("VIEW_SCREEN"),
    /**
     * VIEW_MAIN here and view_main on VIEW_MAIN differ only by case, so a case-insensitive lookup
     * on eventName would match both entries.
     */
    TRIGGER_VIEW_MAIN("VIEW_MAIN"),
    /**
     * TRIGGER_VIEW_PROMOTIONS sends VIEW_ACTIONS, not a promotions string.
     */
    TRIGGER_VIEW_PROMOTIONS("VIEW_ACTIONS"),

    BONUS_COUNTER_IMPRESSION("bonus_counter_impression"),

    /** bonus_info_block_view*/
    BONUS_INFO_BLOCK_VIEW("bonus_info_block_view"),

    /**
     * These entries spell FAVORITE without u, while ADD_TO_FAVOURITES and VIEW_FAVOURITES use it,
     * so references must match each spelling exactly.
     */
    VIEW_FAVORITE_CATEGORIES("view_favorite_categories"),
    SELECT_FAVORITE_CATEGORIES("select_favorite_categories"),
    /**
     * The string puts click last: favorite_category_click.
     */
    CLICK_FAVORITE_CATEGORY("favorite_category_click"),

    DEEP_LINK_RECEIVED("deep_link_received"),

    /**
     * All three recommendation strings end in _rr, a suffix absent from their constant names.
     */
    IMPRESSION_RECOMMEND_PROMOTION("impression_promotion_rr"),
    VIEW_RECOMMEND_PROMOTION("view_promotion_rr"),
    SELECT_RECOMMEND_PROMOTION("select_promotion_rr"),

    /** Список баннеров на главном экране из личного кабинета*/
    VIEW_BANNER_CABINET_MAIN("view_banner"),

    /** Списка баннеров на главном экране из личного кабинета*/
    CLICK_BANNER_CABINET_MAIN("click_banner"),

    /** coins_entry_point_view*/
    COINS_ENTRY_POINT_VIEW("coins_entry_point_view"),
    /** coins_main_screen_view*/
    COINS_MAIN_SCREEN_VIEW("coins_main_screen_view"),
    /** coins_click_to_products*/
    COINS_CLICK_TO_PRODUCTS("coins_click_to_products"),
    /** coins_info_sheet_view*/
    COINS_INFO_SHEET_VIEW("coins_info_sheet_view"),
    /** coins_click_full_rules*/
    COINS_CLICK_FULL_RULES("coins_click_full_rules"),
    /** coins_rewards_screen_view*/
    COINS_REWARDS_SCREEN_VIEW("coins_rewards_screen_view"),
    /** coins_reward_widget_sheet_view*/
    COINS_REWARD_WIDGET_SHEET_VIEW("coins_reward_widget_sheet_view"),
    /** coins_click_address_field*/
    COINS_CLICK_ADDRESS_FIELD("coins_click_address_field"),
    /** coins_promo_code_sheet_view*/
    COINS_PROMO_CODE_SHEET_VIEW("coins_promo_code_sheet_view"),
    /** coins_click_copy_promo_code*/
    COINS_CLICK_COPY_PROMO_CODE("coins_click_copy_promo_code"),
    /** coins_click_add_reward_to_cart*/
    COINS_CLICK_ADD_REWARD_TO_CART("coins_click_add_reward_to_cart"),

    /**
     * HEALTH_CHECK_SUCCESS_PAGE_DISPLAYED is a separate event from HEALTH_CHECK_ORDER_PAID earlier
     * in the list.
     */
    HEALTH_CHECK_SUCCESS_PAGE_DISPLAYED("health_check_success_page_displayed"),

    DELIVERY_SLOT_SELECTED("delivery_slot_selected"),

    /**
     * MERGE_CART is the last entry and has no trailing comma, so a new entry after it needs one
     * added. Adding entries at the end keeps existing ordinals unchanged.
     */
    MERGE_CART("merge_cart")
}
