package com.norletia.sdk.abcpenutils;

public final class R {
    private R() {
    }
}
