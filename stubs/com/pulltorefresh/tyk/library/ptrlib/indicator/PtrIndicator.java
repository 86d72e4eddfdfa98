// Stand-in for the "tyk" pull-to-refresh library (ptrlib, no public coordinates): the pull-position
// record handed to PtrUIHandler.onUIPositionChange; the app reads nothing from it.
package com.pulltorefresh.tyk.library.ptrlib.indicator;

public class PtrIndicator {
}
