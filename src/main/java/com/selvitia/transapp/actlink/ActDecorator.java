/*
 * Declares two argument-free void hooks for implementers to fill in.
 */
package com.selvitia.transapp.actlink;

/**
 * 装饰接口
 */
public interface ActDecorator {
    void beforeContentView();

    void afterContentView();
}
