package ru.melvilor.dmbonus.analytics

import androidx.fragment.app.FragmentActivity

/**
 * The app's analytics. Screens, actions and user properties go to [event] and the property
 * setters, which the implementation hands to its tracker ([AnalyticsImpl]: Firebase Analytics).
 */
interface Analytics {

    /** Hands one event with its parameters to the tracker. */
    fun event(name: String, vararg params: Pair<String, Any?>)

    fun trackFragmentView(activity: FragmentActivity, screen: String)
    fun trackScreen(screenName: String)
    fun trackEvent(event: String)
    fun trackAction(action: String)
    fun setPromocode(promocode: String?)
    fun getSessionId(): String?
    fun setProperty(deviceUUID: String)
    fun setEnabled(boolean: Boolean)
    fun setLoggedIn(boolean: Boolean)
    fun setUserId(userId: String)
    fun setScreenName(screenName: String)
    fun setDebugMode(boolean: Boolean)
    fun setBasketFillStatus(fullnessType: BasketFillStatus)
    fun setCount(value: Int)
    fun setPrice(value: Double)
    fun setCategories(bonusCardNumberList: List<String>)

    fun addAddressInfo(isAddressValid: Any?) = event("add_address_info", "is_address_valid" to isAddressValid)
    fun addAddressToFavorite(listScreen: Any?) = event("add_address_to_favorite", "list_screen" to listScreen)
    fun addAddressToFavorites(place: Any?) = event("add_address_to_favorites", "place" to place)
    fun addBonusCardInBasket(isSuccess: Any?, errorType: Any?) = event("add_bonus_card_in_basket", "is_success" to isSuccess, "error_type" to errorType)
    fun addShopToFavorite(listScreen: Any?) = event("add_shop_to_favorite", "list_screen" to listScreen)
    fun addShopToFavorites(place: Any?) = event("add_shop_to_favorites", "place" to place)
    fun addToCart(recommendationBlock: Any?, p1: Any?) = event("add_to_cart", "recommendation_block" to recommendationBlock, "p1" to p1)
    fun addressSelected(screenType: Analytics.StoreFilterSource?, deliveryType2: Analytics.DeliveryType2?, p2: Boolean?, analyticsScreen: Analytics.AnalyticsScreen?) = event("address_selected", "screen_type" to screenType, "delivery_type2" to deliveryType2, "p2" to p2, "analytics_screen" to analyticsScreen)
    fun adsBannerViewed(p0: Any?, p1: Any?, location: Any?, page: Any?, token: Any?, iso: Any?, p6: Any?, p7: Any?, p8: Any?, p9: Any?, p10: Any?, bannerType: Any?, p12: Any?) = event("ads_banner_viewed", "p0" to p0, "p1" to p1, "location" to location, "page" to page, "token" to token, "iso" to iso, "p6" to p6, "p7" to p7, "p8" to p8, "p9" to p9, "p10" to p10, "banner_type" to bannerType, "p12" to p12)
    fun applyPromoCodeInBasket(promoCode: Any?, isPromoCodeValid: Any?, errorCode: Any?) = event("apply_promo_code_in_basket", "promo_code" to promoCode, "is_promo_code_valid" to isPromoCodeValid, "error_code" to errorCode)
    fun bankCardDeleteConfirmation(p0: Boolean?) = event("bank_card_delete_confirmation", "p0" to p0)
    fun bankCardsScreenShown() = event("bank_cards_screen_shown")
    fun basketEdited(editBlock: Any?) = event("basket_edited", "edit_block" to editBlock)
    fun beginCheckout(getPurchaseItems: Any?) = event("begin_checkout", "get_purchase_items" to getPurchaseItems)
    fun bonusCardClick(blockPosition: Analytics.BlockPosition?) = event("bonus_card_click", "block_position" to blockPosition)
    fun bonusCardIssueClicked() = event("bonus_card_issue_clicked")
    fun bonusQuestShowTasks() = event("bonus_quest_show_tasks")
    fun cancelOrderReasonOtherTrack(p0: Any?) = event("cancel_order_reason_other_track", "p0" to p0)
    fun cartState(analyticsAction2: Analytics.AnalyticsAction2?) = event("cart_state", "analytics_action2" to analyticsAction2)
    fun checkoutOpened(getAnalyticsBasket: Any?) = event("checkout_opened", "get_analytics_basket" to getAnalyticsBasket)
    fun chooseDeliveryType(deliveryType: Any?, getPurchaseItems: Any?) = event("choose_delivery_type", "delivery_type" to deliveryType, "get_purchase_items" to getPurchaseItems)
    fun clickAllFilters(isClear: Any?, listingNameForFiltersToApplyUserFilter: Any?, screenTypeId: Any?) = event("click_all_filters", "is_clear" to isClear, "listing_name_for_filters_to_apply_user_filter" to listingNameForFiltersToApplyUserFilter, "screen_type_id" to screenTypeId)
    fun clickAllFiltersFromListing(isClear: Any?, listingNameForFiltersToApplyUserFilter: Any?) = event("click_all_filters_from_listing", "is_clear" to isClear, "listing_name_for_filters_to_apply_user_filter" to listingNameForFiltersToApplyUserFilter)
    fun clickBanner(title: Any?, p1: Any?, p2: Any?, p3: Any?, title2: Any?) = event("click_banner", "title" to title, "p1" to p1, "p2" to p2, "p3" to p3, "title2" to title2)
    fun clickDeliveryFilter() = event("click_delivery_filter")
    fun clickFavoritesMainTitle() = event("click_favorites_main_title")
    fun clickLootboxAchieve() = event("click_lootbox_achieve")
    fun clickLootboxOpen(p0: Any?, opened: Any?) = event("click_lootbox_open", "p0" to p0, "opened" to opened)
    fun clickLootboxPlay() = event("click_lootbox_play")
    fun clickLootboxTrophyInfo(type: Any?) = event("click_lootbox_trophy_info", "type" to type)
    fun clickPromoButtonFromDeepLink(p0: Any?) = event("click_promo_button_from_deep_link", "p0" to p0)
    fun clickPromoButtonFromMain(p0: Any?, p1: Any?) = event("click_promo_button_from_main", "p0" to p0, "p1" to p1)
    fun clickPromoButtonFromPush(p0: Any?) = event("click_promo_button_from_push", "p0" to p0)
    fun clickPromoLinkFromDeepLink(promoOfferTitle: Any?, linkPath: Any?) = event("click_promo_link_from_deep_link", "promo_offer_title" to promoOfferTitle, "link_path" to linkPath)
    fun clickPromoLinkFromMain(p0: Any?, promoOfferTitle: Any?, linkPath: Any?) = event("click_promo_link_from_main", "p0" to p0, "promo_offer_title" to promoOfferTitle, "link_path" to linkPath)
    fun clickPromoLinkFromPush(promoOfferTitle: Any?, linkPath: Any?) = event("click_promo_link_from_push", "promo_offer_title" to promoOfferTitle, "link_path" to linkPath)
    fun clickPushNotificationFromNotificationCenter(p0: Any?, title: Any?, kind: Any?, p3: Any?) = event("click_push_notification_from_notification_center", "p0" to p0, "title" to title, "kind" to kind, "p3" to p3)
    fun clickRecommendationItem(recommendationBlock: Any?, p1: Any?) = event("click_recommendation_item", "recommendation_block" to recommendationBlock, "p1" to p1)
    fun clickResetFilters(chosenFiltersString: Any?, p1: Any?) = event("click_reset_filters", "chosen_filters_string" to chosenFiltersString, "p1" to p1)
    fun clickShowGoodsFromFilters(chosenFiltersString: Any?, numberOfGoods: Any?, p2: Any?, analyticsSelectedNames: Any?, screenTypeId: Any?, filterCount: Any?, filterGroupCount: Any?) = event("click_show_goods_from_filters", "chosen_filters_string" to chosenFiltersString, "number_of_goods" to numberOfGoods, "p2" to p2, "analytics_selected_names" to analyticsSelectedNames, "screen_type_id" to screenTypeId, "filter_count" to filterCount, "filter_group_count" to filterGroupCount)
    fun clickSortingType(type: Any?, p1: Any?) = event("click_sorting_type", "type" to type, "p1" to p1)
    fun closePromoOffer(p0: Any?) = event("close_promo_offer", "p0" to p0)
    fun continueButtonClicked(taskIndex: Any?, points: Any?) = event("continue_button_clicked", "task_index" to taskIndex, "points" to points)
    fun continueButtonShown(taskIndex: Any?, points: Any?) = event("continue_button_shown", "task_index" to taskIndex, "points" to points)
    fun deletePromoCodeInBasket(p0: Any?) = event("delete_promo_code_in_basket", "p0" to p0)
    fun errorShown(eErrorBlockName: Analytics.EErrorBlockName?) = event("error_shown", "e_error_block_name" to eErrorBlockName)
    fun galleryPageSelected(goodsName: Any?, p1: Any?) = event("gallery_page_selected", "goods_name" to goodsName, "p1" to p1)
    fun logDeliveryFilterOnboardingClick() = event("log_delivery_filter_onboarding_click")
    fun logGoodsSelected() = event("log_goods_selected")
    fun logScan(scanType: Analytics.ScanType?) = event("log_scan", "scan_type" to scanType)
    fun mapItemClick(mapItemType: Analytics.MapItemType?, analyticsAction: Analytics.AnalyticsAction?) = event("map_item_click", "map_item_type" to mapItemType, "analytics_action" to analyticsAction)
    fun mapOpened(isJug: Boolean?) = event("map_opened", "is_jug" to isJug)
    fun notificationCenterView() = event("notification_center_view")
    fun notificationsCenterFirstTabSelected() = event("notifications_center_first_tab_selected")
    fun notificationsFilterClick(p0: Any?) = event("notifications_filter_click", "p0" to p0)
    fun notificationsFilterSelect(p: Any?) = event("notifications_filter_select", "p" to p)
    fun notificationsScreenOpen() = event("notifications_screen_open")
    fun notificationsSwitchShown() = event("notifications_switch_shown")
    fun notificationsTabOpened() = event("notifications_tab_opened")
    fun onAddCardClick() = event("on_add_card_click")
    fun onCancelBonusInfoDismissed(orderCode: Any?, toDouble: Any?) = event("on_cancel_bonus_info_dismissed", "order_code" to orderCode, "to_double" to toDouble)
    fun onCancelOrderAlertClosed(p0: Any?) = event("on_cancel_order_alert_closed", "p0" to p0)
    fun onCardAdded() = event("on_card_added")
    fun onCardsScreenOpened() = event("on_cards_screen_opened")
    fun onCloseClick() = event("on_close_click")
    fun onDeleteDialog(p0: Boolean?) = event("on_delete_dialog", "p0" to p0)
    fun onGiftClick() = event("on_gift_click")
    fun onGotoBasketSelectDelivery() = event("on_goto_basket_select_delivery")
    fun onLikeSent() = event("on_like_sent")
    fun onOrderLoaded() = event("on_order_loaded")
    fun onOrderPaid() = event("on_order_paid")
    fun onProfileHolderOpened() = event("on_profile_holder_opened")
    fun onPromoShown(p0: Any?) = event("on_promo_shown", "p0" to p0)
    fun onReviewClicked() = event("on_review_clicked")
    fun onReviewShared(review: Any?, product: Any?) = event("on_review_shared", "review" to review, "product" to product)
    fun onSurveyDismissed() = event("on_survey_dismissed")
    fun openMapClick(analyticsEvent: Analytics.AnalyticsEvent?, analyticsCategory: Analytics.AnalyticsCategory?) = event("open_map_click", "analytics_event" to analyticsEvent, "analytics_category" to analyticsCategory)
    fun orderCreated() = event("order_created")
    fun orderError(errorCode: Any?) = event("order_error", "error_code" to errorCode)
    fun orderRated(p0: Boolean?) = event("order_rated", "p0" to p0)
    fun orderStatusClick() = event("order_status_click")
    fun paymentOpened() = event("payment_opened")
    fun personalDataChanged(changedFields: Any?) = event("personal_data_changed", "changed_fields" to changedFields)
    fun productClick(p0: Any?, p1: Any?, express: Any?, goodsSize: Any?, filterGroupSize: Any?, p5: Any?, viewCount: Any?, producer: Any?, category: Any?, screenLocation: Any?, screenLocationId: Any?) = event("product_click", "p0" to p0, "p1" to p1, "express" to express, "goods_size" to goodsSize, "filter_group_size" to filterGroupSize, "p5" to p5, "view_count" to viewCount, "producer" to producer, "category" to category, "screen_location" to screenLocation, "screen_location_id" to screenLocationId)
    fun promoCodeViewed(promoCodeId: Any?) = event("promo_code_viewed", "promo_code_id" to promoCodeId)
    fun rateOrderClose() = event("rate_order_close")
    fun rateOrderDislike() = event("rate_order_dislike")
    fun rateOrderLike() = event("rate_order_like")
    fun recommendationBannerClick(p0: Any?) = event("recommendation_banner_click", "p0" to p0)
    fun recommendationBannerShow(p0: Any?) = event("recommendation_banner_show", "p0" to p0)
    fun recommendationBannerView(p0: Any?) = event("recommendation_banner_view", "p0" to p0)
    fun registerCaughtException(p0: Any?) = event("register_caught_exception", "p0" to p0)
    fun removeAddressFromFavorite() = event("remove_address_from_favorite")
    fun removeAddressFromFavorites() = event("remove_address_from_favorites")
    fun removeFromCart(p0: Any?) = event("remove_from_cart", "p0" to p0)
    fun removePromoCode(promo: Any?) = event("remove_promo_code", "promo" to promo)
    fun removeShopFromFavorite() = event("remove_shop_from_favorite")
    fun removeShopFromFavorites() = event("remove_shop_from_favorites")
    fun reportWidgetView(widgetId: Any?, widgetTitle: Any?, openFrom: Any?, viewFrom: Any?) = event("report_widget_view", "widget_id" to widgetId, "widget_title" to widgetTitle, "open_from" to openFrom, "view_from" to viewFrom)
    fun reviewMediaClick(p0: Any?, productId: Any?) = event("review_media_click", "p0" to p0, "product_id" to productId)
    fun reviewsCabinetOpened(p0: Any?) = event("reviews_cabinet_opened", "p0" to p0)
    fun reviewsFilterClick(p0: Any?, filterName: String?) = event("reviews_filter_click", "p0" to p0, "filter_name" to filterName)
    fun reviewsOpen(p0: Any?, prId: Any?, from: Any?) = event("reviews_open", "p0" to p0, "pr_id" to prId, "from" to from)
    fun reviewsOpened(productName: Any?) = event("reviews_opened", "product_name" to productName)
    fun reviewsSortClick(p0: Any?, sort: Any?) = event("reviews_sort_click", "p0" to p0, "sort" to sort)
    fun screenShown() = event("screen_shown")
    fun searchAllClick() = event("search_all_click")
    fun selectDeliveryOpened() = event("select_delivery_opened")
    fun sendAction(analyticsAction: Analytics.AnalyticsAction?, analyticsScreen: Analytics.AnalyticsScreen?) = event("send_action", "analytics_action" to analyticsAction, "analytics_screen" to analyticsScreen)
    fun sendActionsView() = event("send_actions_view")
    fun sendBannerClick(title: Any?, p1: Any?, p2: Any?, p3: Any?, title2: Any?) = event("send_banner_click", "title" to title, "p1" to p1, "p2" to p2, "p3" to p3, "title2" to title2)
    fun sendBannerView(title: Any?, p1: Any?, p2: Any?, p3: Any?, title2: Any?) = event("send_banner_view", "title" to title, "p1" to p1, "p2" to p2, "p3" to p3, "title2" to title2)
    fun sendBlockPosition(blockPosition: Analytics.BlockPosition?) = event("send_block_position", "block_position" to blockPosition)
    fun sendCategoryView(viewLevel: Any?, categoryName: Any?) = event("send_category_view", "view_level" to viewLevel, "category_name" to categoryName)
    fun sendCharacteristicClick() = event("send_characteristic_click")
    fun sendClickNearestShop(p0: Any?) = event("send_click_nearest_shop", "p0" to p0)
    fun sendContactsSubmit(isCorrectContacts: Any?) = event("send_contacts_submit", "is_correct_contacts" to isCorrectContacts)
    fun sendContactsValidation(isCorrectContacts: Any?) = event("send_contacts_validation", "is_correct_contacts" to isCorrectContacts)
    fun sendEvent(analyticsEvent: Any?, analyticsCategory: Any? = null, action: Analytics.AnalyticsAction? = null, screen: Analytics.AnalyticsScreen? = null) = event("send_event", "analytics_event" to analyticsEvent, "analytics_category" to analyticsCategory, "action" to action, "screen" to screen)
    fun sendFirstPurchase(purchaseParams: Any?) = event("send_first_purchase", "purchase_params" to purchaseParams)
    fun sendGiftCardPurchase(p0: Any?, p1: Any?, p2: Any?, p3: Any?) = event("send_gift_card_purchase", "p0" to p0, "p1" to p1, "p2" to p2, "p3" to p3)
    fun sendMapItemEvent(place: Analytics.AnalyticsPlace?, mapItemOpenFrom: Any?) = event("send_map_item_event", "place" to place, "map_item_open_from" to mapItemOpenFrom)
    fun sendMapItemOpen(mapItemType: Analytics.MapItemType?, mapItemOpenFrom: Any?) = event("send_map_item_open", "map_item_type" to mapItemType, "map_item_open_from" to mapItemOpenFrom)
    fun sendProductEvent(goodsId: Any?, p1: String?, goodsName: Any?, toPriceDecimal: Any?, goodsReviewCount: Any?, goodsRating: Any?, goodsCurrency: Any?, goodsBrandName: Any?, goodsDiscount: Any?, goodLabels: Any?, goodPromoActions: Any?, p11: Any?, p12: Any?) = event("send_product_event", "goods_id" to goodsId, "p1" to p1, "goods_name" to goodsName, "to_price_decimal" to toPriceDecimal, "goods_review_count" to goodsReviewCount, "goods_rating" to goodsRating, "goods_currency" to goodsCurrency, "goods_brand_name" to goodsBrandName, "goods_discount" to goodsDiscount, "good_labels" to goodLabels, "good_promo_actions" to goodPromoActions, "p11" to p11, "p12" to p12)
    fun sendPurchase(purchaseParams: Any?) = event("send_purchase", "purchase_params" to purchaseParams)
    fun sendRepeatPurchase(purchaseParams: Any?) = event("send_repeat_purchase", "purchase_params" to purchaseParams)
    fun sendSearch(p0: Any?, searchQuery: Any?, p2: Any?, isExpress: Any?, p4: Any?, searchPage: Any?) = event("send_search", "p0" to p0, "search_query" to searchQuery, "p2" to p2, "is_express" to isExpress, "p4" to p4, "search_page" to searchPage)
    fun sendSearchResultsViewed(searchQuery: Any?, count: Any?) = event("send_search_results_viewed", "search_query" to searchQuery, "count" to count)
    fun sendSearchResultsViewedFromList(productPosition: Any?, queryText: Any?, goodsCount: Any?) = event("send_search_results_viewed_from_list", "product_position" to productPosition, "query_text" to queryText, "goods_count" to goodsCount)
    fun sendShareEvent(itemId: Any?, packageName: Any?) = event("send_share_event", "item_id" to itemId, "package_name" to packageName)
    fun sendViewNearestShop(p0: Any?) = event("send_view_nearest_shop", "p0" to p0)
    fun sendViewRecommendationBlock(recommendationsAnalyticsSource: Analytics.RecommendationsAnalyticsSource?) = event("send_view_recommendation_block", "recommendations_analytics_source" to recommendationsAnalyticsSource)
    fun servicesBannerClick(viewSourceId: Any?, bannerName: Any?, sectionName: String?, promoCode: Any?, cityGuid: Any?, titlePage: Any?, profileGuid: Any?, source: Any?) = event("services_banner_click", "view_source_id" to viewSourceId, "banner_name" to bannerName, "section_name" to sectionName, "promo_code" to promoCode, "city_guid" to cityGuid, "title_page" to titlePage, "profile_guid" to profileGuid, "source" to source)
    fun setAnalyticsType(p0: Any?) = event("set_analytics_type", "p0" to p0)
    fun setCartState(cartState: Analytics.CartState?) = event("set_cart_state", "cart_state" to cartState)
    fun setCurrentScreen(activity: Any?, screenName: Any?) = event("set_current_screen", "activity" to activity, "screen_name" to screenName)
    fun setPurchase(purchase: Any?, p1: String?, p2: String?, p3: String?, p4: String?, p5: String?, p6: String?) = event("set_purchase", "purchase" to purchase, "p1" to p1, "p2" to p2, "p3" to p3, "p4" to p4, "p5" to p5, "p6" to p6)
    fun setPushToken(token: Any?) = event("set_push_token", "token" to token)
    fun setUniqueBasketIdUserProperty(newExistingIdWithRevision: Any?) = event("set_unique_basket_id_user_property", "new_existing_id_with_revision" to newExistingIdWithRevision)
    fun shopFilterApply(p0: Any?) = event("shop_filter_apply", "p0" to p0)
    fun shopFilterReset(p0: Any?) = event("shop_filter_reset", "p0" to p0)
    fun showCatalogCategory() = event("show_catalog_category")
    fun showCatalogRoot() = event("show_catalog_root")
    fun showGoodList() = event("show_good_list")
    fun showLootboxLowBalls() = event("show_lootbox_low_balls")
    fun showLootboxSpentAll() = event("show_lootbox_spent_all")
    fun showLootboxTrophy(type: Any?) = event("show_lootbox_trophy", "type" to type)
    fun showLootboxTrophySent() = event("show_lootbox_trophy_sent")
    fun showMain() = event("show_main")
    fun socialAuthClick(isGoogleLinked: Any?, p1: Any?) = event("social_auth_click", "is_google_linked" to isGoogleLinked, "p1" to p1)
    fun storeFilterApplied(source: Any?, deliveryType2: Analytics.DeliveryType2?, fastFilter: Any?, analyticsScreen: Analytics.AnalyticsScreen?) = event("store_filter_applied", "source" to source, "delivery_type2" to deliveryType2, "fast_filter" to fastFilter, "analytics_screen" to analyticsScreen)
    fun storeInfoOpened(analyticsPlace: Analytics.AnalyticsPlace?, openFrom: Any?) = event("store_info_opened", "analytics_place" to analyticsPlace, "open_from" to openFrom)
    fun taskClicked(taskIndex: Any?) = event("task_clicked", "task_index" to taskIndex)
    fun track(analyticsAction: Analytics.AnalyticsAction?, analyticsScreen: Analytics.AnalyticsScreen?) = event("track", "analytics_action" to analyticsAction, "analytics_screen" to analyticsScreen)
    fun trackAction(analyticsAction: Any?, analyticsScreen: Any?) = event("track_action", "analytics_action" to analyticsAction, "analytics_screen" to analyticsScreen)
    fun trackAddAddress(isValid: Any?, isDefault: Boolean?) = event("track_add_address", "is_valid" to isValid, "is_default" to isDefault)
    fun trackAddDeliveryInFavoriteAddress(source: Any?) = event("track_add_delivery_in_favorite_address", "source" to source)
    fun trackAddDeliveryInFavoritePos(source: Any?) = event("track_add_delivery_in_favorite_pos", "source" to source)
    fun trackAddGiftCardError(p0: Any?) = event("track_add_gift_card_error", "p0" to p0)
    fun trackAddGiftCardOpen() = event("track_add_gift_card_open")
    fun trackAddressSelected(addressSource: Analytics.AddressSource?, deliveryType: Analytics.DeliveryType?, p2: Boolean?, screen: Analytics.Screen?) = event("track_address_selected", "address_source" to addressSource, "delivery_type" to deliveryType, "p2" to p2, "screen" to screen)
    fun trackAfSearch(p0: Any?) = event("track_af_search", "p0" to p0)
    fun trackBarcodeScannerClick(barcodeScannerSource: Analytics.BarcodeScannerSource?) = event("track_barcode_scanner_click", "barcode_scanner_source" to barcodeScannerSource)
    fun trackBasketCompleteness(basketCompleteness: Any?) = event("track_basket_completeness", "basket_completeness" to basketCompleteness)
    fun trackBasketEvent(basketEvent: Analytics.BasketEvent?) = event("track_basket_event", "basket_event" to basketEvent)
    fun trackBirthdayConditionsOpened(viewFrom: Any?) = event("track_birthday_conditions_opened", "view_from" to viewFrom)
    fun trackBirthdayNotification(bdScreen: Analytics.BdScreen?) = event("track_birthday_notification", "bd_screen" to bdScreen)
    fun trackBlockShown(recommendationBlock: Any?) = event("track_block_shown", "recommendation_block" to recommendationBlock)
    fun trackBonusBoxesPush() = event("track_bonus_boxes_push")
    fun trackBonusQuestTaskOpen() = event("track_bonus_quest_task_open")
    fun trackCancelBonusInfoShown(orderCode: Any?, percent: Any?) = event("track_cancel_bonus_info_shown", "order_code" to orderCode, "percent" to percent)
    fun trackCartState(cartState: Analytics.CartState?) = event("track_cart_state", "cart_state" to cartState)
    fun trackCategoryClick(p0: Any?, p1: Any?, p2: Any?, alias: Any?, analyticsName: Any?) = event("track_category_click", "p0" to p0, "p1" to p1, "p2" to p2, "alias" to alias, "analytics_name" to analyticsName)
    fun trackChildAdded(p0: Any?) = event("track_child_added", "p0" to p0)
    fun trackChoosePaymentType(paymentType: Any?, purchaseItems: Any?) = event("track_choose_payment_type", "payment_type" to paymentType, "purchase_items" to purchaseItems)
    fun trackChooseRecipientScreen() = event("track_choose_recipient_screen")
    fun trackDeleteAccount(p0: Any?) = event("track_delete_account", "p0" to p0)
    fun trackDeliveryAddressSaved(p0: Boolean?, p1: Boolean?) = event("track_delivery_address_saved", "p0" to p0, "p1" to p1)
    fun trackDeliveryReceivingMethodSelected(p0: Boolean?, p1: Boolean?) = event("track_delivery_receiving_method_selected", "p0" to p0, "p1" to p1)
    fun trackDmButtonClick() = event("track_dm_button_click")
    fun trackDolyameClick() = event("track_dolyame_click")
    fun trackDolyamePaymentFailure() = event("track_dolyame_payment_failure")
    fun trackEvent(analyticsAction: Any?, analyticsScreen: Any?) = event("track_event", "analytics_action" to analyticsAction, "analytics_screen" to analyticsScreen)
    fun trackExchangePush() = event("track_exchange_push")
    fun trackExpressPromoShown() = event("track_express_promo_shown")
    fun trackFamilyCardPush() = event("track_family_card_push")
    fun trackFamilyModalOpen(analyticsScreen: Analytics.AnalyticsScreen?) = event("track_family_modal_open", "analytics_screen" to analyticsScreen)
    fun trackFastFilterChosen(source: Any?, deliveryType: Analytics.DeliveryType?, fastFilter: Any?, analyticsScreen: Analytics.AnalyticsScreen?) = event("track_fast_filter_chosen", "source" to source, "delivery_type" to deliveryType, "fast_filter" to fastFilter, "analytics_screen" to analyticsScreen)
    fun trackGaechkaShopPageOpened() = event("track_gaechka_shop_page_opened")
    fun trackGallerySwipe(position: Any?, productName: Any?, viewType: Any?) = event("track_gallery_swipe", "position" to position, "product_name" to productName, "view_type" to viewType)
    fun trackGalleryVideoPlay(p0: Any?, p1: Any?) = event("track_gallery_video_play", "p0" to p0, "p1" to p1)
    fun trackGiftCardAddScreen() = event("track_gift_card_add_screen")
    fun trackGiftCardAdded(p0: Any?) = event("track_gift_card_added", "p0" to p0)
    fun trackInstagramNotInstalled() = event("track_instagram_not_installed")
    fun trackInstagramStorySent() = event("track_instagram_story_sent")
    fun trackInstagramTaskClick() = event("track_instagram_task_click")
    fun trackMapItem(analyticsPlace: Analytics.AnalyticsPlace?, mapItemOpenFrom: Any?) = event("track_map_item", "analytics_place" to analyticsPlace, "map_item_open_from" to mapItemOpenFrom)
    fun trackMapItemOpen(analyticsPlace: Analytics.AnalyticsPlace?, mapItemOpenFrom: Any?, from: Analytics.MapItemOpenFrom? = null) = event("track_map_item_open", "analytics_place" to analyticsPlace, "map_item_open_from" to mapItemOpenFrom, "from" to from)
    fun trackMapItemOpened(mapItemType: Any?, mapItemOpenFrom: Any?) = event("track_map_item_opened", "map_item_type" to mapItemType, "map_item_open_from" to mapItemOpenFrom)
    fun trackMapItemView(itemType: Any?, openFrom: Any?) = event("track_map_item_view", "item_type" to itemType, "open_from" to openFrom)
    fun trackMapOpened(screenType: Any?, deliveryType: Analytics.DeliveryType? = null, from: Analytics.From? = null, auto: Boolean? = null) = event("track_map_opened", "screen_type" to screenType, "delivery_type" to deliveryType, "from" to from, "auto" to auto)
    fun trackOpen(analyticsPlace: Analytics.AnalyticsPlace? = null, mapItemOpenFrom: Analytics.MapItemOpenFrom? = null) = event("track_open", "analytics_place" to analyticsPlace, "map_item_open_from" to mapItemOpenFrom)
    fun trackOpenMapClick() = event("track_open_map_click")
    fun trackOrderPaid() = event("track_order_paid")
    fun trackOrderTaskClick(taskIndex: Any?) = event("track_order_task_click", "task_index" to taskIndex)
    fun trackOrderView(orderViewFrom: Any?, code: Any?, isInstorePlusDelivery: Any?) = event("track_order_view", "order_view_from" to orderViewFrom, "code" to code, "is_instore_plus_delivery" to isInstorePlusDelivery)
    fun trackPageView(analyticsPage: Any?, p1: Any?) = event("track_page_view", "analytics_page" to analyticsPage, "p1" to p1)
    fun trackPetProfileSave(p0: Any?, petTypeEngId: Any?) = event("track_pet_profile_save", "p0" to p0, "pet_type_eng_id" to petTypeEngId)
    fun trackPetsClick(analyticsScreen: Analytics.AnalyticsScreen?) = event("track_pets_click", "analytics_screen" to analyticsScreen)
    fun trackPetsOpened() = event("track_pets_opened")
    fun trackPickupReceivingMethodSelected() = event("track_pickup_receiving_method_selected")
    fun trackPromoClose(p0: Any?) = event("track_promo_close", "p0" to p0)
    fun trackQrCodeScreen() = event("track_qr_code_screen")
    fun trackRecommendationBlock(recommendationBlock: Analytics.AnalyticsEventType?) = event("track_recommendation_block", "recommendation_block" to recommendationBlock)
    fun trackRecommendationsView(recommendationsAnalyticsSource: Analytics.RecommendationsAnalyticsSource?) = event("track_recommendations_view", "recommendations_analytics_source" to recommendationsAnalyticsSource)
    fun trackRemoveDeliveryInFavoriteAddress() = event("track_remove_delivery_in_favorite_address")
    fun trackRemoveDeliveryInFavoritePos() = event("track_remove_delivery_in_favorite_pos")
    fun trackResetFilters(chosenFilters: Any?, p1: Any?) = event("track_reset_filters", "chosen_filters" to chosenFilters, "p1" to p1)
    fun trackResetShops(getListingName: Any?) = event("track_reset_shops", "get_listing_name" to getListingName)
    fun trackReviewEstimate(reviewId: Any?, toInt: Any?, photoCount: Any?, p3: Any?, p4: Any?) = event("track_review_estimate", "review_id" to reviewId, "to_int" to toInt, "photo_count" to photoCount, "p3" to p3, "p4" to p4)
    fun trackReviewMediaClick(p0: Any?, productId: Any?) = event("track_review_media_click", "p0" to p0, "product_id" to productId)
    fun trackReviewSent(rating: Any?, photosCount: Any?, reviewId: Any?, productId: Any?, source: Any?) = event("track_review_sent", "rating" to rating, "photos_count" to photosCount, "review_id" to reviewId, "product_id" to productId, "source" to source)
    fun trackRootCatalogOpened() = event("track_root_catalog_opened")
    fun trackSaveLocationClick() = event("track_save_location_click")
    fun trackScreen() = event("track_screen")
    fun trackScreen(activity: Any?, screenName: Any?) = event("track_screen", "activity" to activity, "screen_name" to screenName)
    fun trackSearchOpen(searchSource: Analytics.SearchSource?) = event("track_search_open", "search_source" to searchSource)
    fun trackShare(itemId: Any?, packageName: Any?) = event("track_share", "item_id" to itemId, "package_name" to packageName)
    fun trackShowGoods(chosenFilters: Any?, numberOfGoods: Any? = null, p2: Any? = null) = event("track_show_goods", "chosen_filters" to chosenFilters, "number_of_goods" to numberOfGoods, "p2" to p2)
    fun trackShowMap(mapType: Analytics.MapType?, mapSource: Analytics.MapSource?) = event("track_show_map", "map_type" to mapType, "map_source" to mapSource)
    fun trackShowMoreClick() = event("track_show_more_click")
    fun trackSocialLogin(isGoogleEnabled: Any?, p1: Any?) = event("track_social_login", "is_google_enabled" to isGoogleEnabled, "p1" to p1)
    fun trackSortingType(p0: Any?, p1: Any?) = event("track_sorting_type", "p0" to p0, "p1" to p1)
    fun trackStoreAddressSaved() = event("track_store_address_saved")
    fun trackUserLocationClick(screen: Any?, reason: Any?) = event("track_user_location_click", "screen" to screen, "reason" to reason)
    fun trackVideoClick(p0: Any?, p1: Any?) = event("track_video_click", "p0" to p0, "p1" to p1)
    fun trackViewMapItem(analyticsPlace: Analytics.AnalyticsPlace?, item: Any?) = event("track_view_map_item", "analytics_place" to analyticsPlace, "item" to item)
    fun trackViewPaymentTypes(p0: Any?) = event("track_view_payment_types", "p0" to p0)
    fun trackVoiceSearchClick(source: Analytics.Source?) = event("track_voice_search_click", "source" to source)
    fun trackWebAuthShown(analyticsSource: Analytics.AnalyticsEventType?) = event("track_web_auth_shown", "analytics_source" to analyticsSource)
    fun trackWriteReview(productName: Any?) = event("track_write_review", "product_name" to productName)
    fun trackWriteReviewExit(productId: Any?) = event("track_write_review_exit", "product_id" to productId)
    fun trackZoozavrButtonClick() = event("track_zoozavr_button_click")
    fun userReviewOpen(from: Any?) = event("user_review_open", "from" to from)
    fun viewBanner(title: Any?, p1: Any?, p2: Any?, p3: Any?, title2: Any?) = event("view_banner", "title" to title, "p1" to p1, "p2" to p2, "p3" to p3, "title2" to title2)
    fun viewCantDeliverExpress() = event("view_cant_deliver_express")
    fun viewDeliveryTypes(p0: Any?) = event("view_delivery_types", "p0" to p0)
    fun viewFavoritesMain() = event("view_favorites_main")
    fun viewFilterResultsEnd() = event("view_filter_results_end")
    fun viewFilterResultsStatus(deliverySpeed: Any?) = event("view_filter_results_status", "delivery_speed" to deliverySpeed)
    fun viewLootboxMain() = event("view_lootbox_main")
    fun viewMap(mapType: Any?, analyticsScreen: Analytics.AnalyticsScreen?) = event("view_map", "map_type" to mapType, "analytics_screen" to analyticsScreen)
    fun viewMapItem(analyticsPlace: Analytics.AnalyticsPlace?, from: Any?, place: Analytics.AnalyticsPlace? = null, mapItemOpenFrom: Any? = null) = event("view_map_item", "analytics_place" to analyticsPlace, "from" to from, "place" to place, "map_item_open_from" to mapItemOpenFrom)
    fun viewProduct(productId: Any?, productVariant: Any?, productName: Any?, price: Any?, pan: Any?, reviewsCount: Any?, goodsRating: Any?, currency: Any?, brandName: Any?, discount: Any?, category1: Any?, category2: Any?, category3: Any?, labels: Any?, actions: Any?) = event("view_product", "product_id" to productId, "product_variant" to productVariant, "product_name" to productName, "price" to price, "pan" to pan, "reviews_count" to reviewsCount, "goods_rating" to goodsRating, "currency" to currency, "brand_name" to brandName, "discount" to discount, "category1" to category1, "category2" to category2, "category3" to category3, "labels" to labels, "actions" to actions)
    fun viewProductInListing(part: Any?, listingViewCounter: Any?, viewType: Any?, listingId: Any?, listingName: Any?) = event("view_product_in_listing", "part" to part, "listing_view_counter" to listingViewCounter, "view_type" to viewType, "listing_id" to listingId, "listing_name" to listingName)
    fun viewProductShippingInfo(p0: Any?, typeSelectedDelivery: Any?) = event("view_product_shipping_info", "p0" to p0, "type_selected_delivery" to typeSelectedDelivery)
    fun viewPromoOfferFromDeepLink(promoOfferTitle: Any?) = event("view_promo_offer_from_deep_link", "promo_offer_title" to promoOfferTitle)
    fun viewPromoOfferFromMain(p0: Any?, promoOfferTitle: Any?) = event("view_promo_offer_from_main", "p0" to p0, "promo_offer_title" to promoOfferTitle)
    fun viewPromoOfferFromPush(promoOfferTitle: Any?) = event("view_promo_offer_from_push", "promo_offer_title" to promoOfferTitle)
    fun viewPromoOffersFeed(isShowRateOrder: Any?) = event("view_promo_offers_feed", "is_show_rate_order" to isShowRateOrder)
    fun webAuthConfirmed(analyticsSource: Analytics.AnalyticsEventType?) = event("web_auth_confirmed", "analytics_source" to analyticsSource)
    fun webAuthDeclined(analyticsSource: Analytics.AnalyticsEventType?) = event("web_auth_declined", "analytics_source" to analyticsSource)
    fun webAuthNotificationShown(analyticsSource: Analytics.AnalyticsEventType?) = event("web_auth_notification_shown", "analytics_source" to analyticsSource)
    fun writeReviewClicked(productName: Any?) = event("write_review_clicked", "product_name" to productName)

