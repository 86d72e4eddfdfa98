/*
 * One label text, listed in labelBOList of courses, classes and micro-lessons.
 */
package com.abc.agency.baseapi.mo;

public class LabelMo {
    public String content;
}
