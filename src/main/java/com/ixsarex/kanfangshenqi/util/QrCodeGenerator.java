/*
 * Renders text as a QR-code bitmap. The constructor passes the requested width and height through
 * DensityUtil2.dpToPx and stores the results, and createQrCode hands them to ZXing's QRCodeWriter
 * as the matrix size. Set modules become black pixels and the rest transparent.
 */
package com.ixsarex.kanfangshenqi.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QrCodeGenerator {
	private int width;
	private int height;
	public QrCodeGenerator(Context context, int width, int height){
		this.width = DensityUtil2.dpToPx(context,width);
		this.height = DensityUtil2.dpToPx(context, height);
	}
	
	public Bitmap createQrCode(String qrCodeContent){
		try {
			QRCodeWriter writer = new QRCodeWriter();
			BitMatrix bitMatrix = writer.encode(qrCodeContent, BarcodeFormat.QR_CODE, getWidth(), getHeight());
			int codeWidth = bitMatrix.getWidth();
		    int codeHeight = bitMatrix.getHeight();
		    // Row-major buffer: the pixel at (x, y) sits at y * codeWidth + x, so a 200×200 matrix
		    // needs 40,000 ints.
		    int[] pixels = new int[codeWidth * codeHeight];
		    for (int y = 0; y < codeHeight; y++) {
		        int offset = y * codeWidth;
		        for (int x = 0; x < codeWidth; x++) {
		        	pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.TRANSPARENT; 
		        }
		    }
		    Bitmap bitmap = Bitmap.createBitmap(codeWidth, codeHeight, Bitmap.Config.ARGB_8888);
		    bitmap.setPixels(pixels, 0, codeWidth, 0, 0, codeWidth, codeHeight);
		    
		    return bitmap;
		} catch (Exception e) {
		}
		// Any exception from encoding or bitmap creation leads here, so callers get null instead
		// of a bitmap.
		return null;
	}
	public int getHeight() {
		return height;
	}
	public int getWidth() {
		return width;
	}
}