    enum class AccountSource(val value: String) {
        ACCOUNT("a_c_c_o_u_n_t"),
        BONUS_CARD("b_o_n_u_s_c_a_r_d"),
        NONE("n_o_n_e"),
        PUSH("p_u_s_h")
    }

    enum class AddFrom(val value: String) {
        ACTION("a_c_t_i_o_n"),
        BARCODE_SCANNER("b_a_r_c_o_d_e_s_c_a_n_n_e_r"),
        BASKET("b_a_s_k_e_t"),
        CABINET("c_a_b_i_n_e_t"),
        CHAT("c_h_a_t"),
        FAVORITES("f_a_v_o_r_i_t_e_s"),
        FAVORITES_ON_MAIN("f_a_v_o_r_i_t_e_s_o_n_m_a_i_n"),
        GOOD_LIST("g_o_o_d_l_i_s_t"),
        MAIN("m_a_i_n"),
        PREVIOUS_ORDERS("p_r_e_v_i_o_u_s_o_r_d_e_r_s"),
        PRODUCT_PAGE("p_r_o_d_u_c_t_p_a_g_e"),
        SEARCH("s_e_a_r_c_h")
    }

    enum class AddressSource(val value: String) {
        MAP("m_a_p")
    }

    enum class AnalyticsAction(val value: String) {
        BRING_TO_SHOPS("b_r_i_n_g_t_o_s_h_o_p_s"),
        LIST("l_i_s_t"),
        MAP_PIN("m_a_p_p_i_n"),
        PICKUP_FROM_POS("p_i_c_k_u_p_f_r_o_m_p_o_s"),
        PICKUP_FROM_SHOPS("p_i_c_k_u_p_f_r_o_m_s_h_o_p_s"),
        POS_ADDRESSES("p_o_s_a_d_d_r_e_s_s_e_s"),
        SHOPS_ADDRESSES("s_h_o_p_s_a_d_d_r_e_s_s_e_s"),
        SHOP_POS_ADDRESS_MAP("s_h_o_p_p_o_s_a_d_d_r_e_s_s_m_a_p")
    }

