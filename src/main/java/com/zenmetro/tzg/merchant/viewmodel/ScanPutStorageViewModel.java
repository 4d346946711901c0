/*
 * Checks a scanned code against the goods number and bar codes passed in by the launching Intent,
 * then records the goods as put into storage and opens a web page. The constructor reads the
 * Intent once, and the activity calls parseScanResult for each scan. A matching code goes straight
 * to scanPutStore. A mismatch asks the user to confirm, and confirming calls scanPutStoreSure,
 * whose success then calls scanPutStore. The success of scanPutStore opens mUrl. Declining
 * restarts the scanner view.
 */
package com.zenmetro.tzg.merchant.viewmodel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.zenmetro.tzg.merchant.R;
import com.zenmetro.tzg.merchant.api.ApiService;
import com.zenmetro.tzg.merchant.base.BaseViewModel;
import com.zenmetro.tzg.merchant.base.BaseWebViewActivity;
import com.zenmetro.tzg.merchant.databinding.ActivityScanPutStorageBinding;
import com.zenmetro.tzg.merchant.ui.activity.ScanPutStorageActivity;
import com.zenmetro.tzg.merchant.utils.Constants;
import com.zenmetro.tzg.merchant.utils.EmptyUtils;
import com.zenmetro.tzg.merchant.utils.StrUtils;
import com.zenmetro.tzg.merchant.utils.ToastUtil;
import com.selvivel.rxretrofit.RxRetrofitUtils;
import com.selvivel.rxretrofit.base.BaseModel;
import com.selvivel.rxretrofit.http.CommonObserver;
import com.selvivel.rxretrofit.interceptor.Transformer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ScanPutStorageViewModel extends BaseViewModel {

    /**
     * Holds each comma-separated entry of the bar code extra after it has passed through
     * StrUtils.toUpCaseSpit, so scans are matched against these converted values.
     */
    private List<String> mBarCodeList = new ArrayList<>();
    /**
     * These are raw Intent extras. mBarCode keeps the whole comma-separated string, and
     * scanPutStoreSure sends it unchanged.
     */
    private String mBarCode, mUrl, mGoodsNumber, mDemand;
    private ActivityScanPutStorageBinding mBinding;
    private ScanPutStorageActivity mActivity;
    private static final String TAG = ScanPutStorageViewModel.class.getSimpleName();


    public ScanPutStorageViewModel(ScanPutStorageActivity activity, Intent intent, ActivityScanPutStorageBinding binding) {
        mActivity = activity;
        mBinding = binding;
        parseIntent(intent);
    }

    private void parseIntent(Intent intent) {
        // If there is no intent, every field stays null and mBarCodeList stays empty.
        if (EmptyUtils.isNotEmpty(intent)) {
            mBarCode = intent.getStringExtra(Constants.BAR_CODE);
            mUrl = intent.getStringExtra(Constants.URL);
            mGoodsNumber = intent.getStringExtra(Constants.GOODS_NUMBER);
            mDemand = intent.getStringExtra(Constants.DEMAND_NO);
            parseBarCode(mBarCode);
        }
    }

    private void parseBarCode(String barCode) {

        // Example: "a1,b2" adds two entries, each converted by toUpCaseSpit. Java's split drops
        // trailing empty strings, so "a1," adds one entry, while an empty string adds a single
        // empty entry.
        for (String code : barCode.split(",")) {
            mBarCodeList.add(StrUtils.toUpCaseSpit(code));
        }
    }

    public void parseScanResult(final String goodsNum) {
        // goodsNum is compared exactly as passed, while mGoodsNumber and the list entries are
        // compared after conversion by toUpCaseSpit.
        if (goodsNum.equals(StrUtils.toUpCaseSpit(mGoodsNumber)) || (mBarCodeList.contains(goodsNum))) {
            scanPutStore();
        } else {
            new AlertDialog.Builder(mActivity)
                    .setTitle(R.string.message)
                    .setMessage(R.string.rule_error)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Confirming sends the scanned code together with the expected goods
                            // number, the full bar code string and the demand number. The normal
                            // put-storage call runs only if this request succeeds.
                            scanPutStoreSure(goodsNum);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            // Cancelling restarts spot detection on the scanner view so that
                            // another code can be read.
                            mBinding.idZBar.startSpot();

                        }
                    }).show();


        }
    }

    private void scanPutStoreSure(String barCode) {
        RxRetrofitUtils.createApi(ApiService.class)
                .scanPutStoreSure(barCode, mGoodsNumber, mBarCode, mDemand)
                .compose(Transformer.<BaseModel>switchSchedulers())
                .subscribe(new CommonObserver<BaseModel>() {
                    @Override
                    protected void getDisposable(Disposable d) {
                        getDisposables().add(d);
                    }

                    @Override
                    protected void onError(String errorCode, String msg) {
                        // If either request fails, only a toast is shown, and neither error
                        // callback restarts the scanner.
                        ToastUtil.showToast(msg);
                    }

                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        scanPutStore();
                    }
                });
    }

    private void jumpWeb() {
        BaseWebViewActivity.start(mActivity, mUrl, "", false);
    }

    private void scanPutStore() {
        RxRetrofitUtils.createApi(ApiService.class)
                .scanPutStore(mDemand, mGoodsNumber, "6")
                .compose(Transformer.<BaseModel>switchSchedulers())
                .subscribe(new CommonObserver<BaseModel>() {
                    @Override
                    protected void getDisposable(Disposable d) {
                        getDisposables().add(d);
                    }

                    @Override
                    protected void onError(String errorCode, String msg) {
                        ToastUtil.showToast(msg);
                    }

                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        // This opens mUrl without finishing the scan activity, unlike the login
                        // flow.
                        jumpWeb();
                    }
                });
    }


}
