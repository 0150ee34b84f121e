/*
 * Checks two top-level functions from TestKt: concat returns the digits at the start of the joined
 * strings, and fold applies the function left to right from the start value.
 */
package com.galvefen.ui;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;

public class TestKtTest {
  @Test
  public void concatKeepsTheLeadingDigitsOfTheJoinedStrings() {
    // Joined, the strings give "12ab3"; the leading digits are "12".
    assertEquals("12", TestKt.concat(Arrays.asList("1", "2ab3")));
    // Joined, they give "a12", which starts with a letter, so no digits lead and the result is
    // empty.
    assertEquals("", TestKt.concat(Arrays.asList("a1", "2")));
    assertEquals("123", TestKt.concat(Arrays.asList("12", "3")));
  }

  @Test
  public void foldRunsLeftToRightFromTheStartValue() {
    assertEquals("xab", TestKt.fold(Arrays.asList("a", "b"), "x", (acc, item) -> acc + item));
    // An empty list never calls the function, so the start value comes back as it is.
    assertEquals("x", TestKt.fold(Collections.<String>emptyList(), "x", (acc, item) -> acc + item));
  }
}