    enum class AnalyticsAction2(val value: String) {
        Added("added")
    }

    enum class AnalyticsCategory(val value: String) {
        FAVORITE_POSES("f_a_v_o_r_i_t_e_p_o_s_e_s"),
        GOOD_LIST("g_o_o_d_l_i_s_t"),
        MINI_MAP_SHOP_INFO_FROM_SHOP_AVAILABILITY_FILTER("m_i_n_i_m_a_p_s_h_o_p_i_n_f_o_f_r_o_m_s_h_o_p_a_v_a_i_l_a_b_i_l_i_t_y_f_i_l_t_e_r")
    }

    enum class AnalyticsEvent(val value: String) {
        AVAILABILITY_IN_SHOPS("a_v_a_i_l_a_b_i_l_i_t_y_i_n_s_h_o_p_s"),
        Email("email"),
        Facebook("facebook"),
        POS_ADDRESSES("p_o_s_a_d_d_r_e_s_s_e_s"),
        SHOP_POS_ADDRESS_MAP("s_h_o_p_p_o_s_a_d_d_r_e_s_s_m_a_p"),
        VKontakte("v_kontakte"),
        Viber("viber"),
        WebSite("web_site"),
        WhatsApp("whats_app")
    }

    enum class AnalyticsEventType(val value: String) {
        Basket("basket"),
        BasketEmpty("basket_empty"),
        CheckoutZone("checkout_zone"),
        DeepDiscount("deep_discount"),
        EndlessFeed("endless_feed"),
        Favorite("favorite"),
        FavoriteEmpty("favorite_empty"),
        FavoriteMayLike("favorite_may_like"),
        GoodsForYou("goods_for_you"),
        GoodsFromCheckout("goods_from_checkout"),
        ListingRecommendations("listing_recommendations"),
        MainBoughtIt("main_bought_it"),
        MainBoughtItEmptyBasket("main_bought_it_empty_basket"),
        MainBoughtItFullBasket("main_bought_it_full_basket"),
        None("none"),
        ProductDetailsMightLike("product_details_might_like"),
        ProductDetailsSimilar("product_details_similar"),
        ProductDetailsSpecial("product_details_special"),
        ProductDetailsWith("product_details_with"),
        ProductsListingHits("products_listing_hits"),
        SearchEmpty("search_empty"),
        SearchForYou("search_for_you"),
        SearchMayLike("search_may_like"),
        SearchSpecial("search_special")
    }

