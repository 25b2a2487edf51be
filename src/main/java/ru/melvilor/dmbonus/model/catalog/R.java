package ru.melvilor.dmbonus.model.catalog;

public final class R {
    private R() {
    }
}
