package com.vk.id.captcha;

public final class R {

    public static final class color {
        public static int background_tint = 2131099688;

        private color() {
        }
    }

    public static final class drawable {
        public static int vk_captcha_progress_bar = 2131233069;

        private drawable() {
        }
    }

    public static final class id {
        public static int progress_bar = 2131365312;
        public static int webview = 2131366953;

        private id() {
        }
    }

    public static final class anim {
        public static int fade_in = 2130772005;
        public static int fade_out = 2130772006;

        private anim() {
        }
    }

    public static final class style {
        public static int VKCaptchaTheme = 2132083932;

        private style() {
        }
    }

    public static final class layout {
        public static int vkcaptcha_activity = 2131559337;

        private layout() {
        }
    }

    private R() {
    }
}
