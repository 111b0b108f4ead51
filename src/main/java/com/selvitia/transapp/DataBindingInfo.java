/*
 * Declares an empty public class with no fields or methods.
 */
package com.selvitia.transapp;

public class DataBindingInfo {
}