    data class AnalyticsObject(
        var contentId: Any? = null,
        var type: Any? = null,
        var place: Any? = null
    )

    enum class AnalyticsPlace(val value: String) {
        PICK_POINT("p_i_c_k_p_o_i_n_t"),
        SHOP("s_h_o_p")
    }

    enum class AnalyticsProductListCause(val value: String) {
        MAIN("m_a_i_n"),
        PRODUCT("p_r_o_d_u_c_t")
    }

    enum class AnalyticsScreen(val value: String) {
        BASKET("b_a_s_k_e_t"),
        BONUS_CARD("b_o_n_u_s_c_a_r_d"),
        FAVORITE_POSES("f_a_v_o_r_i_t_e_p_o_s_e_s"),
        FAVORITE_SHOPS("f_a_v_o_r_i_t_e_s_h_o_p_s"),
        GOOD_LIST("g_o_o_d_l_i_s_t"),
        MAIN("m_a_i_n"),
        MINI_MAP_SELECT_VARIANT_COURIER("m_i_n_i_m_a_p_s_e_l_e_c_t_v_a_r_i_a_n_t_c_o_u_r_i_e_r"),
        MINI_MAP_SELECT_VARIANT_POS("m_i_n_i_m_a_p_s_e_l_e_c_t_v_a_r_i_a_n_t_p_o_s"),
        MINI_MAP_SELECT_VARIANT_SHOP("m_i_n_i_m_a_p_s_e_l_e_c_t_v_a_r_i_a_n_t_s_h_o_p"),
        MINI_MAP_SHOP_INFO_FROM_SHOP_ADDRESSES("m_i_n_i_m_a_p_s_h_o_p_i_n_f_o_f_r_o_m_s_h_o_p_a_d_d_r_e_s_s_e_s"),
        MINI_MAP_SHOP_INFO_FROM_SHOP_AVAILABILITY_FILTER("m_i_n_i_m_a_p_s_h_o_p_i_n_f_o_f_r_o_m_s_h_o_p_a_v_a_i_l_a_b_i_l_i_t_y_f_i_l_t_e_r"),
        PRODUCT_PAGE("p_r_o_d_u_c_t_p_a_g_e")
    }

