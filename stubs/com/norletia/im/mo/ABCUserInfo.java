// Stand-in for the IM SDK's user info (com.norletia.im): the app's UserMo extends it and is what the IM hands back.
package com.norletia.im.mo;

public abstract class ABCUserInfo implements ABCIUser {
    public abstract String getUid();
}
