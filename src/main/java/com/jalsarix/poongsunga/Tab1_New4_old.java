/*
 * Shows one of several worship listings chosen by a spinner, reading three text files per listing
 * from the app's external data folder under the mostRecentDate directory. Selecting a spinner item
 * sets fileNum and starts ReadFile2, which loads the action and image lists and then starts
 * ReadFile, which turns each line of the listing file into a FeedItem and installs the adapter.
 * Tapping a row looks at that row's action: one starting with web opens a jpg in ImageViewZoom,
 * one starting with text opens Text. The background tasks and the click handler share feedsList,
 * names, actionList, imageList and fileNum through the fragment's fields.
 */
package com.jalsarix.poongsunga;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Tab1_New4_old extends Fragment implements
		AdapterView.OnItemSelectedListener {
	Spinner spinner;
	private List<FeedItem> feedsList;
	private RecyclerView mRecyclerView;
	private MyRecyclerViewAdapter5_New adapter;
	private ProgressBar progressBar;
	ArrayList<String> line;
	String[] list, list2, actionList, imageList;
	AlertDialog alert;
	File imgFile;
	/**
	 * Number of the listing to load; the files read are fileNum.txt, fileNum_action.txt and
	 * fileNum_image.txt. Spinner position pos gives pos + 1, so the initial "3" matches the
	 * position 2 selected in onCreateView.
	 */
	String fileNum = "3";
	boolean isChecking = true;
	/**
	 * Center titles of the loaded rows, looked up by the tapped position and sent as the name
	 * extra.
	 */
	ArrayList<String> names = new ArrayList();

	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.tab_worship, container, false);
		progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
		spinner = (Spinner) view.findViewById(R.id.spinner);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this.getContext(), R.array.planets_array, R.layout.dropdown);
		adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(this);
		// Position 2 becomes fileNum "3" in onItemSelected, and that callback can start its own
		// ReadFile2 in addition to the one started below.
		spinner.setSelection(2);
		ImageView arrow = (ImageView) view.findViewById(R.id.arrow);
		arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				spinner.performClick();
			}
		});

		// The RecyclerView gets its adapter only when the chained ReadFile finishes, so the list
		// stays empty until then.
		new ReadFile2().execute();
		mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mRecyclerView
				.addOnItemTouchListener(new RecyclerItemClickListener(
						getContext(),
						mRecyclerView,
						new RecyclerItemClickListener.OnItemClickListener() {
							@Override
							public void onItemClick(View view, int position) {
								// An action of "0" marks a row with nothing to open. Otherwise the
								// prefix picks the target: "web5" opens worship/5.jpg in
								// ImageViewZoom, and "text:abc" opens Text with "abc".
								if (!feedsList.get(position).getAction()
										.equals("0")) {
									if (feedsList.get(position).getAction()
											.substring(0, 3).equals("web")) {
										// The jpg sits next to the listing files in the worship
										// folder; only the text "web" is removed from the action
										// to form the file name.
										String path = Environment
												.getExternalStorageDirectory()
												.getAbsolutePath()
												+ File.separator
												+ "Android"
												+ File.separator
												+ "data"
												+ File.separator
												+ "com.jalsarix.poongsunga"
												+ File.separator
												+ GetNewJoobo.mostRecentDate
												+ File.separator
												+ "worship"
												+ File.separator
												+ feedsList.get(position)
														.getAction()
														.replace("web", "")
												+ ".jpg";
										// Kept in the field because showAlert reads the same image
										// file.
										imgFile = new File(path);
										Intent intent = new Intent(
												getActivity(),
												ImageViewZoom.class);
										intent.putExtra("path",
												imgFile.getAbsolutePath());
										intent.putExtra("name",
												names.get(position).replace(
														"#", " "));
										startActivity(intent);
									} else if (feedsList.get(position)
											.getAction().substring(0, 4)
											.equals("text")) {
										Intent intent = new Intent(
												getActivity(), Text.class);
										intent.putExtra(
												"text",
												feedsList
														.get(position)
														.getAction()
														.replace("text:", ""));
										intent.putExtra("name", names.get(position).replace("#", " "));
										startActivity(intent);
									}
								}
							}

							@Override
							public void onLongItemClick(View view, int position) {
							}
						}));

		return view;
	}

	public void showDropDown() {
		spinner.performClick();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		// Positions start at 0 and files at 1, so position 0 loads 1.txt and position 2 loads
		// 3.txt. Each selection reloads the list from disk.
		fileNum = "" + (pos + 1);
		new ReadFile2().execute();
	}

	@Override
	public void onNothingSelected(AdapterView<?> partent) {

	}

	/**
	 * Loads the action and image lists for fileNum, then chains ReadFile. On an IOException
	 * ReadFile does not run and the list stays as it was, with the same toast as ReadFile's.
	 */
	public class ReadFile2 extends AsyncTask<String, Void, Integer> {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Integer doInBackground(String... params) {
			String temp;

			Integer result = 0;

			try {
				String path = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ File.separator
						+ "Android"
						+ File.separator
						+ "data"
						+ File.separator
						+ "com.jalsarix.poongsunga"
						+ File.separator
						+ GetNewJoobo.mostRecentDate
						+ File.separator
						+ "worship" + File.separator + fileNum + "_action.txt";

				FileInputStream fis = new FileInputStream(path);
				BufferedReader bufferReader = new BufferedReader(
						new InputStreamReader(fis));
				String actionText = "";

				// readLine drops line breaks, so lines are joined with nothing between them and
				// only '#' separates entries: lines "a#b" and "c" give "a#bc", which splits into
				// "a" and "bc".
				while ((temp = bufferReader.readLine()) != null) {
					actionText += temp;
				}
				fis.close();

				// Removes a byte order mark so it does not become part of the first entry.
				actionText = actionText.replace("\ufeff", "");

				// Entry i is the action for line i of fileNum.txt; ReadFile reads this array and
				// imageList by that same index.
				actionList = actionText.split("#");

				String path2 = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ File.separator
						+ "Android"
						+ File.separator
						+ "data"
						+ File.separator
						+ "com.jalsarix.poongsunga"
						+ File.separator
						+ GetNewJoobo.mostRecentDate
						+ File.separator + "worship"
						+ File.separator + fileNum + "_image.txt";

				FileInputStream fis2 = new FileInputStream(path2);
				BufferedReader bufferReader2 = new BufferedReader(
						new InputStreamReader(fis2));
				String imageText = "";

				while ((temp = bufferReader2.readLine()) != null) {
					imageText += temp;
				}
				fis2.close();
				imageText = imageText.replace("\ufeff", "");

				imageList = imageText.split("#");

				for (int i = 0; i < imageList.length; i++) {
					Log.e("image", imageList[i]);
				}
				// Reached only after both files were read. If the image file fails to open,
				// actionList already holds the new entries while imageList keeps the previous
				// ones.
				result = 1;

			} catch (IOException e) {
				Log.e("Log", e.getLocalizedMessage());

			}

			return result;

		}

		@Override
		protected void onPostExecute(Integer result) {
			if (result == 1) {
				new ReadFile().execute();
			} else if (getActivity() != null) {
				Toast.makeText(getActivity(), "네트워크 상태가 좋지 않습니다!",
						Toast.LENGTH_SHORT).show();
			}

		}
	}

	/**
	 * Reads fileNum.txt and builds one FeedItem per line, taking that line's thumbnail and action
	 * from the arrays ReadFile2 filled.
	 */
	public class ReadFile extends AsyncTask<String, Void, Integer> {
		@Override
		protected void onPreExecute() {
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected Integer doInBackground(String... params) {
			String temp;

			Integer result = 0;

			try {
				String path = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ File.separator
						+ "Android"
						+ File.separator
						+ "data"
						+ File.separator
						+ "com.jalsarix.poongsunga"
						+ File.separator
						+ GetNewJoobo.mostRecentDate
						+ File.separator
						+ "worship" + File.separator + fileNum + ".txt";

				FileInputStream fis = new FileInputStream(path);
				BufferedReader bufferReader = new BufferedReader(
						new InputStreamReader(fis));
				// Unlike ReadFile2, line breaks matter here: each line of the file becomes one
				// row.
				line = new ArrayList();
				while ((temp = bufferReader.readLine()) != null) {
					line.add(temp);
				}
				fis.close();
				// A new list is built, so the adapter on screen keeps its old list until
				// onPostExecute installs a new adapter.
				feedsList = new ArrayList<>();
				// names must stay index-aligned with feedsList
				names.clear();
				int counter = 0;
				for (String row : line) {
					FeedItem item = new FeedItem();
					String delims = "#";

					list2 = row.split(delims);
					// "A#B#C" gives left A, center B, right C. "A#C" gives left A, right C and an
					// empty center. Any other count, one part or more than three, puts the first
					// part in the center alone.
					if (list2.length == 3) {
						item.setLeftTitle(list2[0]);
						item.setCenterTitle(list2[1]);
						item.setRightTitle(list2[2]);
						names.add(list2[1]);
					} else if (list2.length == 2) {
						item.setLeftTitle(list2[0]);
						item.setCenterTitle("");
						item.setRightTitle(list2[1]);
						names.add("");
					} else {
						item.setLeftTitle("");
						item.setCenterTitle(list2[0]);
						item.setRightTitle("");
						names.add(list2[0]);
					}
					// Line counter takes entry counter from both of ReadFile2's arrays, so the
					// image and action files need at least as many entries as this file has lines.
					item.setThumbnail(imageList[counter]);
					// Trimmed so spaces around an entry do not affect the "0", web and text checks
					// in the click handler.
					item.setAction(actionList[counter].trim());
					feedsList.add(item);
					counter++;
				}

				result = 1;

			} catch (IOException e) {
				Log.e("Log", e.getLocalizedMessage());
			}

			return result;

		}

		@Override
		protected void onPostExecute(Integer result) {
			// Hidden before the activity check, so the bar stops even when the result is dropped.
			progressBar.setVisibility(View.GONE);
			// The fragment has left its activity: there is no screen left to show the list on.
			if (getActivity() == null) return;
			if (result == 1) {
				adapter = new MyRecyclerViewAdapter5_New(getContext(),
						feedsList);
				mRecyclerView.setAdapter(adapter);
			} else {
				Toast.makeText(getActivity(), "네트워크 상태가 좋지 않습니다!",
						Toast.LENGTH_SHORT).show();

			}

		}
	}

	/**
	 * Shows imgFile, which a tap on a web row sets, in a dialog. The positive button opens it in
	 * ImageViewZoom under the given name; the negative one only closes it.
	 */
	public void showAlert(final String name) {
		AlertDialog.Builder alertadd = new AlertDialog.Builder(getActivity());
		LayoutInflater factory = LayoutInflater.from(getActivity());
		final View view = factory.inflate(R.layout.alertimage, null);
		ImageView image = (ImageView) view.findViewById(R.id.dialog_imageview);
		final Bitmap myBitmap = BitmapFactory.decodeFile(imgFile
				.getAbsolutePath());
		image.setImageBitmap(myBitmap);

		alertadd.setPositiveButton("확대", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dlg, int which) {
				Intent intent = new Intent(getActivity(), ImageViewZoom.class);
				intent.putExtra("path", imgFile.getAbsolutePath());
				intent.putExtra("name", name);
				startActivity(intent);
			}
		});

		alertadd.setNegativeButton("닫기", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dlg, int which) {
			}
		});
		alert = alertadd.create();
		alert.setView(view, 0, 0, 0, 0);
		alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The ImageView's width is known only once the dialog is shown, so the height is set then
		// to keep the bitmap's aspect ratio: a 600 px wide view and an 800 by 400 bitmap give 600
		// by 300.
		alert.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface d) {
				ImageView image = (ImageView) alert
						.findViewById(R.id.dialog_imageview);
				Bitmap icon = BitmapFactory.decodeFile(imgFile
						.getAbsolutePath());
				float imageWidthInPX = (float) image.getWidth();

				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						Math.round(imageWidthInPX), Math.round(imageWidthInPX
								* (float) icon.getHeight()
								/ (float) icon.getWidth()));
				image.setLayoutParams(layoutParams);
			}
		});
		alert.show();

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
}
