// Stand-in for the IM SDK's send status (com.norletia.im).
package com.norletia.im.core.message.type;

public enum ABCSendStatus {
    SENDING, SENT, FAILED
}
