/*
 * Declares an empty public class that has no fields, methods or state.
 */
package com.galvefen;

public class DataBindingTriggerClass {
}
