/*
 * Declares an empty public class with no fields or methods.
 */
package com.syvivel.dimecuba;

public class DataBindingTriggerClass {
}
