package com.pelvivik.pdfreader.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Shows every page of the PDF whose file Uri is the intent's data, one under the other.
 */
public class ShowPdfLib extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout pages = new LinearLayout(this);
		pages.setOrientation(LinearLayout.VERTICAL);
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(pages);
		setContentView(scrollView);

		try {
			PdfRenderer renderer = new PdfRenderer(getContentResolver().openFileDescriptor(getIntent().getData(), "r"));
			// Pages are rendered as wide as the screen.
			int width = getResources().getDisplayMetrics().widthPixels;
			for (int i = 0; i < renderer.getPageCount(); i++) {
				PdfRenderer.Page page = renderer.openPage(i);
				// The height keeps the page's aspect ratio. It multiplies before dividing so the
				// integer result stays close: a 1080 px screen and a 612×792 page give
				// 1080*792/612 = 1397.
				Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
				// The renderer draws only the page's content, so the page's paper is painted first.
				bitmap.eraseColor(Color.WHITE);
				page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
				// PdfRenderer lets only one page be open at a time, so each page is closed before
				// the next is opened.
				page.close();
				ImageView imageView = new ImageView(this);
				imageView.setImageBitmap(bitmap);
				pages.addView(imageView);
			}
			renderer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
