/*
 * Callback with one string result; setCleanDialog passes it the new cache size.
 */
package com.lorroria.helper;

public interface OnReultStringListener {
    public void onResult(String s);
}
