package ru.melvilor.dmbonus.model.retention;

public final class R {
    private R() {
    }

    public static final class string {
        public static int cabinet_add_child_conflict_message = 2132017789;
        public static int cabinet_add_child_incorrect_age_message = 2132017790;
        public static int models_left = 2132019165;
        public static int models_promo_ended = 2132019166;

        private string() {
        }
    }
}
