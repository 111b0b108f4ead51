package com.selvitia.transapp;

/**
 * General attributes for use with Data Binding.
 */
public class BR {
    /**
     * Data Binding id 0 refers to all bindable properties.
     */
    public static final int _all = 0;
}
