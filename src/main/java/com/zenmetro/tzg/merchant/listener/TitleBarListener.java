/*
 * Supplies a title bar's back-button visibility, title text and right-side label.
 */
package com.zenmetro.tzg.merchant.listener;

public interface TitleBarListener {

    boolean backViewVisible();

    String getTitleName();

    String getRightName();
}
