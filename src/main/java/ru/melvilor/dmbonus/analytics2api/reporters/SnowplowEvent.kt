/*
 * Maps each analytics event kind to an Iglu schema URI used by Snowplow self-describing events, in
 * the form iglu:vendor/name/jsonschema/MODEL-REVISION-ADDITION. Each constant carries only this
 * one immutable string. Blank lines split the constants into loose groups, but vendor prefixes and
 * versions vary within a group. So each URI has to be copied exactly for its own constant, not
 * inferred from the constants next to it.
 */
package ru.melvilor.dmbonus.analytics2api.reporters

/**
 * Being an enum, the ordinal and values() order follow declaration order. Inserting a constant in
 * the middle shifts the ordinal of every later one. That matters to anything that stores or
 * compares ordinals rather than names or scheme strings.
 */
enum class SnowplowEvent(val scheme: String) {
    /**
     * DEFAULT points at the anything-a schema under the com.snowplowanalytics.iglu vendor rather
     * than at a project-specific schema, unlike most constants below.
     */
    DEFAULT("iglu:com.snowplowanalytics.iglu/anything-a/jsonschema/1-0-0"),
    /**
     * USER_PROPERTIES is at 1-0-4. In SchemaVer terms that is MODEL 1, REVISION 0 and ADDITION 4,
     * the highest ADDITION number in this list.
     */
    USER_PROPERTIES("iglu:ru.melvilor/user_props/jsonschema/1-0-4"),
    /**
     * This string is identical to the one held by CLICK_BASKET_EDIT. A reverse lookup such as
     * values().first { it.scheme == s } therefore returns SIMPLE_EVENT_SCHEME for both, because it
     * is declared first.
     */
    SIMPLE_EVENT_SCHEME("iglu:ru.jalladex/simple_events/jsonschema/1-0-0"),
    VIEW_ITEM("iglu:ru.melvilor/view_item/jsonschema/1-0-0"),
    /**
     * The 1-2-0 here reads as MODEL 1 at REVISION 2. A consumer resolving this URI needs a schema
     * published under exactly that triple, so changing any digit changes which definition the
     * event is matched against.
     */
    SELECT_ITEM("iglu:ru.melvilor/select_item/jsonschema/1-2-0"),
    GET_LEFTOVER("iglu:ru.jalladex/get_leftovers/jsonschema/1-0-0"),
    ADD_TO_CART("iglu:ru.melvilor/add_to_cart/jsonschema/1-0-2"),
    /**
     * VIEW_PROMO, CLICK_PROMO and VIEW_CART sit on MODEL 2 (2-0-0). In SchemaVer a MODEL step is
     * not backward compatible with 1-x-x, so their payloads must follow the version-2 definitions.
     */
    VIEW_PROMO("iglu:ru.jalladex/view_promo/jsonschema/2-0-0"),
    CLICK_PROMO("iglu:ru.jalladex/click_promo/jsonschema/2-0-0"),
    VIEW_CART("iglu:ru.melvilor/view_cart/jsonschema/2-0-0"),

    /**
     * Checkout through coupon events follow. Several constant names differ from their schema
     * names, so searching the schema store by constant name can miss them.
     */
    BEGIN_CHECKOUT("iglu:ru.jalladex/begin_checkout/jsonschema/1-0-0"),
    VIEW_DELIVERY_METHOD("iglu:ru.jalladex/view_delivery_method/jsonschema/1-0-0"),
    SELECT_DELIVERY_METHOD("iglu:ru.jalladex/select_delivery_method/jsonschema/1-0-0"),
    VIEW_CHECKOUT("iglu:ru.melvilor/view_checkout/jsonschema/1-1-0"),
    SELECT_PAYMENT_METHOD("iglu:ru.jalladex/select_payment_method/jsonschema/1-0-0"),
    DENY_ORDER("iglu:ru.jalladex/deny_order/jsonschema/1-0-1"),
    CLICK_PURCHASE("iglu:ru.jalladex/click_purchase/jsonschema/1-0-0"),
    VIEW_LANDING_PAGE("iglu:ru.jalladex/view_landing_page/jsonschema/1-0-0"),
    VIEW_EXIT_PAGE("iglu:ru.jalladex/view_exit_page/jsonschema/1-0-0"),
    VIEW_SEARCH_RESULTS("iglu:ru.jalladex/view_search_results/jsonschema/1-0-1"),
    APPLY_FILTER("iglu:ru.jalladex/apply_filter/jsonschema/1-0-1"),
    APPLY_SORTING("iglu:ru.jalladex/apply_sorting/jsonschema/1-0-0"),
    /**
     * PURCHASE maps to the transaction schema at 1-1-0, not to a schema named purchase.
     */
    PURCHASE("iglu:ru.melvilor/transaction/jsonschema/1-1-0"),
    ADD_TO_FAVOURITES("iglu:ru.melvilor/add_to_favourites/jsonschema/1-0-0"),
    APPLY_COUPON("iglu:ru.jalladex/apply_coupon/jsonschema/1-0-0"),

