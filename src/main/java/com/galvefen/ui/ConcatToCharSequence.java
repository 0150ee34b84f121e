/*
 * A one-argument function object that hands back its non-null String unchanged as a CharSequence;
 * concat passes the shared INSTANCE to joinToString as the element transform.
 */
package com.galvefen.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ConcatToCharSequence extends Lambda<CharSequence> implements
    Function1<String, CharSequence> {
  public static final ConcatToCharSequence INSTANCE = new ConcatToCharSequence();

  ConcatToCharSequence() {
    super(1);
  }

  public final CharSequence invoke(String it) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
    return it;
  }
}
