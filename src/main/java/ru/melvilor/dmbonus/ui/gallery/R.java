package ru.melvilor.dmbonus.ui.gallery;

public final class R {

    private R() {}

    public static final class attr {
        public static int dots_visible = 2130969041;
        public static int dot_margin = 2130969040;

        private attr() {}
    }

    public static final class styleable {
        public static int[] MediaBlocksIndicatorsView = {2130969040, 2130969041};
        public static int MediaBlocksIndicatorsView_dots_visible = 1;
        public static int MediaBlocksIndicatorsView_dot_margin;

        private styleable() {}
    }

    public static final class drawable {
        public static int ic_product_media_indicator_triangle_active = 2131232287;
        public static int ic_product_media_indicator_circle_active = 2131232284;
        public static int ic_product_media_indicator_circle_inactive = 2131232285;
        public static int ic_product_media_indicator_circle_small = 2131232286;
        public static int ic_product_media_indicator_triangle_inactive = 2131232288;
        public static int ic_product_media_indicator_triangle_small = 2131232289;

        private drawable() {}
    }

    public static final class dimen {
        public static int product_info_media_indicators_small_width = 2131166105;
        public static int product_info_media_indicators_width = 2131166106;
        public static int product_info_media_indicators_margin = 2131166104;

        private dimen() {}
    }

    public static final class id {
        public static int image_carousel = 2131364332;
        public static int video_carousel_player = 2131366922;
        public static int video_player_carousel_root = 2131366926;
        public static int video_play_carousel = 2131366924;

        public static int gallery_item_compose_dots = 2131363827;
        public static int gallery_item_view_pager = 2131363828;
        public static int gallery_item_view_pager_dots = 2131363829;
        public static int gallery_item_view_video = 2131363830;
        public static int gallery_item_view_zoocharity_container = 2131363831;
        public static int gallery_item_view_zoocharity_container_back = 2131363832;
        public static int gallery_item_view_zoocharity_container_share = 2131363833;

        private id() {}
    }

    public static final class layout {
        public static int product_image_carousel_item = 2131559057;
        public static int gallery_item_view = 2131558823;

        private layout() {}
    }

}
