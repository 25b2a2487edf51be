package ru.melvilor.dmbonus.model.shops;

public final class R {
    private R() {
    }
}
