/*
 * Kinds of pen events; the whiteboard draws only down, move and up.
 */
package com.norletia.sdk.pen;

public enum PenEventType {
    PEN_DOWN, PEN_MOVE, PEN_UP, PEN_HOVER
}
