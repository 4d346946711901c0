/*
 * Int constants: _all is 0, and the other names are numbered 1 to 4 alphabetically.
 */
package com.zenmetro.tzg.merchant;

public class BR {
    public static final int _all = 0;
    public static final int listener = 1;
    public static final int titBar = 2;
    public static final int titleBar = 3;
    public static final int viewModel = 4;
}
