/*
 * Joins a list of strings and keeps only their leading digits, and left-folds a collection through
 * a combining function; main(String[]) only calls the empty main().
 */
package com.galvefen.ui;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class TestKt {
  public static final String concat(List<String> list) {
    Intrinsics.checkNotNullParameter(list, "$this$concat");
    // Separator, prefix and postfix are all empty and a limit of -1 means no truncation, so this
    // is plain concatenation; an empty list gives an empty string.
    String joined = CollectionsKt.joinToString(list, "", "", "", -1, "...", ConcatToCharSequence.INSTANCE);
    int length = joined.length();
    // Keep only the leading run of digits.
    for (int i = 0; i < length; i++) {
      if (!Character.isDigit(joined.charAt(i))) {
        // Example: ["12", "3a", "4"] joins to "123a4", whose first non-digit is at index 3,
        // leaving "123"; with no non-digit the whole string is returned.
        joined = joined.substring(0, i);
        break;
      }
    }
    return joined;
  }

  public static final void main() {
  }

  public static final <T, R> R fold(Collection<? extends T> items, R acc,
      Function2<? super R, ? super T, ? extends R> combine) {
    Intrinsics.checkNotNullParameter(items, "$this$fold");
    Intrinsics.checkNotNullParameter(combine, "combine");
    Iterator<? extends T> iterator = items.iterator();
    R accumulator = acc;
    while (iterator.hasNext()) {
      T item = iterator.next();
      accumulator = combine.invoke(accumulator, item);
      System.out.print("");
    }
    return accumulator;
  }

  public static /* synthetic */ void main(String[] args) {
    TestKt.main();
  }
}
