package com.abcui.sdk.wbui.util;

/**
 * Whiteboard paper shapes, stored by their value.
 */
public enum PaperType {
    LANDSCAPE_16_9(1);

    private final int value;

    PaperType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
