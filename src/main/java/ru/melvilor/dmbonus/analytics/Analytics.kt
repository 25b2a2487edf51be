/*
 * Declares the app's analytics contract: one abstract sink, event(name, params), plus abstract
 * screen trackers and user-property setters, and a long run of default methods. Each default
 * method turns one typed call into one event call with a fixed event name and fixed parameter
 * keys. Nested enums and sealed classes supply the source, screen and placement values that
 * callers pass as parameters or carry between screens as Parcelables. Plain data holders bundle
 * purchase details, and MainPageAnalytics records where a main page element sits. The helper
 * objects Events and MainPageAnalytics.Companion build their parameters here; given an Analytics
 * instance, Events reports through event like everything else.
 */
package ru.melvilor.dmbonus.analytics

import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

/**
 * The app's analytics. Screens, actions and user properties go to [event] and the property
 * setters, which the implementation hands to its tracker ([AnalyticsImpl]: Firebase Analytics).
 */
interface Analytics {

    /** Hands one event with its parameters to the tracker. */
    fun event(name: String, vararg params: Pair<String, Any?>)

    /**
     * Abstract, like the members down to setCategories: the interface gives no body, so whatever
     * happens with the activity and screen name rests wholly on the implementation. None of these
     * abstract members route through event here.
     */
    fun trackFragmentView(activity: FragmentActivity, screen: String)
    /**
     * A call with one String resolves to this abstract overload. trackScreen() and
     * trackScreen(activity, screenName) further down are separate default methods, and both send
     * the event "track_screen".
     */
    fun trackScreen(screenName: String)
    /**
     * A single String argument lands here. The two-argument trackEvent default further down is a
     * different member: it sends "track_event" with the keys "analytics_action" and
     * "analytics_screen".
     */
    fun trackEvent(event: String)
    /**
     * One String resolves to this abstract member. trackAction with two Any? arguments is a
     * default that sends "track_action" instead, so the argument count decides which path a call
     * takes.
     */
    fun trackAction(action: String)
    /**
     * The parameter is nullable, so callers may pass null, and every implementation has to accept
     * it.
     */
    fun setPromocode(promocode: String?)
    /**
     * Returns String?, so callers must handle null when the implementation has no session id to
     * hand back.
     */
    fun getSessionId(): String?
    fun setProperty(deviceUUID: String)
    /**
     * setEnabled, setLoggedIn and setDebugMode each take a non-null Boolean. Their effect is left
     * entirely to the implementation.
     */
    fun setEnabled(boolean: Boolean)
    fun setLoggedIn(boolean: Boolean)
    /**
     * Takes a non-null String, so a caller holding no user id has no value it can pass through
     * this member.
     */
    fun setUserId(userId: String)
    fun setScreenName(screenName: String)
    fun setDebugMode(boolean: Boolean)
    /**
     * Takes a BasketFillStatus constant rather than a string, so the implementation decides
     * whether to read the constant's value or its name. The enum, declared further down, has six
     * constants.
     */
    fun setBasketFillStatus(fullnessType: BasketFillStatus)
    /**
     * setCount takes a non-null Int and setPrice a non-null Double. Neither has a default body, so
     * both are left to the implementation.
     */
    fun setCount(value: Int)
    fun setPrice(value: Double)
    /**
     * Takes a non-null List<String>. An empty list is a legal argument, and the interface puts no
     * rule on its size or order.
     */
    fun setCategories(bonusCardNumberList: List<String>)

