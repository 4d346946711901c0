/*
 * Camera barcode-scanning screen started with url, barcode, goods number and demand number extras,
 * which its ScanPutStorageViewModel receives through the Intent. Each resume checks camera and
 * storage permission. Once both are granted, the scan view is taken from the binding, started and
 * set to recognise codes, and each pause stops the camera again. A decoded result vibrates the
 * phone; if it passes the letters-and-digits check it goes to the view model's parseScanResult,
 * otherwise recognition restarts. A denied permission shows a toast and closes the screen.
 */
package com.zenmetro.tzg.merchant.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.view.View;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.zenmetro.tzg.merchant.R;
import com.zenmetro.tzg.merchant.base.BaseActivity;
import com.zenmetro.tzg.merchant.base.BaseViewModel;
import com.zenmetro.tzg.merchant.databinding.ActivityScanPutStorageBinding;
import com.zenmetro.tzg.merchant.utils.Constants;
import com.zenmetro.tzg.merchant.utils.Permissions;
import com.zenmetro.tzg.merchant.utils.StrUtils;
import com.zenmetro.tzg.merchant.utils.ToastUtil;
import com.zenmetro.tzg.merchant.viewmodel.ScanPutStorageViewModel;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ScanPutStorageActivity extends BaseActivity<ActivityScanPutStorageBinding> implements QRCodeView.Delegate, EasyPermissions.PermissionCallbacks {
    private static final int REQUEST_CODE_QR_CODE_PERMISSIONS = 1;
    private QRCodeView mQRCodeView;
    /**
     * Vibration length in milliseconds, used after every decoded result.
     */
    private static final int VIBRATOR_TIME = 200;


    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_put_storage;
    }

    @Override
    public String getTitleName() {
        return getString(R.string.sample_put_goods);
    }

    /**
     * All four values travel as Intent extras under the Constants keys, and the view model gets
     * the whole Intent.
     */
    public static void launch(Context context, String url, String barcode, String goods_number, String demand_no) {
        Intent intent = new Intent(context, ScanPutStorageActivity.class);
        intent.putExtra(Constants.URL, url);
        intent.putExtra(Constants.BAR_CODE, barcode);
        intent.putExtra(Constants.GOODS_NUMBER, goods_number);
        intent.putExtra(Constants.DEMAND_NO, demand_no);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.back_iv) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the background restarts the camera that
        // onPause stopped; if permission is already held, startScan is called directly.
        requestCodeQRCodePermissions();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 离开界面时关闭相机，onResume 时重新打开
        if (mQRCodeView != null) {
            mQRCodeView.stopCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied and the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // 没有权限无法扫码：提示并关闭，不在 onResume 中反复申请
        ToastUtil.showToast(R.string.request_camera_permission);
        finish();
    }


    @AfterPermissionGranted(REQUEST_CODE_QR_CODE_PERMISSIONS)
    private void requestCodeQRCodePermissions() {
        String[] perms = {Permissions.CAMERA, Permissions.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.request_camera_permission), REQUEST_CODE_QR_CODE_PERMISSIONS, perms);
        } else {
            startScan();
        }
    }

    private void startScan() {
        // mQRCodeView stays null until this runs, which is why onPause and onDestroy check it
        // first.
        mQRCodeView = getBinding().idZBar;
        mQRCodeView.setDelegate(this);
        mQRCodeView.startCamera();  //打开后置摄像头开始预览,但是并未开始识别
        mQRCodeView.showScanRect();  //显示扫描矩形,
        mQRCodeView.startSpot();   //开始识别
    }

    @Override
    protected void onDestroy() {
        // 未获得权限时扫描控件尚未初始化
        if (mQRCodeView != null) {
            mQRCodeView.onDestroy(); // 销毁二维码扫描控件
        }
        super.onDestroy();
    }

    @Override
    public BaseViewModel getViewModel() {
        return new ScanPutStorageViewModel(this, getIntent(), getBinding());
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        // The letters-and-digits check runs on the stripped text, but parseScanResult gets the raw
        // result. Example: "SDJ12AB" strips to "12AB", passes, and "SDJ12AB" is parsed. "12-AB"
        // fails on the hyphen and shows the error toast.
        if (StrUtils.isScanCode(StrUtils.toUpCaseSpit(result))) {
            getBinding().getViewModel()
                    .parseScanResult(result);
        } else {
            ToastUtil.showToast(R.string.scan_code_error);
            // Recognition is started again so the user can retry without leaving the screen.
            getBinding().idZBar.startSpot();    //重新开始自动扫描
        }
    }


    private void vibrate() {
        // Looks up the system vibrator each time instead of keeping a reference.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(VIBRATOR_TIME);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtil.showToast(R.string.open_camera_error);
    }
}
