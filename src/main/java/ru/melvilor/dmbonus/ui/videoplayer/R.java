package ru.melvilor.dmbonus.ui.videoplayer;

public final class R {
    private R() {}

    public static final class raw {
        private raw() {}

        public static int dzen_iframe = 2131951631;
        public static int rutube_iframe = 2131952125;
        public static int vk_iframe = 2131952146;
        public static int youtube_iframe = 2131952148;
    }
}
