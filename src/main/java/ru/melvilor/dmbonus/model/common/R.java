package ru.melvilor.dmbonus.model.common;

public final class R {
    private R() {
    }
}
