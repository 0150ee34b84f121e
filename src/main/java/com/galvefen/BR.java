/*
 * Holds one int constant, _all, equal to zero, which the mapper names.
 */
package com.galvefen;

public class BR {
  public static final int _all = 0;
}