    /**
     * From here down, each default method sends one event. Its name follows the method name in
     * snake case (addAddressInfo sends "add_address_info"), with one Pair per parameter. The key
     * can differ from the Kotlin parameter name, and only the key reaches event. A null argument
     * still yields its key, paired with null. An implementation may override any of these
     * defaults.
     */
    fun addAddressInfo(isAddressValid: Any?) = event("add_address_info", "is_address_valid" to isAddressValid)
    /**
     * addAddressToFavorite and addAddressToFavorites differ by one letter but send different
     * events. This one sends "add_address_to_favorite" with the key "list_screen"; the next sends
     * "add_address_to_favorites" with "place". Picking the wrong one files the report under
     * another name.
     */
    fun addAddressToFavorite(listScreen: Any?) = event("add_address_to_favorite", "list_screen" to listScreen)
    fun addAddressToFavorites(place: Any?) = event("add_address_to_favorites", "place" to place)
    /**
     * Sends two keys, "is_success" and "error_type". Both are Any?, so a successful add can pass
     * null for errorType, and the pair is still included.
     */
    fun addBonusCardInBasket(isSuccess: Any?, errorType: Any?) = event("add_bonus_card_in_basket", "is_success" to isSuccess, "error_type" to errorType)
    /**
     * The same one-letter split as the address pair above: "add_shop_to_favorite" carries
     * "list_screen", while addShopToFavorites sends "add_shop_to_favorites" with "place".
     */
    fun addShopToFavorite(listScreen: Any?) = event("add_shop_to_favorite", "list_screen" to listScreen)
    fun addShopToFavorites(place: Any?) = event("add_shop_to_favorites", "place" to place)
    /**
     * The second argument is reported under the bare key "p1". clickRecommendationItem uses the
     * same key for its purchaseItem.
     */
    fun addToCart(recommendationBlock: Any?, p1: Any?) = event("add_to_cart", "recommendation_block" to recommendationBlock, "p1" to p1)
    /**
     * The typed arguments are put into the pairs as the enum constants themselves, not their value
     * strings. Turning StoreFilterSource.MAP into "map" is therefore up to the implementation of
     * event. Events.sendClick, by contrast, passes source.value.
     */
    fun addressSelected(storeFilterSource: Analytics.StoreFilterSource?, deliveryType2: Analytics.DeliveryType2?, p2: Boolean?, analyticsScreen: Analytics.AnalyticsScreen?) = event("address_selected", "store_filter_source" to storeFilterSource, "delivery_type2" to deliveryType2, "p2" to p2, "analytics_screen" to analyticsScreen)
    /**
     * Takes thirteen positional Any? arguments. p0, p1, p6 to p10 and p12 go out under their own
     * names as keys, so their meaning comes only from the caller's order. Swapping two of them
     * still compiles and silently moves values between keys.
     */
    fun adsBannerViewed(p0: Any?, p1: Any?, location: Any?, page: Any?, token: Any?, iso: Any?, p6: Any?, p7: Any?, p8: Any?, p9: Any?, p10: Any?, bannerType: Any?, p12: Any?) = event("ads_banner_viewed", "p0" to p0, "p1" to p1, "location" to location, "page" to page, "token" to token, "iso" to iso, "p6" to p6, "p7" to p7, "p8" to p8, "p9" to p9, "p10" to p10, "banner_type" to bannerType, "p12" to p12)
    /**
     * Sends three keys: "promo_code", "is_promo_code_valid" and "error_code".
     */
    fun applyPromoCodeInBasket(promoCode: Any?, isPromoCodeValid: Any?, errorCode: Any?) = event("apply_promo_code_in_basket", "promo_code" to promoCode, "is_promo_code_valid" to isPromoCodeValid, "error_code" to errorCode)
    /**
     * isConfirmed goes out under the key "p0", not "is_confirmed". onDeleteDialog further down
     * reports its confirmation flag under the same key.
     */
    fun bankCardDeleteConfirmation(isConfirmed: Boolean?) = event("bank_card_delete_confirmation", "p0" to isConfirmed)
    /**
     * Has no parameters, so event receives only the name and an empty vararg.
     */
    fun bankCardsScreenShown() = event("bank_cards_screen_shown")
    fun basketEdited(editBlock: Any?) = event("basket_edited", "edit_block" to editBlock)
    /**
     * beginCheckout and chooseDeliveryType report their items under "get_purchase_items".
     * trackChoosePaymentType uses "purchase_items" for the same kind of argument.
     */
    fun beginCheckout(getPurchaseItems: Any?) = event("begin_checkout", "get_purchase_items" to getPurchaseItems)
    /**
     * The BlockPosition constant, UPPER or LOWER, is sent as the object under "block_position".
     * sendBlockPosition sends the same key under another event name.
     */
    fun bonusCardClick(blockPosition: Analytics.BlockPosition?) = event("bonus_card_click", "block_position" to blockPosition)
    fun bonusCardIssueClicked() = event("bonus_card_issue_clicked")
    fun bonusQuestShowTasks() = event("bonus_quest_show_tasks")
    /**
     * The order guid goes out under "p0".
     */
    fun cancelOrderReasonOtherTrack(orderGuid: Any?) = event("cancel_order_reason_other_track", "p0" to orderGuid)
    /**
     * Despite its name, this sends "cart_state" with the key "analytics_action2" and an
     * AnalyticsAction2 constant. setCartState and trackCartState instead send CartState under the
     * key "cart_state".
     */
    fun cartState(analyticsAction2: Analytics.AnalyticsAction2?) = event("cart_state", "analytics_action2" to analyticsAction2)
    fun changePhoneExchangeCodeRequested() = event("change_phone_exchange_code_requested")
    fun changePhoneSmsCodeRequested() = event("change_phone_sms_code_requested")
    /**
     * The basket argument is keyed "get_analytics_basket", exactly as written.
     */
    fun checkoutOpened(getAnalyticsBasket: Any?) = event("checkout_opened", "get_analytics_basket" to getAnalyticsBasket)
    fun chooseDeliveryType(deliveryType: Any?, getPurchaseItems: Any?) = event("choose_delivery_type", "delivery_type" to deliveryType, "get_purchase_items" to getPurchaseItems)
    /**
     * clickAllFilters sends three keys, including "screen_type_id". clickAllFiltersFromListing on
     * the next line sends only the first two, under its own event name.
     */
    fun clickAllFilters(isClear: Any?, listingNameForFiltersToApplyUserFilter: Any?, screenTypeId: Any?) = event("click_all_filters", "is_clear" to isClear, "listing_name_for_filters_to_apply_user_filter" to listingNameForFiltersToApplyUserFilter, "screen_type_id" to screenTypeId)
    fun clickAllFiltersFromListing(isClear: Any?, listingNameForFiltersToApplyUserFilter: Any?) = event("click_all_filters_from_listing", "is_clear" to isClear, "listing_name_for_filters_to_apply_user_filter" to listingNameForFiltersToApplyUserFilter)
    /**
     * Maps title to "title", slotId to "p1", iso to "p2", bannerId to "p3" and title2 to "title2".
     * sendBannerClick, sendBannerView and viewBanner use the same mapping. Events.sendClick uses
     * named keys such as "slot_id" instead.
     */
    fun clickBanner(title: Any?, slotId: Any?, iso: Any?, bannerId: Any?, title2: Any?) = event("click_banner", "title" to title, "p1" to slotId, "p2" to iso, "p3" to bannerId, "title2" to title2)
    fun clickDeliveryFilter() = event("click_delivery_filter")
    fun clickFavoritesMainTitle() = event("click_favorites_main_title")
    fun clickLootboxAchieve() = event("click_lootbox_achieve")
    /**
     * The first argument goes out under "p0" and the second under "opened".
     */
    fun clickLootboxOpen(p0: Any?, opened: Any?) = event("click_lootbox_open", "p0" to p0, "opened" to opened)
    fun clickLootboxPlay() = event("click_lootbox_play")
    fun clickLootboxTrophyInfo(type: Any?) = event("click_lootbox_trophy_info", "type" to type)
    /**
     * The promo button events put the title under "p0". The promo link events on the following
     * lines use "promo_offer_title" instead.
     */
    fun clickPromoButtonFromDeepLink(promoOfferTitle: Any?) = event("click_promo_button_from_deep_link", "p0" to promoOfferTitle)
    /**
     * For example, clickPromoButtonFromMain(2, "Sale") sends p0=2 and p1="Sale".
     * clickPromoLinkFromMain(2, "Sale", "/x") sends p0=2, promo_offer_title="Sale" and
     * link_path="/x".
     */
    fun clickPromoButtonFromMain(position: Any?, promoOfferTitle: Any?) = event("click_promo_button_from_main", "p0" to position, "p1" to promoOfferTitle)
    fun clickPromoButtonFromPush(promoOfferTitle: Any?) = event("click_promo_button_from_push", "p0" to promoOfferTitle)
    /**
     * The link events share the keys "promo_offer_title" and "link_path". Only the event name
     * tells a deep link, the main page or a push apart.
     */
    fun clickPromoLinkFromDeepLink(promoOfferTitle: Any?, linkPath: Any?) = event("click_promo_link_from_deep_link", "promo_offer_title" to promoOfferTitle, "link_path" to linkPath)
    fun clickPromoLinkFromMain(position: Any?, promoOfferTitle: Any?, linkPath: Any?) = event("click_promo_link_from_main", "p0" to position, "promo_offer_title" to promoOfferTitle, "link_path" to linkPath)
    fun clickPromoLinkFromPush(promoOfferTitle: Any?, linkPath: Any?) = event("click_promo_link_from_push", "promo_offer_title" to promoOfferTitle, "link_path" to linkPath)
    /**
     * date is reported as "p0" and isUnread as "p3", while title and kind keep named keys.
     */
    fun clickPushNotificationFromNotificationCenter(date: Any?, title: Any?, kind: Any?, isUnread: Any?) = event("click_push_notification_from_notification_center", "p0" to date, "title" to title, "kind" to kind, "p3" to isUnread)
    /**
     * purchaseItem is reported under "p1", the same bare key that addToCart uses.
     */
    fun clickRecommendationItem(recommendationBlock: Any?, purchaseItem: Any?) = event("click_recommendation_item", "recommendation_block" to recommendationBlock, "p1" to purchaseItem)
    /**
     * listingName goes out as "p1" here. clickShowGoodsFromFilters on the next line sends it as
     * "p2".
     */
    fun clickResetFilters(chosenFiltersString: Any?, listingName: Any?) = event("click_reset_filters", "chosen_filters_string" to chosenFiltersString, "p1" to listingName)
    /**
     * Sends seven keys. Only listingName is anonymised as "p2"; the rest use named keys such as
     * "filter_count" and "filter_group_count".
     */
    fun clickShowGoodsFromFilters(chosenFiltersString: Any?, numberOfGoods: Any?, listingName: Any?, analyticsSelectedNames: Any?, screenTypeId: Any?, filterCount: Any?, filterGroupCount: Any?) = event("click_show_goods_from_filters", "chosen_filters_string" to chosenFiltersString, "number_of_goods" to numberOfGoods, "p2" to listingName, "analytics_selected_names" to analyticsSelectedNames, "screen_type_id" to screenTypeId, "filter_count" to filterCount, "filter_group_count" to filterGroupCount)
    /**
     * Sends type as "type" and listingName as "p1". trackSortingType further down sends the sort
     * type as "p0" instead.
     */
    fun clickSortingType(type: Any?, listingName: Any?) = event("click_sorting_type", "type" to type, "p1" to listingName)
    fun closePromoOffer(promoOfferTitle: Any?) = event("close_promo_offer", "p0" to promoOfferTitle)
    /**
     * continueButtonShown on the next line sends the same two keys, "task_index" and "points",
     * under its own event name.
     */
    fun continueButtonClicked(taskIndex: Any?, points: Any?) = event("continue_button_clicked", "task_index" to taskIndex, "points" to points)
    fun continueButtonShown(taskIndex: Any?, points: Any?) = event("continue_button_shown", "task_index" to taskIndex, "points" to points)
    /**
     * The code goes out as "p0". removePromoCode further down sends its argument under "promo".
     */
    fun deletePromoCodeInBasket(promoCode: Any?) = event("delete_promo_code_in_basket", "p0" to promoCode)
    /**
     * EErrorBlockName has a single constant, TOO_MANY_ACTIVE_ORDERS, so this is the only value the
     * typed parameter can carry besides null.
     */
    fun errorShown(eErrorBlockName: Analytics.EErrorBlockName?) = event("error_shown", "e_error_block_name" to eErrorBlockName)
    /**
     * position is reported as "p1". goodsName keeps a named key.
     */
    fun galleryPageSelected(goodsName: Any?, position: Any?) = event("gallery_page_selected", "goods_name" to goodsName, "p1" to position)
    fun logDeliveryFilterOnboardingClick() = event("log_delivery_filter_onboarding_click")
    fun logGoodsSelected() = event("log_goods_selected")
    /**
     * ScanType has one constant, INSTANT. It is passed as the enum object under "scan_type".
     */
    fun logScan(scanType: Analytics.ScanType?) = event("log_scan", "scan_type" to scanType)
    /**
     * Both arguments are enum constants, a MapItemType and an AnalyticsAction, passed as objects.
     */
    fun mapItemClick(mapItemType: Analytics.MapItemType?, analyticsAction: Analytics.AnalyticsAction?) = event("map_item_click", "map_item_type" to mapItemType, "analytics_action" to analyticsAction)
    /**
     * isJug is Boolean?. Null still produces the "is_jug" key, paired with null.
     */
    fun mapOpened(isJug: Boolean?) = event("map_opened", "is_jug" to isJug)
    fun notificationCenterView() = event("notification_center_view")
    fun notificationsCenterFirstTabSelected() = event("notifications_center_first_tab_selected")
    /**
     * filterKind goes out as "p0".
     */
    fun notificationsFilterClick(filterKind: Any?) = event("notifications_filter_click", "p0" to filterKind)
    /**
     * The key is the single letter "p". The enum P further down holds the same four value strings
     * as FilterKind.
     */
    fun notificationsFilterSelect(p: Any?) = event("notifications_filter_select", "p" to p)
    fun notificationsScreenOpen() = event("notifications_screen_open")
    fun notificationsSwitchShown() = event("notifications_switch_shown")
    fun notificationsTabOpened() = event("notifications_tab_opened")
    fun onAddCardClick() = event("on_add_card_click")
    /**
     * The second argument is keyed "to_double", exactly as written. trackCancelBonusInfoShown
     * sends its counterpart under "percent".
     */
    fun onCancelBonusInfoDismissed(orderCode: Any?, toDouble: Any?) = event("on_cancel_bonus_info_dismissed", "order_code" to orderCode, "to_double" to toDouble)
    /**
     * The order code is sent under "p0".
     */
    fun onCancelOrderAlertClosed(orderCode: Any?) = event("on_cancel_order_alert_closed", "p0" to orderCode)
    fun onCardAdded() = event("on_card_added")
    fun onCardsScreenOpened() = event("on_cards_screen_opened")
    fun onCloseClick() = event("on_close_click")
    /**
     * isConfirmed goes out as "p0", like bankCardDeleteConfirmation.
     */
    fun onDeleteDialog(isConfirmed: Boolean?) = event("on_delete_dialog", "p0" to isConfirmed)
    fun onGiftClick() = event("on_gift_click")
    fun onGotoBasketSelectDelivery() = event("on_goto_basket_select_delivery")
    fun onLikeSent() = event("on_like_sent")
    fun onOrderLoaded() = event("on_order_loaded")
    fun onOrderPaid() = event("on_order_paid")
    fun onProfileHolderOpened() = event("on_profile_holder_opened")
    /**
     * The argument is sent under "p0".
     */
    fun onPromoShown(p0: Any?) = event("on_promo_shown", "p0" to p0)
    fun onReviewClicked() = event("on_review_clicked")
    fun onReviewShared(review: Any?, product: Any?) = event("on_review_shared", "review" to review, "product" to product)
    fun onSurveyDismissed() = event("on_survey_dismissed")
    /**
     * Both arguments are typed enum constants, AnalyticsEvent and AnalyticsCategory, passed as
     * objects under their own keys.
     */
    fun openMapClick(analyticsEvent: Analytics.AnalyticsEvent?, analyticsCategory: Analytics.AnalyticsCategory?) = event("open_map_click", "analytics_event" to analyticsEvent, "analytics_category" to analyticsCategory)
    fun orderCreated() = event("order_created")
    fun orderError(errorCode: Any?) = event("order_error", "error_code" to errorCode)
    /**
     * A Boolean? under "p0"; null is still sent with the key.
     */
    fun orderRated(p0: Boolean?) = event("order_rated", "p0" to p0)
    fun orderStatusClick() = event("order_status_click")
    fun paymentOpened() = event("payment_opened")
    /**
     * changedFields is Any?, so a list of PersonalDataField constants, or anything else, goes out
     * unchanged under "changed_fields".
     */
    fun personalDataChanged(changedFields: Any?) = event("personal_data_changed", "changed_fields" to changedFields)
    /**
     * Sends eleven keys. viewType goes out as "p0", goodsId as "p1" and searchPosition as "p5",
     * while the rest are named. The positions of those three arguments are the only guide to their
     * meaning at the receiving end.
     */
    fun productClick(viewType: Any?, goodsId: Any?, express: Any?, goodsSize: Any?, filterGroupSize: Any?, searchPosition: Any?, viewCount: Any?, producer: Any?, category: Any?, screenLocation: Any?, screenLocationId: Any?) = event("product_click", "p0" to viewType, "p1" to goodsId, "express" to express, "goods_size" to goodsSize, "filter_group_size" to filterGroupSize, "p5" to searchPosition, "view_count" to viewCount, "producer" to producer, "category" to category, "screen_location" to screenLocation, "screen_location_id" to screenLocationId)
    /**
     * promoCodeId is sent under "promo_code_id".
     */
    fun promoCodeViewed(promoCodeId: Any?) = event("promo_code_viewed", "promo_code_id" to promoCodeId)
    fun rateOrderClose() = event("rate_order_close")
    fun rateOrderDislike() = event("rate_order_dislike")
    fun rateOrderLike() = event("rate_order_like")
    /**
     * The three recommendation banner events (click, show, view) each send their argument as "p0".
     * Being Any?, the argument can be an AnalyticsObject instance or any other value.
     */
    fun recommendationBannerClick(analyticsObject: Any?) = event("recommendation_banner_click", "p0" to analyticsObject)
    fun recommendationBannerShow(analyticsObject: Any?) = event("recommendation_banner_show", "p0" to analyticsObject)
    fun recommendationBannerView(analyticsObject: Any?) = event("recommendation_banner_view", "p0" to analyticsObject)
    /**
     * The exception object itself is put into the pair under "p0". How it is turned into a
     * reportable value is left to event.
     */
    fun registerCaughtException(exception: Any?) = event("register_caught_exception", "p0" to exception)
    /**
     * The same one-letter split as the add methods: "remove_address_from_favorite" and
     * "remove_address_from_favorites" are separate events, and neither sends parameters.
     */
    fun removeAddressFromFavorite() = event("remove_address_from_favorite")
    fun removeAddressFromFavorites() = event("remove_address_from_favorites")
    /**
     * The purchase item goes out as "p0", not under a named key.
     */
    fun removeFromCart(purchaseItem: Any?) = event("remove_from_cart", "p0" to purchaseItem)
    /**
     * The key is "promo", unlike deletePromoCodeInBasket, which sends "p0".
     */
    fun removePromoCode(promo: Any?) = event("remove_promo_code", "promo" to promo)
    /**
     * Two more parameterless events told apart only by the final "s" in their names.
     */
    fun removeShopFromFavorite() = event("remove_shop_from_favorite")
    fun removeShopFromFavorites() = event("remove_shop_from_favorites")
    /**
     * Sends four named keys: widget id, title, "open_from" and "view_from".
     */
    fun reportWidgetView(widgetId: Any?, widgetTitle: Any?, openFrom: Any?, viewFrom: Any?) = event("report_widget_view", "widget_id" to widgetId, "widget_title" to widgetTitle, "open_from" to openFrom, "view_from" to viewFrom)
    /**
     * reviewId is sent as "p0" and productId as "product_id". trackReviewMediaClick sends the same
     * keys under another event name.
     */
    fun reviewMediaClick(reviewId: Any?, productId: Any?) = event("review_media_click", "p0" to reviewId, "product_id" to productId)
    /**
     * openFrom goes out as "p0".
     */
    fun reviewsCabinetOpened(openFrom: Any?) = event("reviews_cabinet_opened", "p0" to openFrom)
    /**
     * filterName is the one String? in this signature; productId goes out as "p0".
     */
    fun reviewsFilterClick(productId: Any?, filterName: String?) = event("reviews_filter_click", "p0" to productId, "filter_name" to filterName)
    /**
     * reviewId is sent as "p0", prId as "pr_id" and from as "from".
     */
    fun reviewsOpen(reviewId: Any?, prId: Any?, from: Any?) = event("reviews_open", "p0" to reviewId, "pr_id" to prId, "from" to from)
    fun reviewsOpened(productName: Any?) = event("reviews_opened", "product_name" to productName)
    /**
     * productId goes out as "p0" and sort as "sort".
     */
    fun reviewsSortClick(productId: Any?, sort: Any?) = event("reviews_sort_click", "p0" to productId, "sort" to sort)
    fun screenShown() = event("screen_shown")
    fun searchAllClick() = event("search_all_click")
    fun selectDeliveryOpened() = event("select_delivery_opened")
    /**
     * sendAction and track further down take the same two enums and send the same keys,
     * "analytics_action" and "analytics_screen". Only the event name differs.
     */
    fun sendAction(analyticsAction: Analytics.AnalyticsAction?, analyticsScreen: Analytics.AnalyticsScreen?) = event("send_action", "analytics_action" to analyticsAction, "analytics_screen" to analyticsScreen)
    fun sendActionsView() = event("send_actions_view")
    /**
     * Uses the clickBanner mapping: slotId as "p1", iso as "p2" and bannerId as "p3".
     */
    fun sendBannerClick(title: Any?, slotId: Any?, iso: Any?, bannerId: Any?, title2: Any?) = event("send_banner_click", "title" to title, "p1" to slotId, "p2" to iso, "p3" to bannerId, "title2" to title2)
    fun sendBannerView(title: Any?, slotId: Any?, iso: Any?, bannerId: Any?, title2: Any?) = event("send_banner_view", "title" to title, "p1" to slotId, "p2" to iso, "p3" to bannerId, "title2" to title2)
    fun sendBlockPosition(blockPosition: Analytics.BlockPosition?) = event("send_block_position", "block_position" to blockPosition)
    fun sendCategoryView(viewLevel: Any?, categoryName: Any?) = event("send_category_view", "view_level" to viewLevel, "category_name" to categoryName)
    fun sendCharacteristicClick() = event("send_characteristic_click")
    /**
     * nearestShopType goes out as "p0", as in sendViewNearestShop.
     */
    fun sendClickNearestShop(nearestShopType: Any?) = event("send_click_nearest_shop", "p0" to nearestShopType)
    /**
     * sendContactsValidation on the next line sends the same key, "is_correct_contacts".
     */
    fun sendContactsSubmit(isCorrectContacts: Any?) = event("send_contacts_submit", "is_correct_contacts" to isCorrectContacts)
    fun sendContactsValidation(isCorrectContacts: Any?) = event("send_contacts_validation", "is_correct_contacts" to isCorrectContacts)
    /**
     * All four parameters default to null, so sendEvent() sends "send_event" with four keys, each
     * paired with null. The typed action and screen go under "action" and "screen", not the
     * "analytics_*" keys.
     */
    fun sendEvent(analyticsEvent: Any? = null, analyticsCategory: Any? = null, action: Analytics.AnalyticsAction? = null, screen: Analytics.AnalyticsScreen? = null) = event("send_event", "analytics_event" to analyticsEvent, "analytics_category" to analyticsCategory, "action" to action, "screen" to screen)
    fun sendFirstPurchase(purchaseParams: Any?) = event("send_first_purchase", "purchase_params" to purchaseParams)
    /**
     * Sends four anonymous keys, "p0" to "p3", in the order applied sum, new balance, order code,
     * gift card type.
     */
    fun sendGiftCardPurchase(appliedSum: Any?, newBalance: Any?, orderCode: Any?, giftCardType: Any?) = event("send_gift_card_purchase", "p0" to appliedSum, "p1" to newBalance, "p2" to orderCode, "p3" to giftCardType)
    /**
     * The place is an AnalyticsPlace constant; mapItemOpenFrom is Any?.
     */
    fun sendMapItemEvent(place: Analytics.AnalyticsPlace?, mapItemOpenFrom: Any?) = event("send_map_item_event", "place" to place, "map_item_open_from" to mapItemOpenFrom)
    /**
     * The same key "map_item_open_from" as sendMapItemEvent, but with a MapItemType constant under
     * "map_item_type".
     */
    fun sendMapItemOpen(mapItemType: Analytics.MapItemType?, mapItemOpenFrom: Any?) = event("send_map_item_open", "map_item_type" to mapItemType, "map_item_open_from" to mapItemOpenFrom)
    /**
     * Sends thirteen keys. p1 is a String?, while p11 and p12 are Any?, and all three go out under
     * their bare names.
     */
    fun sendProductEvent(goodsId: Any?, p1: String?, goodsName: Any?, toPriceDecimal: Any?, goodsReviewCount: Any?, goodsRating: Any?, goodsCurrency: Any?, goodsBrandName: Any?, goodsDiscount: Any?, goodLabels: Any?, goodPromoActions: Any?, p11: Any?, p12: Any?) = event("send_product_event", "goods_id" to goodsId, "p1" to p1, "goods_name" to goodsName, "to_price_decimal" to toPriceDecimal, "goods_review_count" to goodsReviewCount, "goods_rating" to goodsRating, "goods_currency" to goodsCurrency, "goods_brand_name" to goodsBrandName, "goods_discount" to goodsDiscount, "good_labels" to goodLabels, "good_promo_actions" to goodPromoActions, "p11" to p11, "p12" to p12)
    /**
     * sendPurchase, sendFirstPurchase and sendRepeatPurchase all send "purchase_params". A
     * PurchaseParams instance can be passed there as Any?.
     */
    fun sendPurchase(purchaseParams: Any?) = event("send_purchase", "purchase_params" to purchaseParams)
    fun sendRepeatPurchase(purchaseParams: Any?) = event("send_repeat_purchase", "purchase_params" to purchaseParams)
    /**
     * p0, p2 and p4 go out under their bare names between "search_query", "is_express" and
     * "search_page", so argument order is all that distinguishes them.
     */
    fun sendSearch(p0: Any?, searchQuery: Any?, p2: Any?, isExpress: Any?, p4: Any?, searchPage: Any?) = event("send_search", "p0" to p0, "search_query" to searchQuery, "p2" to p2, "is_express" to isExpress, "p4" to p4, "search_page" to searchPage)
    fun sendSearchResultsViewed(searchQuery: Any?, count: Any?) = event("send_search_results_viewed", "search_query" to searchQuery, "count" to count)
    /**
     * Sends three named keys: product position, query text and goods count.
     */
    fun sendSearchResultsViewedFromList(productPosition: Any?, queryText: Any?, goodsCount: Any?) = event("send_search_results_viewed_from_list", "product_position" to productPosition, "query_text" to queryText, "goods_count" to goodsCount)
    fun sendShareEvent(itemId: Any?, packageName: Any?) = event("send_share_event", "item_id" to itemId, "package_name" to packageName)
    fun sendViewNearestShop(nearestShopType: Any?) = event("send_view_nearest_shop", "p0" to nearestShopType)
    /**
     * The RecommendationsAnalyticsSource constant is sent as the object. trackRecommendationsView
     * further down uses the same key.
     */
    fun sendViewRecommendationBlock(recommendationsAnalyticsSource: Analytics.RecommendationsAnalyticsSource?) = event("send_view_recommendation_block", "recommendations_analytics_source" to recommendationsAnalyticsSource)
    /**
     * Sends eight named keys. sectionName is typed String?; the others are Any?.
     */
    fun servicesBannerClick(viewSourceId: Any?, bannerName: Any?, sectionName: String?, promoCode: Any?, cityGuid: Any?, titlePage: Any?, profileGuid: Any?, source: Any?) = event("services_banner_click", "view_source_id" to viewSourceId, "banner_name" to bannerName, "section_name" to sectionName, "promo_code" to promoCode, "city_guid" to cityGuid, "title_page" to titlePage, "profile_guid" to profileGuid, "source" to source)
    /**
     * The analytics type goes out as "p0".
     */
    fun setAnalyticsType(analyticsType: Any?) = event("set_analytics_type", "p0" to analyticsType)
    /**
     * setCartState and trackCartState both send a CartState under "cart_state", under different
     * event names. cartState above sends something else under that event name.
     */
    fun setCartState(cartState: Analytics.CartState?) = event("set_cart_state", "cart_state" to cartState)
    /**
     * Sends the same keys as trackScreen(activity, screenName) further down, "activity" and
     * "screen_name", under "set_current_screen".
     */
    fun setCurrentScreen(activity: Any?, screenName: Any?) = event("set_current_screen", "activity" to activity, "screen_name" to screenName)
    /**
     * enabled is a non-null Boolean here, unlike most parameters in this list.
     */
    fun setDigitalChequesEnabled(enabled: Boolean) = event("set_digital_cheques_enabled", "enabled" to enabled)
    /**
     * purchase is Any?, followed by six String? values reported as "p1" to "p6" in order.
     */
    fun setPurchase(purchase: Any?, p1: String?, p2: String?, p3: String?, p4: String?, p5: String?, p6: String?) = event("set_purchase", "purchase" to purchase, "p1" to p1, "p2" to p2, "p3" to p3, "p4" to p4, "p5" to p5, "p6" to p6)
    /**
     * The token is sent as "token", exactly like any other parameter.
     */
    fun setPushToken(token: Any?) = event("set_push_token", "token" to token)
    fun setUniqueBasketIdUserProperty(newExistingIdWithRevision: Any?) = event("set_unique_basket_id_user_property", "new_existing_id_with_revision" to newExistingIdWithRevision)
    /**
     * The selected store count goes out as "p0".
     */
    fun shopFilterApply(selectedStoreCount: Any?) = event("shop_filter_apply", "p0" to selectedStoreCount)
    /**
     * listingName goes out as "p0".
     */
    fun shopFilterReset(listingName: Any?) = event("shop_filter_reset", "p0" to listingName)
    fun showCatalogCategory() = event("show_catalog_category")
    fun showCatalogRoot() = event("show_catalog_root")
    fun showGoodList() = event("show_good_list")
    fun showLootboxLowBalls() = event("show_lootbox_low_balls")
    fun showLootboxSpentAll() = event("show_lootbox_spent_all")
    fun showLootboxTrophy(type: Any?) = event("show_lootbox_trophy", "type" to type)
    fun showLootboxTrophySent() = event("show_lootbox_trophy_sent")
    fun showMain() = event("show_main")
    /**
     * isLinked is sent under "is_google_linked" and socialAuthType under "p1". trackSocialLogin
     * sends its flag as "is_google_enabled".
     */
    fun socialAuthClick(isLinked: Any?, socialAuthType: Any?) = event("social_auth_click", "is_google_linked" to isLinked, "p1" to socialAuthType)
    /**
     * Mirrors addressSelected with the same DeliveryType2 and AnalyticsScreen types, adding
     * "fast_filter" and using "source" in place of "store_filter_source".
     */
    fun storeFilterApplied(source: Any?, deliveryType2: Analytics.DeliveryType2?, fastFilter: Any?, analyticsScreen: Analytics.AnalyticsScreen?) = event("store_filter_applied", "source" to source, "delivery_type2" to deliveryType2, "fast_filter" to fastFilter, "analytics_screen" to analyticsScreen)
    /**
     * The AnalyticsPlace constant is sent as the object under "analytics_place".
     */
    fun storeInfoOpened(analyticsPlace: Analytics.AnalyticsPlace?, openFrom: Any?) = event("store_info_opened", "analytics_place" to analyticsPlace, "open_from" to openFrom)
    fun taskClicked(taskIndex: Any?) = event("task_clicked", "task_index" to taskIndex)
    /**
     * The same arguments and keys as sendAction, under the event name "track".
     */
    fun track(analyticsAction: Analytics.AnalyticsAction?, analyticsScreen: Analytics.AnalyticsScreen?) = event("track", "analytics_action" to analyticsAction, "analytics_screen" to analyticsScreen)
    /**
     * The two-argument overload of trackAction. The one-String version above is abstract and does
     * not send "track_action".
     */
    fun trackAction(analyticsAction: Any?, analyticsScreen: Any?) = event("track_action", "analytics_action" to analyticsAction, "analytics_screen" to analyticsScreen)
    /**
     * isDefault is a Boolean? and isValid is Any?; both go out with their keys even when null.
     */
    fun trackAddAddress(isValid: Any?, isDefault: Boolean?) = event("track_add_address", "is_valid" to isValid, "is_default" to isDefault)
    fun trackAddDeliveryInFavoriteAddress(source: Any?) = event("track_add_delivery_in_favorite_address", "source" to source)
    fun trackAddDeliveryInFavoritePos(source: Any?) = event("track_add_delivery_in_favorite_pos", "source" to source)
    /**
     * The error goes out as "p0".
     */
    fun trackAddGiftCardError(p0: Any?) = event("track_add_gift_card_error", "p0" to p0)
    fun trackAddGiftCardOpen() = event("track_add_gift_card_open")
    /**
     * Uses AddressSource, DeliveryType and Screen, which are different enums from those
     * addressSelected takes, though the key "p2" holds a Boolean? in both.
     */
    fun trackAddressSelected(addressSource: Analytics.AddressSource?, deliveryType: Analytics.DeliveryType?, p2: Boolean?, screen: Analytics.Screen?) = event("track_address_selected", "address_source" to addressSource, "delivery_type" to deliveryType, "p2" to p2, "screen" to screen)
    fun trackAfSearch(p0: Any?) = event("track_af_search", "p0" to p0)
    /**
     * BarcodeScannerSource has one constant, SEARCH.
     */
    fun trackBarcodeScannerClick(barcodeScannerSource: Analytics.BarcodeScannerSource?) = event("track_barcode_scanner_click", "barcode_scanner_source" to barcodeScannerSource)
    fun trackBasketCompleteness(basketCompleteness: Any?) = event("track_basket_completeness", "basket_completeness" to basketCompleteness)
    /**
     * BasketEvent has one constant, Added.
     */
    fun trackBasketEvent(basketEvent: Analytics.BasketEvent?) = event("track_basket_event", "basket_event" to basketEvent)
    fun trackBirthdayConditionsOpened(viewFrom: Any?) = event("track_birthday_conditions_opened", "view_from" to viewFrom)
    /**
     * BdScreen has two constants, sent as the object under "bd_screen".
     */
    fun trackBirthdayNotification(bdScreen: Analytics.BdScreen?) = event("track_birthday_notification", "bd_screen" to bdScreen)
    fun trackBlockShown(recommendationBlock: Any?) = event("track_block_shown", "recommendation_block" to recommendationBlock)
    fun trackBonusBoxesPush() = event("track_bonus_boxes_push")
    fun trackBonusQuestTaskOpen() = event("track_bonus_quest_task_open")
    /**
     * Sends "order_code" and "percent". The dismissal event, onCancelBonusInfoDismissed, uses
     * "to_double" for the second value.
     */
    fun trackCancelBonusInfoShown(orderCode: Any?, percent: Any?) = event("track_cancel_bonus_info_shown", "order_code" to orderCode, "percent" to percent)
    fun trackCartState(cartState: Analytics.CartState?) = event("track_cart_state", "cart_state" to cartState)
    /**
     * categoryLevel, categoryName and categoryId go out as "p0", "p1" and "p2", while alias and
     * analyticsName keep their names.
     */
    fun trackCategoryClick(categoryLevel: Any?, categoryName: Any?, categoryId: Any?, alias: Any?, analyticsName: Any?) = event("track_category_click", "p0" to categoryLevel, "p1" to categoryName, "p2" to categoryId, "alias" to alias, "analytics_name" to analyticsName)
    /**
     * The child's age is sent as "p0".
     */
    fun trackChildAdded(childAge: Any?) = event("track_child_added", "p0" to childAge)
    /**
     * Sends payment type and items; note the key "purchase_items", not "get_purchase_items".
     */
    fun trackChoosePaymentType(paymentType: Any?, purchaseItems: Any?) = event("track_choose_payment_type", "payment_type" to paymentType, "purchase_items" to purchaseItems)
    fun trackChooseRecipientScreen() = event("track_choose_recipient_screen")
    /**
     * The argument goes out as "p0".
     */
    fun trackDeleteAccount(p0: Any?) = event("track_delete_account", "p0" to p0)
    /**
     * Two Boolean? values go out as "p0" and "p1". trackDeliveryReceivingMethodSelected on the
     * next line does the same under its own name.
     */
    fun trackDeliveryAddressSaved(p0: Boolean?, p1: Boolean?) = event("track_delivery_address_saved", "p0" to p0, "p1" to p1)
    fun trackDeliveryReceivingMethodSelected(p0: Boolean?, p1: Boolean?) = event("track_delivery_receiving_method_selected", "p0" to p0, "p1" to p1)
    fun trackDmButtonClick() = event("track_dm_button_click")
    fun trackDolyameClick() = event("track_dolyame_click")
    fun trackDolyamePaymentFailure() = event("track_dolyame_payment_failure")
    /**
     * The two-argument overload; trackEvent with one String is the abstract member above.
     */
    fun trackEvent(analyticsAction: Any?, analyticsScreen: Any?) = event("track_event", "analytics_action" to analyticsAction, "analytics_screen" to analyticsScreen)
    fun trackExchangePush() = event("track_exchange_push")
    fun trackExpressPromoShown() = event("track_express_promo_shown")
    fun trackFamilyCardPush() = event("track_family_card_push")
    /**
     * The AnalyticsScreen constant is sent as the object.
     */
    fun trackFamilyModalOpen(analyticsScreen: Analytics.AnalyticsScreen?) = event("track_family_modal_open", "analytics_screen" to analyticsScreen)
    /**
     * Like storeFilterApplied, but it takes a DeliveryType, not a DeliveryType2, under the key
     * "delivery_type", not "delivery_type2".
     */
    fun trackFastFilterChosen(source: Any?, deliveryType: Analytics.DeliveryType?, fastFilter: Any?, analyticsScreen: Analytics.AnalyticsScreen?) = event("track_fast_filter_chosen", "source" to source, "delivery_type" to deliveryType, "fast_filter" to fastFilter, "analytics_screen" to analyticsScreen)
    fun trackGaechkaShopPageOpened() = event("track_gaechka_shop_page_opened")
    /**
     * Sends named keys for position, product name and view type. trackGalleryVideoPlay on the next
     * line sends item name and position as "p0" and "p1".
     */
    fun trackGallerySwipe(position: Any?, productName: Any?, viewType: Any?) = event("track_gallery_swipe", "position" to position, "product_name" to productName, "view_type" to viewType)
    fun trackGalleryVideoPlay(itemName: Any?, position: Any?) = event("track_gallery_video_play", "p0" to itemName, "p1" to position)
    fun trackGiftCardAddScreen() = event("track_gift_card_add_screen")
    /**
     * The gift card type goes out as "p0".
     */
    fun trackGiftCardAdded(giftCardType: Any?) = event("track_gift_card_added", "p0" to giftCardType)
    fun trackInstagramNotInstalled() = event("track_instagram_not_installed")
    fun trackInstagramStorySent() = event("track_instagram_story_sent")
    fun trackInstagramTaskClick() = event("track_instagram_task_click")
    /**
     * Sends the place under "analytics_place". trackViewMapItem further down uses the same key
     * with "item".
     */
    fun trackMapItem(analyticsPlace: Analytics.AnalyticsPlace?, mapItemOpenFrom: Any?) = event("track_map_item", "analytics_place" to analyticsPlace, "map_item_open_from" to mapItemOpenFrom)
    /**
     * The key "map_item_open_from" takes mapItemOpenFrom when it is non-null, and from otherwise.
     * For example, (SHOP, null, MapItemOpenFrom.LIST) sends LIST, and ("pin", LIST) would send
     * "pin". With both null, null is sent.
     */
    fun trackMapItemOpen(analyticsPlace: Analytics.AnalyticsPlace?, mapItemOpenFrom: Any? = null, from: Analytics.MapItemOpenFrom? = null) = event("track_map_item_open", "analytics_place" to analyticsPlace, "map_item_open_from" to (mapItemOpenFrom ?: from))
    /**
     * Sends "map_item_type" and "map_item_open_from", both as Any?.
     */
    fun trackMapItemOpened(mapItemType: Any?, mapItemOpenFrom: Any?) = event("track_map_item_opened", "map_item_type" to mapItemType, "map_item_open_from" to mapItemOpenFrom)
    /**
     * Uses the keys "item_type" and "open_from", which differ from trackMapItemOpened just above.
     */
    fun trackMapItemView(itemType: Any?, openFrom: Any?) = event("track_map_item_view", "item_type" to itemType, "open_from" to openFrom)
    /**
     * Only storeFilterSource has no default. trackMapOpened(x) sends x together with three
     * null-valued keys, "delivery_type", "from" and "auto".
     */
    fun trackMapOpened(storeFilterSource: Any?, deliveryType: Analytics.DeliveryType? = null, from: Analytics.From? = null, auto: Boolean? = null) = event("track_map_opened", "store_filter_source" to storeFilterSource, "delivery_type" to deliveryType, "from" to from, "auto" to auto)
    /**
     * Both parameters default to null, so trackOpen() sends both keys with null values.
     */
    fun trackOpen(analyticsPlace: Analytics.AnalyticsPlace? = null, mapItemOpenFrom: Analytics.MapItemOpenFrom? = null) = event("track_open", "analytics_place" to analyticsPlace, "map_item_open_from" to mapItemOpenFrom)
    fun trackOpenMapClick() = event("track_open_map_click")
    fun trackOrderPaid() = event("track_order_paid")
    /**
     * The task index is sent under "task_index".
     */
    fun trackOrderTaskClick(taskIndex: Any?) = event("track_order_task_click", "task_index" to taskIndex)
    /**
     * Sends three named keys: where the order view came from, the code and
     * "is_instore_plus_delivery".
     */
    fun trackOrderView(orderViewFrom: Any?, code: Any?, isInstorePlusDelivery: Any?) = event("track_order_view", "order_view_from" to orderViewFrom, "code" to code, "is_instore_plus_delivery" to isInstorePlusDelivery)
    /**
     * The page is sent under "analytics_page" and the second argument under the bare key "p1".
     */
    fun trackPageView(analyticsPage: Any?, p1: Any?) = event("track_page_view", "analytics_page" to analyticsPage, "p1" to p1)
    /**
     * cabinetSource goes out as "p0" and the pet type under "pet_type_eng_id".
     */
    fun trackPetProfileSave(cabinetSource: Any?, petTypeEngId: Any?) = event("track_pet_profile_save", "p0" to cabinetSource, "pet_type_eng_id" to petTypeEngId)
    fun trackPetsClick(analyticsScreen: Analytics.AnalyticsScreen?) = event("track_pets_click", "analytics_screen" to analyticsScreen)
    fun trackPetsOpened() = event("track_pets_opened")
    fun trackPickupReceivingMethodSelected() = event("track_pickup_receiving_method_selected")
    /**
     * The promo id is sent as "p0".
     */
    fun trackPromoClose(promoId: Any?) = event("track_promo_close", "p0" to promoId)
    fun trackQrCodeScreen() = event("track_qr_code_screen")
    /**
     * The AnalyticsEventType constant is passed as the object. The enum carries two strings, and
     * which one is reported is left to event.
     */
    fun trackRecommendationBlock(analyticsEventType: Analytics.AnalyticsEventType?) = event("track_recommendation_block", "analytics_event_type" to analyticsEventType)
    /**
     * Sends the same key as sendViewRecommendationBlock under a different event name.
     */
    fun trackRecommendationsView(recommendationsAnalyticsSource: Analytics.RecommendationsAnalyticsSource?) = event("track_recommendations_view", "recommendations_analytics_source" to recommendationsAnalyticsSource)
    fun trackRemoveDeliveryInFavoriteAddress() = event("track_remove_delivery_in_favorite_address")
    fun trackRemoveDeliveryInFavoritePos() = event("track_remove_delivery_in_favorite_pos")
    /**
     * Uses the key "chosen_filters". clickResetFilters sends "chosen_filters_string"; both send
     * listingName as "p1".
     */
    fun trackResetFilters(chosenFilters: Any?, listingName: Any?) = event("track_reset_filters", "chosen_filters" to chosenFilters, "p1" to listingName)
    /**
     * The listing name is keyed "get_listing_name", exactly as written.
     */
    fun trackResetShops(getListingName: Any?) = event("track_reset_shops", "get_listing_name" to getListingName)
    /**
     * rating is reported under "to_int", isLike as "p3" and productId as "p4", while reviewId and
     * photoCount keep named keys.
     */
    fun trackReviewEstimate(reviewId: Any?, rating: Any?, photoCount: Any?, isLike: Any?, productId: Any?) = event("track_review_estimate", "review_id" to reviewId, "to_int" to rating, "photo_count" to photoCount, "p3" to isLike, "p4" to productId)
    /**
     * Sends the same keys as reviewMediaClick, "p0" and "product_id", under
     * "track_review_media_click".
     */
    fun trackReviewMediaClick(reviewId: Any?, productId: Any?) = event("track_review_media_click", "p0" to reviewId, "product_id" to productId)
    /**
     * Sends five named keys: rating, photo count, review id, product id and source.
     */
    fun trackReviewSent(rating: Any?, photosCount: Any?, reviewId: Any?, productId: Any?, source: Any?) = event("track_review_sent", "rating" to rating, "photos_count" to photosCount, "review_id" to reviewId, "product_id" to productId, "source" to source)
    fun trackRootCatalogOpened() = event("track_root_catalog_opened")
    fun trackSaveLocationClick() = event("track_save_location_click")
    /**
     * This parameterless overload sends "track_screen" with no parameters. The two-argument one on
     * the next line sends the same event name with "activity" and "screen_name".
     */
    fun trackScreen() = event("track_screen")
    fun trackScreen(activity: Any?, screenName: Any?) = event("track_screen", "activity" to activity, "screen_name" to screenName)
    fun trackSearchOpen(searchSource: Analytics.SearchSource?) = event("track_search_open", "search_source" to searchSource)
    fun trackShare(itemId: Any?, packageName: Any?) = event("track_share", "item_id" to itemId, "package_name" to packageName)
    /**
     * numberOfGoods and listingName default to null. trackShowGoods(filters) still sends
     * "number_of_goods" and "p2" with null values.
     */
    fun trackShowGoods(chosenFilters: Any?, numberOfGoods: Any? = null, listingName: Any? = null) = event("track_show_goods", "chosen_filters" to chosenFilters, "number_of_goods" to numberOfGoods, "p2" to listingName)
    /**
     * Both arguments are typed. MapType and MapSource have one constant each.
     */
    fun trackShowMap(mapType: Analytics.MapType?, mapSource: Analytics.MapSource?) = event("track_show_map", "map_type" to mapType, "map_source" to mapSource)
    fun trackShowMoreClick() = event("track_show_more_click")
    /**
     * isEnabled is sent as "is_google_enabled" and socialAuthType as "p1".
     */
    fun trackSocialLogin(isEnabled: Any?, socialAuthType: Any?) = event("track_social_login", "is_google_enabled" to isEnabled, "p1" to socialAuthType)
    /**
     * The sort type goes out as "p0" and the listing name as "p1".
     */
    fun trackSortingType(sortType: Any?, listingName: Any?) = event("track_sorting_type", "p0" to sortType, "p1" to listingName)
    fun trackStoreAddressSaved() = event("track_store_address_saved")
    /**
     * Sends "screen" and "reason" as they are given.
     */
    fun trackUserLocationClick(screen: Any?, reason: Any?) = event("track_user_location_click", "screen" to screen, "reason" to reason)
    /**
     * productName goes out as "p0" and position as "p1".
     */
    fun trackVideoClick(productName: Any?, position: Any?) = event("track_video_click", "p0" to productName, "p1" to position)
    fun trackVideoBlockPlay() = event("track_video_block_play")
    /**
     * The AnalyticsPlace is keyed "analytics_place" and the second argument "item".
     */
    fun trackViewMapItem(analyticsPlace: Analytics.AnalyticsPlace?, item: Any?) = event("track_view_map_item", "analytics_place" to analyticsPlace, "item" to item)
    /**
     * The payment types go out as "p0".
     */
    fun trackViewPaymentTypes(paymentTypes: Any?) = event("track_view_payment_types", "p0" to paymentTypes)
    /**
     * Source here is Analytics.Source, the nested enum with five constants, not a type from
     * elsewhere.
     */
    fun trackVoiceSearchClick(source: Analytics.Source?) = event("track_voice_search_click", "source" to source)
    /**
     * The three web auth events and this one take an AnalyticsEventType under
     * "analytics_event_type".
     */
    fun trackWebAuthShown(analyticsEventType: Analytics.AnalyticsEventType?) = event("track_web_auth_shown", "analytics_event_type" to analyticsEventType)
    fun trackWriteReview(productName: Any?) = event("track_write_review", "product_name" to productName)
    fun trackWriteReviewExit(productId: Any?) = event("track_write_review_exit", "product_id" to productId)
    fun trackZoozavrButtonClick() = event("track_zoozavr_button_click")
    fun userReviewOpen(from: Any?) = event("user_review_open", "from" to from)
    /**
     * Uses the clickBanner key mapping once more, under "view_banner".
     */
    fun viewBanner(title: Any?, slotId: Any?, iso: Any?, bannerId: Any?, title2: Any?) = event("view_banner", "title" to title, "p1" to slotId, "p2" to iso, "p3" to bannerId, "title2" to title2)
    fun viewCantDeliverExpress() = event("view_cant_deliver_express")
    /**
     * The delivery types go out as "p0".
     */
    fun viewDeliveryTypes(deliveryTypes: Any?) = event("view_delivery_types", "p0" to deliveryTypes)
    fun viewFavoritesMain() = event("view_favorites_main")
    fun viewFilterResultsEnd() = event("view_filter_results_end")
    /**
     * The delivery speed is sent as "delivery_speed"; a DeliverySpeed constant can be passed as
     * Any?.
     */
    fun viewFilterResultsStatus(deliverySpeed: Any?) = event("view_filter_results_status", "delivery_speed" to deliverySpeed)
    fun viewLootboxMain() = event("view_lootbox_main")
    /**
     * mapType is Any?, while the screen is a typed AnalyticsScreen.
     */
    fun viewMap(mapType: Any?, analyticsScreen: Analytics.AnalyticsScreen?) = event("view_map", "map_type" to mapType, "analytics_screen" to analyticsScreen)
    /**
     * Sends only two keys. "place" takes analyticsPlace, or place when analyticsPlace is null, and
     * "from" takes from, or mapItemOpenFrom when from is null. For example, viewMapItem(place =
     * SHOP, mapItemOpenFrom = "list") sends place=SHOP and from="list".
     */
    fun viewMapItem(analyticsPlace: Analytics.AnalyticsPlace? = null, from: Any? = null, place: Analytics.AnalyticsPlace? = null, mapItemOpenFrom: Any? = null) = event("view_map_item", "place" to (analyticsPlace ?: place), "from" to (from ?: mapItemOpenFrom))
    /**
     * Sends fifteen named keys, including three category levels. Argument order still matters,
     * because every parameter is Any?.
     */
    fun viewProduct(productId: Any?, productVariant: Any?, productName: Any?, price: Any?, pan: Any?, reviewsCount: Any?, goodsRating: Any?, currency: Any?, brandName: Any?, discount: Any?, category1: Any?, category2: Any?, category3: Any?, labels: Any?, actions: Any?) = event("view_product", "product_id" to productId, "product_variant" to productVariant, "product_name" to productName, "price" to price, "pan" to pan, "reviews_count" to reviewsCount, "goods_rating" to goodsRating, "currency" to currency, "brand_name" to brandName, "discount" to discount, "category1" to category1, "category2" to category2, "category3" to category3, "labels" to labels, "actions" to actions)
    /**
     * Sends five named keys describing the product's place in a listing.
     */
    fun viewProductInListing(part: Any?, listingViewCounter: Any?, viewType: Any?, listingId: Any?, listingName: Any?) = event("view_product_in_listing", "part" to part, "listing_view_counter" to listingViewCounter, "view_type" to viewType, "listing_id" to listingId, "listing_name" to listingName)
    /**
     * goodsName goes out as "p0", next to "type_selected_delivery".
     */
    fun viewProductShippingInfo(goodsName: Any?, typeSelectedDelivery: Any?) = event("view_product_shipping_info", "p0" to goodsName, "type_selected_delivery" to typeSelectedDelivery)
    /**
     * The promo offer view events use "promo_offer_title", and the main page variant adds the
     * position as "p0".
     */
    fun viewPromoOfferFromDeepLink(promoOfferTitle: Any?) = event("view_promo_offer_from_deep_link", "promo_offer_title" to promoOfferTitle)
    fun viewPromoOfferFromMain(position: Any?, promoOfferTitle: Any?) = event("view_promo_offer_from_main", "p0" to position, "promo_offer_title" to promoOfferTitle)
    fun viewPromoOfferFromPush(promoOfferTitle: Any?) = event("view_promo_offer_from_push", "promo_offer_title" to promoOfferTitle)
    /**
     * The single flag is sent as "is_show_rate_order".
     */
    fun viewPromoOffersFeed(isShowRateOrder: Any?) = event("view_promo_offers_feed", "is_show_rate_order" to isShowRateOrder)
    /**
     * webAuthConfirmed, webAuthDeclined and webAuthNotificationShown share the key
     * "analytics_event_type" and differ only in event name.
     */
    fun webAuthConfirmed(analyticsEventType: Analytics.AnalyticsEventType?) = event("web_auth_confirmed", "analytics_event_type" to analyticsEventType)
    fun webAuthDeclined(analyticsEventType: Analytics.AnalyticsEventType?) = event("web_auth_declined", "analytics_event_type" to analyticsEventType)
    fun webAuthNotificationShown(analyticsEventType: Analytics.AnalyticsEventType?) = event("web_auth_notification_shown", "analytics_event_type" to analyticsEventType)
    /**
     * The last default event. The product name is sent under "product_name".
     */
    fun writeReviewClicked(productName: Any?) = event("write_review_clicked", "product_name" to productName)