    /**
     * Barcode, push and first-open events. RECEIVE_PUSH and CLICK_PUSH use different vendor
     * prefixes even though their names pair up.
     */
    BARCODE_CLICK("iglu:ru.jalladex/barcode_click/jsonschema/1-0-0"),
    BARCODE_SCAN("iglu:ru.jalladex/barcode_scan/jsonschema/1-0-0"),
    BARCODE_TO_ITEM("iglu:ru.jalladex/barcode_to_item/jsonschema/1-0-0"),
    RECEIVE_PUSH("iglu:ru.melvilor/receive_push/jsonschema/1-0-0"),
    CLICK_PUSH("iglu:ru.jalladex/click_push/jsonschema/1-0-0"),
    FIRST_OPEN("iglu:ru.jalladex/first_open/jsonschema/1-0-0"),

    /**
     * Constant names and schema names diverge here: CHILD_DATA_ADDED maps to success_add_children
     * and ZOO_BUTTON_CLICKED to click_zoo.
     */
    CHILD_DATA_ADDED("iglu:ru.jalladex/success_add_children/jsonschema/1-0-0"),
    CHILD_DATA_DELETED("iglu:ru.jalladex/success_delete_children/jsonschema/1-0-0"),
    ZOO_BUTTON_CLICKED("iglu:ru.jalladex/click_zoo/jsonschema/1-0-0"),

