package com.jaldetro.operation;

public final class R {
}
