/*
 * Runtime-retained annotation grouping codes 1 to 5 for the apply, agree, reject, exit and expire
 * states.
 */
package com.norletia.imkit.ann;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ApplyStatus {
    int STATE_APPLY = 1;//申请状态
    int STATE_AGREE = 2; //同意状态
    int STATE_REJECT = 3; //拒绝
    int STATE_EXIT = 4; //退出
    int STATE_EXPIRE = 5; // 过期
}