    ACTIONS_CLICK_BUTTON_HEADER("iglu:ru.jalladex/actions_click_button_header/jsonschema/1-0-0"),
    STORIES_SCROLL("iglu:ru.jalladex/stories_scroll/jsonschema/1-0-0"),
    STORIES_END_VIEW("iglu:ru.jalladex/stories_end_view/jsonschema/1-0-0"),
    VIEW_ITEM_REVIEWS("iglu:ru.jalladex/view_item_reviews/jsonschema/1-0-0"),
    FILTER_ACTIONS("iglu:ru.jalladex/filter_actions/jsonschema/1-0-0"),
    CLICK_DELETE_ACCOUNT("iglu:ru.jalladex/click_delete_account/jsonschema/1-0-0"),
    DELETE_ACCOUNT("iglu:ru.jalladex/delete_account/jsonschema/1-0-0"),
    VIEW_EXPRESS_OPTION("iglu:ru.jalladex/view_express_option/jsonschema/1-0-0"),
    REMOVE_PRODUCT_FROM_CART("iglu:ru.jalladex/remove_product_from_cart/jsonschema/1-0-0"),
    SEARCH_CLICK_SUGGEST("iglu:ru.jalladex/search_click_suggest/jsonschema/1-0-0"),
    VIEW_COUPON_LIST("iglu:ru.jalladex/view_coupon_list/jsonschema/1-0-0"),
    VIEW_ORDER_INFO("iglu:ru.jalladex/view_order_info/jsonschema/1-0-0"),
    VIEW_MAP_ITEM("iglu:ru.jalladex/view_map_item/jsonschema/1-0-0"),
    VIEW_PRODUCT_UNAVAILABLE("iglu:ru.jalladex/view_product_unavailable/jsonschema/1-0-1"),
    CLICK_BREADCRUMB("iglu:ru.melvilor/click_breadcrumb/jsonschema/1-0-0"),
    CLICK_OPEN_INFO_SHUTTER("iglu:ru.jalladex/click_open_info_shutter/jsonschema/1-0-0"),
    /**
     * CLICK_BASKET_EDIT reuses the shared simple_events schema instead of a dedicated one. Its
     * payload must fit that shared schema, and its scheme string alone cannot tell it apart from
     * SIMPLE_EVENT_SCHEME.
     */
    CLICK_BASKET_EDIT("iglu:ru.jalladex/simple_events/jsonschema/1-0-0"),
    VIEW_MY_CHILDREN("iglu:ru.jalladex/view_my_children/jsonschema/1-0-0"),
    CLICK_OPTION_ARRANGING("iglu:ru.jalladex/click_option_arranging/jsonschema/1-0-0"),
    CANCEL_ORDER("iglu:ru.jalladex/cancel_order/jsonschema/1-0-0"),
    REMOVE_COUPON("iglu:ru.jalladex/remove_coupon/jsonschema/1-0-0"),
    PROLONGATION_STATUS("iglu:ru.jalladex/prolongation_status/jsonschema/1-0-0"),
    VIEW_ONE_DAY_OPTION("iglu:ru.melvilor/view_one_day_option/jsonschema/1-0-0"),
    VIEW_ITEM_LIST("iglu:ru.melvilor/view_item_list/jsonschema/1-0-0"),
    IMPRESSION_ITEM_LIST("iglu:ru.melvilor/impression_item_list/jsonschema/1-0-0"),
    /**
     * VIEW_ITEM_LIST_PAGE is at 2-0-1, meaning MODEL 2 with one ADDITION. That differs from the
     * 1-0-0 of the neighbouring item-list constants.
     */
    VIEW_ITEM_LIST_PAGE("iglu:ru.melvilor/view_item_list_page/jsonschema/2-0-1"),
    VIEW_USER_DATA("iglu:ru.melvilor/view_userdata/jsonschema/1-0-0"),
    VIEW_NAVIGATION("iglu:ru.melvilor/view_navigation/jsonschema/1-0-0"),
    CLICK_NOTIFICATION("iglu:ru.melvilor/click_notification_push/jsonschema/1-0-0"),
    CLICK_NOTIFICATION_FILTER("iglu:ru.melvilor/click_notification_filter/jsonschema/1-0-0"),
    CLICK_NOTIFICATION_SETTINGS("iglu:ru.melvilor/click_notifications_settings/jsonschema/1-0-0"),
    BONUS_COUNTER_IMPRESSION("iglu:ru.melvilor/bonus_counter_impression/jsonschema/1-0-0"),
    BONUS_INFO_BLOCK_VIEW("iglu:ru.melvilor/bonus_info_block_view/jsonschema/1-0-0"),
    VIEW_FAVORITE_CATEGORIES("iglu:ru.melvilor/view_favorite_categories/jsonschema/1-0-0"),
    SELECT_FAVORITE_CATEGORIES("iglu:ru.melvilor/select_favorite_categories/jsonschema/1-0-0"),
    CLICK_FAVORITE_CATEGORY("iglu:ru.melvilor/favorite_category_click/jsonschema/1-0-0"),
    /**
     * Auth constant names often differ from their schema names. For example,
     * AUTH_CLICK_CODE_FAILURE_OTHER_SOURCE maps to enter_code_failure and AUTH_SHOW_FAILURE maps
     * to show_auth_error. Match on the scheme string, not on the constant name.
     */
    AUTH_START_LOGIN("iglu:ru.melvilor/auth_start/jsonschema/1-0-0"),
    AUTH_CLICK_LOGIN("iglu:ru.melvilor/click_auth_login/jsonschema/1-0-0"),
    AUTH_CLICK_REQUEST_SMS("iglu:ru.melvilor/auth_request_sms/jsonschema/1-1-0"),
    AUTH_CLICK_FREE_CALL_ME("iglu:ru.melvilor/auth_click_callme/jsonschema/1-0-0"),
    AUTH_CLICK_CODE_CALL_ME("iglu:ru.melvilor/click_request_code/jsonschema/1-0-0"),
    AUTH_CLICK_CODE_SUCCESS_OTHER_SOURCE("iglu:ru.melvilor/click_request_code_method/jsonschema/1-0-0"),
    AUTH_CLICK_CODE_FAILURE_OTHER_SOURCE("iglu:ru.melvilor/enter_code_failure/jsonschema/1-0-0"),
    AUTH_CODE_ENTER_SOURCE("iglu:ru.melvilor/enter_code_start/jsonschema/1-0-0"),
    AUTH_SHOW_SUCCESS("iglu:ru.melvilor/show_auth_success/jsonschema/1-1-0"),
    AUTH_SHOW_FAILURE("iglu:ru.melvilor/show_auth_error/jsonschema/1-1-0"),
    AUTH_TERMS_NEXT_CLICK("iglu:ru.melvilor/click_next_formalities/jsonschema/1-0-0"),
    AUTH_PHONE_NEXT_CLICK("iglu:ru.melvilor/click_next_phone/jsonschema/1-0-0"),
    AUTH_BONUS_CARD_CREATE_VIEW("iglu:ru.melvilor/bonus_card_create_screen_view/jsonschema/1-0-0"),
    AUTH_HAVE_BONUS_CARD_CLICK("iglu:ru.melvilor/click_have_bonus_card/jsonschema/1-0-0"),
    AUTH_SUPPORT_CLICK("iglu:ru.melvilor/click_support/jsonschema/1-0-0"),
    AUTH_CREATE_BONUS_CARD_CLICK("iglu:ru.melvilor/click_create_bonus_card/jsonschema/1-0-0"),
    /**
     * These two use Snowplow's own vendors, com.snowplowanalytics.snowplow and
     * com.snowplowanalytics.mobile, so their fields are fixed by those published definitions
     * rather than by project schemas.
     */
    CAMPAIGN_ATTRIBUTION("iglu:com.snowplowanalytics.snowplow/campaign_attribution/jsonschema/1-0-1"),
    DEEP_LINK_RECEIVED("iglu:com.snowplowanalytics.mobile/deep_link_received/jsonschema/1-0-0"),
    IMPRESSION_RECOMMEND_PROMOTION("iglu:ru.melvilor/impression_promotion_rr/jsonschema/1-0-0"),
    VIEW_RECOMMEND_PROMOTION("iglu:ru.melvilor/view_promotion_rr/jsonschema/1-0-0"),
    SELECT_RECOMMEND_PROMOTION("iglu:ru.melvilor/select_promotion_rr/jsonschema/1-0-0"),
    CANCEL_ORDER_PRELIMINARY_WARNING("iglu:ru.melvilor/cancel_order_preliminary_warning/jsonschema/1-0-0"),
    CLICK_CANCEL_PRELIMINARY_WARNING("iglu:ru.melvilor/click_cancel_preliminary_warning/jsonschema/1-0-0"),
    CLOSE_CANCEL_PRELIMINARY_WARNING("iglu:ru.melvilor/close_cancel_preliminary_warning/jsonschema/1-0-0"),
    CHANGE_VIEW_MODE("iglu:ru.melvilor/change_view_mode/jsonschema/1-0-0"),

