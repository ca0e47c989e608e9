/*
 * Stand-in for the host's native PDF renderer behind android.graphics.pdf.PdfRenderer, which
 * Robolectric lacks: a Robolectric shadow of android.graphics.pdf.PdfProcessor that reads and
 * renders the pages with PDFBox, so that ShowPdfLib runs under Robolectric.
 */
package com.pelvivik.pdfreader.shadow;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.RenderParams;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;

@Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false, minSdk = 35)
public class ShadowPdfProcessor {

	private PDDocument document;

	@Implementation
	protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
		// The stream is left open: the descriptor belongs to the caller.
		document = PDDocument.load(new FileInputStream(input.getFileDescriptor()));
	}

	@Implementation
	protected int getNumPages() {
		return document.getNumberOfPages();
	}

	@Implementation
	protected int getPageWidth(int pageNum) {
		return (int) document.getPage(pageNum).getCropBox().getWidth();
	}

	@Implementation
	protected int getPageHeight(int pageNum) {
		return (int) document.getPage(pageNum).getCropBox().getHeight();
	}

	@Implementation
	protected void retainPage(int pageNum) {
	}

	@Implementation
	protected void releasePage(int pageNum) {
	}

	/**
	 * Draws the page scaled to the bitmap's width, as the renderer does with no transform.
	 */
	@Implementation
	protected void renderPage(int pageNum, Bitmap bitmap, Rect clip, Matrix transform, RenderParams params,
			boolean renderFormFields) throws IOException {
		// Ignores clip, transform and render mode, unlike the platform renderer, which honours
		// them.
		BufferedImage image = new PDFRenderer(document)
				.renderImage(pageNum, (float) bitmap.getWidth() / getPageWidth(pageNum));
		// Copies only the overlap, so rounding in the scale cannot overrun the bitmap.
		int width = Math.min(image.getWidth(), bitmap.getWidth());
		int height = Math.min(image.getHeight(), bitmap.getHeight());
		int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
	}

	@Implementation
	protected void ensurePdfDestroyed() throws IOException {
		if (document != null) {
			document.close();
		}
	}

}
