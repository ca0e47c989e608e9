/*
 * Exercises the storage loader and ITextHelper under Robolectric, writing into the emulated
 * external storage and reading every produced PDF back with PDFBox to check pages, text and
 * embedded images. twoPagePdf supplies a shared two-page source, and holdsImage finds a picture by
 * its width and top-left colour.
 */
package com.pelvivik.pdfreader.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	private final File storage = Environment.getExternalStorageDirectory();

	@Test
	public void loaderListsEveryPdfOnStorage() throws Exception {
		File nested = new File(storage, "a/b");
		nested.mkdirs();
		File top = new File(storage, "top.pdf");
		File deep = new File(nested, "deep.pdf");
		top.createNewFile();
		deep.createNewFile();
		// A non-PDF file in the nested folder, which the loader must leave out.
		new File(nested, "notes.txt").createNewFile();

		List<HashMap<String, String>> list = new EmployeeLoader(RuntimeEnvironment.getApplication()).loadInBackground();

		Set<Map<String, String>> expected = new HashSet<>();
		expected.add(Map.of("name", "top.pdf", "path", top.getAbsolutePath()));
		expected.add(Map.of("name", "deep.pdf", "path", deep.getAbsolutePath()));
		// Comparing sets ignores order; the size check then catches duplicates that the set would
		// hide.
		assertEquals(expected, new HashSet<>(list));
		assertEquals(2, list.size());
	}

	@Test
	public void pictureToPdfHoldsTitleImageAndDescription() throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		// A solid colour lets holdsImage identify the image from its top-left pixel.
		bitmap.eraseColor(Color.RED);
		File pdf = new File(storage, "picture.pdf");

		new ITextHelper().imageToPdf(bitmap, pdf.getPath(), "Picture title", "Picture description");

		try (PDDocument document = PDDocument.load(pdf)) {
			assertEquals(1, document.getNumberOfPages());
			String text = new PDFTextStripper().getText(document);
			assertTrue(text, text.contains("Picture title") && text.contains("Picture description"));
			assertTrue(holdsImage(document.getPage(0), 40, Color.RED));
		}
	}

	@Test
	public void imageIsStampedOnEveryPage() throws Exception {
		File pdf = twoPagePdf();
		File png = new File(storage, "stamp.png");
		Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality argument is ignored and the blue survives exactly.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		File stamped = new File(storage, "stamped.pdf");

		// The arguments are the image, the source PDF and the output PDF, which is a separate
		// file.
		new ITextHelper().addImageToPdf(png.getPath(), pdf.getPath(), stamped.getPath());

		try (PDDocument document = PDDocument.load(stamped)) {
			assertEquals(2, document.getNumberOfPages());
			for (PDPage page : document.getPages()) {
				assertTrue(holdsImage(page, 10, Color.BLUE));
			}
		}
	}

	@Test
	public void extractedTextHoldsEveryPageInOrder() throws Exception {
		File pdf = twoPagePdf();
		File txt = new File(storage, "text.txt");

		new ITextHelper().extractText(pdf.getPath(), txt.getPath());

		String text = new String(Files.readAllBytes(txt.toPath()));
		// Searching starts at the heading, so the numbered lines must come after it.
		int from = text.indexOf("Heading");
		assertTrue(text, from >= 0);
		for (int i = 1; i <= 40; i++) {
			from = text.indexOf("line " + i + "\n", from);
			assertTrue("line " + i + " in order", from >= 0);
		}
	}

	/** Lines 1 to 40 under a heading, at 20 pt: they run on to a second page. */
	private File twoPagePdf() throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 1; i <= 40; i++) {
			body.append("line ").append(i).append('\n');
		}
		File pdf = new File(storage, "two.pdf");
		new ITextHelper().write(pdf.getPath(), "Heading", body.toString(), 20, 0, Color.BLACK);
		try (PDDocument document = PDDocument.load(pdf)) {
			// The 40 lines at 20 pt do not fit on one page; this assertion guards the tests that
			// need two pages.
			assertEquals(2, document.getNumberOfPages());
		}
		return pdf;
	}

	/** iText adds an image's alpha as a grey image of its own, so the page's images are searched. */
	private boolean holdsImage(PDPage page, int width, int color) throws Exception {
		for (COSName name : page.getResources().getXObjectNames()) {
			PDImageXObject image = (PDImageXObject) page.getResources().getXObject(name);
			// getRGB returns packed ARGB, the same form as Color.RED and Color.BLUE, so an opaque
			// pixel compares equal; the grey alpha image fails the colour test.
			if (image.getWidth() == width && image.getImage().getRGB(0, 0) == color) {
				return true;
			}
		}
		return false;
	}

}
