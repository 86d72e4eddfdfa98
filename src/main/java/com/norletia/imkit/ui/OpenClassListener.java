package com.norletia.imkit.ui;

/**
 * Asks the host screen to open a class.
 */
public interface OpenClassListener {
    void onOpenCourse(int type, String picPath, String content);
}
