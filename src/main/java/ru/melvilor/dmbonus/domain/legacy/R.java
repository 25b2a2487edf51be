package ru.melvilor.dmbonus.domain.legacy;

public final class R {
    private R() {
    }
}
