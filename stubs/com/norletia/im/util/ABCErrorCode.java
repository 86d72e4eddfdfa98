// Stand-in for the IM SDK's error codes (com.norletia.im).
package com.norletia.im.util;

public enum ABCErrorCode {
    NOT_CONNECTED, NOT_FOUND, NOT_ALLOWED
}