    enum class AnalyticsScreenName(val value: String) {
        PromocoinsAdvertisementInformation("promocoins_advertisement_information"),
        WebViewPayment("web_view_payment")
    }

    enum class AnalyticsSection(val value: String) {
        ALL_REVIEWS("a_l_l_r_e_v_i_e_w_s"),
        CABINET_MAIN("c_a_b_i_n_e_t_m_a_i_n"),
        GALLERY("g_a_l_l_e_r_y"),
        MY_REVIEWS("m_y_r_e_v_i_e_w_s"),
        NOTIFICATION_SHEET("n_o_t_i_f_i_c_a_t_i_o_n_s_h_e_e_t"),
        ORDER_REVIEW_SUGGEST("o_r_d_e_r_r_e_v_i_e_w_s_u_g_g_e_s_t"),
        OTHER("o_t_h_e_r"),
        PRODUCT_PAGE("p_r_o_d_u_c_t_p_a_g_e"),
        REVIEW_SUCCES_PAGE("r_e_v_i_e_w_s_u_c_c_e_s_p_a_g_e"),
        USER_REVIEW("u_s_e_r_r_e_v_i_e_w")
    }

    enum class AnalyticsSource(val value: String) {
        GOOD_LIST("g_o_o_d_l_i_s_t"),
        ProductDetailsMightLike("product_details_might_like"),
        ProductDetailsSimilar("product_details_similar"),
        ProductDetailsSpecial("product_details_special"),
        ProductDetailsWith("product_details_with"),
        Push("push")
    }

