/*
 * Single-method callback that receives the View that was clicked.
 */
package com.zenmetro.tzg.merchant.listener;

import android.view.View;

/**
 * 功能描述：基础列表条目点击事件
 * <p>
 */

public interface OnViewClickListener {
    void onClick(View v);
}