    @Parcelize
    enum class AccountSource(val value: String) : Parcelable {
        ACCOUNT("account"),
        BONUS_CARD("bonus_card"),
        NONE("none"),
        PUSH("push")
    }

    /**
     * Its twelve value strings all appear among SourceScreen's values further down, which adds
     * CABINET_MAIN. A value alone does not show which of the two enums produced it.
     */
    @Parcelize
    enum class AddFrom(val value: String) : Parcelable {
        ACTION("action"),
        BARCODE_SCANNER("barcode_scanner"),
        BASKET("basket"),
        CABINET("cabinet"),
        CHAT("chat"),
        FAVORITES("favorites"),
        FAVORITES_ON_MAIN("favorites_on_main"),
        GOOD_LIST("good_list"),
        MAIN("main"),
        PREVIOUS_ORDERS("previous_orders"),
        PRODUCT_PAGE("product_page"),
        SEARCH("search")
    }

    /**
     * Holds one constant, MAP ("map"). SelectLocationSource and Y also hold a single MAP constant
     * with the same value.
     */
    @Parcelize
    enum class AddressSource(val value: String) : Parcelable {
        MAP("map")
    }

    /**
     * This is the type that mapItemClick, sendAction, track and the action parameter of sendEvent
     * accept. Its "list" and "map_pin" values also appear in MapItemOpenFrom.
     */
    @Parcelize
    enum class AnalyticsAction(val value: String) : Parcelable {
        BRING_TO_SHOPS("bring_to_shops"),
        LIST("list"),
        MAP_PIN("map_pin"),
        PICKUP_FROM_POS("pickup_from_pos"),
        PICKUP_FROM_SHOPS("pickup_from_shops"),
        POS_ADDRESSES("pos_addresses"),
        SHOPS_ADDRESSES("shops_addresses"),
        SHOP_POS_ADDRESS_MAP("shop_pos_address_map")
    }

