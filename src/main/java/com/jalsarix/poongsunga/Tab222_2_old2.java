/*
 * Builds a dashboard list whose thumbnails come from bundled drawables, with the first row chosen
 * by which sermon content has been downloaded. onCreateView checks for image and text subfolders
 * under the dated sermon folder. It adds the summary row in one of three wordings, or no row when
 * neither subfolder exists, and then adds five rows every time. The two File fields are kept so
 * the click handler can repeat the same check when a row is tapped and open either the page reader
 * or the text screen. The other positions are routed by index to the quiz, the video, the column
 * screen and the external sermon app.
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

public class Tab222_2_old2 extends Fragment {

	ArrayList<MyData> dataArr;
	ListView list;		
	MyAdapter mAdapter;
	String Save_Path;
	/**
	 * Shared by onCreateView and the click handler, which re-checks existence at tap time rather
	 * than reusing the result from list creation.
	 */
	File file000;
	File file001;


	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){



		View view = inflater.inflate(R.layout.dashlist1, null);


		// 이미지가 SD카드에 있는 경우
		String ext = Environment.getExternalStorageState();
		if(ext.equals(Environment.MEDIA_MOUNTED)){
			// The folder is external root/Android/data/package/mostRecentDate/image/sermon; it is
			// assigned only when storage is mounted.
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+
					"Android"+File.separator+"data"+File.separator+"com.jalsarix.poongsunga"+File.separator+GetNewJoobo.mostRecentDate
					+File.separator+"image"+File.separator+"sermon";
		}
		file000 = new File (Save_Path+"/image");
		file001 = new File (Save_Path+"/text");


		list = (ListView) view.findViewById(R.id.listView);
		dataArr = new ArrayList<MyData>();


		// Image only and both present give the e-book wording; text only gives the shorter
		// wording; when neither exists no summary row is added, so the quiz row becomes position
		// 0.
		if (file000.exists() && !file001.exists()) {
			dataArr.add(new MyData(
					BitmapFactory.decodeResource(this.getResources(), R.drawable.p001),
					"요약설교","지난주일 요약설교 전자책니다. 한장씩 넘기면서 보실 수 있습니다."));
		} else if (!file000.exists() && file001.exists()) {

			dataArr.add(new MyData(
					BitmapFactory.decodeResource(this.getResources(), R.drawable.p001),
					"요약설교","지난주일 요약설교입니다."));
		} else if (file000.exists() && file001.exists()) {

			dataArr.add(new MyData(
					BitmapFactory.decodeResource(this.getResources(), R.drawable.p001),
					"요약설교","지난주일 요약설교 전자책니다. 한장씩 넘기면서 보실 수 있습니다."));
		}

		// These five rows are always added; when the summary row exists they take positions 1 to
		// 5.
		dataArr.add(new MyData(
				BitmapFactory.decodeResource(this.getResources(), R.drawable.p002),
				"설교퀴즈","지난주일 설교의 퀴즈문제입니다. 문제를 다 풀면 점수를 보낼 수도 있습니다."));

		dataArr.add(new MyData(
				BitmapFactory.decodeResource(this.getResources(), R.drawable.p003),
				"설교영상","지난주일의 설교 동영상입니다."));
		dataArr.add(new MyData(
				BitmapFactory.decodeResource(this.getResources(), R.drawable.p004),
				"신앙칼럼","목사님의 신앙칼럼입니다."));
		dataArr.add(new MyData(
				BitmapFactory.decodeResource(this.getResources(), R.drawable.p005),
				"설교앱","목사님의 설교 전자책과 영상설교를 모아놓은 설교앱입니다.(현재는 견본이 나옴)"));
		// The last row shows the p000 drawable with an empty title and description.
		dataArr.add(new MyData(
				BitmapFactory.decodeResource(this.getResources(), R.drawable.p000),
				"",""));



		mAdapter = new MyAdapter(getActivity(), R.layout.dash_list_item, dataArr);
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setAdapter(mAdapter);


		return view;
	}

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


	// 이미지  한개에 대한 클래스(name, phone,myImg를 변수로 갖는다.)
	class MyData {
		Bitmap myImg;
		String name;
		String phone;
		MyData(Bitmap _myImg, String _name, String _phone) {
			myImg = _myImg;
			name = _name;
			phone = _phone;
		}
	}

	class MyAdapter extends BaseAdapter {
		Context context;
		int layoutId;
		ArrayList<MyData> myDataArr;
		LayoutInflater Inflater;

		/**
		 * Keeps the given list reference and gets the inflater once from the context.
		 */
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
			return myDataArr.get(position).name;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row view when one is given, and inflates only when there is none.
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



			// The listener is set again on each bind; positions above 4 match no branch, so
			// tapping the blank last row does nothing.
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

					if (position == 0) {

						// With the image folder present the reader opens whether or not text
						// exists; with only text, Text_sermon opens; with neither, nothing opens.
						if (file000.exists() && !file001.exists()) {
							Intent intent = new Intent(getActivity(), CurlActivity_Orgbook1.class);
							intent.putExtra("mp_50","sermon");
							startActivity(intent);
						} else if (!file000.exists() && file001.exists()) {


							Intent intent = new Intent(getActivity(), Text_sermon.class);
							startActivity(intent);
						} else if (file000.exists() && file001.exists()) {

							Intent intent = new Intent(getActivity(), CurlActivity_Orgbook1.class);
							intent.putExtra("mp_50","sermon");
							startActivity(intent);

						}

					} else if (position == 1) {
						// Quiz answers live in the quiz folder under the same dated directory.
						String Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+
								"Android"+File.separator+"data"+File.separator+"com.jalsarix.poongsunga"+File.separator+
								GetNewJoobo.mostRecentDate+File.separator+"quiz";
						// Deletes 0.aaa through 20.aaa, 21 candidates, before ShowTest opens.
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
							// Byte-order marks and surrounding whitespace are removed before the
							// id is passed on.
							i.putExtra("videofilename", (str.replace("\uFEFF", "")).trim());

							// Restricts the intent to this app's own package.
							i.setPackage(getActivity().getPackageName());
							startActivity(i);


						} catch (IOException e) {
						}

					} else if(position ==3) {

						Intent intent = new Intent(getActivity(), Text.class);
						startActivity(intent);



					} else if(position ==4) {

						// Launches the external sermon app when installed, otherwise it opens its
						// store listing.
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
								// The market scheme is tried first; ActivityNotFoundException
								// triggers the web listing instead.
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.jalsarix.pastorsermon")));
							} catch (ActivityNotFoundException anfe) {
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.jalsarix.pastorsermon")));
							}
						}

					}

				}
			});

			return convertView;


		}

	}
}
