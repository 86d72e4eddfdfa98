// Stand-in for the IM SDK's registration annotation (com.norletia.im.kit.processor).
package com.norletia.im.kit.processor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ABCRegister {
    int type();
}