    /**
     * Holds one constant, Added, which cartState takes.
     */
    @Parcelize
    enum class AnalyticsAction2(val value: String) : Parcelable {
        Added("added")
    }

    /**
     * MINI_MAP_SHOP_INFO_FROM_SHOP_AVAILABILITY_FILTER also exists in AnalyticsScreen with the
     * same value string.
     */
    @Parcelize
    enum class AnalyticsCategory(val value: String) : Parcelable {
        FAVORITE_POSES("favorite_poses"),
        GOOD_LIST("good_list"),
        MINI_MAP_SHOP_INFO_FROM_SHOP_AVAILABILITY_FILTER("mini_map_shop_info_from_shop_availability_filter")
    }

    /**
     * The six contact constants here (Email to WhatsApp) carry the same values as ContactType. The
     * constants mix naming styles, so match on them by their exact names.
     */
    @Parcelize
    enum class AnalyticsEvent(val value: String) : Parcelable {
        AVAILABILITY_IN_SHOPS("availability_in_shops"),
        Email("email"),
        Facebook("facebook"),
        POS_ADDRESSES("pos_addresses"),
        SHOP_POS_ADDRESS_MAP("shop_pos_address_map"),
        VKontakte("vkontakte"),
        Viber("viber"),
        WebSite("web_site"),
        WhatsApp("whats_app")
    }

