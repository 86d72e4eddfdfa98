// Stand-in for the IM SDK's connection state (com.norletia.im).
package com.norletia.im.mo;

public enum ABCConnectState {
    STATE_DISCONNECTED, STATE_CONNECTED
}
