package com.brirevo.web.core;

public final class R {

  private R() {
    /* no op */
  }

}
