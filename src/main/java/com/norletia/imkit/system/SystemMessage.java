package com.norletia.imkit.system;

/**
 * A system notice of the IM (e.g. the user's organisation changed), passed on through RxBus.
 */
public class SystemMessage {
}
