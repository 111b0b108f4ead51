package com.selvitia.transapp.actlink;

/**
 * 左侧字段
 */
public interface NaviLeftText {
    /**
     * The string resource id of the text left of the title.
     */
    int leftText();
}
