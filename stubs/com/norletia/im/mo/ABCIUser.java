// Stand-in for the IM SDK's user interface (com.norletia.im).
package com.norletia.im.mo;

public interface ABCIUser {
    String getAvatarUrl();

    String getDisplayName();
}
