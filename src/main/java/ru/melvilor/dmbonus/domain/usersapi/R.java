package ru.melvilor.dmbonus.domain.usersapi;

public final class R {

    public static final class string {
        public static int required_address_third_stage_empty_title = 0x7f140cb5;

        private string() {
        }
    }

    private R() {
    }
}
