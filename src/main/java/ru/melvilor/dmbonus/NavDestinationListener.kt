/*
 * Reacts to each navigation destination change in two steps. First, while
 * freeThresholdDeliveryFlag is true, it turns the threshold delivery delegate on for every
 * destination except five checkout, shop and address screens. Second, it sets bottom navigation
 * visibility by destination id. A few screens decide from their arguments or a view model flag.
 * One listed set leaves the bar as it is, a long listed set hides it, and every other destination
 * shows it. The listener keeps no state of its own and reads all current values from
 * activity.viewModel each time it runs, so its result depends only on those values and the
 * destination.
 */
package ru.melvilor.dmbonus

import ru.melvilor.dmbonus.zoo.R

/**
 * Holds only the activity; the listener does nothing until it is registered with a NavController,
 * which then calls onDestinationChanged after every navigation.
 */
class NavDestinationListener(private val activity: MainActivity) : androidx.navigation.NavController.OnDestinationChangedListener {

    /**
     * Runs after each completed navigation. Arguments can be null, for example for a destination
     * opened without a bundle, so every read from them goes through a safe call.
     */
    override fun onDestinationChanged(
        controller: androidx.navigation.NavController,
        destination: androidx.navigation.NavDestination,
        arguments: android.os.Bundle?
    ) {
        // The delegate is written only while the flag is true. When the flag is false, isEnabled
        // keeps its last value. For example, if the flag was true on global_basket_checkout
        // (isEnabled false) and then turns false, isEnabled stays false on any later screen.
        if (activity.viewModel.freeThresholdDeliveryFlag.value) {
            // Enabled for any destination outside these five. For example, cart_three_tab gives
            // false and any unlisted screen gives true.
            activity.viewModel.thresholdDeliveryDelegate.isEnabled =
                destination.id != R.id.global_basket_checkout &&
                    destination.id != R.id.global_shop_info &&
                    destination.id != R.id.cart_three_tab &&
                    destination.id != R.id.global_choose_recepient_common &&
                    destination.id != R.id.global_courier_address
        }
        // Kotlin when takes the first matching branch. An id placed in more than one list below is
        // therefore handled only by the earliest branch.
        when (destination.id) {
            // Hides the bar if either argument flag is true. A missing key reads as false through
            // Bundle.getBoolean, and null arguments make both comparisons false. So a plain open
            // of these screens shows the bar.
            R.id.global_select_region_bottom_sheet, R.id.global_select_location ->
                if (arguments?.getBoolean("ARG_IS_OPENING_AS_ROOT") == true || arguments?.getBoolean("ARG_IS_OPENING_WITHOUT_NAV_BAR") == true) activity.hideBottomNavigation(true, false) else activity.showBottomNavigation(true, false)
            // The orders root shows the bar only while purchasesFromOfflineFlag is true. Its value
            // is read at navigation time, so a later change to the flag does not update the bar
            // until the next destination change.
            R.id.global_root_orders -> if (activity.viewModel.purchasesFromOfflineFlag.value) activity.showBottomNavigation(true, false) else activity.hideBottomNavigation(true, false)
            // The bar is hidden only when PROMOCOINS_FORCE_HIDE_NAV_BAR is explicitly true.
            // Missing or null arguments show it.
            R.id.global_promocoins_open_prizes_screen -> if (arguments?.getBoolean("PROMOCOINS_FORCE_HIDE_NAV_BAR") == true) activity.hideBottomNavigation(true, false) else activity.showBottomNavigation(true, false)
            // These destinations need this empty branch. Without it they would fall through to
            // else and force the bar visible over whatever the previous screen chose.
            R.id.global_universal_info,
            R.id.global_open_loylty_card_operation, R.id.global_open_browser,
            R.id.global_base_box_selection, R.id.global_count_selection,
            R.id.global_sort_selection, R.id.global_cabinet_bonus_add,
            R.id.global_base_size_selection, R.id.global_add_favorite_delivery_dialog,
            R.id.global_new_promocode_info_dialog, R.id.global_add_gift_card, R.id.global_gift_card_info,
            R.id.services_support_dialog_fragment, R.id.services_product_menu_dialog, R.id.services_form_bottom_sheet,
            R.id.services_journal_filter, R.id.global_omni_instructions, R.id.global_user_feedback_dialog,
            R.id.global_authorization_terms, R.id.global_delete_account_dialog, R.id.global_egiftcard_successpage -> {
                // bottom navigation keeps its current state
            }

            // Every destination in this list hides the bar with the same (true, false) arguments
            // that the other branches use. To hide the bar on a new screen, add its id here,
            // because unlisted ids reach else.
            R.id.global_request_permission, R.id.global_geo_request_permission,
            R.id.global_goods_list, R.id.global_cabinet_bonus_add_cant,
            R.id.global_product_search, R.id.global_shop_list, R.id.global_pos_list, R.id.global_shop_info,
            R.id.global_shop_map, R.id.global_cabinet_bonus, R.id.global_cabinet_children,
            R.id.global_cabinet_edit_child, R.id.global_cabinet_birthday_condition_child, R.id.global_cabinet_delete_bonus,
            R.id.global_cabinet_personal_data_and_settings, R.id.global_cancellation_reasons, R.id.global_cabinet_addresses,
            R.id.global_favorite_shops, R.id.global_edit_user_address,
            R.id.global_fullscreen_error, R.id.global_cabinet_settings, R.id.global_open_gallery,
            R.id.global_pos_attrs_filter_dialog, R.id.global_order_survey, R.id.global_cabinet_bank_cards,
            R.id.global_barcode,
            R.id.global_barcode_holder, R.id.global_favorite_poses,
            R.id.global_show_promocodes, R.id.global_nav2_support_center,
            R.id.global_select_delivery, R.id.global_cabinet_family, R.id.global_add_what_is_family_profile_dialog,
            R.id.global_invite_freeze_family_profile_dialog,
            R.id.global_choose_recepient_common,
            R.id.services_provider_welcome_screen, R.id.services_product,
            R.id.services_stories, R.id.services_journal_chapter_list,
            R.id.services_journal_article_list, R.id.services_journal_article,
            R.id.chat, R.id.global_chat_onboarding,
            R.id.global_gift_card, R.id.global_gift_card_show_barcode,
            R.id.global_basket_checkout,
            R.id.global_splash_screen_info, R.id.global_choose_pickup_interval,
            R.id.checkout_donation_info_dialog,
            R.id.global_basket_goods_list_dialog,
            R.id.global_choose_courier_delivery_interval,
            R.id.global_open_electronic_check_successful_sent_email,
            R.id.global_bank_selection_payment,
            R.id.global_cabinet_reviews,
            R.id.global_all_reviews,
            R.id.global_cabinet_terms_of_promotions_dialog,
            R.id.global_reviews_photo_gallery,
            R.id.global_category_accordion,
            R.id.global_filters_fragment,
            R.id.global_filters_compose_fragment,
            R.id.global_filters_one_fragment,
            R.id.global_filters_one_full_screen_fragment,
            R.id.global_electronic_receipt_fragment,
            R.id.global_write_review3,
            R.id.global_review_bottom_sheet,
            R.id.global_all_reviews_bottom_sheet,
            R.id.global_open_dolyame_payment_info,
            R.id.global_sort_reviews_bottom_sheet,
            R.id.global_question_bottom_sheet,
            R.id.global_question_fragment,
            R.id.global_all_questions_fragment,
            R.id.global_review_report,
            R.id.stories,
            R.id.global_debug_menu,
            R.id.global_instore_plus_onboarding_bottom_sheet,
            R.id.global_instore_plus_choose_delivery_address,
            R.id.global_deep_discount_ended,
            R.id.global_deep_discount_ended_bottom_sheet,
            R.id.global_webview_pay,
            R.id.global_courier_address,
            R.id.global_product_select_delivery,
            R.id.global_cabinet_bonus_new2,
            R.id.global_dm_webview,
            R.id.global_main_page_story,
            R.id.global_open_mokka_payment_info,
            R.id.global_open_vanta_payment_info,
            R.id.global_write_product_question,
            R.id.global_successfully_sent_product_question,
            R.id.global_select_required_address,
            R.id.about_bonus_card,
            R.id.global_pets_creator,
            R.id.global_pets_editor,
            R.id.global_pets_list,
            R.id.global_pets_holiday,
            R.id.global_cabinet_birthday,
            R.id.global_receiving_methods,
            R.id.global_choose_new_payment_binding,
            R.id.global_allowed_favorites_categories,
            R.id.global_selected_favorites_categories,
            R.id.global_about_favorites_categories,
            R.id.global_unavailable_address_bottom_sheet,
            R.id.global_act_fragment,
            R.id.global_acts_list_fragment,
            R.id.global_cart_error,
            R.id.global_end_promo_screen,
            R.id.global_order_cancel_confirmation,
            R.id.global_authorization_entry_point,
            R.id.global_authorization_code_entry_point,
            R.id.global_authorization_enter_phone,
            R.id.global_authorization_sms_code,
            R.id.global_authorization_call,
            R.id.global_authorization_error,
            R.id.global_authorization_delete_account,
            R.id.global_authorization_bonus_select_method,
            R.id.global_authorization_bonus_enter_method,
            R.id.global_authorization_bonus_bind_method,
            R.id.global_bonus_card_about,
            R.id.global_bonus_card_add_disallow,
            R.id.global_bonus_card_add,
            R.id.global_bonus_card_delete,
            R.id.global_bonus_card_information,
            R.id.global_bonus_card_detail_operation,
            R.id.global_snowplow_settings,
            R.id.global_sigma_unleash_data,
            R.id.global_sigma_unleash_details,
            R.id.global_app_info,
            R.id.global_feature_flag_edit_dialog,
            R.id.global_user_blocked_screen,
            R.id.global_report_error_dialog,
            R.id.global_new_chat,
            R.id.global_advertisement_information,
            R.id.global_battle_pass_prize,
            R.id.global_battle_pass_email,
            R.id.global_product_availability_notification,
            R.id.global_media_chooser_dialog,
            R.id.global_pet_breed_search_dialog,
            R.id.global_pet_home_search_dialog,
            R.id.global_pet_type_search_dialog,
            R.id.global_pet_terms_dialog,
            R.id.global_pets_vaccination_editor,
            R.id.global_quality_assurance_dialog,
            R.id.global_zoo_charity_details,
            R.id.global_zoo_charity_success_page,
            R.id.global_user_session_list,
            R.id.global_user_session_detail,
            R.id.global_user_session_exit,
            R.id.global_notification_list,
            R.id.global_service_fee_info,
            R.id.global_reviews_photo,
            R.id.global_digital_cheque_email,
            R.id.global_egiftcard,
            R.id.global_wifi_suggest_screen,
            R.id.global_store_wifi_settings -> {
                activity.hideBottomNavigation(true, false)
            }
            else -> {
                // Any id not matched above shows the bar, including newly added destinations, so
                // showing is the default.
                activity.showBottomNavigation(true, false)
            }
        }
    }
}
