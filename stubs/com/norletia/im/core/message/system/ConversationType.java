// Stand-in for the IM SDK's conversation type (com.norletia.im).
package com.norletia.im.core.message.system;

public enum ConversationType {
    PRIVATE, GROUP
}
