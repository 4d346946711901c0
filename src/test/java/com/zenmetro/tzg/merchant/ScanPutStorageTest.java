/*
 * Drives the sample storage scanner screen under Robolectric, talking to a local TestServer. The
 * before step opens the screen with a URL, a barcode list, a goods number and a demand number. It
 * then checks that the screen asks for camera and storage permissions and opens no camera until
 * they are granted, and then grants them. Each test feeds a drawn barcode frame into the camera's
 * preview callback with scan(). It then waits with request() for the HTTP calls the app makes, and
 * checks the action, the form body, vibration, toasts, dialogs and started screens.
 */
package com.zenmetro.tzg.merchant;

import static com.zenmetro.tzg.merchant.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.os.Vibrator;
import android.view.ViewGroup;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.zenmetro.tzg.merchant.base.BaseWebViewActivity;
import com.zenmetro.tzg.merchant.databinding.ActivityScanPutStorageBinding;
import com.zenmetro.tzg.merchant.databinding.CommonToolbarBinding;
import com.zenmetro.tzg.merchant.ui.activity.ScanPutStorageActivity;

import android.databinding.DataBindingUtil;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScanPutStorageTest {
    /**
     * Order matters: setup compares this list, in order, with the permissions last requested, and
     * the same array is passed back in every permission result.
     */
    private static final String[] PERMISSIONS = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private TestServer mServer;
    private ActivityController<ScanPutStorageActivity> mController;
    private ScanPutStorageActivity mActivity;

    @Before
    public void openScanner() throws Exception {
        mServer = new TestServer();
        // The barcode extra carries two comma-separated codes, which the binding test expects sent
        // back whole as B1%2CSDJB2. G1 and D1 come back as goods_no and demand_no in every form
        // body.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanPutStorageActivity.class)
                .putExtra("url", "http://merchant.example/d").putExtra("barcode", "B1,SDJB2")
                .putExtra("goods_number", "G1").putExtra("demand_no", "D1");
        mController = Robolectric.buildActivity(ScanPutStorageActivity.class, intent).setup();
        mActivity = mController.get();
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(shadowOf(mActivity).getLastRequestedPermission().requestedPermissions));
        // Takes off the queue anything started during setup, so later checks of started activities
        // see only what a scan or button causes.
        shadowOf(mActivity).getNextStartedActivity();
        assertTrue(camera() == null);
        // Granting on the shadow application calls nothing back, so the result is delivered by
        // hand, with request code 1 and two PERMISSION_GRANTED (0) results.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        mActivity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, 0});
    }

    @After
    public void stopServer() {
        mServer.close();
    }

    /**
     * Reads the scanner view's private camera field by reflection; it is null whenever the scanner
     * holds no open camera, which setup and the lifecycle test rely on.
     */
    private Camera camera() throws Exception {
        Field field = QRCodeView.class.getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(((ActivityScanPutStorageBinding) TestServer.binding(mActivity)).idZBar);
    }

    private CommonToolbarBinding toolbar() {
        return DataBindingUtil.getBinding(((ViewGroup) TestServer.binding(mActivity).getRoot()).getChildAt(0));
    }

    /** A 640x480 NV21 preview frame showing the code as a CODE_128 barcode. */
    private void scan(String code) throws Exception {
        // The barcode is drawn 600 by 200 pixels and centred: left (640 - 600) / 2 = 20, top (480
        // - 200) / 2 = 140, the offsets used below.
        BitMatrix matrix = new MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, 600, 200);
        // 640 * 480 = 307200 luminance bytes plus interleaved chroma of half that, 460800 in all;
        // the size must match the preview size the scanner reads from the camera parameters.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // 128 leaves the chroma neutral; the loop then overwrites only the luminance plane, white
        // outside the barcode band as a quiet zone.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                boolean dark = x >= 20 && x < 620 && y >= 140 && y < 340 && matrix.get(x - 20, y - 140);
                frame[y * 640 + x] = (byte) (dark ? 0 : 255);
            }
        }
        shadowOf(camera()).invokePreviewCallback(frame);
    }

    /**
     * Idles the main looper until more than index requests are recorded, then returns that one as
     * URI, space, body; a call that never comes fails after ten seconds.
     */
    private String request(int index) throws Exception {
        waitFor(() -> mServer.requests.size() > index);
        return mServer.requests.get(index);
    }

    @Test
    public void goodsCodeIsStoredAndOpensTheUrl() throws Exception {
        assertEquals("样品入库", toolbar().titleTv.getText().toString());

        scan("G1");
        assertEquals(200, shadowOf((Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // endsWith pins the whole form body that follows the space.
        assertTrue(request(0).endsWith(" demand_no=D1&goods_no=G1&type=6"));
        assertTrue(request(0).contains("m=sample&a=storeScan"));
        // The web page opens only after the response is handled on the main thread, so poll with
        // peek, which leaves the intent queued, then take it.
        waitFor(() -> shadowOf(mActivity).peekNextStartedActivity() != null);
        Intent web = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://merchant.example/d", web.getStringExtra("url"));
    }

    @Test
    public void barcodeIsStoredAndRefusalIsToasted() throws Exception {
        // Set before scanning, so the first reply is a refusal whose own message the test expects
        // toasted.
        mServer.answer = "{\"code\":\"1003\",\"message\":\"请先登录\"}";
        scan("B2");
        assertTrue(request(0).endsWith(" demand_no=D1&goods_no=G1&type=6"));
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void otherCodeIsBoundOnYesThenStored() throws Exception {
        // X9 is neither the goods number nor a listed barcode, so a confirmation dialog is
        // expected instead of a request.
        scan("X9");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Yes sends the binding call first; the storage call follows as request 1.
        assertTrue(request(0).contains("m=sample&a=scanCodeBindGoods"));
        assertTrue(request(0).endsWith(" scan_code=X9&goods_no=G1&barcode=B1%2CSDJB2&demand_no=D1"));
        assertTrue(request(1).contains("m=sample&a=storeScan"));
    }

    @Test
    public void cancelAndBadCodeResumeScanning() throws Exception {
        scan("X9");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs what the cancel button posted, so scanning has resumed before the next frame.
        shadowOf(Looper.getMainLooper()).idle();
        scan("AB-1");
        // AB-1 is expected to be refused with a toast and no request, since request 0 below is the
        // G1 storage call.
        assertEquals("条码格式不正确，请重新扫描", ShadowToast.getTextOfLatestToast());
        scan("G1");
        assertTrue(request(0).contains("m=sample&a=storeScan"));
    }

    @Test
    public void leavingReleasesTheCameraAndComingBackReopensIt() throws Exception {
        assertNotNull(camera());
        // Pausing and stopping must release the camera; restart and resume open a new one, which
        // scan() then feeds.
        mController.pause().stop();
        assertNull(camera());
        mController.restart().resume();
        scan("G1");
        assertTrue(request(0).contains("m=sample&a=storeScan"));
    }

    @Test
    public void deniedPermissionsAreToldAndCloseTheScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        // Two PERMISSION_DENIED (-1) results are expected to toast and close the screen.
        mActivity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{-1, -1});
        assertEquals("扫码需要相机和存储权限", ShadowToast.getTextOfLatestToast());
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void cameraErrorIsToastedAndBackArrowCloses() throws Exception {
        // Calls the delegate's error method directly in place of a failed camera opening.
        mActivity.onScanQRCodeOpenCameraError();
        assertEquals("打开相机失败", ShadowToast.getTextOfLatestToast());
        toolbar().backIv.performClick();
        assertTrue(mActivity.isFinishing());
    }
}