    /**
     * A plain mutable holder, not Parcelable, so it cannot go into a Bundle as it is. All three
     * fields default to null, so AnalyticsObject() is valid. As a data class, its equals and
     * hashCode cover all three vars and change whenever one is set.
     */
    data class AnalyticsObject(
        var contentId: Any? = null,
        var type: Any? = null,
        var place: Any? = null
    )

    /**
     * Its two values match MapItemType's. EntityType and PickupPointType reuse "shop".
     */
    @Parcelize
    enum class AnalyticsPlace(val value: String) : Parcelable {
        PICK_POINT("pick_point"),
        SHOP("shop")
    }

    /**
     * Used by sendAction, track, addressSelected and other typed methods. Several of its values
     * also appear in AnalyticsCategory and MapSource.
     */
    @Parcelize
    enum class AnalyticsScreen(val value: String) : Parcelable {
        BASKET("basket"),
        BONUS_CARD("bonus_card"),
        FAVORITE_POSES("favorite_poses"),
        FAVORITE_SHOPS("favorite_shops"),
        GOOD_LIST("good_list"),
        MAIN("main"),
        MINI_MAP_SELECT_VARIANT_COURIER("mini_map_select_variant_courier"),
        MINI_MAP_SELECT_VARIANT_POS("mini_map_select_variant_pos"),
        MINI_MAP_SELECT_VARIANT_SHOP("mini_map_select_variant_shop"),
        MINI_MAP_SHOP_INFO_FROM_SHOP_ADDRESSES("mini_map_shop_info_from_shop_addresses"),
        MINI_MAP_SHOP_INFO_FROM_SHOP_AVAILABILITY_FILTER("mini_map_shop_info_from_shop_availability_filter"),
        PRODUCT_PAGE("product_page")
    }

    /**
     * Both values are snake case and match ScreenName's PromocoinsAdvertisementInformation and
     * WebViewPayment values.
     */
    @Parcelize
    enum class AnalyticsScreenName(val value: String) : Parcelable {
        PromocoinsAdvertisementInformation("promocoins_advertisement_information"),
        WebViewPayment("web_view_payment")
    }

    /**
     * REVIEW_SUCCES_PAGE is spelled that way in both name and value, as in ReviewSource. Match on
     * it as written.
     */
    @Parcelize
    enum class AnalyticsSection(val value: String) : Parcelable {
        ALL_REVIEWS("all_reviews"),
        CABINET_MAIN("cabinet_main"),
        GALLERY("gallery"),
        MY_REVIEWS("my_reviews"),
        NOTIFICATION_SHEET("notification_sheet"),
        ORDER_REVIEW_SUGGEST("order_review_suggest"),
        OTHER("other"),
        PRODUCT_PAGE("product_page"),
        REVIEW_SUCCES_PAGE("review_succes_page"),
        USER_REVIEW("user_review")
    }

    @Parcelize
    enum class AnalyticsSource2(val value: String) : Parcelable {
        PRODUCT("product"),
        SearchEmpty("search_empty")
    }

    @Parcelize
    enum class AnalyticsSource3(val value: String) : Parcelable {
        CATEGORY("category")
    }

    @Parcelize
    enum class AuthTo(val value: String) : Parcelable {
        PROMOCODES("promocodes")
    }

    @Parcelize
    enum class BannerBlockType(val value: String) : Parcelable {
        BANNERS_COLUMN("banners_column")
    }

    @Parcelize
    enum class BannerType(val value: String) : Parcelable {
        UNDEFINED("undefined")
    }

    @Parcelize
    enum class BarcodeScannerSource(val value: String) : Parcelable {
        SEARCH("search")
    }

    /**
     * A two-value subset of BasketFillStatus's "full" and "half".
     */
    @Parcelize
    enum class BasketCompleteness(val value: String) : Parcelable {
        Full("full"),
        Half("half")
    }

    /**
     * BonusCard and Promocode share their values with BasketEditSource below.
     */
    @Parcelize
    enum class BasketEditBlock(val value: String) : Parcelable {
        BonusCard("bonus_card"),
        ContactInfo("contact_info"),
        Delivery("delivery"),
        Payment("payment"),
        Promocode("promocode")
    }

    @Parcelize
    enum class BasketEditSource(val value: String) : Parcelable {
        BonusCard("bonus_card"),
        Promocode("promocode")
    }

    @Parcelize
    enum class BasketEvent(val value: String) : Parcelable {
        Added("added")
    }

    /**
     * Has six constants. Full and FULL_SEVERAL_ORDERS carry different values, "full" and
     * "full_several_orders", and Half pairs with HALF_SEVERAL_ORDERS in the same way.
     */
    @Parcelize
    enum class BasketFillStatus(val value: String) : Parcelable {
        Added("added"),
        Empty("empty"),
        FULL_SEVERAL_ORDERS("full_several_orders"),
        Full("full"),
        HALF_SEVERAL_ORDERS("half_several_orders"),
        Half("half")
    }

    @Parcelize
    enum class BdScreen(val value: String) : Parcelable {
        BD_CELEBRATION_PAGE("bd_celebration_page"),
        BD_MY_CHILDRENS("bd_my_childrens")
    }

    @Parcelize
    enum class BirthdayCelebrationSource(val value: String) : Parcelable {
        MY_CHILDREN("my_children")
    }

    /**
     * This is the type bonusCardClick and sendBlockPosition accept.
     */
    @Parcelize
    enum class BlockPosition(val value: String) : Parcelable {
        LOWER("lower"),
        UPPER("upper")
    }

    /**
     * Fifteen block types. UNDEFINED ("undefined") has the same value as BannerType.UNDEFINED and
     * Position.UNDEFINED.
     */
    @Parcelize
    enum class BlockType(val value: String) : Parcelable {
        ALL("all"),
        BANNERS_CAROUSEL("banners_carousel"),
        BANNERS_CAROUSEL_COMPACT("banners_carousel_compact"),
        BANNERS_COLUMN("banners_column"),
        BANNERS_TILES("banners_tiles"),
        CATEGORIES("categories"),
        DEEPLINK("deeplink"),
        DEEP_DISCOUNT_CAROUSEL("deep_discount_carousel"),
        DEFAULT_OFFERS("default_offers"),
        HOT("hot"),
        PAGE_CONSTRUCTOR("page_constructor"),
        PERSONALIZED_OFFERS("personalized_offers"),
        PUSH_NOTIFICATION("push_notification"),
        SERVICES_MAIN("services_main"),
        UNDEFINED("undefined")
    }

    @Parcelize
    enum class BonusSource(val value: String) : Parcelable {
        BONUS_MAIN("bonus_main"),
        CART("cart"),
        PRODUCT_CARD("product_card")
    }

    /**
     * Has two constants, taken by setCartState and trackCartState.
     */
    @Parcelize
    enum class CartState(val value: String) : Parcelable {
        Added("added"),
        Empty("empty")
    }

    @Parcelize
    enum class CatalogSource(val value: String) : Parcelable {
        MAIN("main"),
        PRODUCT_CARD("product_card"),
        SALES("sales"),
        SUCCESS_PAGE("success_page")
    }

    /**
     * Has five channels, including the two catch-all values "other" and "services".
     */
    @Parcelize
    enum class Channel(val value: String) : Parcelable {
        DEEPLINK("deeplink"),
        MAIN("main"),
        OTHER("other"),
        PUSH("push"),
        SERVICES("services")
    }

    @Parcelize
    enum class ChildBirthdayFrom(val value: String) : Parcelable {
        PUSH("push")
    }

    @Parcelize
    enum class ChildrenEntry(val value: String) : Parcelable {
        MAIN("main"),
        PUSH("push")
    }

    @Parcelize
    enum class ChildrenListFrom(val value: String) : Parcelable {
        PUSH("push")
    }

    @Parcelize
    enum class ChildrenSource(val value: String) : Parcelable {
        BD_CELEBRATION_PAGE("bd_celebration_page")
    }

    @Parcelize
    enum class ClickType(val value: String) : Parcelable {
        AntiOpt("anti_opt")
    }

    @Parcelize
    enum class CloseSource(val value: String) : Parcelable {
        NONE("none")
    }

    /**
     * Holds the same six values as AnalyticsEvent's contact constants.
     */
    @Parcelize
    enum class ContactType(val value: String) : Parcelable {
        Email("email"),
        Facebook("facebook"),
        VKontakte("vkontakte"),
        Viber("viber"),
        WebSite("web_site"),
        WhatsApp("whats_app")
    }

    /**
     * CopyCouponSource and CouponCopySource, below, are separate types with the same single
     * constant, so one cannot be passed where the other is expected.
     */
    @Parcelize
    enum class CopyCouponSource(val value: String) : Parcelable {
        UNKNOWN("unknown")
    }

    @Parcelize
    enum class CouponCopySource(val value: String) : Parcelable {
        UNKNOWN("unknown")
    }

    /**
     * Its values overlap the value strings of several GoodsViewFrom classes, such as
     * "deeplink_action" and "undefined_deeplink".
     */
    @Parcelize
    enum class DeepLinkSource(val value: String) : Parcelable {
        ACTION("action"),
        BARCODE_SCANNER("barcode_scanner"),
        CABINET("cabinet"),
        CATALOG("catalog"),
        CHAT("chat"),
        CHECKOUT("checkout"),
        DEEPLINK_ACTION("deeplink_action"),
        FAVORITES_ON_MAIN("favorites_on_main"),
        MAIN("main"),
        PREVIOUS_ORDERS("previous_orders"),
        PRODUCT("product"),
        SEARCH_HISTORY_ITEM("search_history_item"),
        SEARCH_SEARCH_BUTTON("search_search_button"),
        UNDEFINED_DEEPLINK("undefined_deeplink")
    }

    /**
     * A separate type from DeepLinkSource above; only the letter case of "link" tells their names
     * apart.
     */
    @Parcelize
    enum class DeeplinkSource(val value: String) : Parcelable {
        CATALOG("catalog"),
        GROOMING_SALONS("grooming_salons")
    }

    /**
     * DeliverySpeed and DeliveryTerm hold identical constants and values but are distinct types.
     */
    @Parcelize
    enum class DeliverySpeed(val value: String) : Parcelable {
        Fast("fast"),
        FewDays("few_days"),
        Today("today"),
        Tomorrow("tomorrow")
    }

    @Parcelize
    enum class DeliveryTerm(val value: String) : Parcelable {
        Fast("fast"),
        FewDays("few_days"),
        Today("today"),
        Tomorrow("tomorrow")
    }

    /**
     * INSTORE and Instore carry the same value, "instore", so anything keyed on the value sees
     * them as one, while their names and ordinals still differ.
     */
    @Parcelize
    enum class DeliveryType(val value: String) : Parcelable {
        Courier("courier"),
        INSTORE("instore"),
        Instore("instore")
    }

    /**
     * The two-constant variant that addressSelected and storeFilterApplied accept.
     */
    @Parcelize
    enum class DeliveryType2(val value: String) : Parcelable {
        Courier("courier"),
        Instore("instore")
    }

    @Parcelize
    enum class DiscountType(val value: String) : Parcelable {
        DIRECT("direct"),
        PERCENTAGE("percentage")
    }

    @Parcelize
    enum class EErrorBlockName(val value: String) : Parcelable {
        TOO_MANY_ACTIVE_ORDERS("too_many_active_orders")
    }

    @Parcelize
    enum class EntitySource(val value: String) : Parcelable {
        FAVORITE_SHOPS("favorite_shops")
    }

    @Parcelize
    enum class EntityType(val value: String) : Parcelable {
        SHOP("shop")
    }

    @Parcelize
    enum class Event(val value: String) : Parcelable {
        FAQ("faq")
    }

    @Parcelize
    enum class EventSource(val value: String) : Parcelable {
        DEEPLINK("deeplink"),
        PUSH_NOTIFICATION("push_notification")
    }

    @Parcelize
    enum class FavoritePlace(val value: String) : Parcelable {
        PRODUCT("product")
    }

    /**
     * Holds the same four constants and values as the enum P further down.
     */
    @Parcelize
    enum class FilterKind(val value: String) : Parcelable {
        OrderStatus("order_status"),
        PromoActions("promo_actions"),
        PromoCodes("promo_codes"),
        Unknown("unknown")
    }

    @Parcelize
    enum class FilterSource(val value: String) : Parcelable

    @Parcelize
    enum class FilterType(val value: String) : Parcelable {
        AVAILABILITY_IN_SHOPS("availability_in_shops")
    }

    @Parcelize
    enum class From(val value: String) : Parcelable {
        BASKET("basket")
    }

    @Parcelize
    enum class GoodsListAnalyticsEvent(val value: String) : Parcelable {
        AUTOCOMPLETE("autocomplete"),
        BRAND("brand"),
        CATEGORY("category"),
        HISTORY("history"),
        MANUAL("manual"),
        VENDOR("vendor")
    }

    @Parcelize
    enum class ListScreen(val value: String) : Parcelable {
        GOOD_LIST("good_list")
    }

    @Parcelize
    enum class LocationSource(val value: String) : Parcelable {
        CABINET("cabinet")
    }

    @Parcelize
    enum class MainPlacement(val value: String) : Parcelable {
        MAIN("main")
    }

    /**
     * This is the type of the from parameters of trackMapItemOpen and trackOpen.
     */
    @Parcelize
    enum class MapItemOpenFrom(val value: String) : Parcelable {
        FAVORITE_POSES("favorite_poses"),
        FAVORITE_SHOPS("favorite_shops"),
        LIST("list"),
        MAP_PIN("map_pin")
    }

    @Parcelize
    enum class MapItemType(val value: String) : Parcelable {
        PICK_POINT("pick_point"),
        SHOP("shop")
    }

    @Parcelize
    enum class MapSource(val value: String) : Parcelable {
        MINI_MAP_SHOP_INFO_FROM_SHOP_ADDRESSES("mini_map_shop_info_from_shop_addresses")
    }

    @Parcelize
    enum class MapType(val value: String) : Parcelable {
        SHOP_POS_ADDRESS_MAP("shop_pos_address_map")
    }

    /**
     * Has three view modes; "list" and "map_pin" recur in MapItemOpenFrom and AnalyticsAction.
     */
    @Parcelize
    enum class MapViewMode(val value: String) : Parcelable {
        LIST("list"),
        MAP_PIN("map_pin"),
        SHUTTER("shutter")
    }

    @Parcelize
    enum class NearestShopType(val value: String) : Parcelable {
        ALL_ITEMS("all_items"),
        QUICKER("quicker")
    }

    /**
     * Has three open sources. DEEPLINK and PUSH also appear in ViewFrom with the same values.
     */
    @Parcelize
    enum class OpenSource(val value: String) : Parcelable {
        DEEPLINK("deeplink"),
        DIRECT("direct"),
        PUSH("push")
    }

    @Parcelize
    enum class OrderDetailFrom(val value: String) : Parcelable {
        UNKNOWN("unknown")
    }

    @Parcelize
    enum class OrderDetailSource(val value: String) : Parcelable {
        ORDER_LIST("order_list")
    }

    @Parcelize
    enum class OrderListSource(val value: String) : Parcelable {
        MAIN("main"),
        ORDER_LIST("order_list"),
        UNKNOWN("unknown")
    }

