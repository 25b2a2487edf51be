package ru.melvilor.dmbonus.model.product;

public final class R {
    private R() {
    }
}
