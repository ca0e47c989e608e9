/*
 * Lets the user type a title and a description, restyle the description's size, colour and font
 * style through options-menu dialogs, then name a file and write both texts into a PDF in a PDF
 * folder on external storage with ITextHelper.write. The description EditText itself holds the
 * chosen size and colour, which are read back at save time, while the typeface field holds the
 * chosen style index. Saving works only when both fields and the file name are non-empty. After a
 * successful write, the new file is opened in ShowPdfLib after a short delay.
 */
package com.pelvivik.pdfreader.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.pelvivik.pdfreader.R;
import com.pelvivik.pdfreader.activity.ShowPdfLib;
import com.pelvivik.pdfreader.util.AdManager;
import com.pelvivik.pdfreader.util.ITextHelper;

import java.io.File;

public class CreateNewPdfFragment extends Fragment{

	private View myView;
	private  EditText title,desription;
	private Button btn;
	/**
	 * Positions 0 to 7 must stay in step with the switch in openTextColorDialog, which maps each
	 * list position to a Color constant.
	 */
	private String[] colors = { "RED", "BLUE", "GREEN", "BLACK","YELLOW","MEGENTA","GRAY","CYAN" };
	/**
	 * Positions are style indices shared with openTextStyleDialog and with the fontstyle switch in
	 * ITextHelper.write: 0 normal, 1 bold, 2 italic, 3 bold italic.
	 */
	private String[] style = { "NORMAL", "BOLD", "ITALIC", "BOLD ITALIC" };
	/**
	 * Last chosen index into style, passed to write as fontstyle; it starts at 0, so an untouched
	 * description is written in normal style.
	 */
	private int typeface =0;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// Shows a StartApp ad only if AdManager.loadAd has already loaded one; otherwise the call
		// does nothing.
		AdManager.show_StartApp();
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		myView = inflater.inflate(R.layout.fragment_create_new_pdf, null);
		title = myView.findViewById(R.id.title);
		desription = myView.findViewById(R.id.desription);
		btn = myView.findViewById(R.id.btn);