    @Parcelize
    enum class OrderViewFrom(val value: String) : Parcelable {
        MAIN("main"),
        UNKNOWN("unknown")
    }

    /**
     * Its string property is named status, not value, so code reading value from these enums
     * generically will not find it here.
     */
    @Parcelize
    enum class Outcome(val status: String) : Parcelable {
        ERROR("error"),
        SUCCESS("success")
    }

    /**
     * Matches FilterKind in both constant names and values.
     */
    @Parcelize
    enum class P(val value: String) : Parcelable {
        OrderStatus("order_status"),
        PromoActions("promo_actions"),
        PromoCodes("promo_codes"),
        Unknown("unknown")
    }

    @Parcelize
    enum class PageSource(val value: String) : Parcelable {
        SERVICES_MAIN("services_main")
    }

    /**
     * Lists the personal data fields; personalDataChanged accepts any value as changedFields.
     */
    @Parcelize
    enum class PersonalDataField(val value: String) : Parcelable {
        BIRTHDATE("birthdate"),
        EMAIL("email"),
        GENDER("gender"),
        NAME("name"),
        SURNAME("surname")
    }

    @Parcelize
    enum class PetProfileType(val value: String) : Parcelable {
        CABINET_BONUS("cabinet_bonus"),
        MAIN("main")
    }

    @Parcelize
    enum class PickupPointType(val value: String) : Parcelable {
        SHOP("shop")
    }

    @Parcelize
    enum class Place(val value: String) : Parcelable {
        BANNER("banner"),
        PRODUCT_PAGE("product_page")
    }

    @Parcelize
    enum class Position(val value: String) : Parcelable {
        UNDEFINED("undefined")
    }

    @Parcelize
    enum class PromoCodeSource(val value: String) : Parcelable {
        PRODUCT_CARD("product_card")
    }

    @Parcelize
    enum class PromoSection(val value: String) : Parcelable {
        PROFILE_PROMO("profile_promo"),
        PROMOCODE("promocode")
    }

    @Parcelize
    enum class PromocodeSource(val value: String) : Parcelable {
        DISCOUNTS("discounts"),
        /**
         * PRODUCT_CARD also appears in PromoCodeSource, a separate type with a different
         * capitalisation of its name.
         */
        PRODUCT_CARD("product_card"),
        PROMOCODE_LIST("promocode_list")
    }

    /** The category a product click is reported under: the deepest of the goods' categories. */
    object ProductCategory {
        /**
         * Takes the last entry of the category list and returns its name, or its alias when the
         * name is null. For example, [Dogs, Food(name = null, alias = "food")] gives "food". A
         * null or empty list, or a last entry with neither name nor alias, gives null.
         */
        fun from(goods: Goods): String? = goods.categories?.lastOrNull()?.let { it.name ?: it.alias }
    }

    /**
     * Every field is an Any? var defaulting to null, so any subset can be filled in. The holder is
     * not Parcelable.
     */
    data class PurchaseGoods(
        var id: Any? = null,
        var quantity: Any? = null,
        var title: Any? = null,
        var rating: Any? = null,
        var raters: Any? = null,
        var goodsCurrency: Any? = null,
        var price: Any? = null,
        var goodsPriceWithDiscount: Any? = null,
        var labels: Any? = null,
        var promotions: Any? = null
    )

    /**
     * Has many overlapping fields, such as goodsReviewCount, reviewCount and reviewsCount, or
     * goodLabels, goodsLabels and labels. They are independent vars, and setting one leaves the
     * others null. copy() is shallow, so nested objects are shared.
     */
    data class PurchaseItem(
        var goodsId: Any? = null,
        var quantityInCart: Any? = null,
        var goodsName: Any? = null,
        var goodsRating: Any? = null,
        var goodsReviewCount: Any? = null,
        var goodsCurrency: Any? = null,
        var goodsPriceWithDiscount: Any? = null,
        var goodsPriceWithoutDiscount: Any? = null,
        var goodLabels: Any? = null,
        var goodPromoActions: Any? = null,
        var addFrom: Any? = null,
        var brandName: Any? = null,
        var addFromCategoryLevel1: Any? = null,
        var addFromCategoryLevel2: Any? = null,
        var addFromCategoryLevel3: Any? = null,
        var positionInList: Any? = null,
        var id: Any? = null,
        var quantity: Any? = null,
        var title: Any? = null,
        var rating: Any? = null,
        var reviewCount: Any? = null,
        var goodsPriceWithDiscountSum: Any? = null,
        var goodsDiscountSum: Any? = null,
        var giftCardList: Any? = null,
        var reviewsCount: Any? = null,
        var price: Any? = null,
        var goodsLabels: Any? = null,
        var goodsPromoActions: Any? = null,
        var name: Any? = null,
        var currency: Any? = null,
        var discount: Any? = null,
        var labels: Any? = null,
        var promoActionNames: Any? = null,
        var itemListName: Any? = null,
        var variantId: Any? = null,
        var itemBrand: Any? = null,
        var itemCategory: Any? = null,
        var itemCategory2: Any? = null,
        var itemCategory3: Any? = null,
        var availableGifts: Any? = null,
        var revenue: Any? = null,
        var isPersonalPrice: Any? = null
    )

    /**
     * items is Any?, so the shape of the item list is up to whoever fills it. sendPurchase and its
     * siblings send the whole object under "purchase_params".
     */
    data class PurchaseParams(
        var code: Any? = null,
        var basketSessionId: Any? = null,
        var deliveryMethod: Any? = null,
        var paymentType: Any? = null,
        var donationAmount: Any? = null,
        var discountTotalPrice: Any? = null,
        var firstOrderFlag: Any? = null,
        var promoCode: Any? = null,
        var checkoutBonus: Any? = null,
        var availableItemsCount: Any? = null,
        var items: Any? = null
    )

    /**
     * Several of its values ("basket_empty", "search_empty", "products_listing_hits") also appear
     * as itemListId values in AnalyticsEventType.
     */
    @Parcelize
    enum class RecommendationsAnalyticsSource(val value: String) : Parcelable {
        BasketEmpty("basket_empty"),
        CabinetPersonalForYou("cabinet_personal_for_you"),
        CategoryMightLike("category_might_like"),
        Favorite("favorite"),
        FavoriteEmpty("favorite_empty"),
        ListingRecommendations("listing_recommendations"),
        MainMightLike("main_might_like"),
        MainSpecialForYou("main_special_for_you"),
        PopularBrands("popular_brands"),
        PopularCategories("popular_categories"),
        ProductDetailsMightLike("product_details_might_like"),
        ProductDetailsSimilar("product_details_similar"),
        ProductDetailsSpecialForYou("product_details_special_for_you"),
        ProductsListingHits("products_listing_hits"),
        SearchEmpty("search_empty")
    }

    /**
     * Has three sources; ALL_REVIEWS and USER_REVIEW recur in ReviewsSource.
     */
    @Parcelize
    enum class ReviewOpenSource(val value: String) : Parcelable {
        ALL_REVIEWS("all_reviews"),
        DEEPLINK("deeplink"),
        USER_REVIEW("user_review")
    }

    @Parcelize
    enum class ReviewSource(val value: String) : Parcelable {
        GALLERY("gallery"),
        OTHER("other"),
        REVIEW_SUCCES_PAGE("review_succes_page")
    }

    @Parcelize
    enum class ReviewsFrom(val value: String) : Parcelable {
        DEEPLINK("deeplink")
    }

    @Parcelize
    enum class ReviewsOpenSource(val value: String) : Parcelable {
        DEEPLINK("deeplink")
    }

    @Parcelize
    enum class ReviewsSource(val value: String) : Parcelable {
        ALL_REVIEWS("all_reviews"),
        OTHER("other"),
        PRODUCT_PAGE("product_page"),
        USER_REVIEW("user_review")
    }

    @Parcelize
    enum class ScanType(val value: String) : Parcelable {
        INSTANT("instant")
    }

    /**
     * Holds one constant, BASKET, used by trackAddressSelected.
     */
    @Parcelize
    enum class Screen(val value: String) : Parcelable {
        BASKET("basket")
    }

