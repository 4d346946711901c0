/*
 * Stand-in for the cn.bingoogolapple qrcode/zbar scanner library, which no package registry
 * serves; written for this app from its callers. The concrete scanner view the layout inflates;
 * all camera, decoding (ZXing, not ZBar) and drawing lives in QRCodeView.
 */
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
