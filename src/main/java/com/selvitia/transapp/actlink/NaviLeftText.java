package com.selvitia.transapp.actlink;

/**
 * 左侧字段
 */
public interface NaviLeftText {
    /**
     * Returns an int rather than text, so it is likely a resource id.
     */
    int leftText();
}
