package ru.melvilor.dmbonus.uikit;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static int isThickness = 2130969279;

        /**
         * Strikethrough line color
         */
        public static int thicknessColor = 2130970073;

        /**
         * Strikethrough line width
         */
        public static int thicknessWidth = 2130970074;
    }

    public static final class color {
      public static int base_dark = ru.melvilor.dmbonus.zoo.R.color.base_dark;
        private color() {}

        public static int background_color_radiobutton = 2131099683;

        public static int beige_color = 2131099738;

        public static int blue_color = 2131099751;

        public static int boardingOverlayColor = 2131099752;

        public static int brown_color = 2131099770;

        public static int components_adsLabel_surface_default = 2131099847;

        public static int components_bonusCard_border_default = 2131099848;

        public static int components_buttonClosing_surface_brand = 2131099849;

        public static int components_buttonClosing_surface_default = 2131099850;

        public static int components_buttonPlaying_surface_mokka = 2131099851;

        public static int components_buttonPlaying_surface_sbp = 2131099852;

        public static int components_buttonPlaying_surface_split = 2131099853;

        public static int components_buttonPlaying_surface_split_gradient_1 = 2131099854;

        public static int components_buttonPlaying_surface_split_gradient_2 = 2131099855;

        public static int components_buttonPlaying_surface_split_gradient_3 = 2131099856;

        public static int components_buttonPlaying_surface_split_gradient_4 = 2131099857;

        public static int components_button_surface_alternative = 2131099858;

        public static int components_checkbox_surface_disable = 2131099859;

        public static int components_collapser_surface_baseTransparent = 2131099860;

        public static int components_collapser_surface_brandTransparent = 2131099861;

        public static int components_colorWheel_border_default = 2131099862;

        public static int components_header_border_divider = 2131099863;

        public static int components_header_icon_location = 2131099864;

        public static int components_header_link_location = 2131099865;

        public static int components_header_surface_top = 2131099866;

        public static int components_input_surface_disable = 2131099867;

        public static int components_input_surface_special = 2131099868;

        public static int components_label_border_alternative = 2131099869;

        public static int components_label_border_brand = 2131099870;

        public static int components_label_icon_alternative = 2131099871;

        public static int components_label_surface_alternative = 2131099872;

        public static int components_label_surface_alternativeLight = 2131099873;

        public static int components_label_surface_brand = 2131099874;

        public static int components_label_surface_brand_light = 2131099875;

        public static int components_pin_surface_region = 2131099876;

        public static int components_pin_surface_shadow = 2131099877;

        public static int components_pin_surface_specialBrand = 2131099878;

        public static int components_pin_text_specialBrand = 2131099879;

        public static int components_promocode_text_specialBrand = 2131099880;

        public static int components_radio_surface_disable = 2131099881;

        public static int components_segment_control_surface_base = 2131099882;

        public static int components_skeleton_surface_default = 2131099883;

        public static int components_skeleton_surface_transparent = 2131099884;

        public static int components_skeleton_surface_transparentLight = 2131099885;

        public static int components_story_surface_default = 2131099886;

        public static int components_story_surface_gradientPink = 2131099887;

        public static int components_story_surface_gradientViolet = 2131099888;

        public static int components_story_surface_gradientYellow = 2131099889;

        public static int components_story_surface_transparent = 2131099890;

        public static int components_story_surface_transparentLight = 2131099891;

        public static int components_switch_surface_baseDisable = 2131099892;

        public static int components_switch_surface_brandDisable = 2131099893;

        public static int components_switch_surface_niceDisable = 2131099894;

        public static int components_tag_surface_text_counterOnDark = 2131099895;

        public static int gold_color = 2131100031;

        public static int gradient_1_color = 2131100033;

        public static int gradient_2_color = 2131100034;

        public static int gradient_3_color = 2131100035;

        public static int gradient_4_color = 2131100036;

        public static int gradient_5_color = 2131100037;

        public static int green_color = 2131100048;

        public static int indigo_color = 2131100059;

        public static int onTransparentBackground = 2131100739;

        public static int orange_color = 2131100746;

        public static int pink_color = 2131100784;

        public static int purple_color = 2131100808;

        public static int red_color = 2131100815;

        public static int silver_color = 2131100836;

        public static int violet_color = 2131100969;

        public static int yellow_color = 2131100985;
    }

    public static final class dimen {
        private dimen() {}

        public static int main_button_container_bottom_padding = 2131165832;

        public static int main_button_container_horizontal_padding = 2131165833;

        public static int uikit_appbar_height = 2131166400;
    }

    public static final class drawable {
      public static int bonus_illustration = ru.melvilor.dmbonus.zoo.R.drawable.bonus_illustration;
      public static int ic_24_caret_left_semi = ru.melvilor.dmbonus.zoo.R.drawable.ic_24_caret_left_semi;
      public static int ic_24_caret_right_semi = ru.melvilor.dmbonus.zoo.R.drawable.ic_24_caret_right_semi;
      public static int ic_24_heart = ru.melvilor.dmbonus.zoo.R.drawable.ic_24_heart;
      public static int ic_dmbonus_24_clock = ru.melvilor.dmbonus.zoo.R.drawable.ic_dmbonus_24_clock;
      public static int ic_image_48 = ru.melvilor.dmbonus.zoo.R.drawable.ic_image_48;
      public static int ic_serv_speechtherapist = ru.melvilor.dmbonus.zoo.R.drawable.ic_serv_speechtherapist;
      public static int ic_star_24 = ru.melvilor.dmbonus.zoo.R.drawable.ic_star_24;
      public static int ic_star_32 = ru.melvilor.dmbonus.zoo.R.drawable.ic_star_32;
      public static int img_bonusscore = ru.melvilor.dmbonus.zoo.R.drawable.img_bonusscore;
        private drawable() {}

        public static int background_accentlight2_16 = 2131230973;

        public static int background_advertisement_label = 2131230981;

        public static int background_baselight3_12 = 2131230988;

        public static int background_black_stroke_6 = 2131231003;

        public static int background_black_stroke_8 = 2131231004;

        public static int background_gray_rounded_16 = 2131231059;

        public static int background_lightblack_rounded_12 = 2131231086;

        public static int background_lightblack_rounded_16 = 2131231087;

        public static int background_pin_cluster = 2131231099;

        public static int background_primary_light4_16 = 2131231102;

        public static int background_radio_image_cross = 2131231106;

        public static int background_rounded_corner_surface_secondary_12 = 2131231151;

        public static int background_rounded_white_elevation_12 = 2131231170;

        public static int background_rounded_white_elevation_16 = 2131231171;

        public static int background_size_green_12 = 2131231190;

        public static int background_stroke_secondary_6 = 2131231195;

        public static int background_surface_secondary_rounded_12 = 2131231196;

        public static int background_surface_secondary_rounded_16 = 2131231197;

        public static int background_transparent_rounded_16 = 2131231209;

        public static int background_white_rounded_12 = 2131231219;

        public static int background_white_rounded_16 = 2131231221;

        public static int bg_black_circle_stroke = 2131231236;

        public static int bg_blue_circle_stroke = 2131231237;

        public static int bg_cabinet_main_title_item_icon = 2131231239;

        public static int bg_grey_circle = 2131231242;

        public static int bg_white_circle = 2131231244;

        public static int button_animate_scale = 2131231262;

        public static int category_item_transparent_placeholder = 2131231264;

        public static int checkbox_item_error_view_button = 2131231266;

        public static int checkbox_item_error_view_button_checked = 2131231267;

        public static int checkbox_item_error_view_button_unchecked = 2131231268;

        public static int checkbox_item_view_button = 2131231269;

        public static int checkbox_item_view_button_checked = 2131231270;

        public static int checkbox_item_view_button_checked_disabled = 2131231271;

        public static int checkbox_item_view_button_unchecked = 2131231272;

        public static int checkbox_item_view_button_unchecked_disabled = 2131231273;

        public static int ic_16_pin = 2131231492;

        public static int ic_16_ship_delivery = 2131231493;

        public static int ic_16_ship_instore = 2131231494;

        public static int ic_16_ship_pickup = 2131231495;

        public static int ic_24_allergy = 2131231496;

        public static int ic_24_answers = 2131231497;

        public static int ic_24_arrow_long_left = 2131231498;

        public static int ic_24_arrow_long_right = 2131231499;

        public static int ic_24_arrow_long_up = 2131231500;

        public static int ic_24_arrow_short_bottom = 2131231501;

        public static int ic_24_arrow_short_left = 2131231502;

        public static int ic_24_arrow_short_right = 2131231503;

        public static int ic_24_arrow_short_top = 2131231504;

        public static int ic_24_asterisk = 2131231505;

        public static int ic_24_attach = 2131231506;

        public static int ic_24_attention = 2131231507;

        public static int ic_24_bell = 2131231508;

        public static int ic_24_bell_minus = 2131231509;

        public static int ic_24_bell_plus = 2131231510;

        public static int ic_24_bell_tick = 2131231511;

        public static int ic_24_bonus_qr = 2131231512;

        public static int ic_24_box = 2131231513;

        public static int ic_24_bullit = 2131231514;

        public static int ic_24_calendar = 2131231515;

        public static int ic_24_cart = 2131231516;

        public static int ic_24_check = 2131231517;

        public static int ic_24_clock = 2131231518;

        public static int ic_24_contacts = 2131231519;

        public static int ic_24_copy = 2131231520;

        public static int ic_24_cross = 2131231521;

        public static int ic_24_cross_white = 2131231523;

        public static int ic_24_dash = 2131231524;

        public static int ic_24_delivery = 2131231525;

        public static int ic_24_delivery_express = 2131231526;

        public static int ic_24_digestion = 2131231527;

        public static int ic_24_dislike = 2131231528;

        public static int ic_24_download = 2131231529;

        public static int ic_24_email = 2131231530;

        public static int ic_24_event_shell = 2131231531;

        public static int ic_24_favorites_list = 2131231532;

        public static int ic_24_filter = 2131231533;

        public static int ic_24_flash_off = 2131231534;

        public static int ic_24_flash_on = 2131231535;

        public static int ic_24_gallery = 2131231536;

        public static int ic_24_gear = 2131231537;

        public static int ic_24_gift = 2131231538;

        public static int ic_24_hanger = 2131231539;

        public static int ic_24_heart_filled = 2131231540;

        public static int ic_24_heart_filled_favorite = 2131231541;

        public static int ic_24_heart_hollow = 2131231542;

        public static int ic_24_heart_minus = 2131231543;

        public static int ic_24_heart_plus = 2131231544;

        public static int ic_24_history = 2131231545;

        public static int ic_24_info = 2131231546;

        public static int ic_24_lactation = 2131231547;

        public static int ic_24_lightning = 2131231548;

        public static int ic_24_like = 2131231549;

        public static int ic_24_like_blue = 2131231550;

        public static int ic_24_link = 2131231551;

        public static int ic_24_location = 2131231552;

        public static int ic_24_lock = 2131231553;

        public static int ic_24_lock_disabled = 2131231554;

        public static int ic_24_menu = 2131231555;

        public static int ic_24_minus = 2131231556;

        public static int ic_24_more = 2131231557;

        public static int ic_24_order_down = 2131231559;

        public static int ic_24_order_up = 2131231560;

        public static int ic_24_other_filter_selected_pseudo = 2131231561;

        public static int ic_24_other_filter_unselected_pseudo = 2131231562;

        public static int ic_24_pause = 2131231563;

        public static int ic_24_pen = 2131231564;

        public static int ic_24_phone = 2131231565;

        public static int ic_24_photo = 2131231566;

        public static int ic_24_pin = 2131231567;

        public static int ic_24_placeholder = 2131231568;

        public static int ic_24_plus = 2131231569;

        public static int ic_24_preview = 2131231570;

        public static int ic_24_printer = 2131231571;

        public static int ic_24_profile = 2131231572;

        public static int ic_24_question_mark = 2131231573;

        public static int ic_24_questions = 2131231574;

        public static int ic_24_refresh = 2131231575;

        public static int ic_24_resize_expand = 2131231576;

        public static int ic_24_resize_minimize = 2131231577;

        public static int ic_24_sale = 2131231578;

        public static int ic_24_scan_barcode = 2131231579;

        public static int ic_24_search = 2131231580;

        public static int ic_24_send = 2131231581;

        public static int ic_24_share_android = 2131231582;

        public static int ic_24_share_ios = 2131231583;

        public static int ic_24_size_guide = 2131231584;

        public static int ic_24_sort = 2131231585;

        public static int ic_24_sound_off = 2131231586;

        public static int ic_24_sound_on = 2131231587;

        public static int ic_24_success = 2131231588;

        public static int ic_24_tooltip = 2131231589;

        public static int ic_24_trash = 2131231590;

        public static int ic_24_undo = 2131231591;

        public static int ic_24_video = 2131231592;

        public static int ic_24_video_caption = 2131231593;

        public static int ic_24_video_play = 2131231594;

        public static int ic_40_other_attention = 2131231595;

        public static int ic_40_other_success = 2131231596;

        public static int ic_add_antiseptic = 2131231597;

        public static int ic_add_bag = 2131231598;

        public static int ic_add_bag3 = 2131231599;

        public static int ic_add_bag5 = 2131231600;

        public static int ic_add_bag7 = 2131231601;

        public static int ic_add_bagblue = 2131231602;

        public static int ic_add_bagcraft = 2131231603;

        public static int ic_add_bagred = 2131231604;

        public static int ic_add_batteries = 2131231605;

        public static int ic_add_beauty = 2131231606;

        public static int ic_add_cattreats = 2131231607;

        public static int ic_add_dogtreats = 2131231609;

        public static int ic_add_giftpack = 2131231610;

        public static int ic_add_litter = 2131231612;

        public static int ic_add_mask = 2131231613;

        public static int ic_add_noimg = 2131231614;

        public static int ic_add_toys = 2131231616;

        public static int ic_add_wipes = 2131231618;

        public static int ic_alfa_auth = 2131231622;

        public static int ic_all_shops_banner = 2131231624;

        public static int ic_appicon_87 = 2131231629;

        public static int ic_art_allowpush_bg = 2131231644;

        public static int ic_art_banner_add_pet_promotion = 2131231645;

        public static int ic_art_banner_added_pet = 2131231646;

        public static int ic_art_bonuscard_ok = 2131231647;

        public static int ic_art_bonuspoints1 = 2131231648;

        public static int ic_art_bonuspoints5 = 2131231649;

        public static int ic_art_bonuspoints6 = 2131231650;

        public static int ic_art_boughtgoods = 2131231651;

        public static int ic_art_boxbonus = 2131231652;

        public static int ic_art_call_for_login = 2131231653;

        public static int ic_art_cancelation_test = 2131231654;

        public static int ic_art_caregivers = 2131231655;

        public static int ic_art_cart = 2131231656;

        public static int ic_art_children = 2131231657;

        public static int ic_art_cpkemail = 2131231658;

        public static int ic_art_donation = 2131231659;

        public static int ic_art_error = 2131231660;

        public static int ic_art_error_404 = 2131231661;

        public static int ic_art_error_no_image_primary = 2131231662;

        public static int ic_art_error_no_image_secondary = 2131231663;

        public static int ic_art_error_universal = 2131231664;

        public static int ic_art_fail = 2131231665;

        public static int ic_art_familycancel = 2131231666;

        public static int ic_art_familycard = 2131231667;

        public static int ic_art_familydone = 2131231668;

        public static int ic_art_familyinvite = 2131231669;

        public static int ic_art_favdelivery = 2131231670;

        public static int ic_art_favpickup = 2131231671;

        public static int ic_art_favs = 2131231672;

        public static int ic_art_favstore = 2131231673;

        public static int ic_art_game_ball = 2131231674;

        public static int ic_art_game_chest_close = 2131231675;

        public static int ic_art_game_chest_open = 2131231676;

        public static int ic_art_game_drums = 2131231677;

        public static int ic_art_game_gamepad = 2131231678;

        public static int ic_art_game_kaleidoscope = 2131231679;

        public static int ic_art_game_magicscreen = 2131231680;

        public static int ic_art_game_racket = 2131231681;

        public static int ic_art_game_slime = 2131231682;

        public static int ic_art_game_souvenirs = 2131231683;

        public static int ic_art_game_spring = 2131231684;

        public static int ic_art_game_synthesizer = 2131231685;

        public static int ic_art_game_tamagotchi = 2131231686;

        public static int ic_art_game_tetris = 2131231687;

        public static int ic_art_game_ula = 2131231688;

        public static int ic_art_game_wishball = 2131231689;

        public static int ic_art_game_xylophone = 2131231690;

        public static int ic_art_game_yoyo = 2131231691;

        public static int ic_art_gift_card_happydema = 2131231692;

        public static int ic_art_gift_flocktory = 2131231693;

        public static int ic_art_giftcard = 2131231694;

        public static int ic_art_giftcard_attention = 2131231695;

        public static int ic_art_giftcard_slow_banking = 2131231696;

        public static int ic_art_giftcard_success = 2131231697;

        public static int ic_art_giftcard_sucess = 2131231698;

        public static int ic_art_guarantee = 2131231699;

        public static int ic_art_happybirthday1 = 2131231700;

        public static int ic_art_happybirthday2 = 2131231701;

        public static int ic_art_hourglases_close = 2131231702;

        public static int ic_art_hourglass_default = 2131231703;

        public static int ic_art_instoreplus = 2131231704;

        public static int ic_art_keyhole = 2131231705;

        public static int ic_art_kid_apple = 2131231706;

        public static int ic_art_kid_bear = 2131231707;

        public static int ic_art_kid_cloud = 2131231708;

        public static int ic_art_kid_flower = 2131231709;

        public static int ic_art_kid_star = 2131231710;

        public static int ic_art_login = 2131231711;

        public static int ic_art_loginviacall = 2131231712;

        public static int ic_art_loginviaphone = 2131231713;

        public static int ic_art_mainservice = 2131231714;

        public static int ic_art_mascot_1 = 2131231715;

        public static int ic_art_mascot_2 = 2131231716;

        public static int ic_art_mascot_4 = 2131231717;

        public static int ic_art_mascot_thankyou = 2131231718;

        public static int ic_art_mascot_zavr_bonus = 2131231719;

        public static int ic_art_my_delivery_methods = 2131231720;

        public static int ic_art_mypet = 2131231721;

        public static int ic_art_no_internet = 2131231722;

        public static int ic_art_no_internet_connected = 2131231723;

        public static int ic_art_no_results_found = 2131231724;

        public static int ic_art_noimg = 2131231725;

        public static int ic_art_notification = 2131231726;

        public static int ic_art_orders = 2131231727;

        public static int ic_art_other_donation_bottom_sheet = 2131231728;

        public static int ic_art_other_guarantee = 2131231729;

        public static int ic_art_other_survey_result = 2131231730;

        public static int ic_art_paycards = 2131231731;

        public static int ic_art_placeholder = 2131231732;

        public static int ic_art_portal = 2131231733;

        public static int ic_art_promocode = 2131231734;

        public static int ic_art_promocode_login = 2131231735;

        public static int ic_art_promocode_no = 2131231736;

        public static int ic_art_promocode_qr = 2131231737;

        public static int ic_art_promocode_yes = 2131231738;

        public static int ic_art_questions = 2131231739;

        public static int ic_art_rating = 2131231740;

        public static int ic_art_rating0 = 2131231741;

        public static int ic_art_rating1 = 2131231742;

        public static int ic_art_rating2 = 2131231743;

        public static int ic_art_rating3 = 2131231744;

        public static int ic_art_rating4 = 2131231745;

        public static int ic_art_rating5 = 2131231746;

        public static int ic_art_ratingstar = 2131231747;

        public static int ic_art_receipts = 2131231748;

        public static int ic_art_region = 2131231749;

        public static int ic_art_region_bg = 2131231750;

        public static int ic_art_return = 2131231751;

        public static int ic_art_review_avatar = 2131231752;

        public static int ic_art_review_bad = 2131231753;

        public static int ic_art_review_good = 2131231754;

        public static int ic_art_salemessage = 2131231755;

        public static int ic_art_scanner = 2131231756;

        public static int ic_art_success = 2131231757;

        public static int ic_art_survey_result = 2131231758;

        public static int ic_art_wait = 2131231760;

        public static int ic_cat_appliances = 2131231817;

        public static int ic_cat_bird = 2131231818;

        public static int ic_cat_books = 2131231819;

        public static int ic_cat_cat = 2131231820;

        public static int ic_cat_childrensroom = 2131231821;

        public static int ic_cat_clothes = 2131231822;

        public static int ic_cat_melvilor_goods = 2131231823;

        public static int ic_cat_dm_appliances = 2131231824;

        public static int ic_cat_dm_books = 2131231825;

        public static int ic_cat_dm_childrensroom = 2131231826;

        public static int ic_cat_dm_clothes = 2131231827;

        public static int ic_cat_dm_feed = 2131231828;

        public static int ic_cat_dm_footwear = 2131231829;

        public static int ic_cat_dm_gifts = 2131231830;

        public static int ic_cat_dm_health = 2131231831;

        public static int ic_cat_dm_hobby = 2131231832;

        public static int ic_cat_dm_home = 2131231833;

        public static int ic_cat_dm_hygiene = 2131231834;

        public static int ic_cat_dm_mother = 2131231835;

        public static int ic_cat_dm_school = 2131231836;

        public static int ic_cat_dm_sport = 2131231837;

        public static int ic_cat_dm_toys = 2131231838;

        public static int ic_cat_dm_walk = 2131231839;

        public static int ic_cat_dog = 2131231840;

        public static int ic_cat_feed = 2131231841;

        public static int ic_cat_fish = 2131231842;

        public static int ic_cat_footwear = 2131231843;

        public static int ic_cat_gifts = 2131231844;

        public static int ic_cat_gruming = 2131231845;

        public static int ic_cat_health = 2131231846;

        public static int ic_cat_hobby = 2131231847;

        public static int ic_cat_home = 2131231848;

        public static int ic_cat_hygiene = 2131231849;

        public static int ic_cat_mother = 2131231850;

        public static int ic_cat_parasite = 2131231851;

        public static int ic_cat_rabbit = 2131231852;

        public static int ic_cat_sale = 2131231853;

        public static int ic_cat_school = 2131231854;

        public static int ic_cat_sport = 2131231855;

        public static int ic_cat_toys = 2131231856;

        public static int ic_cat_vetapteka = 2131231857;

        public static int ic_cat_walk = 2131231858;

        public static int ic_cross = 2131231890;

        public static int ic_error_animated_pin_1 = 2131231922;

        public static int ic_error_animated_pin_2 = 2131231923;

        public static int ic_error_animated_pin_3 = 2131231924;

        public static int ic_error_animated_pin_4 = 2131231925;

        public static int ic_error_animated_pin_5 = 2131231926;

        public static int ic_error_animated_pin_6 = 2131231927;

        public static int ic_error_animated_pin_7 = 2131231928;

        public static int ic_error_animated_pin_8 = 2131231929;

        public static int ic_favorites_list = 2131231952;

        public static int ic_gift_aist = 2131231967;

        public static int ic_gift_ball = 2131231968;

        public static int ic_gift_bell = 2131231969;

        public static int ic_gift_cake = 2131231970;

        public static int ic_gift_calendar = 2131231971;

        public static int ic_gift_delivery = 2131231976;

        public static int ic_gift_flower = 2131231977;

        public static int ic_gift_gift = 2131231978;

        public static int ic_gift_giftcard = 2131231979;

        public static int ic_gift_magicpen = 2131231980;

        public static int ic_gift_mail = 2131231981;

        public static int ic_gift_ok = 2131231982;

        public static int ic_gift_promocode = 2131231983;

        public static int ic_gift_ruble = 2131231984;

        public static int ic_gift_sale = 2131231985;

        public static int ic_gift_sale_invert = 2131231986;

        public static int ic_gift_sale_notification = 2131231987;

        public static int ic_gift_sale_tag = 2131231988;

        public static int ic_gift_socks = 2131231989;

        public static int ic_giftcard_calendar = 2131231991;

        public static int ic_giftcard_mail = 2131231992;

        public static int ic_giftcard_ok = 2131231993;

        public static int ic_loading_animated_pin_1 = 2131232035;

        public static int ic_loading_animated_pin_2 = 2131232036;

        public static int ic_loading_animated_pin_3 = 2131232037;

        public static int ic_loading_animated_pin_4 = 2131232038;

        public static int ic_loading_animated_pin_5 = 2131232039;

        public static int ic_loading_animated_pin_6 = 2131232040;

        public static int ic_loading_animated_pin_7 = 2131232041;

        public static int ic_loading_animated_pin_8 = 2131232042;

        public static int ic_logo_dm_belarussia_1 = 2131232043;

        public static int ic_logo_dm_belarussia_2 = 2131232044;

        public static int ic_logo_dm_no_text = 2131232045;

        public static int ic_logo_dm_text_in_line = 2131232046;

        public static int ic_logo_dm_text_in_the_centre_1 = 2131232047;

        public static int ic_logo_dm_text_in_the_centre_2 = 2131232048;

        public static int ic_logo_dm_text_inverse_in_the_centre_2 = 2131232049;

        public static int ic_metro_dot = 2131232099;

        public static int ic_noimage = 2131232111;

        public static int ic_other_added_to_favorites = 2131232122;

        public static int ic_other_alternative_store = 2131232123;

        public static int ic_other_attention = 2131232124;

        public static int ic_other_bigcross = 2131232125;

        public static int ic_other_bigcross_brand = 2131232126;

        public static int ic_other_bigcross_white = 2131232127;

        public static int ic_other_blagofond = 2131232128;

        public static int ic_other_calendar = 2131232129;

        public static int ic_other_care = 2131232130;

        public static int ic_other_cart_arrow = 2131232131;

        public static int ic_other_cat_placeholder = 2131232132;

        public static int ic_other_chest = 2131232133;

        public static int ic_other_chest_disabled = 2131232134;

        public static int ic_other_delivery = 2131232135;

        public static int ic_other_discount5and2 = 2131232136;

        public static int ic_other_discounts = 2131232137;

        public static int ic_other_dislike = 2131232138;

        public static int ic_other_document = 2131232139;

        public static int ic_other_filter_selected_pseudo24 = 2131232140;

        public static int ic_other_filter_unselected_pseudo24 = 2131232141;

        public static int ic_other_fire = 2131232142;

        public static int ic_other_heart_filled = 2131232143;

        public static int ic_other_heart_hollow = 2131232144;

        public static int ic_other_help = 2131232145;

        public static int ic_other_high_demand = 2131232146;

        public static int ic_other_info = 2131232147;

        public static int ic_other_instoreplus = 2131232148;

        public static int ic_other_like = 2131232149;

        public static int ic_other_notify = 2131232150;

        public static int ic_other_number_1 = 2131232151;

        public static int ic_other_number_2 = 2131232152;

        public static int ic_other_number_3 = 2131232153;

        public static int ic_other_omniprice = 2131232154;

        public static int ic_other_omniprice_white = 2131232155;

        public static int ic_other_option_available = 2131232156;

        public static int ic_other_option_unavailable = 2131232157;

        public static int ic_other_option_unavailable2 = 2131232158;

        public static int ic_other_pickup = 2131232159;

        public static int ic_other_placeholder = 2131232160;

        public static int ic_other_quality = 2131232161;

        public static int ic_other_rate = 2131232162;

        public static int ic_other_return = 2131232163;

        public static int ic_other_savefavorites = 2131232164;

        public static int ic_other_scanner_barcode = 2131232165;

        public static int ic_other_scanner_line = 2131232166;

        public static int ic_other_smile_awesome = 2131232167;

        public static int ic_other_smile_awesome_disabled = 2131232168;

        public static int ic_other_smile_awful = 2131232169;

        public static int ic_other_smile_awful_disabled = 2131232170;

        public static int ic_other_smile_bad = 2131232171;

        public static int ic_other_smile_bad_disabled = 2131232172;

        public static int ic_other_smile_good = 2131232173;

        public static int ic_other_smile_good_disabled = 2131232174;

        public static int ic_other_smile_neutral = 2131232175;

        public static int ic_other_smile_neutral_disabled = 2131232176;

        public static int ic_other_sort_selected_pseudo24 = 2131232177;

        public static int ic_other_sort_unselected_pseudo24 = 2131232178;

        public static int ic_other_star = 2131232179;

        public static int ic_other_star_empty = 2131232180;

        public static int ic_other_starhalf = 2131232181;

        public static int ic_other_stores = 2131232182;

        public static int ic_other_success = 2131232183;

        public static int ic_other_viewed = 2131232184;

        public static int ic_outsize_dolyame = 2131232187;

        public static int ic_outsize_mokka = 2131232188;

        public static int ic_outsize_sberpay = 2131232189;

        public static int ic_outsize_sbp = 2131232190;

        public static int ic_outsize_vanta = 2131232191;

        public static int ic_pay_alfabank = 2131232200;

        public static int ic_pay_applepay = 2131232201;

        public static int ic_pay_applepay_disabled = 2131232202;

        public static int ic_pay_belkart = 2131232203;

        public static int ic_pay_belkart_logo = 2131232204;

        public static int ic_pay_card = 2131232205;

        public static int ic_pay_card_ab = 2131232206;

        public static int ic_pay_card_disabled = 2131232207;

        public static int ic_pay_cash = 2131232208;

        public static int ic_pay_cash_ab = 2131232209;

        public static int ic_pay_cash_disabled = 2131232210;

        public static int ic_pay_dolyame = 2131232211;

        public static int ic_pay_dolyame_disabled = 2131232212;

        public static int ic_pay_gazprombank = 2131232213;

        public static int ic_pay_googlepay = 2131232214;

        public static int ic_pay_googlepay_disabled = 2131232215;

        public static int ic_pay_installment = 2131232216;

        public static int ic_pay_maestro = 2131232217;

        public static int ic_pay_maestro_logo = 2131232218;

        public static int ic_pay_mastercard = 2131232219;

        public static int ic_pay_mastercard_logo = 2131232220;

        public static int ic_pay_mir = 2131232221;

        public static int ic_pay_mir_logo = 2131232222;

        public static int ic_pay_mokka = 2131232223;

        public static int ic_pay_mokka_disabled = 2131232224;

        public static int ic_pay_otkritie = 2131232225;

        public static int ic_pay_pochtabank = 2131232226;

        public static int ic_pay_qrpay = 2131232227;

        public static int ic_pay_qrpay_disabled = 2131232228;

        public static int ic_pay_raiffaisen = 2131232229;

        public static int ic_pay_rosbank = 2131232230;

        public static int ic_pay_rosselkhoz = 2131232231;

        public static int ic_pay_sberbank = 2131232232;

        public static int ic_pay_sberpay = 2131232233;

        public static int ic_pay_sberpay_disabled = 2131232234;

        public static int ic_pay_sbp = 2131232235;

        public static int ic_pay_sbp_disabled = 2131232236;

        public static int ic_pay_sovkombank = 2131232237;

        public static int ic_pay_tinkoff = 2131232238;

        public static int ic_pay_unionpay = 2131232239;

        public static int ic_pay_unionpay_logo = 2131232240;

        public static int ic_pay_vanta = 2131232241;

        public static int ic_pay_vanta_disabled = 2131232242;

        public static int ic_pay_visa = 2131232243;

        public static int ic_pay_visa_logo = 2131232244;

        public static int ic_pay_vtb = 2131232245;

        public static int ic_pin_pickup_pvz = 2131232264;

        public static int ic_pin_pickup_pvz_oval = 2131232265;

        public static int ic_pin_pickup_pvz_shadow = 2131232266;

        public static int ic_prof_about = 2131232290;

        public static int ic_prof_bird = 2131232291;

        public static int ic_prof_bonus_card = 2131232292;

        public static int ic_prof_bonus_coin = 2131232293;

        public static int ic_prof_bonus_coins = 2131232294;

        public static int ic_prof_bonus_qr = 2131232295;

        public static int ic_prof_bought_goods = 2131232296;

        public static int ic_prof_brand_discount = 2131232297;

        public static int ic_prof_cat = 2131232298;

        public static int ic_prof_chat = 2131232299;

        public static int ic_prof_chat_manager = 2131232300;

        public static int ic_prof_children = 2131232301;

        public static int ic_prof_devices = 2131232302;

        public static int ic_prof_dog = 2131232303;

        public static int ic_prof_exit_profile = 2131232304;

        public static int ic_prof_familycard = 2131232305;

        public static int ic_prof_favorites = 2131232306;

        public static int ic_prof_favstore = 2131232307;

        public static int ic_prof_female = 2131232308;

        public static int ic_prof_fish = 2131232309;

        public static int ic_prof_male = 2131232310;

        public static int ic_prof_myorders = 2131232311;

        public static int ic_prof_nogender = 2131232312;

        public static int ic_prof_other = 2131232313;

        public static int ic_prof_pets = 2131232314;

        public static int ic_prof_protection_fleas = 2131232315;

        public static int ic_prof_protection_helm = 2131232316;

        public static int ic_prof_protection_total = 2131232317;

        public static int ic_prof_questions = 2131232318;

        public static int ic_prof_receipt = 2131232319;

        public static int ic_prof_reptile = 2131232320;

        public static int ic_prof_rodent = 2131232321;

        public static int ic_prof_vaccine_complex = 2131232322;

        public static int ic_prof_vaccine_infect = 2131232323;

        public static int ic_prof_vaccine_rabies = 2131232324;

        public static int ic_prof_wifi = 2131232325;

        public static int ic_reg_bashkortostan = 2131232360;

        public static int ic_reg_chelabinskaya = 2131232361;

        public static int ic_reg_flag_belarus = 2131232362;

        public static int ic_reg_flag_kazakhstan = 2131232363;

        public static int ic_reg_flag_russia = 2131232364;

        public static int ic_reg_krasnodarskaya = 2131232365;

        public static int ic_reg_minsk = 2131232366;

        public static int ic_reg_moscow = 2131232367;

        public static int ic_reg_nizhegorodskaya = 2131232368;

        public static int ic_reg_novosibirskaya = 2131232369;

        public static int ic_reg_nursultan = 2131232370;

        public static int ic_reg_samarskaya = 2131232371;

        public static int ic_reg_spb = 2131232372;

        public static int ic_reg_sverdlovskaya = 2131232373;

        public static int ic_reg_tatarstan = 2131232374;

        public static int ic_reg_undefined = 2131232375;

        public static int ic_serv_aircooler = 2131232413;

        public static int ic_serv_analyzes = 2131232414;

        public static int ic_serv_analyzes_focus = 2131232415;

        public static int ic_serv_anesthesia = 2131232416;

        public static int ic_serv_anesthesia_add = 2131232417;

        public static int ic_serv_anesthesia_focus = 2131232418;

        public static int ic_serv_apple = 2131232419;

        public static int ic_serv_babysitters = 2131232420;

        public static int ic_serv_balloon = 2131232421;

        public static int ic_serv_bean = 2131232422;

        public static int ic_serv_boy = 2131232423;

        public static int ic_serv_check = 2131232424;

        public static int ic_serv_check_focus = 2131232425;

        public static int ic_serv_chess = 2131232426;

        public static int ic_serv_childbirth = 2131232427;

        public static int ic_serv_children = 2131232428;

        public static int ic_serv_coding = 2131232429;

        public static int ic_serv_doctoronline = 2131232430;

        public static int ic_serv_doctors = 2131232431;

        public static int ic_serv_doctors_focus = 2131232432;

        public static int ic_serv_domesticservices = 2131232433;

        public static int ic_serv_earlydevelopment = 2131232434;

        public static int ic_serv_english = 2131232435;

        public static int ic_serv_entertainments = 2131232436;

        public static int ic_serv_exampreparation = 2131232437;

        public static int ic_serv_firsttime = 2131232438;

        public static int ic_serv_girl = 2131232439;

        public static int ic_serv_hotels = 2131232440;

        public static int ic_serv_inspection = 2131232441;

        public static int ic_serv_inspection_focus = 2131232442;

        public static int ic_serv_introduction = 2131232443;

        public static int ic_serv_introduction_focus = 2131232444;

        public static int ic_serv_kid = 2131232445;

        public static int ic_serv_mango = 2131232446;

        public static int ic_serv_maths = 2131232447;

        public static int ic_serv_moving = 2131232448;

        public static int ic_serv_newborn = 2131232449;

        public static int ic_serv_nine_months = 2131232450;

        public static int ic_serv_nutrilon_1 = 2131232451;

        public static int ic_serv_nutrilon_2 = 2131232452;

        public static int ic_serv_nutrilon_3 = 2131232453;

        public static int ic_serv_nutrilon_4 = 2131232454;

        public static int ic_serv_olympiadpreparation = 2131232455;

        public static int ic_serv_pregnancy = 2131232456;

        public static int ic_serv_preparation = 2131232457;

        public static int ic_serv_primaryschooltutors = 2131232458;

        public static int ic_serv_psych = 2131232459;

        public static int ic_serv_range = 2131232460;

        public static int ic_serv_reading = 2131232461;

        public static int ic_serv_rusish = 2131232462;

        public static int ic_serv_schoolpreparation = 2131232463;

        public static int ic_serv_stages = 2131232464;

        public static int ic_serv_stages_focus = 2131232465;

        public static int ic_serv_storage = 2131232466;

        public static int ic_serv_tours = 2131232467;

        public static int ic_serv_tutor = 2131232468;

        public static int ic_serv_vetonline = 2131232469;

        public static int ic_serv_vetpet_1 = 2131232470;

        public static int ic_serv_vetpet_10 = 2131232471;

        public static int ic_serv_vetpet_2 = 2131232472;

        public static int ic_serv_vetpet_3 = 2131232473;

        public static int ic_serv_vetpet_4 = 2131232474;

        public static int ic_serv_vetpet_5 = 2131232475;

        public static int ic_serv_vetpet_6 = 2131232476;

        public static int ic_serv_vetpet_7 = 2131232477;

        public static int ic_serv_vetpet_8 = 2131232478;

        public static int ic_serv_vetpet_9 = 2131232479;

        public static int ic_serv_watermelon = 2131232480;

        public static int ic_ship_delay = 2131232494;

        public static int ic_ship_delivery = 2131232495;

        public static int ic_ship_delivery_disabled = 2131232496;

        public static int ic_ship_delivery_express = 2131232497;

        public static int ic_ship_delivery_other = 2131232498;

        public static int ic_ship_melvilor_store = 2131232499;

        public static int ic_ship_melvilor_store_invert = 2131232500;

        public static int ic_ship_detmirmini_store = 2131232501;

        public static int ic_ship_detmirmini_store_invert = 2131232502;

        public static int ic_ship_eshe_store = 2131232503;

        public static int ic_ship_express = 2131232505;

        public static int ic_ship_express_disabled = 2131232506;

        public static int ic_ship_instore = 2131232507;

        public static int ic_ship_instore_disabled = 2131232508;

        public static int ic_ship_pickup = 2131232509;

        public static int ic_ship_pickup_disabled = 2131232510;

        public static int ic_ship_pin_mylocation = 2131232511;

        public static int ic_ship_pin_pickup_all_available = 2131232512;

        public static int ic_ship_pin_pickup_alternative = 2131232513;

        public static int ic_ship_pin_pickup_default = 2131232514;

        public static int ic_ship_pin_pickup_partial_available = 2131232515;

        public static int ic_ship_pin_pickup_unavailable = 2131232516;

        public static int ic_ship_store_pickup = 2131232517;

        public static int ic_ship_store_pickup_disabled = 2131232518;

        public static int ic_ship_superexpress = 2131232519;

        public static int ic_ship_superexpress_disabled = 2131232520;

        public static int ic_ship_superexpress_inverted = 2131232521;

        public static int ic_ship_undefined = 2131232522;

        public static int ic_ship_zoozavr_store = 2131232523;

        public static int ic_ship_zoozavr_store_invert = 2131232524;

        public static int ic_snack_action = 2131232534;

        public static int ic_soc_alfa = 2131232535;

        public static int ic_soc_apple = 2131232536;

        public static int ic_soc_dzen = 2131232537;

        public static int ic_soc_facebook = 2131232538;

        public static int ic_soc_google = 2131232539;

        public static int ic_soc_instagram = 2131232540;

        public static int ic_soc_odnoklassniki = 2131232541;

        public static int ic_soc_phone = 2131232542;

        public static int ic_soc_telegram = 2131232543;

        public static int ic_soc_tinkoff = 2131232544;

        public static int ic_soc_viber = 2131232545;

        public static int ic_soc_vk_blue = 2131232546;

        public static int ic_soc_vk_white = 2131232547;

        public static int ic_soc_whatsapp = 2131232548;

        public static int ic_soc_youtube = 2131232549;

        public static int ic_static_cluster = 2131232561;

        public static int ic_tabbar_cart = 2131232586;

        public static int ic_tabbar_cart_disabled = 2131232587;

        public static int ic_tabbar_cart_selector = 2131232588;

        public static int ic_tabbar_catalog = 2131232589;

        public static int ic_tabbar_catalog_disabled = 2131232590;

        public static int ic_tabbar_catalog_selector = 2131232591;

        public static int ic_tabbar_home = 2131232592;

        public static int ic_tabbar_home_disabled = 2131232593;

        public static int ic_tabbar_home_selector = 2131232594;

        public static int ic_tabbar_profile = 2131232595;

        public static int ic_tabbar_profile_disabled = 2131232596;

        public static int ic_tabbar_profile_selector = 2131232597;

        public static int ic_tabbar_services = 2131232598;

        public static int ic_tabbar_services_disabled = 2131232599;

        public static int ic_tabbar_services_selector = 2131232600;

        public static int ic_tabbar_zoo_charity = 2131232601;

        public static int ic_tabbar_zoo_charity_disabled = 2131232602;

        public static int ic_tabbar_zoo_charity_selector = 2131232603;

        public static int ic_tooltip_arrow_bottom = 2131232608;

        public static int ic_tooltip_arrow_left = 2131232609;

        public static int ic_tooltip_arrow_right = 2131232610;

        public static int ic_tooltip_arrow_top = 2131232611;

        public static int ic_willy_pin_frame_1 = 2131232635;

        public static int ic_willy_pin_frame_2 = 2131232636;

        public static int ic_willy_pin_frame_3 = 2131232637;

        public static int ic_willy_pin_frame_4 = 2131232638;

        public static int ic_willy_pin_frame_5 = 2131232639;

        public static int ic_willy_pin_frame_6 = 2131232640;

        public static int ic_willy_pin_frame_7 = 2131232641;

        public static int ic_willy_pin_frame_8 = 2131232642;

        public static int ic_zoo_donation = 2131232645;

        public static int list_item_view_badge_background = 2131232684;

        public static int nophoto = 2131232759;

        public static int photo = 2131232790;

        public static int review_photo_empty = 2131232824;

        public static int ripple_rectangle_dark = 2131232836;

        public static int ripple_rounded_12dp = 2131232837;

        public static int ripple_rounded_16dp_dark = 2131232839;

        public static int ripple_rounded_8dp = 2131232842;

        public static int segment_control_background_blue = 2131232855;

        public static int segment_control_background_grey = 2131232856;

        public static int segment_control_background_outline = 2131232857;

        public static int segment_control_background_white = 2131232858;

        public static int segment_control_moved_indicator_background_blue = 2131232859;

        public static int segment_control_moved_indicator_background_transparent = 2131232860;

        public static int segment_control_moved_indicator_background_white = 2131232861;

        public static int tag_item_view_background = 2131232974;

        public static int uikit_background_pin_hint = 2131232989;

        public static int uikit_background_radiobutton = 2131232990;

        public static int uikit_background_surface_secondary_rounded_12 = 2131232991;

        public static int uikit_background_white_rounded_12 = 2131232992;

        public static int uikit_background_white_rounded_8 = 2131232993;

        public static int uikit_badge_item_view_background = 2131232994;

        public static int uikit_badge_item_view_outline = 2131232995;

        public static int uikit_boarding_tooltip_tail_down = 2131232996;

        public static int uikit_boarding_tooltip_tail_left = 2131232997;

        public static int uikit_boarding_tooltip_tail_right = 2131232998;

        public static int uikit_boarding_tooltip_tail_up = 2131232999;

        public static int uikit_button_dash_background = 2131233000;

        public static int uikit_fade_background_gradient = 2131233001;

        public static int uikit_field_background_state_disabled = 2131233002;

        public static int uikit_field_background_state_error = 2131233003;

        public static int uikit_field_background_state_focused = 2131233004;

        public static int uikit_field_background_state_focused_special_outlined = 2131233005;

        public static int uikit_field_background_state_normal = 2131233006;

        public static int uikit_field_background_state_normal_special_light = 2131233007;

        public static int uikit_field_background_state_normal_special_outlined = 2131233008;

        public static int uikit_ic_pin_region = 2131233009;

        public static int uikit_ic_radiobutton_selected = 2131233010;

        public static int uikit_ic_radiobutton_selected_disabled = 2131233011;

        public static int uikit_ic_radiobutton_unselected = 2131233012;

        public static int uikit_ic_radiobutton_unselected_disabled = 2131233013;

        public static int uikit_ic_star_16_active = 2131233014;

        public static int uikit_ic_star_16_inactive = 2131233015;

        public static int uikit_ic_star_24_active = 2131233016;

        public static int uikit_ic_star_24_inactive = 2131233017;

        public static int uikit_ic_star_40_active = 2131233018;

        public static int uikit_ic_star_40_inactive = 2131233019;

        public static int uikit_input_background_additional_outlined = 2131233020;

        public static int uikit_input_background_additional_outlined_error = 2131233021;

        public static int uikit_input_background_special_light = 2131233022;

        public static int uikit_input_background_special_outlined = 2131233023;

        public static int uikit_input_background_special_outlined_error = 2131233024;

        public static int uikit_input_cursor = 2131233025;

        public static int uikit_input_layout_item_color = 2131233026;

        public static int uikit_label_discount_item_view_focus = 2131233027;

        public static int uikit_label_discount_item_view_nice_outline = 2131233028;

        public static int uikit_label_discount_item_view_outline = 2131233029;

        public static int uikit_label_item_view_background = 2131233030;

        public static int uikit_label_item_view_outline = 2131233031;

        public static int uikit_label_round_type_exclusive = 2131233032;

        public static int uikit_label_round_type_new = 2131233033;

        public static int uikit_label_round_type_number = 2131233034;

        public static int uikit_label_round_type_promo = 2131233035;

        public static int uikit_loading_error_background = 2131233036;

        public static int uikit_metro_dot = 2131233037;

        public static int uikit_notification_item_background = 2131233038;

        public static int uikit_notification_item_view_background = 2131233039;

        public static int uikit_pin_delivery_animation_drag = 2131233040;

        public static int uikit_pin_delivery_animation_error = 2131233041;

        public static int uikit_pin_delivery_animation_loading = 2131233042;

        public static int uikit_pin_delivery_location_settled = 2131233043;

        public static int uikit_pin_delivery_location_settled_unavailable = 2131233044;

        public static int uikit_pin_delivery_static_drag = 2131233045;

        public static int uikit_pin_delivery_static_error = 2131233046;

        public static int uikit_pin_dot = 2131233047;

        public static int uikit_pin_pickup_shop_shadow = 2131233048;

        public static int uikit_pin_pickup_shop_stroke = 2131233049;

        public static int uikit_pin_pickup_shop_view = 2131233050;

        public static int uikit_radio_box_item_background_partly_selected_state = 2131233051;

        public static int uikit_radio_box_item_background_selected_state = 2131233052;

        public static int uikit_radio_box_item_background_unselected_state = 2131233053;

        public static int uikit_rating_16 = 2131233054;

        public static int uikit_rating_24 = 2131233055;

        public static int uikit_rating_40 = 2131233056;

        public static int uikit_rating_bar_active_16 = 2131233057;

        public static int uikit_rating_bar_active_24 = 2131233058;

        public static int uikit_rating_bar_active_40 = 2131233059;

        public static int uikit_rating_bar_inactive_16 = 2131233060;

        public static int uikit_rating_bar_inactive_24 = 2131233061;

        public static int uikit_rating_bar_inactive_40 = 2131233062;

        public static int uikit_switcher_thumb = 2131233063;

        public static int uikit_switcher_track = 2131233064;

        public static int uikit_tab_indicator = 2131233065;

        public static int uikit_tile_menu_background_white = 2131233066;
    }

    public static final class id {
      public static int uikit_switcher = ru.melvilor.dmbonus.zoo.R.id.uikit_switcher;
      public static int uikit_switcher_background = ru.melvilor.dmbonus.zoo.R.id.uikit_switcher_background;
        private id() {}

        public static int appbar_img = 2131362231;

        public static int appbar_item_back_button = 2131362232;

        public static int appbar_item_close_button = 2131362233;

        public static int appbar_item_end_button_narrow = 2131362234;

        public static int appbar_item_first_right_button = 2131362235;

        public static int appbar_item_search_field = 2131362236;

        public static int appbar_item_second_right_button = 2131362237;

        public static int appbar_item_start_button_narrow = 2131362238;

        public static int appbar_item_third_right_button = 2131362239;

        public static int appbar_item_title = 2131362240;

        public static int appbar_item_title_image = 2131362241;

        public static int appbar_left = 2131362242;

        public static int appbar_left_narrow = 2131362243;

        public static int appbar_right = 2131362244;

        public static int appbar_right2 = 2131362245;

        public static int appbar_right3 = 2131362246;

        public static int appbar_right_narrow = 2131362247;

        public static int appbar_search = 2131362248;

        public static int appbar_title = 2131362249;

        public static int arrow = 2131362251;

        public static int backgroundLayout = 2131362326;

        public static int background_layout = 2131362327;

        public static int bg_fill = 2131362553;

        public static int bg_stroke = 2131362554;

        public static int boarding_tooltip_close = 2131362587;

        public static int boarding_tooltip_container = 2131362588;

        public static int boarding_tooltip_content = 2131362589;

        public static int boarding_tooltip_narrow = 2131362590;

        public static int boarding_tooltip_text = 2131362591;

        public static int border = 2131362638;

        public static int button_background_custom = 2131362691;

        public static int button_content_container = 2131362697;

        public static int button_icon = 2131362701;

        public static int button_icon_right = 2131362702;

        public static int button_narrow_caption = 2131362707;

        public static int button_narrow_leading_icon = 2131362709;

        public static int button_narrow_right = 2131362710;

        public static int button_narrow_text = 2131362711;

        public static int button_narrow_trailing_icon = 2131362712;

        public static int button_paying_item_progress = 2131362717;

        public static int button_paying_item_text = 2131362718;

        public static int button_progress = 2131362721;

        public static int button_text = 2131362734;

        public static int card_view = 2131362944;

        public static int clear_icon = 2131363164;

        public static int cross = 2131363274;

        public static int deliveryInfo = 2131363321;

        public static int disable = 2131363406;

        public static int disabledItemCross = 2131363412;

        public static int edit_text = 2131363492;

        public static int end_icon = 2131363526;

        public static int error = 2131363533;

        public static int faq_item_caption = 2131363634;

        public static int faq_item_divider = 2131363635;

        public static int faq_item_expand = 2131363636;

        public static int faq_item_title = 2131363637;

        public static int flow = 2131363710;

        public static int foreground = 2131363712;

        public static int guideline = 2131364261;

        public static int guideline3 = 2131364263;

        public static int guideline_bottom = 2131364264;

        public static int guideline_end = 2131364265;

        public static int guideline_start = 2131364268;

        public static int guideline_top = 2131364269;

        public static int icArrow = 2131364309;

        public static int icDelivery = 2131364310;

        public static int image = 2131364322;

        public static int input_layout = 2131364353;

        public static int label = 2131364394;

        public static int leading_icon = 2131364414;

        public static int main_button_container_view_buttons_container = 2131364518;

        public static int main_button_container_view_comment = 2131364519;

        public static int main_button_container_view_delimiter = 2131364520;

        public static int main_button_container_view_first_button = 2131364521;

        public static int main_button_container_view_second_button = 2131364522;

        public static int modal_header_item_button_narrow = 2131364650;

        public static int modal_header_item_close = 2131364651;

        public static int modal_header_item_grabber = 2131364652;

        public static int modal_header_item_img = 2131364653;

        public static int modal_header_item_img_container = 2131364654;

        public static int modal_header_item_kind_ads = 2131364655;

        public static int modal_header_item_kind_container = 2131364656;

        public static int modal_header_item_pretitle = 2131364657;

        public static int modal_header_item_simple_ads = 2131364658;

        public static int modal_header_item_simple_container = 2131364659;

        public static int modal_header_item_title = 2131364660;

        public static int modal_header_item_title_empty = 2131364661;

        public static int progress = 2131365309;

        public static int progress_snackbar_progress_bar = 2131365322;

        public static int progress_snackbar_progress_bar_container = 2131365323;

        public static int progress_snackbar_progress_bar_image = 2131365324;

        public static int progress_snackbar_progress_bar_image_success = 2131365325;

        public static int progress_snackbar_view_root = 2131365326;

        public static int promo_code_header_date_layout = 2131365335;

        public static int promocode_timer_header = 2131365376;

        public static int radioColorItem = 2131365472;

        public static int radioColorItemInner = 2131365473;

        public static int radioColorItemStroke = 2131365474;

        public static int radio_box_left_container = 2131365475;

        public static int radio_box_right_container = 2131365476;

        public static int radio_item_caption_container = 2131365479;

        public static int radio_item_text_container = 2131365480;

        public static int radio_item_title = 2131365481;

        public static int radio_item_trailing_icon = 2131365482;

        public static int receivingMethodTitle = 2131365540;

        public static int segmented_control_first_segment_subtitle = 2131365721;

        public static int segmented_control_first_segment_tap_area = 2131365722;

        public static int segmented_control_first_segment_title = 2131365723;

        public static int segmented_control_moved_indicator = 2131365724;

        public static int segmented_control_second_segment_subtitle = 2131365725;

        public static int segmented_control_second_segment_tap_area = 2131365726;

        public static int segmented_control_second_segment_title = 2131365727;

        public static int snackbar_view_ico = 2131366046;

        public static int snackbar_view_ico_container = 2131366047;

        public static int snackbar_view_link = 2131366048;

        public static int snackbar_view_progress_bar = 2131366049;

        public static int snackbar_view_root = 2131366050;

        public static int snackbar_view_subtitle = 2131366051;

        public static int snackbar_view_title = 2131366052;

        public static int start_icon = 2131366348;

        public static int tag_item_view_clear = 2131366402;

        public static int tag_item_view_clear_container = 2131366403;

        public static int tag_item_view_count = 2131366404;

        public static int tag_item_view_icon = 2131366405;

        public static int tag_item_view_text = 2131366406;

        public static int textView = 2131366434;

        public static int tile_menu_bgr_img = 2131366491;

        public static int tile_menu_interval_text_view = 2131366492;

        public static int tile_menu_item_view_caption = 2131366493;

        public static int tile_menu_item_view_count = 2131366494;

        public static int tile_menu_item_view_icon = 2131366495;

        public static int top_guideline = 2131366514;

        public static int uikit_badge_item_view_outline = 2131366691;

        public static int uikit_badge_item_view_text = 2131366692;

        public static int uikit_banner_simple_compact_ads = 2131366693;

        public static int uikit_banner_simple_compact_button = 2131366694;

        public static int uikit_banner_simple_compact_button_container = 2131366695;

        public static int uikit_banner_simple_compact_image = 2131366696;

        public static int uikit_banner_simple_compact_text = 2131366697;

        public static int uikit_banner_simple_item_container = 2131366698;

        public static int uikit_banner_simple_item_root = 2131366699;

        public static int uikit_banner_simple_wide_ads = 2131366700;

        public static int uikit_banner_simple_wide_button = 2131366701;

        public static int uikit_banner_simple_wide_container = 2131366702;

        public static int uikit_banner_simple_wide_image = 2131366703;

        public static int uikit_banner_simple_wide_root = 2131366704;

        public static int uikit_banner_simple_wide_text = 2131366705;

        public static int uikit_button_dash_item_view_container = 2131366706;

        public static int uikit_button_dash_item_view_icon = 2131366707;

        public static int uikit_button_dash_item_view_outline = 2131366708;

        public static int uikit_button_dash_item_view_text = 2131366709;

        public static int uikit_button_icon_view_badge = 2131366710;

        public static int uikit_button_icon_view_icon = 2131366711;

        public static int uikit_button_icon_view_progress = 2131366712;

        public static int uikit_counter_item_view_minus = 2131366713;

        public static int uikit_counter_item_view_plus = 2131366714;

        public static int uikit_counter_item_view_text = 2131366715;

        public static int uikit_demo_disabled_image = 2131366716;

        public static int uikit_demo_disabled_text = 2131366717;

        public static int uikit_demo_seek = 2131366718;

        public static int uikit_demo_seek_alpha = 2131366719;

        public static int uikit_dialog_button_narrow = 2131366720;

        public static int uikit_dialog_caption = 2131366721;

        public static int uikit_dialog_close = 2131366722;

        public static int uikit_dialog_grabber = 2131366723;

        public static int uikit_dialog_image = 2131366724;

        public static int uikit_dialog_image_container = 2131366725;

        public static int uikit_dialog_title = 2131366726;

        public static int uikit_drop_down_caption_view = 2131366727;

        public static int uikit_drop_down_image_view = 2131366728;

        public static int uikit_drop_down_leading_view = 2131366729;

        public static int uikit_drop_down_trailing_view = 2131366730;

        public static int uikit_drop_down_value_view = 2131366731;

        public static int uikit_label_item_view_container = 2131366732;

        public static int uikit_label_item_view_icon_end = 2131366733;

        public static int uikit_label_item_view_icon_right = 2131366734;

        public static int uikit_label_item_view_icon_start = 2131366735;

        public static int uikit_label_item_view_outline = 2131366736;

        public static int uikit_label_item_view_text = 2131366737;

        public static int uikit_list_item_guideline_bottom = 2131366738;

        public static int uikit_list_item_guideline_end = 2131366739;

        public static int uikit_list_item_guideline_start = 2131366740;

        public static int uikit_list_item_guideline_top = 2131366741;

        public static int uikit_list_item_view_badge = 2131366742;

        public static int uikit_list_item_view_button_icon = 2131366743;

        public static int uikit_list_item_view_caption = 2131366744;

        public static int uikit_list_item_view_divider = 2131366745;

        public static int uikit_list_item_view_image = 2131366746;

        public static int uikit_list_item_view_leading = 2131366747;

        public static int uikit_list_item_view_texts_layout = 2131366748;

        public static int uikit_list_item_view_title = 2131366749;

        public static int uikit_list_item_view_trailing = 2131366750;

        public static int uikit_loading_error_background = 2131366751;

        public static int uikit_loading_error_btn = 2131366752;

        public static int uikit_loading_error_title = 2131366753;

        public static int uikit_loading_item_progress_view = 2131366754;

        public static int uikit_notification_item_view_arrow = 2131366755;

        public static int uikit_notification_item_view_background = 2131366756;

        public static int uikit_notification_item_view_barrier = 2131366757;

        public static int uikit_notification_item_view_clickable = 2131366758;

        public static int uikit_notification_item_view_container = 2131366759;

        public static int uikit_notification_item_view_icon_left = 2131366760;

        public static int uikit_notification_item_view_icon_right = 2131366761;

        public static int uikit_notification_item_view_loading = 2131366762;

        public static int uikit_notification_item_view_progress_bar = 2131366763;

        public static int uikit_notification_item_view_subtitle = 2131366764;

        public static int uikit_notification_item_view_switch = 2131366765;

        public static int uikit_notification_item_view_title = 2131366766;

        public static int uikit_pin_hint_text = 2131366767;

        public static int uikit_pin_pickup_pvz_background = 2131366768;

        public static int uikit_pin_pickup_pvz_favorite = 2131366769;

        public static int uikit_pin_pickup_pvz_icon = 2131366770;

        public static int uikit_pin_pickup_pvz_shadow = 2131366771;

        public static int uikit_pin_pickup_pvz_view = 2131366772;

        public static int uikit_pin_pickup_pvz_view_container = 2131366773;

        public static int uikit_pin_pickup_shop_container = 2131366774;

        public static int uikit_pin_pickup_shop_favorite = 2131366775;

        public static int uikit_pin_pickup_shop_icon = 2131366776;

        public static int uikit_pin_pickup_shop_shadow = 2131366777;

        public static int uikit_pin_pickup_shop_stroke = 2131366778;

        public static int uikit_pin_pickup_shop_view = 2131366779;

        public static int uikit_pin_region_expanded_title = 2131366780;

        public static int uikit_pin_region_minimized_image = 2131366781;

        public static int uikit_pin_with_hint_item_hint = 2131366782;

        public static int uikit_pin_with_hint_item_pin = 2131366783;

        public static int uikit_pin_with_hint_item_space = 2131366784;

        public static int uikit_pit_region_expanded_arrow = 2131366785;

        public static int uikit_product_container = 2131366786;

        public static int uikit_product_divider = 2131366787;

        public static int uikit_product_item_badge = 2131366788;

        public static int uikit_product_item_image = 2131366789;

        public static int uikit_product_item_image_box = 2131366790;

        public static int uikit_product_item_name = 2131366791;

        public static int uikit_product_item_new_price = 2131366792;

        public static int uikit_product_item_note = 2131366793;

        public static int uikit_product_item_price = 2131366794;

        public static int uikit_product_item_price_column = 2131366795;

        public static int uikit_product_item_right_bgr = 2131366796;

        public static int uikit_product_item_right_btn = 2131366797;

        public static int uikit_product_item_right_container = 2131366798;

        public static int uikit_product_item_right_progress = 2131366799;

        public static int uikit_product_item_size = 2131366800;

        public static int uikit_product_name_column = 2131366801;

        public static int uikit_product_price_box = 2131366802;

        public static int uikit_promo_code_header_date = 2131366803;

        public static int uikit_promo_code_header_limited = 2131366804;

        public static int uikit_promo_code_header_redeem_value = 2131366805;

        public static int uikit_promo_code_item_card_qr = 2131366806;

        public static int uikit_promo_code_item_description = 2131366807;

        public static int uikit_promo_code_item_footer_path_new_price = 2131366808;

        public static int uikit_promo_code_item_footer_path_old_price = 2131366809;

        public static int uikit_promo_code_item_footer_path_title = 2131366810;

        public static int uikit_promo_code_listing_button = 2131366811;

        public static int uikit_promo_qr_code_card_item_divider = 2131366812;

        public static int uikit_promo_qr_code_card_item_icon = 2131366813;

        public static int uikit_promo_qr_code_card_item_promo_icon = 2131366814;

        public static int uikit_promo_qr_code_card_item_text = 2131366815;

        public static int uikit_radio_box_caption_view = 2131366816;

        public static int uikit_radio_box_icon_view = 2131366817;

        public static int uikit_radio_box_image_view = 2131366818;

        public static int uikit_radio_box_label_view = 2131366819;

        public static int uikit_radio_box_value_view = 2131366820;

        public static int uikit_radio_item_caption = 2131366821;

        public static int uikit_radio_item_description = 2131366822;

        public static int uikit_radio_item_disable = 2131366823;

        public static int uikit_radio_item_divider = 2131366824;

        public static int uikit_radio_item_hint = 2131366825;

        public static int uikit_radio_item_hint_icon = 2131366826;

        public static int uikit_radio_item_leading_icon = 2131366827;

        public static int uikit_radio_item_pin_left = 2131366828;

        public static int uikit_radio_item_pin_right = 2131366829;

        public static int uikit_radio_item_uikit_radio_item_barrier = 2131366830;

        public static int uikit_rating_bar_container = 2131366831;

        public static int uikit_rating_numbers_of_reviews = 2131366832;

        public static int uikit_search_caption_view = 2131366833;

        public static int uikit_search_discount_view = 2131366834;

        public static int uikit_search_image_view = 2131366835;

        public static int uikit_search_value_view = 2131366836;

        public static int uikit_segmented_control_caption_first = 2131366837;

        public static int uikit_segmented_control_caption_second = 2131366838;

        public static int uikit_segmented_control_moved_indicator = 2131366839;

        public static int uikit_segmented_control_tap_area_first = 2131366840;

        public static int uikit_segmented_control_tap_area_second = 2131366841;

        public static int uikit_segmented_control_title_first = 2131366842;

        public static int uikit_segmented_control_title_second = 2131366843;

        public static int uikit_store_item_divider = 2131366845;

        public static int uikit_store_item_labels_containers = 2131366846;

        public static int uikit_store_item_view_distance = 2131366847;

        public static int uikit_store_item_view_favorite = 2131366848;

        public static int uikit_store_item_view_metro_container = 2131366849;

        public static int uikit_store_item_view_prefix = 2131366850;

        public static int uikit_store_item_view_price = 2131366851;

        public static int uikit_store_item_view_title = 2131366852;

        public static int uikit_store_item_view_work_schedule = 2131366853;

        public static int uikit_tab_list_item_view_tab = 2131366854;

        public static int uikit_tooltip_item_view_arrow = 2131366855;

        public static int uikit_tooltip_item_view_text = 2131366856;

        public static int value_text = 2131366909;

        public static int widget_price_shimmer = 2131366958;

        public static int widget_product_to_basket_buy = 2131366959;

        public static int widget_product_to_basket_counter = 2131366960;

        public static int widget_product_to_basket_cumulative_discount = 2131366961;

        public static int widget_product_to_basket_discount = 2131366962;

        public static int widget_product_to_basket_full_price_container = 2131366963;

        public static int widget_product_to_basket_info_text = 2131366964;

        public static int widget_product_to_basket_new_price = 2131366965;

        public static int widget_product_to_basket_old_price = 2131366966;

        public static int widget_product_to_basket_optional_button = 2131366967;

        public static int widget_product_to_basket_price_container = 2131366968;

        public static int widget_product_to_basket_sale_container = 2131366969;

        public static int widget_product_to_basket_stroke_line = 2131366970;
    }

    public static final class layout {
      public static int uikit_receiving_control_item_view = ru.melvilor.dmbonus.zoo.R.layout.uikit_receiving_control_item_view;
      public static int uikit_switcher_item_view = ru.melvilor.dmbonus.zoo.R.layout.uikit_switcher_item_view;
        private layout() {}

        public static int main_button_container_view = 2131558895;

        public static int tag_item_legacy_view = 2131559231;

        public static int tag_item_view = 2131559232;

        public static int uikit_appbar_view = 2131559242;

        public static int uikit_badge_item_view = 2131559243;

        public static int uikit_banner_simple_compact_item_view = 2131559244;

        public static int uikit_banner_simple_item_view = 2131559245;

        public static int uikit_banner_simple_wide_item_view = 2131559246;

        public static int uikit_boarding_tooltip_item_view = 2131559247;

        public static int uikit_button_dash_item_view = 2131559248;

        public static int uikit_button_icon_view = 2131559249;

        public static int uikit_button_narrow_item_view = 2131559250;

        public static int uikit_button_view = 2131559251;

        public static int uikit_category_item_view = 2131559252;

        public static int uikit_counter_item_view = 2131559253;

        public static int uikit_demo_image_disabled_item = 2131559254;

        public static int uikit_demo_seek_test_item = 2131559255;

        public static int uikit_dm_text_item_view = 2131559256;

        public static int uikit_drop_down_item = 2131559257;

        public static int uikit_faq_item_view = 2131559258;

        public static int uikit_header_for_dialog_item_view = 2131559259;

        public static int uikit_label_item_view = 2131559260;

        public static int uikit_label_item_view_v2 = 2131559261;

        public static int uikit_loading_error_item_view = 2131559262;

        public static int uikit_loading_item_view = 2131559263;

        public static int uikit_modal_header_item_view = 2131559264;

        public static int uikit_notification_item_view = 2131559265;

        public static int uikit_pin_hint_item = 2131559266;

        public static int uikit_pin_pickup_pvz_item_view = 2131559267;

        public static int uikit_pin_pickup_shop_item_view = 2131559268;

        public static int uikit_pin_region_expanded_item_view = 2131559269;

        public static int uikit_pin_region_minimized_item_view = 2131559270;

        public static int uikit_pin_with_hint_item = 2131559271;

        public static int uikit_product_item_view = 2131559272;

        public static int uikit_progress_snackbar_view = 2131559273;

        public static int uikit_promo_code_item_view = 2131559274;

        public static int uikit_promo_qr_code_card_item_view = 2131559275;

        public static int uikit_radio_box_item = 2131559276;

        public static int uikit_radio_image_item = 2131559277;

        public static int uikit_radio_item_view = 2131559278;

        public static int uikit_radiocolor_item_view = 2131559279;

        public static int uikit_rating_item_view = 2131559280;

        public static int uikit_receiving_control_item_v2_view = 2131559281;

        public static int uikit_search_item_view = 2131559282;

        public static int uikit_segmented_control_view = 2131559283;

        public static int uikit_segmented_control_view_v2 = 2131559284;

        public static int uikit_select_item_view = 2131559285;

        public static int uikit_snackbar_view = 2131559288;

        public static int uikit_store_item_view = 2131559289;

        public static int uikit_tab_list_item_view = 2131559290;

        public static int uikit_textfield_til_version = 2131559291;

        public static int uikit_tile_menu_item_view = 2131559292;

        public static int uikit_tooltip_item_view = 2131559293;

        public static int uikit_widget_labels_item_view = 2131559294;

        public static int uikit_widget_product_to_basket_item_view = 2131559295;
    }

    public static final class plurals {
        private plurals() {}

        public static int plurals_zoo_onboarding_pets = 2131886145;
    }

    public static final class raw {
        private raw() {}

        public static int animation_24_dislike = 2131951616;

        public static int animation_24_like = 2131951617;

        public static int bear_comp = 2131951619;

        public static int confetti_like_animation = 2131951623;

        public static int dm_art_rating_0 = 2131951625;

        public static int dm_art_rating_1 = 2131951626;

        public static int dm_art_rating_2 = 2131951627;

        public static int dm_art_rating_3 = 2131951628;

        public static int dm_art_rating_4 = 2131951629;

        public static int dm_art_rating_5 = 2131951630;

        public static int lottie_splash_screen = 2131952120;

        public static int zoo_comp = 2131952149;
    }

    public static final class string {
        private string() {}

        public static int appbar_item_search_label = 2132017441;

        public static int catalog_promocodes_hot_hours_left = 2132018031;

        public static int catalog_promocodes_limited_with_dot = 2132018033;

        public static int catalog_promocodes_upto = 2132018044;

        public static int catalog_promocodes_with_promocode = 2132018045;

        public static int possible_promocode_footer_text = 2132019908;

        public static int product_item_size = 2132020009;

        public static int receiving_control_courier_text = 2132020334;

        public static int receiving_control_delimiter = 2132020335;

        public static int receiving_control_eshe_text = 2132020336;

        public static int receiving_control_mini_text = 2132020337;

        public static int receiving_control_pos_text = 2132020338;

        public static int receiving_control_postamat_text = 2132020339;

        public static int receiving_control_select_address_or_store = 2132020340;

        public static int receiving_control_select_variant = 2132020341;

        public static int receiving_control_store_text = 2132020342;

        public static int receiving_control_user_text = 2132020343;

        public static int receiving_control_zoo_text = 2132020344;

        public static int uikit_ads_label_default_value = 2132020916;

        public static int uikit_button_playing_cart_variant = 2132020917;

        public static int uikit_button_playing_pay_variant = 2132020918;

        public static int uikit_loading_error_button_caption = 2132020919;

        public static int uikit_loading_error_title = 2132020920;

        public static int uikit_text_field_max_symbols = 2132020921;
    }

    public static final class style {
        private style() {}

        public static int ButtonIconOnly = 2132083099;

        public static int CircleImageStyle = 2132083109;

        public static int CustomTextInputLayoutEditTextStyle = 2132083110;

        public static int CustomTextInputLayoutThemeOverlay = 2132083111;

        public static int DatePickerTheme = 2132083112;

        public static int PinClusterCountAppearance = 2132083226;

        public static int PinClusterCountAppearanceBase = 2132083227;

        public static int UIKitRadioButton = 2132083924;

        public static int UiKitInputLayout = 2132083925;

        public static int UiKitRatingItemLarge = 2132083926;

        public static int UiKitRatingItemMedium = 2132083927;

        public static int UiKitRatingItemSmall = 2132083928;

        public static int UiKitSwitcher = 2132083929;

        public static int UiKitTabListLayout = 2132083930;

        public static int UiKitTabList_Theme = 2132083931;
    }

    public static final class styleable {
      public static int[] SwitcherItemView = ru.melvilor.dmbonus.zoo.R.styleable.SwitcherItemView;
      public static int SwitcherItemView_switcher_style = ru.melvilor.dmbonus.zoo.R.styleable.SwitcherItemView_switcher_style;
        private styleable() {}

        public static int[] StrikethroughTextView = { 2130969279, 2130970073, 2130970074 };

        public static int StrikethroughTextView_isThickness = 0;

        public static int StrikethroughTextView_thicknessColor = 1;

        public static int StrikethroughTextView_thicknessWidth = 2;
    }
}
