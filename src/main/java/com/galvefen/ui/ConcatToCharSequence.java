package com.galvefen.ui;

import i.z.b.l_2;
import i.z.c.m_2;

final class ConcatToCharSequence extends m_2<CharSequence> implements
    l_2<String, CharSequence> {
  /**
   * Stateless, so this one shared instance serves every call.
   */
  public static final ConcatToCharSequence INSTANCE = new ConcatToCharSequence();

  ConcatToCharSequence() {
    super(1);
  }

  public final CharSequence invoke(String it) {
    i.z.c.l_2.e(it, "it");
    return it;
  }
}