    /**
     * The CABINET_MAIN suffix appears only in the constant names. The URIs point at the generic
     * view_banner and click_banner schemas, so the placement is not encoded in the scheme itself.
     */
    VIEW_BANNER_CABINET_MAIN("iglu:ru.melvilor/view_banner/jsonschema/1-0-0"),
    CLICK_BANNER_CABINET_MAIN("iglu:ru.melvilor/click_banner/jsonschema/1-0-0"),

    /**
     * Coins events are all at 1-0-0 under one vendor prefix. The schema name for
     * COINS_CLICK_TO_PRODUCT is plural, coins_click_to_products, unlike the constant.
     */
    COINS_ENTRY_POINT_VIEW("iglu:ru.melvilor/coins_entry_point_view/jsonschema/1-0-0"),
    COINS_MAIN_SCREEN_VIEW("iglu:ru.melvilor/coins_main_screen_view/jsonschema/1-0-0"),
    COINS_CLICK_TO_PRODUCT("iglu:ru.melvilor/coins_click_to_products/jsonschema/1-0-0"),
    COINS_INFO_SHEET_VIEW("iglu:ru.melvilor/coins_info_sheet_view/jsonschema/1-0-0"),
    COINS_CLICK_FULL_RULES("iglu:ru.melvilor/coins_click_full_rules/jsonschema/1-0-0"),
    COINS_REWARDS_SCREEN_VIEW("iglu:ru.melvilor/coins_rewards_screen_view/jsonschema/1-0-0"),
    COINS_REWARD_WIDGET_SHEET_VIEW("iglu:ru.melvilor/coins_reward_widget_sheet_view/jsonschema/1-0-0"),
    COINS_CLICK_ADDRESS_FIELD("iglu:ru.melvilor/coins_click_address_field/jsonschema/1-0-0"),
    COINS_PROMO_CODE_SHEET_VIEW("iglu:ru.melvilor/coins_promo_code_sheet_view/jsonschema/1-0-0"),
    COINS_CLICK_COPY_PROMO_CODE("iglu:ru.melvilor/coins_click_copy_promo_code/jsonschema/1-0-0"),
    COINS_CLICK_ADD_REWARD_TO_CART("iglu:ru.melvilor/coins_click_add_reward_to_cart/jsonschema/1-0-0"),

    /**
     * The remaining delivery, cart-merge and address constants are all 1-0-0 under the same vendor
     * prefix. Appending new constants after them leaves every existing ordinal unchanged.
     */
    DELIVERY_SLOT_SELECTED("iglu:ru.melvilor/delivery_slot_selected/jsonschema/1-0-0"),
    SWITCH_DELIVERY_METHOD("iglu:ru.melvilor/switch_delivery_method/jsonschema/1-0-0"),
    VIEW_MAP_SEARCH("iglu:ru.melvilor/view_map_search/jsonschema/1-0-0"),

    MERGE_CART("iglu:ru.melvilor/merge_cart/jsonschema/1-0-0"),

    CLICK_BUTTON_LOCATION("iglu:ru.melvilor/click_button_location/jsonschema/1-0-0"),
    GET_ADDRESS_INFO("iglu:ru.melvilor/get_address_info/jsonschema/1-0-0"),
    WRITE_ADDRESS_INFO("iglu:ru.melvilor/write_address_info/jsonschema/1-0-0"),
}
