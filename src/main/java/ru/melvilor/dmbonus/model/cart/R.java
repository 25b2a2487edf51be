package ru.melvilor.dmbonus.model.cart;

public final class R {
    private R() {
    }
}
