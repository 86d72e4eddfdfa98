/*
 * Annotation on a type, readable at runtime through reflection, that names the ABCMessageContent
 * subclass linked to that type.
 */
package com.norletia.imkit.commons;

import com.norletia.im.core.message.content.ABCMessageContent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ABCProvider {
    Class<? extends ABCMessageContent> messageContent();

}