    /**
     * Each value equals its constant name except BonusQuest, PromocoinsAdvertisementInformation
     * and WebViewPayment, whose values are snake case.
     */
    @Parcelize
    enum class ScreenName(val value: String) : Parcelable {
        AboutBonusCard("AboutBonusCard"),
        AboutCumulativeDiscount("AboutCumulativeDiscount"),
        AboutFavoritesCategories("AboutFavoritesCategories"),
        ActFragment("ActFragment"),
        ActsListFragment("ActsListFragment"),
        AdvertisementInformation("AdvertisementInformation"),
        AllQuestionsFragment("AllQuestionsFragment"),
        AllReviewsBottomSheet("AllReviewsBottomSheet"),
        AllReviewsFragment("AllReviewsFragment"),
        AllowedFavoritesCategories("AllowedFavoritesCategories"),
        AppInfo("AppInfo"),
        AppUnavailable("AppUnavailable"),
        AuthCodeEntryPoint("AuthCodeEntryPoint"),
        AuthOffer("AuthOffer"),
        AuthSocialEntryPoint("AuthSocialEntryPoint"),
        BankSelectionPayment("BankSelectionPayment"),
        BarcodeScanner("BarcodeScanner"),
        BarcodeScannerOnboarding("BarcodeScannerOnboarding"),
        BasketBonusCardInput("BasketBonusCardInput"),
        BasketBonusConfirmation("BasketBonusConfirmation"),
        BasketCityAndDelivery("BasketCityAndDelivery"),
        BasketConfirmation("BasketConfirmation"),
        BasketEmpty("BasketEmpty"),
        BasketGoodsListDialog("BasketGoodsListDialog"),
        BasketList("BasketList"),
        BasketRecipient("BasketRecipient"),
        BasketSelectDelivery("BasketSelectDelivery"),
        BasketSelectPayment("BasketSelectPayment"),
        BasketSelectPos("BasketSelectPos"),
        BasketSelectShop("BasketSelectShop"),
        BasketSelectVariantDialog("BasketSelectVariantDialog"),
        BasketSelectVariants("BasketSelectVariants"),
        BasketSelectVariantsCourier("BasketSelectVariantsCourier"),
        BasketSelectVariantsPos("BasketSelectVariantsPos"),
        BasketSelectVariantsShop("BasketSelectVariantsShop"),
        BasketStoresFragment("BasketStoresFragment"),
        BasketSuccessPageFragment("BasketSuccessPageFragment"),
        BasketTotal("BasketTotal"),
        BattlePassEmailFragment("BattlePassEmailFragment"),
        BattlePassHistoryFragment("BattlePassHistoryFragment"),
        BattlePassPrizeFragment("BattlePassPrizeFragment"),
        BattlePassRaffleFragment("BattlePassRaffleFragment"),
        BgImageBottomSheetFragment("BgImageBottomSheetFragment"),
        BirthdaySecondCelebrationFragment("BirthdaySecondCelebrationFragment"),
        BirthdaySecondShortConditionBottomSheetFragment("BirthdaySecondShortConditionBottomSheetFragment"),
        BonusBoxesWebView("BonusBoxesWebView"),
        BonusCantWriteAll("BonusCantWriteAll"),
        BonusCardChangePhone("BonusCardChangePhone"),
        /**
         * The value is "bonus_quest", not "BonusQuest", the same as ScreenNames.BonusQuest.
         */
        BonusQuest("bonus_quest"),
        BonusQuestTask("BonusQuestTask"),
        BoughtGoodsList("BoughtGoodsList"),
        BoxSelection("BoxSelection"),
        BrowserPage("BrowserPage"),
        CabinetAddresses("CabinetAddresses"),
        CabinetAuthError("CabinetAuthError"),
        CabinetBindBonusCardStatus("CabinetBindBonusCardStatus"),
        CabinetBirthdayBottomSheetDialog("CabinetBirthdayBottomSheetDialog"),
        CabinetBonus("CabinetBonus"),
        CabinetBonusAddDisallow("CabinetBonusAddDisallow"),
        CabinetBonusAddInput("CabinetBonusAddInput"),
        CabinetBonusCardFork("CabinetBonusCardFork"),
        CabinetBonusDelete("CabinetBonusDelete"),
        CabinetCantChangeBirthdayChild("CabinetCantChangeBirthdayChild"),
        CabinetChildren("CabinetChildren"),
        CabinetConfirmCall("CabinetConfirmCall"),
        CabinetEditAddress("CabinetEditAddress"),
        CabinetEditChild("CabinetEditChild"),
        CabinetEnterBonusCard("CabinetEnterBonusCard"),
        CabinetEnterPhone("CabinetEnterPhone"),
        CabinetLanding("CabinetLanding"),
        CabinetMain("CabinetMain"),
        CabinetMyOrdersActive("CabinetMyOrdersActive"),
        CabinetMyOrdersHistory("CabinetMyOrdersHistory"),
        CabinetOperationFragment("CabinetOperationFragment"),
        CabinetPaymentOptions("CabinetPaymentOptions"),
        CabinetPersonalData("CabinetPersonalData"),
        CabinetPersonalDataAndSettings("CabinetPersonalDataAndSettings"),
        CabinetPersonalDataNew("CabinetPersonalDataNew"),
        CabinetReviewsPending("CabinetReviewsPending"),
        CabinetSaveChild("CabinetSaveChild"),
        CabinetSettings("CabinetSettings"),
        CabinetSettingsNew("CabinetSettingsNew"),
        CabinetSmsCode("CabinetSmsCode"),
        CabinetTermsOfPromotionsBottomSheetDialog("CabinetTermsOfPromotionsBottomSheetDialog"),
        CabinetUserRating("CabinetUserRating"),
        CancelBonusInfoBottomSheet("CancelBonusInfoBottomSheet"),
        CancelConfirmationFragment("CancelConfirmationFragment"),
        CancelInstorePlusDeliveryBottomsheet("CancelInstorePlusDeliveryBottomsheet"),
        CancelOrderAlert("CancelOrderAlert"),
        CardBlocked("CardBlocked"),
        CartCashUnavailable("CartCashUnavailable"),
        CartDeleteProductsBottomSheet("CartDeleteProductsBottomSheet"),
        CartErrorFragment("CartErrorFragment"),
        CategoryPage("CategoryPage"),
        ChangePaymentCard("ChangePaymentCard"),
        Chat("Chat"),
        ChooseNewPaymentBindingBottomSheet("ChooseNewPaymentBindingBottomSheet"),
        ChooseOnlinePaymentMethod("ChooseOnlinePaymentMethod"),
        ChooseRecipientFragment("ChooseRecipientFragment"),
        CommonInfo("CommonInfo"),
        CountSelection("CountSelection"),
        CourierDeliveryIntervalBottomSheetFragment("CourierDeliveryIntervalBottomSheetFragment"),
        CriteriaBottomSheet("CriteriaBottomSheet"),
        CumulativeDiscounts("CumulativeDiscounts"),
        DebugMenuFragment("DebugMenuFragment"),
        DeepDiscountEndedBottomSheet("DeepDiscountEndedBottomSheet"),
        DeepDiscountOfferBottomSheet("DeepDiscountOfferBottomSheet"),
        DeepDiscountEndedFragment("DeepDiscountEndedFragment"),
        DeleteAccountDialog("DeleteAccountDialog"),
        DeleteWarningFamilyProfileFragment("DeleteWarningFamilyProfileFragment"),
        DeletedAccount("DeletedAccount"),
        DeliveryMethodsBottomSheet("DeliveryMethodsBottomSheet"),
        DeliveryToPos("DeliveryToPos"),
        DeliveryToShop("DeliveryToShop"),
        DmWebView("DmWebView"),
        DolyamePaymentInfo("DolyamePaymentInfo"),
        DonationInfo("DonationInfo"),
        EGiftCardSaleFragment("EGiftCardSaleFragment"),
        EGiftCarsSuccessPageFragment("EGiftCarsSuccessPageFragment"),
        ElectroQueueStatus("ElectroQueueStatus"),
        ElectroQueueTest("ElectroQueueTest"),
        ElectronicCheckEmail("ElectronicCheckEmail"),
        ElectronicCheckSuccessfulSentEmail("ElectronicCheckSuccessfulSentEmail"),
        ElectronicReceiptFragment("ElectronicReceiptFragment"),
        ElectronicReceiptsListFragment("ElectronicReceiptsListFragment"),
        EndPromo("EndPromo"),
        EnterEmailFragment("EnterEmailFragment"),
        ExpressConditionsDialog("ExpressConditionsDialog"),
        ExpressPromo("ExpressPromo"),
        Family("Family"),
        FavoriteDeliverySelection("FavoriteDeliverySelection"),
        FavoritePoses("FavoritePoses"),
        FavoriteShops("FavoriteShops"),
        FavoritesGoodsList("FavoritesGoodsList"),
        Feedback("Feedback"),
        FeedbackPopup("FeedbackPopup"),
        FilterCategoryBottomSheet("FilterCategoryBottomSheet"),
        FiltersSecondFragment("FiltersSecondFragment"),
        FiltersSecondOneFragment("FiltersSecondOneFragment"),
        FittingInfoPage("FittingInfoPage"),
        FullscreenError("FullscreenError"),
        GalleryPage("GalleryPage"),
        GalleryPicture("GalleryPicture"),
        GalleryVideo("GalleryVideo"),
        GalleryVideoPlayer("GalleryVideoPlayer"),
        GalleryYoutubeVideo("GalleryYoutubeVideo"),
        GeoRequestPermission("GeoRequestPermission"),
        GiftCardAddFragment("GiftCardAddFragment"),
        GiftCardFragment("GiftCardFragment"),
        GiftCardInfoBottomSheetFragment("GiftCardInfoBottomSheetFragment"),
        GiftCardShowBarCodeFragment("GiftCardShowBarCodeFragment"),
        GoldenFeature("GoldenFeature"),
        GoodsAvailability("GoodsAvailability"),
        GoodsFilter("GoodsFilter"),
        GoodsList("GoodsList"),
        HelpList("HelpList"),
        HelpPage("HelpPage"),
        HighThresholdDelivery("HighThresholdDelivery"),
        InstorePlusOnboardingBottomsheet("InstorePlusOnboardingBottomsheet"),
        InviteFreezeFamilyProfileFragment("InviteFreezeFamilyProfileFragment"),
        LastAvailableDialog("LastAvailableDialog"),
        Main("Main"),
        MainBoughtItEmptyBasket("MainBoughtItEmptyBasket"),
        MainMelvilorPage("MainMelvilorPage"),
        MainPage("MainPage"),
        MainPageStoryFragment("MainPageStoryFragment"),
        MainPromosPage("MainPromosPage"),
        MarketingPromoList("MarketingPromoList"),
        MediaChooserBottomSheetFragment("MediaChooserBottomSheetFragment"),
        MelvilorIdPartnerServiceFragment("MelvilorIdPartnerServiceFragment"),
        MokkaPaymentInfo("MokkaPaymentInfo"),
        MyAnswersFragment("MyAnswersFragment"),
        MyOrdersContainer("MyOrdersContainer"),
        MyQuestionsAndAnswersContainerFragment("MyQuestionsAndAnswersContainerFragment"),
        MyQuestionsFragment("MyQuestionsFragment"),
        NewPersonalPromocodeBottomSheet("NewPersonalPromocodeBottomSheet"),
        NewStoreConfirmation("NewStoreConfirmation"),
        Notifications("Notifications"),
        NotificationsCenter("NotificationsCenter"),
        OmniInstruction("OmniInstruction"),
        OmniOnboarding("OmniOnboarding"),
        OnboardingChat("OnboardingChat"),
        OrderConfirmingCancellationBottomSheet("OrderConfirmingCancellationBottomSheet"),
        OrderFaq("OrderFaq"),
        OrderReturnConditions("OrderReturnConditions"),
        OrderStatus("OrderStatus"),
        OrdersPage("OrdersPage"),
        OrdersReceipt("OrdersReceipt"),
        PageConstructor("PageConstructor"),
        PartnerWebView("PartnerWebView"),
        PetBreedSearchDialogBottomSheetFragment("PetBreedSearchDialogBottomSheetFragment"),
        PetHealthConditionsSearchDialogBottomSheetFragment("PetHealthConditionsSearchDialogBottomSheetFragment"),
        PetHomeSearchDialogBottomSheetFragment("PetHomeSearchDialogBottomSheetFragment"),
        PetTermsDialogBottomSheetFragment("PetTermsDialogBottomSheetFragment"),
        PetVaccinationEditingFragment("PetVaccinationEditingFragment"),
        PetsCreaterFragment("PetsCreaterFragment"),
        PetsEditorFragment("PetsEditorFragment"),
        PetsHolidayFragment("PetsHolidayFragment"),
        PetsListFragment("PetsListFragment"),
        PickupIntervalsBottomSheet("PickupIntervalsBottomSheet"),
        PosAttrsFilter("PosAttrsFilter"),
        PosList("PosList"),
        ProductAvailabilityNotificationDialog("ProductAvailabilityNotificationDialog"),
        ProductCardCourierAddress("ProductCardCourierAddress"),
        ProductPage("ProductPage"),
        ProductSearch("ProductSearch"),
        ProductsInfoBottomSheet("ProductsInfoBottomSheet"),
        ProfileHolder("ProfileHolder"),
        ProlongationDialogFragment("ProlongationDialogFragment"),
        PromoCodeNotCompatibleBottomSheet("PromoCodeNotCompatibleBottomSheet"),
        PromoPage("PromoPage"),
        PromocodeInfo("PromocodeInfo"),
        PromocodeInput("PromocodeInput"),
        Promocodes("Promocodes"),
        /**
         * Its snake case value matches AnalyticsScreenName.PromocoinsAdvertisementInformation.
         */
        PromocoinsAdvertisementInformation("promocoins_advertisement_information"),
        PromocoinsMainScreen("PromocoinsMainScreen"),
        PromocoinsPrizeBottomSheet("PromocoinsPrizeBottomSheet"),
        PromocoinsPrizesScreen("PromocoinsPrizesScreen"),
        PromocoinsPromocodeBottomSheet("PromocoinsPromocodeBottomSheet"),
        PromocoinsRulesBottomSheet("PromocoinsRulesBottomSheet"),
        PromotionsPage("PromotionsPage"),
        QualityAssuranceProductPage("QualityAssuranceProductPage"),
        QuestionBottomSheet("QuestionBottomSheet"),
        QuestionFragment("QuestionFragment"),
        QuestionSort("QuestionSort"),
        RaffleAction("RaffleAction"),
        RareReturnsBottomSheet("RareReturnsBottomSheet"),
        ReasonOrderCancellation("ReasonOrderCancellation"),
        ReceiptTimeDialogFragment("ReceiptTimeDialogFragment"),
        ReceivingMethodsFragment("ReceivingMethodsFragment"),
        ReportErrorDialog("ReportErrorDialog"),
        RequestPermission("RequestPermission"),
        ResearchBottomSheetDialog("ResearchBottomSheetDialog"),
        Reviews("Reviews"),
        ReviewsPhotoFragment("ReviewsPhotoFragment"),
        ReviewsPhotoGalleryFragment("ReviewsPhotoGalleryFragment"),
        ReviewsReportFragment("ReviewsReportFragment"),
        RootCatalog("RootCatalog"),
        RootCatalogExpress("RootCatalogExpress"),
        SelectBonusCardDialogFragment("SelectBonusCardDialogFragment"),
        SelectLocation("SelectLocation"),
        SelectRegion("SelectRegion"),
        SelectedFavoritesCategories("SelectedFavoritesCategories"),
        ServiceFeeInfoBottomSheet("ServiceFeeInfoBottomSheet"),
        ServiceOrderListFragment("ServiceOrderListFragment"),
        ServiceProductFragment("ServiceProductFragment"),
        ServiceProductListFragment("ServiceProductListFragment"),
        ServiceProviderPrivacyTermsFragment("ServiceProviderPrivacyTermsFragment"),
        ServiceSupportBottomSheetFragment("ServiceSupportBottomSheetFragment"),
        ServicesCategoriesFragment("ServicesCategoriesFragment"),
        ServicesFormBottomSheetFragment("ServicesFormBottomSheetFragment"),
        ServicesJournalArticleFragment("ServicesJournalArticleFragment"),
        ServicesJournalArticleListFragment("ServicesJournalArticleListFragment"),
        ServicesJournalFilterFragment("ServicesJournalFilterFragment"),
        ServicesJournalChapterFragment("ServicesJournalChapterFragment"),
        ServicesProductFragment("ServicesProductFragment"),
        ServicesProductMenuDialogFragment("ServicesProductMenuDialogFragment"),
        ServicesProviderWelcomeScreenFragment("ServicesProviderWelcomeScreenFragment"),
        ServicesStoriesFragment("ServicesStoriesFragment"),
        ShopFilter("ShopFilter"),
        ShopInfo("ShopInfo"),
        ShopList("ShopList"),
        ShopMap("ShopMap"),
        SizeSelection("SizeSelection"),
        SortReviewsBottomSheet("SortReviewsBottomSheet"),
        SortSelection("SortSelection"),
        SplashScreenInfoFragment("SplashScreenInfoFragment"),
        StoreServicesTake("StoreServicesTake"),
        StoriesFragment("StoriesFragment"),
        SuccessfullySentProductAnswerFragment("SuccessfullySentProductAnswerFragment"),
        SuccessfullySentProductQuestionFragment("SuccessfullySentProductQuestionFragment"),
        SuccessfullySentReviewFragment("SuccessfullySentReviewFragment"),
        TermsOfUseBottomSheet("TermsOfUseBottomSheet"),
        Test("Test"),
        UiDemo("UiDemo"),
        UiDemoDialogBottomSheet("UiDemoDialogBottomSheet"),
        UiDemoTestIcons("UiDemoTestIcons"),
        UnavailableAddressBottomSheet("UnavailableAddressBottomSheet"),
        UniversalInfo("UniversalInfo"),
        UpgradeDeliveryDialog("UpgradeDeliveryDialog"),
        UserBlockedScreen("UserBlockedScreen"),
        UserFeedbackBottomSheet("UserFeedbackBottomSheet"),
        UserFeedbackContainerFragment("UserFeedbackContainerFragment"),
        UserSessionDetailFragment("UserSessionDetailFragment"),
        UserSessionExitFragment("UserSessionExitFragment"),
        UserSessionListFragment("UserSessionListFragment"),
        VantaPaymentInfo("VantaPaymentInfo"),
        VendorPage("VendorPage"),
        ViewedGoodsList("ViewedGoodsList"),
        WebAuthActionSelection("WebAuthActionSelection"),
        /**
         * Its value "web_view_payment" matches AnalyticsScreenName.WebViewPayment.
         */
        WebViewPayment("web_view_payment"),
        WhatIsFamilyProfileFragment("WhatIsFamilyProfileFragment"),
        WifiSettingsFragment("WifiSettingsFragment"),
        WifiSuggestFragment("WifiSuggestFragment"),
        WriteProductAnswerFragment("WriteProductAnswerFragment"),
        WriteProductQuestionFragment("WriteProductQuestionFragment"),
        WriteReviewBottomSheet("WriteReviewBottomSheet"),
        WriteReviewFragment("WriteReviewFragment"),
        ZooCharityDetailsFragment("ZooCharityDetailsFragment"),
        ZooCharityListFragment("ZooCharityListFragment"),
        ZooCharityFilterBottomSheetFragment("ZooCharityFilterBottomSheetFragment"),
        ZooCharitySuccessPageBottomSheetFragment("ZooCharitySuccessPageBottomSheetFragment")
    }

    /**
     * A one-constant type whose value duplicates ScreenName.BonusQuest.
     */
    @Parcelize
    enum class ScreenNames(val value: String) : Parcelable {
        BonusQuest("bonus_quest")
    }

    @Parcelize
    enum class ScreenViewFrom(val value: String) : Parcelable {
        NONE("none")
    }

    @Parcelize
    enum class SearchPage(val value: String) : Parcelable {
        PRODUCT("product")
    }

    @Parcelize
    enum class SearchSource(val value: String) : Parcelable {
        SEARCH("search")
    }

    @Parcelize
    enum class SectionPlace(val value: String) : Parcelable {
        NOTIFICATION_SHEET("notification_sheet")
    }

    @Parcelize
    enum class SelectLocationSource(val value: String) : Parcelable {
        MAP("map")
    }

    @Parcelize
    enum class ServiceSource(val value: String) : Parcelable {
        ORDER_PAGE("order_page")
    }

    @Parcelize
    enum class SizeSelectionSource(val value: String) : Parcelable

    @Parcelize
    enum class Source(val value: String) : Parcelable {
        ALL_REVIEWS("all_reviews"),
        DEEPLINK("deeplink"),
        MAIN("main"),
        UNDEFINED("undefined"),
        UNKNOWN("unknown")
    }

    @Parcelize
    enum class SourceScreen(val value: String) : Parcelable {
        ACTION("action"),
        BARCODE_SCANNER("barcode_scanner"),
        BASKET("basket"),
        CABINET("cabinet"),
        CABINET_MAIN("cabinet_main"),
        CHAT("chat"),
        FAVORITES("favorites"),
        FAVORITES_ON_MAIN("favorites_on_main"),
        GOOD_LIST("good_list"),
        MAIN("main"),
        PREVIOUS_ORDERS("previous_orders"),
        PRODUCT_PAGE("product_page"),
        SEARCH("search")
    }

    @Parcelize
    enum class StoreFilterSource(val value: String) : Parcelable {
        MAP("map"),
        SHUTTER("shutter")
    }

    @Parcelize
    enum class StoreSource(val value: String) : Parcelable {
        MAP_PIN("map_pin")
    }

    /**
     * Its string property is named text, not value. The values add "poptop" to the five in
     * GoodsListAnalyticsEvent.
     */
    @Parcelize
    enum class SuggestionType2(val text: String) : Parcelable {
        AUTOCOMPLETE("autocomplete"),
        BRAND("brand"),
        CATEGORY("category"),
        HISTORY("history"),
        POPTOP("poptop"),
        VENDOR("vendor")
    }

    /**
     * Has four reasons, with UNDEFINED as the fallback value "undefined".
     */
    @Parcelize
    enum class UnavailableReason2(val value: String) : Parcelable {
        INSTORE_UNAVAILABLE("instore_unavailable"),
        NOT_AVAILABLE("not_available"),
        STOCK_UNAVAILABLE("stock_unavailable"),
        UNDEFINED("undefined")
    }