    enum class AnalyticsSource2(val value: String) {
        PRODUCT("p_r_o_d_u_c_t"),
        SearchEmpty("search_empty")
    }

    enum class AnalyticsSource3(val value: String) {
        CATEGORY("c_a_t_e_g_o_r_y")
    }

    enum class AnalyticsSourceType(val value: String) {
        TYPMayLike("t_y_p_may_like")
    }

    enum class AuthTo(val value: String) {
        PROMOCODES("p_r_o_m_o_c_o_d_e_s")
    }

    enum class BannerBlockType(val value: String) {
        BANNERS_COLUMN("b_a_n_n_e_r_s_c_o_l_u_m_n")
    }

    enum class BannerType(val value: String) {
        UNDEFINED("u_n_d_e_f_i_n_e_d")
    }

    enum class BarcodeScannerSource(val value: String) {
        SEARCH("s_e_a_r_c_h")
    }

    enum class BasketCompleteness(val value: String) {
        Full("full"),
        Half("half")
    }

    enum class BasketEditBlock(val value: String) {
        BonusCard("bonus_card"),
        ContactInfo("contact_info"),
        Delivery("delivery"),
        Payment("payment"),
        Promocode("promocode")
    }

    enum class BasketEditSource(val value: String) {
        BonusCard("bonus_card"),
        Promocode("promocode")
    }

    enum class BasketEvent(val value: String) {
        Added("added")
    }

    enum class BasketFillStatus(val value: String) {
        Added("added"),
        Empty("empty"),
        FULL_SEVERAL_ORDERS("f_u_l_l_s_e_v_e_r_a_l_o_r_d_e_r_s"),
        Full("full"),
        HALF_SEVERAL_ORDERS("h_a_l_f_s_e_v_e_r_a_l_o_r_d_e_r_s"),
        Half("half")
    }

    enum class BdScreen(val value: String) {
        BD_CELEBRATION_PAGE("b_d_c_e_l_e_b_r_a_t_i_o_n_p_a_g_e"),
        BD_MY_CHILDRENS("b_d_m_y_c_h_i_l_d_r_e_n_s")
    }

    enum class BirthdayCelebrationSource(val value: String) {
        MY_CHILDREN("m_y_c_h_i_l_d_r_e_n")
    }

    enum class BlockPosition(val value: String) {
        LOWER("l_o_w_e_r"),
        UPPER("u_p_p_e_r")
    }

    enum class BlockType(val value: String) {
        ALL("a_l_l"),
        BANNERS_CAROUSEL("b_a_n_n_e_r_s_c_a_r_o_u_s_e_l"),
        BANNERS_CAROUSEL_COMPACT("b_a_n_n_e_r_s_c_a_r_o_u_s_e_l_c_o_m_p_a_c_t"),
        BANNERS_COLUMN("b_a_n_n_e_r_s_c_o_l_u_m_n"),
        BANNERS_TILES("b_a_n_n_e_r_s_t_i_l_e_s"),
        CATEGORIES("c_a_t_e_g_o_r_i_e_s"),
        DEEPLINK("d_e_e_p_l_i_n_k"),
        DEEP_DISCOUNT_CAROUSEL("d_e_e_p_d_i_s_c_o_u_n_t_c_a_r_o_u_s_e_l"),
        DEFAULT_OFFERS("d_e_f_a_u_l_t_o_f_f_e_r_s"),
        HOT("h_o_t"),
        PAGE_CONSTRUCTOR("p_a_g_e_c_o_n_s_t_r_u_c_t_o_r"),
        PERSONALIZED_OFFERS("p_e_r_s_o_n_a_l_i_z_e_d_o_f_f_e_r_s"),
        PUSH_NOTIFICATION("p_u_s_h_n_o_t_i_f_i_c_a_t_i_o_n"),
        SERVICES_MAIN("s_e_r_v_i_c_e_s_m_a_i_n"),
        UNDEFINED("u_n_d_e_f_i_n_e_d")
    }

    enum class BonusSource(val value: String) {
        BONUS_MAIN("b_o_n_u_s_m_a_i_n"),
        CART("c_a_r_t"),
        PRODUCT_CARD("p_r_o_d_u_c_t_c_a_r_d")
    }

    enum class CartState(val value: String) {
        Added("added"),
        Empty("empty")
    }

    enum class CatalogSource(val value: String) {
        MAIN("m_a_i_n"),
        PRODUCT_CARD("p_r_o_d_u_c_t_c_a_r_d"),
        SALES("s_a_l_e_s"),
        SUCCESS_PAGE("s_u_c_c_e_s_s_p_a_g_e")
    }

    enum class Channel(val value: String) {
        DEEPLINK("d_e_e_p_l_i_n_k"),
        MAIN("m_a_i_n"),
        OTHER("o_t_h_e_r"),
        PUSH("p_u_s_h"),
        SERVICES("s_e_r_v_i_c_e_s")
    }

    enum class ChildBirthdayFrom(val value: String) {
        PUSH("p_u_s_h")
    }

    enum class ChildrenEntry(val value: String) {
        MAIN("m_a_i_n"),
        PUSH("p_u_s_h")
    }

    enum class ChildrenListFrom(val value: String) {
        PUSH("p_u_s_h")
    }

    enum class ChildrenSource(val value: String) {
        BD_CELEBRATION_PAGE("b_d_c_e_l_e_b_r_a_t_i_o_n_p_a_g_e")
    }

    enum class ClickType(val value: String) {
        AntiOpt("anti_opt")
    }

    enum class CloseSource(val value: String) {
        NONE("n_o_n_e")
    }

    enum class ContactType(val value: String) {
        Email("email"),
        Facebook("facebook"),
        VKontakte("v_kontakte"),
        Viber("viber"),
        WebSite("web_site"),
        WhatsApp("whats_app")
    }

    enum class CopyCouponSource(val value: String) {
        UNKNOWN("u_n_k_n_o_w_n")
    }

    enum class CouponCopySource(val value: String) {
        UNKNOWN("u_n_k_n_o_w_n")
    }

    enum class DeepLinkSource(val value: String) {
        ACTION("a_c_t_i_o_n"),
        BARCODE_SCANNER("b_a_r_c_o_d_e_s_c_a_n_n_e_r"),
        CABINET("c_a_b_i_n_e_t"),
        CATALOG("c_a_t_a_l_o_g"),
        CHAT("c_h_a_t"),
        CHECKOUT("c_h_e_c_k_o_u_t"),
        DEEPLINK_ACTION("d_e_e_p_l_i_n_k_a_c_t_i_o_n"),
        FAVORITES_ON_MAIN("f_a_v_o_r_i_t_e_s_o_n_m_a_i_n"),
        MAIN("m_a_i_n"),
        PREVIOUS_ORDERS("p_r_e_v_i_o_u_s_o_r_d_e_r_s"),
        SEARCH_HISTORY_ITEM("s_e_a_r_c_h_h_i_s_t_o_r_y_i_t_e_m"),
        SEARCH_SEARCH_BUTTON("s_e_a_r_c_h_s_e_a_r_c_h_b_u_t_t_o_n"),
        UNDEFINED_DEEPLINK("u_n_d_e_f_i_n_e_d_d_e_e_p_l_i_n_k")
    }

    enum class DeeplinkSource(val value: String) {
        CATALOG("c_a_t_a_l_o_g"),
        GROOMING_SALONS("g_r_o_o_m_i_n_g_s_a_l_o_n_s")
    }

    enum class DeliverySpeed(val value: String) {
        Fast("fast"),
        FewDays("few_days"),
        Today("today"),
        Tomorrow("tomorrow")
    }

    enum class DeliveryTerm(val value: String) {
        Fast("fast"),
        FewDays("few_days"),
        Today("today"),
        Tomorrow("tomorrow")
    }

    enum class DeliveryType(val value: String) {
        Courier("courier"),
        INSTORE("i_n_s_t_o_r_e"),
        Instore("instore")
    }

    enum class DeliveryType2(val value: String) {
        Courier("courier"),
        Instore("instore")
    }

    enum class DiscountType(val value: String) {
        DIRECT("d_i_r_e_c_t"),
        PERCENTAGE("p_e_r_c_e_n_t_a_g_e")
    }

    enum class EErrorBlockName(val value: String) {
        TOO_MANY_ACTIVE_ORDERS("t_o_o_m_a_n_y_a_c_t_i_v_e_o_r_d_e_r_s")
    }

    enum class EntitySource(val value: String) {
        FAVORITE_SHOPS("f_a_v_o_r_i_t_e_s_h_o_p_s")
    }

