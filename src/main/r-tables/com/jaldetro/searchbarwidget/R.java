package com.jaldetro.searchbarwidget;

public final class R {
}
