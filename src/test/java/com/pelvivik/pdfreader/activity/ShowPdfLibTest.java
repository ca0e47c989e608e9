/*
 * Writes a two-page PDF with ITextHelper, opens it in ShowPdfLib under Robolectric, and checks
 * that each page became an ImageView with ink on a white ground.
 */
package com.pelvivik.pdfreader.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.pelvivik.pdfreader.util.ITextHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShowPdfLibTest {

	@Test
	public void showsEveryPageOneUnderTheOther() throws Exception {
		File pdf = new File(Environment.getExternalStorageDirectory(), "two.pdf");
		// 250 repeats of the phrase at 20 pt are enough text to spill onto a second page, which
		// the count below relies on.
		new ITextHelper().write(pdf.getPath(), "Heading", "Body text ".repeat(250), 20, 0, Color.BLACK);

		ShowPdfLib activity = Robolectric.buildActivity(ShowPdfLib.class,
				new Intent().setData(Uri.fromFile(pdf))).setup().get();

		ViewGroup content = activity.findViewById(android.R.id.content);
		// The window content holds the ScrollView, whose only child is the vertical layout of page
		// images.
		ViewGroup pages = (ViewGroup) ((ScrollView) content.getChildAt(0)).getChildAt(0);
		assertEquals(2, pages.getChildCount());
		for (int i = 0; i < pages.getChildCount(); i++) {
			Bitmap bitmap = ((BitmapDrawable) ((ImageView) pages.getChildAt(i)).getDrawable()).getBitmap();
			int dark = 0;
			for (int x = 0; x < bitmap.getWidth(); x++) {
				for (int y = 0; y < bitmap.getHeight(); y++) {
					// A red channel under 100 counts as ink; black text passes, white paper does
					// not.
					if (Color.red(bitmap.getPixel(x, y)) < 100) {
						dark++;
					}
				}
			}
			assertTrue("page " + i + " has text", dark > 100);
			assertEquals(Color.WHITE, bitmap.getPixel(0, 0));
		}
	}

}