    enum class EntityType(val value: String) {
        SHOP("s_h_o_p")
    }

    enum class Event(val value: String) {
        FAQ("f_a_q")
    }

    enum class EventSource(val value: String) {
        DEEPLINK("d_e_e_p_l_i_n_k"),
        PUSH_NOTIFICATION("p_u_s_h_n_o_t_i_f_i_c_a_t_i_o_n")
    }

    enum class FavoritePlace(val value: String) {
        PRODUCT("p_r_o_d_u_c_t")
    }

    enum class FilterKind(val value: String) {
        OrderStatus("order_status"),
        PromoActions("promo_actions"),
        PromoCodes("promo_codes"),
        Unknown("unknown")
    }

    enum class FilterSource(val value: String) {
        UNDEFINED("undefined")
    }

    enum class FilterType(val value: String) {
        AVAILABILITY_IN_SHOPS("a_v_a_i_l_a_b_i_l_i_t_y_i_n_s_h_o_p_s")
    }

    enum class From(val value: String) {
        BASKET("b_a_s_k_e_t")
    }

    enum class GoodsListAnalyticsEvent(val value: String) {
        AUTOCOMPLETE("a_u_t_o_c_o_m_p_l_e_t_e"),
        BRAND("b_r_a_n_d"),
        CATEGORY("c_a_t_e_g_o_r_y"),
        HISTORY("h_i_s_t_o_r_y"),
        MANUAL("m_a_n_u_a_l"),
        VENDOR("v_e_n_d_o_r")
    }

    enum class GoodsViewFrom(val value: String) {
        ACTION("a_c_t_i_o_n"),
        BARCODE_SCANNER("b_a_r_c_o_d_e_s_c_a_n_n_e_r"),
        BASKET("b_a_s_k_e_t"),
        CABINET("c_a_b_i_n_e_t"),
        CATALOG("c_a_t_a_l_o_g"),
        CHAT("c_h_a_t"),
        CHECKOUT("c_h_e_c_k_o_u_t"),
        CUMULATIVE_DISCOUNT("c_u_m_u_l_a_t_i_v_e_d_i_s_c_o_u_n_t"),
        DEEPLINK_ACTION("d_e_e_p_l_i_n_k_a_c_t_i_o_n"),
        DEEPLINK_BRAND("d_e_e_p_l_i_n_k_b_r_a_n_d"),
        DEEPLINK_CATALOG("d_e_e_p_l_i_n_k_c_a_t_a_l_o_g"),
        DEEPLINK_CATEGORY("d_e_e_p_l_i_n_k_c_a_t_e_g_o_r_y"),
        DEEPLINK_GOODLIST_WITH_FILTERS("d_e_e_p_l_i_n_k_g_o_o_d_l_i_s_t_w_i_t_h_f_i_l_t_e_r_s"),
        DEEPLINK_PRODUCT("d_e_e_p_l_i_n_k_p_r_o_d_u_c_t"),
        DEEPLINK_VENDOR("d_e_e_p_l_i_n_k_v_e_n_d_o_r"),
        DEEP_DISCOUNT("d_e_e_p_d_i_s_c_o_u_n_t"),
        DEEP_DISCOUNT_ON_MAIN("d_e_e_p_d_i_s_c_o_u_n_t_o_n_m_a_i_n"),
        FAVORITES("f_a_v_o_r_i_t_e_s"),
        FAVORITES_CATEGORIES("f_a_v_o_r_i_t_e_s_c_a_t_e_g_o_r_i_e_s"),
        FAVORITES_ON_MAIN("f_a_v_o_r_i_t_e_s_o_n_m_a_i_n"),
        MAIN("m_a_i_n"),
        MAIN_LOWER_CASE("m_a_i_n_l_o_w_e_r_c_a_s_e"),
        PAGE_CONSTRUCTOR("p_a_g_e_c_o_n_s_t_r_u_c_t_o_r"),
        PREVIOUS_ORDERS("p_r_e_v_i_o_u_s_o_r_d_e_r_s"),
        PRODUCT_PAGE("p_r_o_d_u_c_t_p_a_g_e"),
        PROMOCODE("p_r_o_m_o_c_o_d_e"),
        PUBLISHED_REVIEWS("p_u_b_l_i_s_h_e_d_r_e_v_i_e_w_s"),
        QUESTIONS("q_u_e_s_t_i_o_n_s"),
        RAFFLE_BATTLE_PASS("r_a_f_f_l_e_b_a_t_t_l_e_p_a_s_s"),
        REVIEWS("r_e_v_i_e_w_s"),
        SEARCH_HISTORY_ITEM("s_e_a_r_c_h_h_i_s_t_o_r_y_i_t_e_m"),
        SEARCH_SEARCH_BUTTON("s_e_a_r_c_h_s_e_a_r_c_h_b_u_t_t_o_n"),
        TRIGGER_COMMUNICATION_BOTTOM_SHEET("t_r_i_g_g_e_r_c_o_m_m_u_n_i_c_a_t_i_o_n_b_o_t_t_o_m_s_h_e_e_t"),
        UNDEFINED_DEEPLINK("u_n_d_e_f_i_n_e_d_d_e_e_p_l_i_n_k")
    }

    enum class ItemList(val value: String) {
        UNDEFINED("undefined")
    }

    enum class ItemListSource(val value: String) {
        GoodsFromCheckout("goods_from_checkout")
    }

    enum class ItemViewFrom(val value: String) {
        GoodsForYou("goods_for_you")
    }

    enum class ListScreen(val value: String) {
        GOOD_LIST("g_o_o_d_l_i_s_t")
    }

    enum class LocationSource(val value: String) {
        CABINET("c_a_b_i_n_e_t")
    }

    enum class MainPageBlockAnalytics(val value: String) {
        UNDEFINED("undefined")
    }

    enum class MainPlacement(val value: String) {
        MAIN("m_a_i_n")
    }

    enum class MapItemOpenFrom(val value: String) {
        FAVORITE_POSES("f_a_v_o_r_i_t_e_p_o_s_e_s"),
        FAVORITE_SHOPS("f_a_v_o_r_i_t_e_s_h_o_p_s"),
        LIST("l_i_s_t"),
        MAP_PIN("m_a_p_p_i_n")
    }

    enum class MapItemType(val value: String) {
        PICK_POINT("p_i_c_k_p_o_i_n_t"),
        SHOP("s_h_o_p")
    }

    enum class MapSource(val value: String) {
        MINI_MAP_SHOP_INFO_FROM_SHOP_ADDRESSES("m_i_n_i_m_a_p_s_h_o_p_i_n_f_o_f_r_o_m_s_h_o_p_a_d_d_r_e_s_s_e_s")
    }

    enum class MapType(val value: String) {
        SHOP_POS_ADDRESS_MAP("s_h_o_p_p_o_s_a_d_d_r_e_s_s_m_a_p")
    }

    enum class MapViewMode(val value: String) {
        LIST("l_i_s_t"),
        MAP_PIN("m_a_p_p_i_n"),
        SHUTTER("s_h_u_t_t_e_r")
    }

    enum class NearestShopType(val value: String) {
        ALL_ITEMS("a_l_l_i_t_e_m_s"),
        QUICKER("q_u_i_c_k_e_r")
    }

    enum class OpenSource(val value: String) {
        DEEPLINK("d_e_e_p_l_i_n_k"),
        DIRECT("d_i_r_e_c_t"),
        PUSH("p_u_s_h")
    }

    enum class OrderDetailFrom(val value: String) {
        UNKNOWN("u_n_k_n_o_w_n")
    }

    enum class OrderDetailSource(val value: String) {
        ORDER_LIST("o_r_d_e_r_l_i_s_t")
    }

    enum class OrderListSource(val value: String) {
        MAIN("m_a_i_n"),
        UNKNOWN("u_n_k_n_o_w_n")
    }

    enum class OrderViewFrom(val value: String) {
        MAIN("m_a_i_n"),
        UNKNOWN("u_n_k_n_o_w_n")
    }

    enum class Outcome(val value: String) {
        ERROR("e_r_r_o_r"),
        SUCCESS("s_u_c_c_e_s_s")
    }

    enum class P(val value: String) {
        OrderStatus("order_status"),
        PromoActions("promo_actions"),
        PromoCodes("promo_codes"),
        Unknown("unknown")
    }

    enum class PageSource(val value: String) {
        SERVICES_MAIN("s_e_r_v_i_c_e_s_m_a_i_n")
    }

    enum class PersonalDataField(val value: String) {
        BIRTHDATE("b_i_r_t_h_d_a_t_e"),
        EMAIL("e_m_a_i_l"),
        GENDER("g_e_n_d_e_r"),
        NAME("n_a_m_e"),
        SURNAME("s_u_r_n_a_m_e")
    }

    enum class PetProfileType(val value: String) {
        CABINET_BONUS("c_a_b_i_n_e_t_b_o_n_u_s"),
        MAIN("m_a_i_n")
    }

    enum class PickupPointType(val value: String) {
        SHOP("s_h_o_p")
    }

    enum class Place(val value: String) {
        BANNER("b_a_n_n_e_r"),
        PRODUCT_PAGE("p_r_o_d_u_c_t_p_a_g_e")
    }

    enum class Position(val value: String) {
        UNDEFINED("u_n_d_e_f_i_n_e_d")
    }

