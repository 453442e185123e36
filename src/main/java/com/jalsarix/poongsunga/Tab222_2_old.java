/*
 * Builds a dashboard list in which each row pairs a thumbnail, read from the latest dated download
 * folder on external storage, with a fixed title and description, and opens a different screen
 * when a row is tapped. onCreateView finds the image folder from GetNewJoobo.mostRecentDate. It
 * adds row 000 every time and rows 001 to 007 only when their PNG exists, then hands the list to
 * MyAdapter. MyAdapter fills each row view from MyData and installs the click listener on the
 * shared list field, so onCreateView must assign that field before any row is bound. Clicks are
 * routed by row position alone.
 */
package com.jalsarix.poongsunga;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Fragment whose fields are set in onCreateView and then read by the adapter and its click
 * handler.
 */
public class Tab222_2_old extends Fragment {

	/**
	 * Rows in display order; MyAdapter receives this same list, so an index here is the list
	 * position.
	 */
	ArrayList<MyData> dataArr;
	ListView list;		
	MyAdapter mAdapter;	
	/**
	 * Folder holding the row thumbnails; it is assigned only when external storage reports
	 * MEDIA_MOUNTED, otherwise it keeps its previous value, which is null on first creation.
	 */
	String Save_Path; 


	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){



		View view = inflater.inflate(R.layout.dashlist1, null);


		// 이미지가 SD카드에 있는 경우
		String ext = Environment.getExternalStorageState();
		// The folder is external root/Android/data/package/mostRecentDate/image/newtab, so a new
		// date value points the whole screen at a new folder.
		if(ext.equals(Environment.MEDIA_MOUNTED)){
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+
					"Android"+File.separator+"data"+File.separator+"com.jalsarix.poongsunga"+File.separator+GetNewJoobo.mostRecentDate
					+File.separator+"image"+File.separator+"newtab";
		}

		// These handles serve only for the existence checks below; the decode calls use the
		// matching string paths.
		File file000 = new File (Save_Path+"/000.png");
		File file001 = new File (Save_Path+"/001.png");
		File file002 = new File (Save_Path+"/002.png");
		File file003 = new File (Save_Path+"/003.png");
		File file004 = new File (Save_Path+"/004.png");
		File file005 = new File (Save_Path+"/005.png");
		File file006 = new File (Save_Path+"/006.png");
		File file007 = new File (Save_Path+"/007.png");



		list = (ListView) view.findViewById(R.id.listView);
		dataArr = new ArrayList<MyData>();
		String imageInSD0 = Save_Path + "/000.png";		
		String imageInSD1 = Save_Path + "/001.png";		
		String imageInSD2 = Save_Path + "/002.png";
		String imageInSD3 = Save_Path + "/003.png";
		String imageInSD4 = Save_Path + "/004.png";
		String imageInSD5 = Save_Path + "/005.png";
		String imageInSD6 = Save_Path + "/006.png";
		String imageInSD7 = Save_Path + "/007.png";

		// Row 000 is added without an existence check, so the list has at least one row;
		// decodeFile returns null for a missing or undecodable file, which leaves that row's image
		// empty.
		dataArr.add(new MyData(BitmapFactory.decodeFile(imageInSD0),
				"요약설교","지난주일 요약설교입니다. 전자책으로 되어 있어서 한장씩 넘겨가면서 보실 수 있습니다."));

		// Each optional row appears only when its PNG exists; a missing file drops that row, and
		// every later row moves up one position.
		if (file001.exists()) {
			dataArr.add(new MyData(BitmapFactory.decodeFile(imageInSD1),
					"설교퀴즈","지난주일 설교의 퀴즈문제입니다. 문제를 다 풀면 점수를 보낼 수 있습니다."));
		}

		if (file002.exists()) {
			dataArr.add(new MyData(BitmapFactory.decodeFile(imageInSD2),
					"설교영상","지난주일의 설교 동영상입니다."));
		}

		if (file003.exists()) {
			dataArr.add(new MyData(BitmapFactory.decodeFile(imageInSD3),
					"신앙칼럼","목사님의 신앙칼럼입니다."));
		}

		if (file004.exists()) {
			dataArr.add(new MyData(BitmapFactory.decodeFile(imageInSD4),
					"설교앱북","목사님의 전자책과 영상설교를 모아놓은 설교앱입니다."));
		}
		// Rows 005 to 007 have an empty title and description and show only the image.
		if (file005.exists()) {
			dataArr.add(new MyData(BitmapFactory.decodeFile(imageInSD5),
					"",""));
		}

		if (file006.exists()) {
			dataArr.add(new MyData(BitmapFactory.decodeFile(imageInSD6),
					"",""));
		}


		if (file007.exists()) {
			dataArr.add(new MyData(BitmapFactory.decodeFile(imageInSD7),
					"",""));
		}

		// The adapter holds this same dataArr reference and inflates dash_list_item for each row.
		mAdapter = new MyAdapter(getActivity(), R.layout.dash_list_item, dataArr);
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setAdapter(mAdapter);


		return view;
	}

	/**
	 * Returns true when the package manager has info for the name; absence is detected through
	 * NameNotFoundException.
	 */
	private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
		try { 
			packageManager.getPackageInfo(packagename, 0); 
			return true; 
		} catch (PackageManager.NameNotFoundException e) { 
			return false; 
		} 

	}


	/**
	 * The lifecycle overrides below only delegate to the superclass.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}




	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}


	// 이미지  한개에 대한 클래스(name, phone,myImg를 변수로 갖는다.)
	class MyData {
		/**
		 * Image shown at the row's left; it may be null when decoding failed.
		 */
		Bitmap myImg;
		String name;
		/**
		 * Holds the row's description text, which getView puts into phone_tv.
		 */
		String phone;
		MyData(Bitmap _myImg, String _name, String _phone) {
			myImg = _myImg;
			name = _name;
			phone = _phone;
		}
	}

	/**
	 * Maps each MyData to an inflated row layout, using the position as the row id.
	 */
	class MyAdapter extends BaseAdapter {
		Context context;
		int layoutId;
		ArrayList<MyData> myDataArr;
		LayoutInflater Inflater;

		MyAdapter(Context _context, int _layoutId, ArrayList<MyData> _myDataArr) {
			context = _context;
			layoutId = _layoutId;
			myDataArr = _myDataArr;
			Inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return myDataArr.size();
		}

		@Override
		public String getItem(int position) {
			// Returns the row title, not the MyData object.
			return myDataArr.get(position).name;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row view when the list passes one, and inflates only when none is
			// given.
			if (convertView == null) {
				convertView = Inflater.inflate(layoutId, parent, false);
			}

			ImageView leftImg = (ImageView) convertView
					.findViewById(R.id.left_image);
			leftImg.setImageBitmap(myDataArr.get(position).myImg);

			TextView nameTv = (TextView) convertView.findViewById(R.id.name_tv);
			nameTv.setText(myDataArr.get(position).name);

			TextView phoneTv = (TextView) convertView
					.findViewById(R.id.phone_tv);
			phoneTv.setText(myDataArr.get(position).phone);



			// The list-wide click listener is set again each time a row is bound, and the newest
			// one replaces the previous one.
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

					// Position 0 opens the page-turn reader with mp_50 set to sermon.
					if (position == 0) {

						Intent intent = new Intent(getActivity(), CurlActivity_Orgbook1.class);
						intent.putExtra("mp_50","sermon");
						startActivity(intent);

					} else if (position == 1) {
						String Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+
								"Android"+File.separator+"data"+File.separator+"com.jalsarix.poongsunga"+File.separator+
								GetNewJoobo.mostRecentDate+File.separator+"quiz";
						// Deletes 0.aaa through 20.aaa, 21 candidates, from the quiz folder before
						// ShowTest starts, so it finds none of them.
						for(int j=0; j<=20 ;j++) {
							File file = new File(Save_Path+"/"+j+".aaa");
							if (file.exists()) {
								file.delete();

							}
						}
						Intent intent = new Intent(getActivity(), ShowTest.class);
						intent.putExtra("number","1");
						intent.putExtra("mp49","0");
						intent.putExtra("name","설교퀴즈");
						startActivity(intent);

					} else if (position == 2) {

						try {
							// The video id is read from video/1.txt under the same dated folder.
							String path = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+
									"Android"+File.separator+"data"+File.separator+"com.jalsarix.poongsunga"+File.separator+
									GetNewJoobo.mostRecentDate+File.separator+"video"+File.separator+"1"+".txt";
							FileInputStream fis = new FileInputStream(path);
							BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
							String temp = "";
							String str = "";
							// Lines are joined without separators, so the lines ab and cd give
							// abcd.
							while ((temp = bufferReader.readLine()) != null) {
								str += temp;
							}
							fis.close();

							Intent i = new Intent( getActivity(), NewYoutubeActivity.class);
							// Strips U+FEFF byte-order marks and the surrounding whitespace before
							// the value is passed as the video file name.
							i.putExtra("videofilename", (str.replace("\uFEFF", "")).trim());
							Log.e("Log", "ASDFASD: " +str.replace("\uFEFF", ""));

							// Restricts the intent to this app's own package.
							i.setPackage(getActivity().getPackageName());
							startActivity(i);


						} catch (IOException e) {
							// A missing or unreadable file is only logged, and no screen opens.
							Log.e("Log", "" + e.getLocalizedMessage());
						}

					} else if(position ==3) {

						Intent intent = new Intent(getActivity(), Text.class);
						startActivity(intent);



					} else if(position ==4) {

						// Position 4 launches the separate sermon app when it is installed,
						// otherwise it opens its store listing.
						PackageManager pm = getContext().getPackageManager();
						String appName = "com.jalsarix.pastorsermon";
						boolean isInstalled = isPackageInstalled(appName, pm);


						if(isInstalled){
							Intent intent = getActivity()
									.getPackageManager()
									.getLaunchIntentForPackage(appName);
							startActivity(intent);
						} else {

							try {
								// Tries the market scheme first; if no activity handles it, it
								// falls back to the web listing.
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
							} catch (ActivityNotFoundException anfe) {
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
							}
						}

					} else if(position == 5) {

						// Positions 5 to 7 open the reader with the same extras, differing only in
						// mp_50: t6, t7 or t8.
						Intent i = new Intent(getActivity(),CurlActivity_Orgbook1.class);
						i.putExtra("num","0");
						i.putExtra("num4", "0");
						i.putExtra("name_d", "name");
						i.putExtra("mp_49", "0");
						i.putExtra("mp_50","t6");
						startActivity(i);

					} else if(position == 6) {

						Intent i = new Intent(getActivity(),CurlActivity_Orgbook1.class);
						i.putExtra("num","0");
						i.putExtra("num4", "0");
						i.putExtra("name_d", "name");
						i.putExtra("mp_49", "0");
						i.putExtra("mp_50","t7");
						startActivity(i);

					} else if(position == 7) {

						Intent i = new Intent(getActivity(),CurlActivity_Orgbook1.class);
						i.putExtra("num","0");
						i.putExtra("num4", "0");
						i.putExtra("name_d", "name");
						i.putExtra("mp_49", "0");
						i.putExtra("mp_50","t8");
						startActivity(i);
					}

				}
			});

			return convertView;


		}

	}
}
