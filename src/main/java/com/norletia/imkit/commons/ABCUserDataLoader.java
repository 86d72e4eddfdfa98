/*
 * Looks up user info and a numeric role code by uid.
 */
package com.norletia.imkit.commons;

import com.norletia.im.mo.ABCUserInfo;

public interface ABCUserDataLoader {

    ABCUserInfo getUserInfoData(String uid, ABCUserInfo user);

    int getUserRoleType(String uid);
}
