package com.norletia.pen.plugin.tsdpen;

public final class R {
  private R() {}
}
