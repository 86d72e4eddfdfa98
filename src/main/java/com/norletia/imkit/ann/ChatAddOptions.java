/*
 * Source-only annotation grouping two integer codes, 0 and 1, for chat add options.
 */
package com.norletia.imkit.ann;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ChatAddOptions {
    int ADD_COURSE_GROUP = 0;
    int ADD_FRINED = 1;
}
