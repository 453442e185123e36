/*
 * Shows a fixed menu of six icon rows, each with a title and a line of text, and opens a different
 * screen when a row is tapped. onCreateView checks for 0.jpg in the sermon image folder under the
 * mostRecentDate directory. That result sets the first row's text and, at tap time, chooses
 * between CurlActivity_Orgbook1 and Text_sermon. MyAdapter renders the MyData rows and installs
 * the list's click listener, which chooses the action by the tapped position.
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

public class Tab222_2 extends Fragment {
	String Save_Path;
	File file000;
	ListView list;
	MyAdapter mAdapter;
	ArrayList<MyData> dataArr;

	File file001;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dashlist1, null);
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Save_Path = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator
					+ "Android"
					+ File.separator
					+ "data"
					+ File.separator
					+ "com.jalsarix.poongsunga"
					+ File.separator
					+ GetNewJoobo.mostRecentDate
					+ File.separator + "image" + File.separator + "sermon";
		}
		// Kept as a field because the click listener checks it again at tap time, so a file that
		// appears or disappears in between changes which screen opens.
		file000 = new File(Save_Path + "/0.jpg");

		list = (ListView) view.findViewById(R.id.listView);
		dataArr = new ArrayList<MyData>();

		// 요약설교 이미지가 있으면 전자책, 없으면 텍스트로 안내
		if (file000.exists()) {
			dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(),
					R.drawable.p001), "요약설교",
					"지난주일 요약설교 전자책입니다. 한장씩 넘기면서 보실 수 있습니다."));
		} else if (!file000.exists()) {
			dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(),
					R.drawable.p001), "요약설교", "지난주일 요약설교입니다."));
		}
		dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(),
				R.drawable.p002), "설교퀴즈",
				"지난주일 설교의 퀴즈문제입니다. 문제를 다 풀면 점수를 보낼 수도 있습니다."));
		dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(),
				R.drawable.p003), "설교영상", "지난주일의 설교 동영상입니다."));
		dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(),
				R.drawable.p004), "신앙칼럼", "목사님의 신앙칼럼입니다."));
		dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(),
				R.drawable.p005), "설교앱", "목사님의 설교 전자책과 영상설교를 모아놓은 설교앱입니다.(현재는 견본이 나옴)"));
		// Sixth row, with empty title and text. The click listener has no branch for position 5,
		// so tapping it does nothing.
		dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(),
				R.drawable.p000), "", ""));

		mAdapter = new MyAdapter(getActivity(), R.layout.dash_list_item,
				dataArr);
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setAdapter(mAdapter);

		return view;
	}

	/**
	 * One menu row: the icon bitmap, the title shown in name_tv and the second line of text shown
	 * in phone_tv.
	 */
	class MyData {
		MyData(Bitmap _myImg, String _name, String _phone) {
			myImg = _myImg;
			name = _name;
			phone = _phone;
		}

		Bitmap myImg;
		String name;
		String phone;
	}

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
			// Returns the row's title rather than its MyData; getItemId below is simply the
			// position.
			return myDataArr.get(position).name;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row view when one is given and inflates only when none is
			// available.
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

			// Each getView call sets a new listener on the whole list and replaces the one before.
			// All of them behave the same, choosing by the clicked position, not the position
			// being rendered.
			list.setOnItemClickListener(new ListView.OnItemClickListener() {
				@Override
				public void onItemClick(final AdapterView<?> parent,
						final View v, final int position, final long id) {
					if (position == 0) {
						if (file000.exists()) {
							Intent intent = new Intent(getActivity(),
									CurlActivity_Orgbook1.class);
							intent.putExtra("mp_50", "sermon");
							startActivity(intent);
						} else if (!file000.exists()) {
							Intent intent = new Intent(getActivity(),
									Text_sermon.class);
							startActivity(intent);
						}
					} else if (position == 1) {
						String Save_Path = Environment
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
								+ File.separator + "quiz";
						// j <= 20 covers 21 files, 0.aaa through 20.aaa, so ShowTest starts with
						// none of them present.
						for (int j = 0; j <= 20; j++) {
							File file = new File(Save_Path + "/" + j + ".aaa");
							if (file.exists()) {
								file.delete();
							}
						}
						Intent intent = new Intent(getActivity(),
								ShowTest.class);
						intent.putExtra("number", "1");
						intent.putExtra("mp49", "0");
						intent.putExtra("name", "설교퀴즈");
						startActivity(intent);
					} else if (position == 2) {
						try {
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
									+ File.separator + "video"+ File.separator+"1.txt";
							// Reads video/1.txt whole, drops line breaks, the byte order mark and
							// surrounding spaces, and passes the rest as videofilename. If the
							// file cannot be read, the tap does nothing.
							FileInputStream fis = new FileInputStream(path);
							BufferedReader bufferReader = new BufferedReader(
									new InputStreamReader(fis));
							String temp;
							String str = "";
							while ((temp = bufferReader.readLine()) != null) {
								str += temp;
							}
							fis.close();

							str = str.replace("\ufeff", "");
							str = str.trim();
							Intent i = new Intent(getActivity(),
									NewYoutubeActivity.class);
							i.putExtra("videofilename", str);
							// Restricts the intent to activities in this app's own package.
							i.setPackage(getActivity().getPackageName());
							startActivity(i);
						} catch (IOException e) {
						}

					} else if (position == 3) {
						Intent intent = new Intent(getActivity(),
								Text.class);
						startActivity(intent);
					} else if (position == 4) {
						
						PackageManager pm = getContext().getPackageManager();
						// An installed app is launched directly. Otherwise its store page opens
						// through the market scheme, with a fallback to the web store address when
						// no activity handles that scheme.
						boolean isInstalled = isPackageInstalled(
								"com.example.sermonapp", pm);
						if (isInstalled) {
							Intent intent = getActivity().getPackageManager()
									.getLaunchIntentForPackage(
											"com.example.sermonapp");
							startActivity(intent);
						} else {
							// 설치가 되어있지 않음. 마켓으로 이동
							try {
								startActivity(new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("market://details?id=com.example.sermonapp")));
							} catch (ActivityNotFoundException anfe) {
								startActivity(new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://play.google.com/store/apps/details?id=com.example.sermonapp")));
							}
						}
					} 
				}
			});
			return convertView;
		}
	}
	
	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
	 * becomes false. Flags 0 asks for no extra details.
	 */
	private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
	    try {
	        packageManager.getPackageInfo(packagename, 0);
	        return true;
	    } catch (PackageManager.NameNotFoundException e) {
	        return false;
	    }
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