		btn.setOnClickListener(listener);
		// Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
		// fragment, and the size, colour and style dialogs cannot be reached.
		setHasOptionsMenu(true);
		return  myView;
	}



	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.create_pdf_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}


	/**
	 * Validates the two fields, then asks for a file name in a dialog; all saving happens in that
	 * dialog's Ok handler.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {

			// Only emptiness is checked, with no trimming, so a title or description made of
			// spaces is accepted.
			if (title.getText().toString().length() == 0 || desription.getText().toString().length() == 0) {
				Toast.makeText(getActivity(), "Fill All Fields", Toast.LENGTH_LONG).show();
				return;
			}

			// A new EditText is built on each click, and its text becomes the file name without
			// the extension.
			final EditText editText = new EditText(getActivity());
			editText.setHint("Enter PDF Name");
			new AlertDialog.Builder(getActivity())
					.setMessage("PDF Name")
					.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int which) {
							try {

								// An empty name only shows a toast; the dialog still closes, and
								// the user must tap the button again.
								if (editText.getText().toString().length() != 0) {

									String title_value = title.getText().toString();
									// The description is written with its current look. For
									// example, a size set to 20 sp on a screen with a scaled
									// density of 3.0 reads back as 60 px; 60/3 rounds to 20, so
									// the PDF uses 22 points.
									String des_value = desription.getText().toString();
									String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PDF";
									File file = new File(path);
									if (!file.exists()) {
										// If the folder cannot be created, the FileOutputStream
										// opened inside write fails, and the catch below reports
										// "PDF not saved".
										file.mkdirs();
									}
									// ".pdf" is appended to whatever the user typed; an existing
									// file with the same name is overwritten when write opens it.
									final File pdf_path = new File(file, editText.getText().toString() + ".pdf");
									// The PDF reuses the on-screen description size, style index
									// and colour, so the file matches what the user previewed; the
									// size in scaled pixels is taken as points, and 2 is added.
									new ITextHelper()
											.write(pdf_path.getAbsolutePath(), title_value, des_value,
													(Math.round(desription.getTextSize()/getResources().getDisplayMetrics().scaledDensity)+2),typeface,desription.getCurrentTextColor());

									final Intent intent = new Intent(getActivity(), ShowPdfLib.class);

								 	// The viewer receives the new file as a file: URI in the
								 	// intent data.
								 	intent.setData(Uri.fromFile(pdf_path));
									// The viewer opens 500 ms later, after write has returned and
									// the document is closed, unless the fragment is detached by then.
									new Handler().postDelayed(new Runnable() {
										@Override
										public void run() {
											if (isAdded()) {
												startActivity(intent);
											}
										}
									}, 500);

									// This toast appears at once, before the delayed viewer
									// launch.
									Toast.makeText(getActivity(), "PDF saved in PDF folder", Toast.LENGTH_LONG).show();


								} else {
									Toast.makeText(getActivity(), "Enter PDF Name First", Toast.LENGTH_LONG).show();
								}
							}catch (Exception e){
								e.printStackTrace();
								Toast.makeText(getActivity(), "PDF not saved", Toast.LENGTH_LONG).show();
							}
						}
					})
					.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int which) {

						}
					})
					.setView(editText)
					.show();


		}
	};





	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returning true marks the three styling items as handled; any other item is passed to the
		// superclass.
		switch (item.getItemId()){
			case R.id.ic_text_size:
				openTextSizeDialog();
				break;
			case R.id.ic_text_color:
				openTextColorDialog();
				break;
			case R.id.ic_text_style:
				openTextStyleDialog();
				break;
			default:
				return super.onOptionsItemSelected(item);
		}

		return true;
	}


	/**
	 * Each tap records the index in typeface and restyles the description at once; the handler
	 * never dismisses the dialog, so several styles can be tried in a row.
	 */
	private void openTextStyleDialog() {
		ListView listView = new ListView(getActivity());
		ArrayAdapter<String> adapter = new ArrayAdapter<String>
				(getActivity(),android.R.layout.simple_list_item_1 ,android.R.id.text1 , style);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				typeface = position;
				switch (position){
					case 0:
						// Typeface.DEFAULT drops any earlier bold or italic, while cases 1 to 3
						// derive the new style from the description's current typeface.
						desription.setTypeface(Typeface.DEFAULT);
						break;
					case 1:
						desription.setTypeface(desription.getTypeface(), Typeface.BOLD);
						break;
					case 2:
						desription.setTypeface(desription.getTypeface(), Typeface.ITALIC);
						break;
					case 3:
						desription.setTypeface(desription.getTypeface(), Typeface.BOLD_ITALIC);
						break;
				}
			}
		});
		new AlertDialog.Builder(getActivity())
				.setMessage("Set Font Style")
				.setView(listView)
				.show();
	}


	/**
	 * No field stores the colour: the choice is applied to the description, and saving reads it
	 * back with getCurrentTextColor.
	 */
	private void openTextColorDialog() {
		ListView listView = new ListView(getActivity());
		ArrayAdapter<String> adapter = new ArrayAdapter<String>
				(getActivity(),android.R.layout.simple_list_item_1 ,android.R.id.text1 , colors);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

				switch (position){
					case 0:
						desription.setTextColor(Color.RED);
						break;
					case 1:
						desription.setTextColor(Color.BLUE);
						break;
					case 2:
						desription.setTextColor(Color.GREEN);
						break;
					case 3:
						desription.setTextColor(Color.BLACK);
						break;
					case 4:
						desription.setTextColor(Color.YELLOW);
						break;
					case 5:
						desription.setTextColor(Color.MAGENTA);
						break;
					case 6:
						desription.setTextColor(Color.GRAY);
						break;
					case 7:
						desription.setTextColor(Color.CYAN);
						break;
				}

			}
		});
		new AlertDialog.Builder(getActivity())
				.setMessage("Set Font Color")
				.setView(listView)
				.show();
	}


	/**
	 * The bar ranges from 0 to 55 and restarts at 20 on every opening, whatever the current size
	 * is; each move resizes the description at once, and 0 gives a size of zero.
	 */
	private void openTextSizeDialog() {
		SeekBar seekBar = new SeekBar(getActivity());
		seekBar.setMax(55);
		seekBar.setProgress(20);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
				// setTextSize with a single argument uses sp, which the save path converts back by
				// dividing by scaledDensity.
				desription.setTextSize(i);
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});
		new AlertDialog.Builder(getActivity())
				.setMessage("Set Font Size")
				.setView(seekBar)
				.show();

	}


}
