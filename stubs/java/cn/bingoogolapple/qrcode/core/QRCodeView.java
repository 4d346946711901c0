/*
 * Stand-in for the cn.bingoogolapple qrcode/zbar scanner library, which no package registry
 * serves; written for this app from its callers. Opens the back camera (android.hardware.Camera),
 * decodes NV21 preview frames with ZXing while spotting, hands the first code's text to the
 * Delegate, and draws a plain scan rectangle when asked.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/**
 * A plain View in this stub, unlike the library's QRCodeView, which is a RelativeLayout holding
 * its camera preview and scan box views.
 */
public abstract class QRCodeView extends View {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private final MultiFormatReader reader = new MultiFormatReader();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Delegate delegate;
    private Camera camera;
    private SurfaceTexture texture; // kept so it is not collected while the preview runs
    private Camera.Size previewSize; // read once per opening, not on every frame
    private boolean spotting;
    private boolean showRect;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Opens the back camera and starts the preview; frames are only decoded after startSpot(). */
    public void startCamera() {
        if (camera != null) return;
        try {
            camera = Camera.open();
            if (camera == null) throw new RuntimeException("no back camera");
            previewSize = camera.getParameters().getPreviewSize();
            // The preview goes to an offscreen texture, so no camera image is shown, whereas the
            // library's view displays the live preview.
            camera.setPreviewTexture(texture = new SurfaceTexture(0));
            camera.setPreviewCallback(frames);
            camera.startPreview();
        } catch (Exception e) {
            stopCamera(); // release whatever was opened
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    public void showScanRect() {
        showRect = true;
        invalidate();
    }

    public void startSpot() {
        spotting = true;
    }

    /** Stops spotting and the preview and releases the camera; startCamera() opens it again. */
    public void stopCamera() {
        spotting = false;
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
        if (texture != null) {
            texture.release();
            texture = null;
        }
    }

    public void onDestroy() {
        stopCamera();
    }

    /** Runs on the thread that opened the camera (the main thread); decodes only while spotting. */
    private final Camera.PreviewCallback frames = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera cam) {
            if (!spotting || data == null) return;
            String text = decode(reader, data, previewSize.width, previewSize.height);
            if (text == null) return;
            spotting = false; // the delegate may call startSpot() again
            if (delegate != null) delegate.onScanQRCodeSuccess(text);
        }
    };

    /** Decodes one NV21 frame of w x h; returns the code's text, or null when it holds none. */
    static String decode(MultiFormatReader reader, byte[] nv21, int w, int h) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(nv21, w, h, 0, 0, w, h, false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (NotFoundException e) { // MultiFormatReader maps every reader failure to this
            return null;
        } finally {
            reader.reset();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showRect) return;
        float side = Math.min(getWidth(), getHeight()) * 0.7f;
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        canvas.drawRect(left, top, left + side, top + side, paint);
    }
}
