package com.jaldetro.browser;

public final class R {
}
