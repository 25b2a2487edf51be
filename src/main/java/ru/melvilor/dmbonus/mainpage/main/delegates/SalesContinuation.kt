package ru.melvilor.dmbonus.mainpage.main.delegates
