package com.norletia.sdk.utils;

/**
 * Paper kinds of a whiteboard, and the size of the paper now shown, onto which pen points are mapped.
 */
public enum PaperType {
    CUSTOM_PAPER(0), LANDSCAPE_16_9(1);

    private final int value;

    PaperType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    private static float paperWidth;
    private static float paperHeight;

    /** The whiteboard's drawing surface, in pixels. */
    public static void setPaperSize(float width, float height) {
        paperWidth = width;
        paperHeight = height;
    }

    public static boolean getIsVertical() {
        return paperHeight > paperWidth;
    }

    public static float getPaperSmall() {
        return Math.min(paperWidth, paperHeight);
    }

    /** Fits a width x height area, centred, into the paper: [left, top, width, height, scale]. */
    public static float[] calCenterParams(float width, float height) {
        float scale = Math.min(paperWidth / width, paperHeight / height);
        return new float[]{(paperWidth - width * scale) / 2, (paperHeight - height * scale) / 2,
                width * scale, height * scale, scale};
    }
}
