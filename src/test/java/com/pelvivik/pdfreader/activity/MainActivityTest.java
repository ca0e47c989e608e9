/*
 * Drives MainActivity under Robolectric through the create form. It checks the start-up state, the
 * toasts for missing input, and the PDF written under external storage's PDF folder, which PDFBox
 * reads back for text, fonts and content-stream operators. It also checks the delayed start of
 * ShowPdfLib on that file.
 */
package com.pelvivik.pdfreader.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import com.pelvivik.pdfreader.R;
import com.pelvivik.pdfreader.fragment.CreateNewPdfFragment;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;

	@Before
	public void setUp() {
		// setupActivity runs the activity through onCreate, onStart and onResume, so the fragment
		// and its views exist before each test.
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	@Test
	public void startsWithTheCreateFormAndAsksToWriteStorage() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof CreateNewPdfFragment);
		assertTrue(activity.findViewById(R.id.btn).isShown());
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
	}

	@Test
	public void createsThePdfAndOpensItInTheViewer() throws Exception {
		// Drops any starts recorded during setup, so the later getNextStartedActivity calls see
		// only what this test causes.
		shadowOf(activity).clearNextStartedActivities();
		activity.findViewById(R.id.btn).performClick();
		// Both fields are still empty here, so the click is expected to fail validation.
		assertEquals("Fill All Fields", ShadowToast.getTextOfLatestToast());

		fill("My title", "My description");
		nameAndOk("");
		assertEquals("Enter PDF Name First", ShadowToast.getTextOfLatestToast());
		// An empty name must not produce a file named just .pdf.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "PDF/.pdf").exists());

		nameAndOk("doc1");
		File pdf = new File(Environment.getExternalStorageDirectory(), "PDF/doc1.pdf");
		assertEquals("PDF saved in PDF folder", ShadowToast.getTextOfLatestToast());
		try (PDDocument document = PDDocument.load(pdf)) {
			String text = new PDFTextStripper().getText(document);
			assertTrue(text, text.contains("My title") && text.contains("My description"));
		}

		// Saving does not start the viewer at once; the intent is recorded only after the main
		// looper is advanced by 500 ms.
		assertNull(shadowOf(activity).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShowPdfLib.class.getName(), intent.getComponent().getClassName());
		assertEquals(Uri.fromFile(pdf), intent.getData());
	}

	/**
	 * Fixes the screen density so the sp-to-pt conversion checked below gives a fixed number.
	 */
	@Test
	@Config(qualifiers = "xxhdpi")
	public void theBodyTakesTheChosenSizeColourAndStyle() throws Exception {
		// The text-size dialog's view is a SeekBar; setting progress 30 chooses the size.
		shadowOf(activity).clickMenuItem(R.id.ic_text_size);
		((SeekBar) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setProgress(30);
		choose(R.id.ic_text_color, 0);
		choose(R.id.ic_text_style, 1);

		fill("Heading", "Body");
		nameAndOk("styled");
		try (PDDocument document = PDDocument.load(new File(Environment.getExternalStorageDirectory(), "PDF/styled.pdf"))) {
			PDPage page = document.getPage(0);
			String fonts = "";
			for (COSName name : page.getResources().getFontNames()) {
				fonts += page.getResources().getFont(name).getName() + " ";
			}
			// Style choice 1 is expected to switch the body to bold Helvetica, found among the
			// page's font resources.
			assertTrue(fonts, fonts.contains("Helvetica-Bold"));
			// getContents gives the decoded content stream, so PDF operators such as rg (fill
			// colour) and Tf (font size) can be matched as text.
			String content = new String(page.getContents().readAllBytes());
			// RED, and 30 sp (90 px at xxhdpi) as 30 pt, + 2.
			assertTrue(content, content.contains("1 0 0 rg") && content.contains(" 32 Tf"));
		}
	}

	private void choose(int menuItem, int position) {
		shadowOf(activity).clickMenuItem(menuItem);
		ListView listView = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		// A choice dialog's view is its ListView; clicking a row by position, with the position as
		// id, picks that option.
		listView.performItemClick(null, position, position);
	}

	private void fill(String title, String description) {
		((EditText) activity.findViewById(R.id.title)).setText(title);
		((EditText) activity.findViewById(R.id.desription)).setText(description);
	}

	private void nameAndOk(String name) {
		activity.findViewById(R.id.btn).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs whatever the click posted to the main looper before the caller asserts; delayed
		// work is left for idleFor.
		shadowOf(Looper.getMainLooper()).idle();
	}

}