    enum class ProductActionListAnalyticsSource(val value: String) {
        MainPopular("main_popular")
    }

    enum class ProductViewFrom(val value: String) {
        Actions("actions"),
        Bought("bought"),
        Brands("brands"),
        Cart("cart"),
        Categories("categories"),
        Collections("collections"),
        DeepDiscount("deep_discount"),
        Favorites("favorites"),
        Orders("orders"),
        Presents("presents"),
        PromocodeItemCatalog("promocode_item_catalog"),
        Recently("recently"),
        Sale("sale"),
        Sales("sales"),
        Search("search"),
        Vendors("vendors")
    }

    enum class PromoCodeSource(val value: String) {
        PRODUCT_CARD("p_r_o_d_u_c_t_c_a_r_d")
    }

    enum class PromoListsFrom(val value: String) {
        DEEPLINK("d_e_e_p_l_i_n_k")
    }

    enum class PromoSection(val value: String) {
        PROFILE_PROMO("p_r_o_f_i_l_e_p_r_o_m_o"),
        PROMOCODE("p_r_o_m_o_c_o_d_e")
    }

    enum class PromocodeSource(val value: String) {
        DISCOUNTS("d_i_s_c_o_u_n_t_s"),
        PRODUCT_CARD("p_r_o_d_u_c_t_c_a_r_d"),
        PROMOCODE_LIST("p_r_o_m_o_c_o_d_e_l_i_s_t")
    }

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

    enum class RecommendationBlock(val value: String) {
        GoodsFromCheckout("goods_from_checkout"),
        MainPopular("main_popular")
    }

    enum class RecommendationType(val value: String) {
        CategoryMightLike("category_might_like")
    }

    enum class RecommendationsAnalyticsSource(val value: String) {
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

    enum class ReviewOpenSource(val value: String) {
        ALL_REVIEWS("a_l_l_r_e_v_i_e_w_s"),
        DEEPLINK("d_e_e_p_l_i_n_k"),
        USER_REVIEW("u_s_e_r_r_e_v_i_e_w")
    }

    enum class ReviewSource(val value: String) {
        GALLERY("g_a_l_l_e_r_y"),
        OTHER("o_t_h_e_r"),
        REVIEW_SUCCES_PAGE("r_e_v_i_e_w_s_u_c_c_e_s_p_a_g_e")
    }

    enum class ReviewsFrom(val value: String) {
        DEEPLINK("d_e_e_p_l_i_n_k")
    }

    enum class ReviewsOpenSource(val value: String) {
        DEEPLINK("d_e_e_p_l_i_n_k")
    }

    enum class ReviewsSource(val value: String) {
        ALL_REVIEWS("a_l_l_r_e_v_i_e_w_s"),
        OTHER("o_t_h_e_r"),
        PRODUCT_PAGE("p_r_o_d_u_c_t_p_a_g_e"),
        USER_REVIEW("u_s_e_r_r_e_v_i_e_w")
    }

    enum class S(val value: String) {
        UNDEFINED("undefined")
    }

    enum class ScanType(val value: String) {
        INSTANT("i_n_s_t_a_n_t")
    }

    enum class Screen(val value: String) {
        BASKET("b_a_s_k_e_t")
    }

    enum class ScreenName(val value: String) {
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
        PromoPage("PromoPage"),
        PromocodeInfo("PromocodeInfo"),
        PromocodeInput("PromocodeInput"),
        Promocodes("Promocodes"),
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
        WhatIsFamilyProfileFragment("WhatIsFamilyProfileFragment"),
        WifiSettingsFragment("WifiSettingsFragment"),
        WifiSuggestFragment("WifiSuggestFragment"),
        WriteProductAnswerFragment("WriteProductAnswerFragment"),
        WriteProductQuestionFragment("WriteProductQuestionFragment"),
        WriteReviewBottomSheet("WriteReviewBottomSheet"),
        WriteReviewFragment("WriteReviewFragment"),
        ZooCharityDetailsFragment("ZooCharityDetailsFragment"),
        ZooCharityFilterBottomSheetFragment("ZooCharityFilterBottomSheetFragment"),
        ZooCharitySuccessPageBottomSheetFragment("ZooCharitySuccessPageBottomSheetFragment")
    }

    enum class ScreenNames(val value: String) {
        BonusQuest("bonus_quest")
    }

    enum class ScreenType(val value: String) {
        MAP("m_a_p"),
        SHUTTER("s_h_u_t_t_e_r")
    }

    enum class ScreenViewFrom(val value: String) {
        NONE("n_o_n_e")
    }

    enum class SearchInitiator(val value: String) {
        UNDEFINED("undefined")
    }

    enum class SearchPage(val value: String) {
        PRODUCT("p_r_o_d_u_c_t")
    }

    enum class SearchSource(val value: String) {
        SEARCH("s_e_a_r_c_h")
    }

    enum class SectionPlace(val value: String) {
        NOTIFICATION_SHEET("n_o_t_i_f_i_c_a_t_i_o_n_s_h_e_e_t")
    }

    enum class SelectLocationSource(val value: String) {
        MAP("m_a_p")
    }

    enum class ServiceSource(val value: String) {
        ORDER_PAGE("o_r_d_e_r_p_a_g_e")
    }

    enum class SizeSelectionSource(val value: String) {
        UNDEFINED("undefined")
    }

    enum class Source(val value: String) {
        ALL_REVIEWS("a_l_l_r_e_v_i_e_w_s"),
        DEEPLINK("d_e_e_p_l_i_n_k"),
        MAIN("m_a_i_n"),
        UNDEFINED("u_n_d_e_f_i_n_e_d"),
        UNKNOWN("u_n_k_n_o_w_n")
    }

    enum class SourceScreen(val value: String) {
        ACTION("a_c_t_i_o_n"),
        BARCODE_SCANNER("b_a_r_c_o_d_e_s_c_a_n_n_e_r"),
        BASKET("b_a_s_k_e_t"),
        CABINET("c_a_b_i_n_e_t"),
        CABINET_MAIN("c_a_b_i_n_e_t_m_a_i_n"),
        CHAT("c_h_a_t"),
        FAVORITES("f_a_v_o_r_i_t_e_s"),
        FAVORITES_ON_MAIN("f_a_v_o_r_i_t_e_s_o_n_m_a_i_n"),
        GOOD_LIST("g_o_o_d_l_i_s_t"),
        MAIN("m_a_i_n"),
        PREVIOUS_ORDERS("p_r_e_v_i_o_u_s_o_r_d_e_r_s"),
        PRODUCT_PAGE("p_r_o_d_u_c_t_p_a_g_e"),
        SEARCH("s_e_a_r_c_h")
    }

    enum class StoreFilterSource(val value: String) {
        MAP("m_a_p"),
        SHUTTER("s_h_u_t_t_e_r")
    }

    enum class StoreSource(val value: String) {
        MAP_PIN("m_a_p_p_i_n")
    }

    enum class SuggestType(val value: String) {
        UNDEFINED("undefined")
    }

    enum class SuggestType2(val value: String) {
        HISTORY("h_i_s_t_o_r_y")
    }

    enum class SuggestionType2(val value: String) {
        AUTOCOMPLETE("a_u_t_o_c_o_m_p_l_e_t_e"),
        BRAND("b_r_a_n_d"),
        CATEGORY("c_a_t_e_g_o_r_y"),
        HISTORY("h_i_s_t_o_r_y"),
        POPTOP("p_o_p_t_o_p"),
        VENDOR("v_e_n_d_o_r")
    }

    enum class Trackable(val value: String) {
        UNDEFINED("undefined")
    }

    enum class UnavailableReason2(val value: String) {
        INSTORE_UNAVAILABLE("i_n_s_t_o_r_e_u_n_a_v_a_i_l_a_b_l_e"),
        NOT_AVAILABLE("n_o_t_a_v_a_i_l_a_b_l_e"),
        STOCK_UNAVAILABLE("s_t_o_c_k_u_n_a_v_a_i_l_a_b_l_e"),
        UNDEFINED("u_n_d_e_f_i_n_e_d")
    }

    enum class ViewAboutCumulativeDiscountFrom(val value: String) {
        BASKET("b_a_s_k_e_t"),
        LISTING_OF_BRAND("l_i_s_t_i_n_g_o_f_b_r_a_n_d"),
        MAIN("m_a_i_n"),
        PERSONAL_CABINET("p_e_r_s_o_n_a_l_c_a_b_i_n_e_t"),
        PRODUCT_PAGE("p_r_o_d_u_c_t_p_a_g_e")
    }

    enum class ViewCouponFrom(val value: String) {
        CATALOG("c_a_t_a_l_o_g"),
        DISCOUNTS("d_i_s_c_o_u_n_t_s"),
        MAIN_BOTTOM_SHEET("m_a_i_n_b_o_t_t_o_m_s_h_e_e_t"),
        PROFILE("p_r_o_f_i_l_e"),
        PUSH("p_u_s_h")
    }

    enum class ViewFrom(val value: String) {
        DEEPLINK("d_e_e_p_l_i_n_k"),
        NONE("n_o_n_e"),
        PUSH("p_u_s_h")
    }

    enum class ViewSource(val value: String) {
        MY_CHILDREN("m_y_c_h_i_l_d_r_e_n")
    }

    enum class Y(val value: String) {
        MAP("m_a_p")
    }
}
