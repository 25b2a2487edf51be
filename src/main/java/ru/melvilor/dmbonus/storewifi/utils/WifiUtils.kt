package ru.melvilor.dmbonus.storewifi.utils

object WifiUtils
