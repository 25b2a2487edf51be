package ru.melvilor.dmbonus.model.mainpage;

public final class R {
    private R() {
    }
}
