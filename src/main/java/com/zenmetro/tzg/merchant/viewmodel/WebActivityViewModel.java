/*
 * Holds one bindable flag, isNeedTooBar, which starts false. setIsNeedTooBar writes it through
 * ObservableBoolean, so bound views are notified of each change.
 */
package com.zenmetro.tzg.merchant.viewmodel;

import android.databinding.ObservableBoolean;

import com.zenmetro.tzg.merchant.base.BaseViewModel;

public class WebActivityViewModel extends BaseViewModel {
    private ObservableBoolean isNeedTooBar = new ObservableBoolean(false);

    public ObservableBoolean getIsNeedTooBar() {
        return isNeedTooBar;
    }

    public void setIsNeedTooBar(boolean isNeedTooBar) {
        this.isNeedTooBar.set(isNeedTooBar);
    }
}
