/*
 * Plain holder with one public string field, state, and no methods.
 */
package com.selvitia.transapp.bean;

public class lxBean {
    public String state;
}