    @Parcelize
    enum class ViewAboutCumulativeDiscountFrom(val value: String) : Parcelable {
        BASKET("basket"),
        LISTING_OF_BRAND("listing_of_brand"),
        MAIN("main"),
        PERSONAL_CABINET("personal_cabinet"),
        PRODUCT_PAGE("product_page")
    }

    @Parcelize
    enum class ViewCouponFrom(val value: String) : Parcelable {
        CATALOG("catalog"),
        DISCOUNTS("discounts"),
        MAIN_BOTTOM_SHEET("main_bottom_sheet"),
        PROFILE("profile"),
        PUSH("push")
    }

    @Parcelize
    enum class ViewFrom(val value: String) : Parcelable {
        DEEPLINK("deeplink"),
        NONE("none"),
        PUSH("push")
    }

    @Parcelize
    enum class ViewSource(val value: String) : Parcelable {
        MY_CHILDREN("my_children")
    }

    @Parcelize
    enum class Y(val value: String) : Parcelable {
        MAP("map")
    }

    sealed class GoodsViewFrom(value: String) : ProductViewFrom(value) {
        /**
         * Narrows the return type to GoodsViewFrom, so callers keep the subtype without a cast.
         * Returning this means the id is dropped for every subclass except UNDEFINED_DEEPLINK.
         */
        override fun withAnalyticsId(analyticsId: String?): GoodsViewFrom = this

        /**
         * The position defaults to 0. As a data class, ACTION(0) equals ACTION(0) but not
         * ACTION(1), so position takes part in equality.
         */
        @Parcelize
        data class ACTION(val position: Int = 0) : GoodsViewFrom("action")
        @Parcelize
        data class BARCODE_SCANNER(val position: Int = 0) : GoodsViewFrom("barcode_scanner")
        @Parcelize
        data class BASKET(val position: Int = 0) : GoodsViewFrom("basket")
        @Parcelize
        data class CABINET(val position: Int = 0) : GoodsViewFrom("cabinet")
        @Parcelize
        data class CATALOG(val position: Int = 0) : GoodsViewFrom("catalog")
        @Parcelize
        data class CHAT(val position: Int = 0) : GoodsViewFrom("chat")
        @Parcelize
        data class CHECKOUT(val position: Int = 0) : GoodsViewFrom("checkout")
        @Parcelize
        data class CUMULATIVE_DISCOUNT(val position: Int = 0) : GoodsViewFrom("cumulative_discount")
        @Parcelize
        data class DEEPLINK_ACTION(val position: Int = 0) : GoodsViewFrom("deeplink_action")
        @Parcelize
        data class DEEPLINK_BRAND(val position: Int = 0) : GoodsViewFrom("deeplink_brand")
        @Parcelize
        data class DEEPLINK_CATALOG(val position: Int = 0) : GoodsViewFrom("deeplink_catalog")
        @Parcelize
        data class DEEPLINK_CATEGORY(val position: Int = 0) : GoodsViewFrom("deeplink_category")
        @Parcelize
        data class DEEPLINK_GOODLIST_WITH_FILTERS(val position: Int = 0) : GoodsViewFrom("deeplink_goodlist_with_filters")
        @Parcelize
        data class DEEPLINK_PRODUCT(val position: Int = 0) : GoodsViewFrom("deeplink_product")
        @Parcelize
        data class DEEPLINK_VENDOR(val position: Int = 0) : GoodsViewFrom("deeplink_vendor")
        @Parcelize
        data class DEEP_DISCOUNT(val position: Int = 0) : GoodsViewFrom("deep_discount")
        @Parcelize
        data class DEEP_DISCOUNT_ON_MAIN(val position: Int = 0) : GoodsViewFrom("deep_discount_on_main")
        @Parcelize
        data class FAVORITES(val position: Int = 0) : GoodsViewFrom("favorites")
        @Parcelize
        data class FAVORITES_CATEGORIES(val position: Int = 0) : GoodsViewFrom("favorites_categories")
        @Parcelize
        data class FAVORITES_ON_MAIN(val position: Int = 0) : GoodsViewFrom("favorites_on_main")
        @Parcelize
        data class MAIN(val position: Int = 0) : GoodsViewFrom("main")
        @Parcelize
        data class MAIN_LOWER_CASE(val position: Int = 0) : GoodsViewFrom("main_lower_case")
        @Parcelize
        data class PAGE_CONSTRUCTOR(val position: Int = 0) : GoodsViewFrom("page_constructor")
        @Parcelize
        data class PREVIOUS_ORDERS(val position: Int = 0) : GoodsViewFrom("previous_orders")
        @Parcelize
        data class PRODUCT_PAGE(val position: Int = 0) : GoodsViewFrom("product_page")
        @Parcelize
        data class PROMOCODE(val position: Int = 0) : GoodsViewFrom("promocode")
        @Parcelize
        data class PUBLISHED_REVIEWS(val position: Int = 0) : GoodsViewFrom("published_reviews")
        @Parcelize
        data class QUESTIONS(val position: Int = 0) : GoodsViewFrom("questions")
        @Parcelize
        data class RAFFLE_BATTLE_PASS(val position: Int = 0) : GoodsViewFrom("raffle_battle_pass")
        @Parcelize
        data class REVIEWS(val position: Int = 0) : GoodsViewFrom("reviews")
        @Parcelize
        data class SEARCH_HISTORY_ITEM(val position: Int = 0) : GoodsViewFrom("search_history_item")
        @Parcelize
        data class SEARCH_SEARCH_BUTTON(val position: Int = 0) : GoodsViewFrom("search_search_button")
        @Parcelize
        data class TRIGGER_COMMUNICATION_BOTTOM_SHEET(val position: Int = 0) : GoodsViewFrom("trigger_communication_bottom_sheet")
        /**
         * The only GoodsViewFrom subclass that stores an analytics id; both fields default, so
         * UNDEFINED_DEEPLINK() has a null id and position 0.
         */
        @Parcelize
        data class UNDEFINED_DEEPLINK(val analyticsId: String? = null, val position: Int = 0) : GoodsViewFrom("undefined_deeplink") {
            /**
             * Returns the stored id, so analyticsId() here reflects what withAnalyticsId set.
             */
            override fun analyticsId(): String? = analyticsId
            /**
             * For example, UNDEFINED_DEEPLINK(position = 3).withAnalyticsId("b7") gives
             * UNDEFINED_DEEPLINK("b7", 3), a new instance with the position kept. Passing null
             * clears the id.
             */
            override fun withAnalyticsId(analyticsId: String?): GoodsViewFrom = copy(analyticsId = analyticsId)
        }
    }

    /**
     * The root of the product source hierarchy. value is the string each subclass fixes, and the
     * two open functions default to carrying no analytics id.
     */
    sealed class ProductViewFrom(val value: String) : Parcelable {
        /** The id of the block or element the product was opened from, where the source carries one. */
        open fun analyticsId(): String? = null

        /** This source with the given analytics id; a source that carries none stays as it is. */
        open fun withAnalyticsId(analyticsId: String?): ProductViewFrom = this

        /**
         * The position defaults to 0 and takes part in equality. withAnalyticsId returns the same
         * object and analyticsId() returns null.
         */
        @Parcelize
        data class Actions(val position: Int = 0) : ProductViewFrom("actions")
        @Parcelize
        data class Bought(val position: Int = 0) : ProductViewFrom("bought")
        @Parcelize
        data class Brands(val position: Int = 0) : ProductViewFrom("brands")
        @Parcelize
        data class Cart(val position: Int = 0) : ProductViewFrom("cart")
        @Parcelize
        data class Categories(val position: Int = 0) : ProductViewFrom("categories")
        @Parcelize
        data class Collections(val position: Int = 0) : ProductViewFrom("collections")
        /**
         * The one ProductViewFrom subclass outside GoodsViewFrom that stores an analytics id.
         */
        @Parcelize
        data class DeepDiscount(val analyticsId: String? = null, val position: Int = 0) : ProductViewFrom("deep_discount") {
            /**
             * Overrides the default null, returning whatever id this instance holds.
             */
            override fun analyticsId(): String? = analyticsId
            /**
             * copy keeps the position and replaces the id. For example, DeepDiscount(null,
             * 5).withAnalyticsId("x") gives DeepDiscount("x", 5).
             */
            override fun withAnalyticsId(analyticsId: String?): ProductViewFrom = copy(analyticsId = analyticsId)
        }
        @Parcelize
        data class Favorites(val position: Int = 0) : ProductViewFrom("favorites")
        @Parcelize
        data class Orders(val position: Int = 0) : ProductViewFrom("orders")
        @Parcelize
        data class Presents(val position: Int = 0) : ProductViewFrom("presents")
        @Parcelize
        data class PromocodeItemCatalog(val position: Int = 0) : ProductViewFrom("promocode_item_catalog")
        @Parcelize
        data class Recently(val position: Int = 0) : ProductViewFrom("recently")
        @Parcelize
        data class Sale(val position: Int = 0) : ProductViewFrom("sale")
        @Parcelize
        data class Sales(val position: Int = 0) : ProductViewFrom("sales")
        @Parcelize
        data class Search(val position: Int = 0) : ProductViewFrom("search")
        @Parcelize
        data class Vendors(val position: Int = 0) : ProductViewFrom("vendors")
    }

    /**
     * Each constant carries two strings: itemListId in snake case and itemListName, mostly the
     * constant name. For example, Basket gives "basket" and "Basket".
     */
    @Parcelize
    enum class AnalyticsEventType(val itemListId: String, val itemListName: String) : Parcelable {
        Basket("basket", "Basket"),
        BasketEmpty("basket_empty", "BasketEmpty"),
        CategoryMightLike("category_might_like", "CategoryMightLike"),
        CheckoutZone("checkout_zone", "CheckoutZone"),
        DeepDiscount("deep_discount", "DeepDiscount"),
        EndlessFeed("endless_feed", "EndlessFeed"),
        Favorite("favorite", "Favorite"),
        FavoriteEmpty("favorite_empty", "FavoriteEmpty"),
        FavoriteMayLike("favorite_may_like", "FavoriteMayLike"),
        /**
         * Here both strings keep the upper case form: "good_list" and "GOOD_LIST".
         */
        GOOD_LIST("good_list", "GOOD_LIST"),
        GoodsForYou("goods_for_you", "GoodsForYou"),
        GoodsFromCheckout("goods_from_checkout", "GoodsFromCheckout"),
        ListingRecommendations("listing_recommendations", "ListingRecommendations"),
        MainBoughtIt("main_bought_it", "MainBoughtIt"),
        MainBoughtItEmptyBasket("main_bought_it_empty_basket", "MainBoughtItEmptyBasket"),
        MainBoughtItFullBasket("main_bought_it_full_basket", "MainBoughtItFullBasket"),
        MainPopular("main_popular", "MainPopular"),
        None("none", "None"),
        ProductDetailsMightLike("product_details_might_like", "ProductDetailsMightLike"),
        ProductDetailsSimilar("product_details_similar", "ProductDetailsSimilar"),
        ProductDetailsSpecial("product_details_special", "ProductDetailsSpecial"),
        ProductDetailsWith("product_details_with", "ProductDetailsWith"),
        ProductsListingHits("products_listing_hits", "ProductsListingHits"),
        Push("push", "Push"),
        SearchEmpty("search_empty", "SearchEmpty"),
        SearchForYou("search_for_you", "SearchForYou"),
        SearchMayLike("search_may_like", "SearchMayLike"),
        SearchSpecial("search_special", "SearchSpecial"),
        /**
         * The id is "typmay_like", with no underscore between "typ" and "may", while the name is
         * "TYPMayLike".
         */
        TYPMayLike("typmay_like", "TYPMayLike")
    }

    /**
     * Where a main page element sits: its block (id, order, name, type, layout) and its own id and
     * place in the block, as the main page screens report them.
     */
    @Parcelize
    data class MainPageAnalytics(
        val elementId: String? = null,
        val elementOrder: Int = 0,
        val selectedCategory: String? = null,
        val sourceOfTransition: CatalogSource? = null,
        val mainPageTitle: String? = null,
        val blockId: String? = null,
        val blockOrder: Int = 0,
        val blockName: String = "",
        val blockType: String? = null,
        val blockLayout: String? = null,
        val elementName: String? = null,
        val contentTitle: String? = null,
    ) : Parcelable {

        /**
         * Factory and conversion helpers that keep construction of MainPageAnalytics in one place.
         */
        companion object {
            /**
             * Fills sourceOfTransition with CatalogSource.MAIN every time, converts blockData.id
             * to a String, and uses brandName for elementName when it is non-null, elementId
             * otherwise. For example, elementId "42" with no brand gives elementName "42", and url
             * becomes contentTitle.
             */
            fun create(
                elementId: String,
                position: Int,
                from: MainPageScreens,
                blockData: BlocksData.BlockData,
                selectedCategory: String? = null,
                url: String? = null,
                brandName: String? = null,
            ) = MainPageAnalytics(
                elementId = elementId,
                elementOrder = position,
                selectedCategory = selectedCategory,
                sourceOfTransition = CatalogSource.MAIN,
                mainPageTitle = from.value,
                blockId = blockData.id.toString(),
                blockOrder = blockData.order,
                blockName = blockData.name,
                blockType = blockData.type.value,
                blockLayout = blockData.layout.value,
                elementName = brandName ?: elementId,
                contentTitle = url,
            )

            /**
             * Parses blockId back with toIntOrNull: "17" gives 17, while a null or non-numeric id
             * gives null. elementId, elementOrder, sourceOfTransition and contentTitle are not
             * carried into the visibility data.
             */
            fun toVisibilityData(analytics: MainPageAnalytics) = ViewsAnalyticsData.MainPageAnalytics(
                mainPageBlockId = analytics.blockId?.toIntOrNull(),
                mainPageBlockOrder = analytics.blockOrder,
                mainPageBlockName = analytics.blockName,
                mainPageBlockLayout = analytics.blockLayout,
                mainPageBlockType = analytics.blockType,
                selectedCategory = analytics.selectedCategory,
                mainPageTitle = analytics.mainPageTitle,
                elementName = analytics.elementName,
            )
        }
    }

    /** The banner events of the catalog screens, sent through the given [Analytics]. */
    object Events {
        /**
         * Sends "banner_click" through the given analytics. Unlike clickBanner, it uses named keys
         * and reports source.value, the string, not the enum object. For example, Source.MAIN goes
         * out as "main".
         */
        fun sendClick(
            analyticsPosition: Int,
            bannerTitle: String?,
            bannerId: String?,
            bannerSlotId: String?,
            adsToken: String?,
            locationId: String?,
            source: Source,
            analytics: Analytics,
        ) = analytics.event(
            "banner_click",
            "position" to analyticsPosition,
            "banner_title" to bannerTitle,
            "banner_id" to bannerId,
            "slot_id" to bannerSlotId,
            "ads_token" to adsToken,
            "location_id" to locationId,
            "source" to source.value,
        )

        /**
         * analyticsPosition is Int?, so a null still produces the "position" key. itemId and
         * itemName are reported as "banner_id" and "banner_title".
         */
        fun sendView(
            analyticsPosition: Int?,
            itemId: String?,
            itemName: String?,
            source: Source,
            adsToken: String?,
            bannerSlotId: String?,
            analytics: Analytics,
        ) = analytics.event(
            "banner_view",
            "position" to analyticsPosition,
            "banner_id" to itemId,
            "banner_title" to itemName,
            "source" to source.value,
            "ads_token" to adsToken,
            "slot_id" to bannerSlotId,
        )
    }
}
