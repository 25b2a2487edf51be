package ru.melvilor.dmbonus.model.order;

public final class R {
    private R() {
    }
}
