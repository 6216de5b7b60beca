/*
 * Renders Code 128 barcodes into ARGB_8888 bitmaps. ZXing first encodes the content into a
 * BitMatrix at the width left after padding. Each matrix row is then copied into a pixel array
 * with white columns on both sides, and the array becomes the bitmap.
 */
package com.obrerio.hyc.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import java.util.EnumMap;
import java.util.Map;

/**
 * 用 ZXing 生成条形码图片（订单核销码）。
 */
public final class ZXingEncoder {

    private ZXingEncoder() {
    }

    /**
     * 同步生成 Code 128 条形码：图片宽 width、高 height（像素），左右各留 padding 像素空白。
     * 内容为空或无法编码（非 ASCII 字符）时返回 null。
     */
    public static Bitmap syncEncodeBarcode(String content, int width, int height, int padding) {
        // Empty content or a non-positive size returns null before any encoding.
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        int pad = Math.max(0, padding);
        // For example, width 300 with padding 20 leaves 260 for the code. Padding 200 would leave
        // -100, so the padding is dropped and the code takes all 300.
        int codeWidth = width - 2 * pad;
        if (codeWidth <= 0) {
            codeWidth = width;
            pad = 0;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // A margin of 0 stops ZXing from adding its own quiet zone, so pad is the only side space.
        hints.put(EncodeHintType.MARGIN, 0);
        BitMatrix matrix;
        try {
            matrix = new Code128Writer().encode(content, BarcodeFormat.CODE_128, codeWidth, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int mw = matrix.getWidth();
        int mh = matrix.getHeight();
        // Built from the matrix width, which can exceed codeWidth when the content needs more
        // modules than fit.
        int bw = mw + 2 * pad;
        int[] pixels = new int[bw * mh];
        for (int y = 0; y < mh; y++) {
            int offset = y * bw;
            for (int x = 0; x < bw; x++) {
                int mx = x - pad;
                // Columns outside pad to pad + mw are padding and stay white.
                boolean black = mx >= 0 && mx < mw && matrix.get(mx, y);
                pixels[offset + x] = black ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(bw, mh, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, bw, 0, 0, bw, mh);
        return bitmap;
    }
}
