/*
 * Plain mutable holder of four int padding values, with one public field per side.
 */
package com.selnovia.qmwldelivery.ui.view.tab;

public class TabPadding {
    public int bottom;
    public int left;
    public int right;
    public int top;

    public TabPadding() {
    }
}
