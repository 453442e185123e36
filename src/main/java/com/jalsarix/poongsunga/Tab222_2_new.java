/*
 * Shows a menu list for the most recent content date and opens the matching screen when a row is
 * tapped. onCreateView builds a base directory under external storage from
 * GetNewJoobo.mostRecentDate and makes File handles for twelve marker text files there. It adds
 * one row for each of the first six markers that exists, then one blank row. MyAdapter, an inner
 * class, draws those MyData rows, and each of its getView calls installs the item click listener
 * on the fragment's ListView. That listener tests the markers again at click time and starts an
 * activity, launches another app, opens its store page, or does nothing.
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

/**
 * Support-library Fragment whose rows and click targets depend only on which files exist under
 * external storage. That state is read once per onCreateView for the rows and again on every click
 * for the target.
 */
public class Tab222_2_new extends Fragment {
    /**
     * Assigned in onCreateView and used from MyAdapter.getView, which sets the click listener on
     * it. The adapter therefore depends on onCreateView having assigned this field before any row
     * is drawn, which setAdapter ordering ensures.
     */
    ListView list;
    /**
     * Created in onCreateView over dataArr. It is the only adapter given to the list.
     */
    MyAdapter mAdapter;
    /**
     * Rows in the order they were added: up to six content rows, then one blank row. The adapter
     * holds this same list object, so getCount reflects exactly what onCreateView appended.
     */
    ArrayList<MyData> dataArr;

    /**
     * Base menu directory, assigned only when external storage reports MEDIA_MOUNTED. Otherwise it
     * keeps its previous value, and the twelve marker paths are built by concatenating whatever it
     * holds.
     */
    String Save_Path;
    
    /**
     * Marker files in the order the click handler walks them: 001 sbook, 002 stext, 003 svideo,
     * 004 quiz, 005 sermonapp, 006 column, 007 church, 008 time, 009 car, 010 tel, 011 map, 012
     * manager. Only exists() is ever called on them. Their contents are never read, so an empty
     * marker counts the same as a full one.
     */
    File file001;
    File file002;
    File file003;
    File file004;
    File file005;
    File file006;
    File file007;
    File file008;
    File file009;
    File file010;
    File file011;
    File file012;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with a null root, so layout parameters on the XML root are not resolved against
        // a parent here. The fragment framework attaches the returned view to its container
        // itself.
        View view = inflater.inflate(R.layout.dashlist1, null);

        // The mount check guards only the Save_Path assignment. File creation, row building and
        // adapter setup below run whether or not storage is mounted.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // The resulting path is <external
            // storage>/Android/data/com.jalsarix.poongsunga/<mostRecentDate>/image/menu. The File
            // objects below keep the value of GetNewJoobo.mostRecentDate as it was when the view
            // was created. The content paths built in the click handler read it again at click
            // time.
            Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "Android" + File.separator + "data"
                    + File.separator + "com.jalsarix.poongsunga"+ File.separator + GetNewJoobo.mostRecentDate + File.separator
                    + "image" + File.separator + "menu";
        }

         // Paths join with a literal "/" rather than File.separator. Both are "/" on Android, so
         // the result is the same directory.
         file001 = new File(Save_Path+"/sbook.txt");
         file002 = new File(Save_Path+"/stext.txt");
         file003 = new File(Save_Path+"/svideo.txt");
         file004 = new File(Save_Path+"/quiz.txt");
         file005 = new File(Save_Path+"/sermonapp.txt");

		 // From column.txt on, only this marker also gets a list row. The markers church.txt
		 // through manager.txt matter only to the click handler's fallback chains.
		 file006 = new File(Save_Path+"/column.txt");

		 file007 = new File(Save_Path+"/church.txt");
		 
		 file008 = new File(Save_Path+"/time.txt");

		 file009 = new File(Save_Path+"/car.txt");

		 file010 = new File(Save_Path+"/tel.txt");

		 file011 = new File(Save_Path+"/map.txt");
		 
		 file012 = new File(Save_Path+"/manager.txt");
        

        
        // Looked up on the freshly inflated view, because the fragment's own getView() returns
        // nothing until onCreateView has returned.
        list = (ListView) view.findViewById(R.id.listView);
        // A new list on every onCreateView, so rows from an earlier view creation never carry
        // over.
        dataArr = new ArrayList<>();
      
        
        // Rows are appended in marker order, and an absent marker adds no row, so every later row
        // moves up one position. For example, with sbook.txt absent and stext.txt present, 텍스트설교
        // becomes row 0. A click at position 0 still reaches Text_sermon, because that handler
        // falls through from file001 to file002.
        if(file001.exists()) {
        // Each onCreateView decodes a fresh Bitmap from resources. The MyData row keeps it for as
        // long as the adapter holds the list.
        dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p001), "앱북설교", "지난주일 요약설교 전자책입니다. 한장씩 넘기면서 보실 수 있습니다."));}
        if(file002.exists()) {
           dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p002), "텍스트설교", "지난주일 요약설교 텍스트입니다."));}
        if(file003.exists()) {
           dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p003), "영상설교", "지난주일 영상 설교입니다."));}
        if(file004.exists()) {
            dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p004), "설교퀴즈", "지난주일 설교 퀴즈입니다."));}
        if(file005.exists()) {
            dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p005), "설교앱", "담임목사님의 전자책설교와 영상설교를 볼 수 있는 설교앱입니다."));}
        
        // Column is the last marker that can add a row. A column row appears at position 5 only
        // when all five earlier markers exist.
        if(file006.exists()) {
            dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p006), "신앙칼럼", "연재 신앙칼럼입니다."));}

		// Appended unconditionally, so the list has at least one row even when no marker exists.
		// Its position equals the number of content rows added above, between 0 and 6.
		dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p000), "", ""));

        // getActivity() supplies the Context the adapter uses to get its LayoutInflater. The
        // adapter stores the dataArr reference itself, not a copy.
        mAdapter = new MyAdapter(getActivity(), R.layout.dash_list_item, dataArr);
        // Lets the ListView keep a checked state for each row. No code in this class reads those
        // checked positions.
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        // Once the adapter is set, the ListView calls getView as it lays out rows. The first of
        // those calls installs the click listener, so clicks are handled only after at least one
        // row has been drawn.
        list.setAdapter(mAdapter);
        
	// The same view later appears in onViewCreated.
	return view;
		}

        /**
         * Reports true when getPackageInfo with flags 0 returns normally. It reports false when
         * that call throws NameNotFoundException, which the package manager does for a package
         * that is not installed. Any other exception passes to the caller. The sermonapp branches
         * use this result to choose between launching the app and opening its store page.
         */
        private boolean isPackageInstalled(String packagename,PackageManager packageManager){
            boolean found = true;
            try{
                packageManager.getPackageInfo(packagename,0);


            }
            catch (PackageManager.NameNotFoundException e){
                found = false;
            }
            return found;
        }
        
        /**
         * Only delegates to the superclass, so rows built in onCreateView are not rebuilt when the
         * fragment resumes. A marker added meanwhile gets a row only after the view is recreated,
         * although clicks test markers live.
         */
        @Override
        public void onResume() {
        	
        	super.onResume();
        
        
        }

        
        
		/**
		 * Only delegates to the superclass. Every view setup happens in onCreateView.
		 */
		@Override
		public void onViewCreated(View view,Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);


			
		}

/**
 * Holder for one row: an icon, a title and a second line of text. In every row built here, the
 * phone field carries a description sentence rather than a number. Fields are package-visible and
 * assigned once in the constructor.
 */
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

/**
 * A non-static inner class, so its code reaches the enclosing fragment's list field, the File
 * fields, getActivity and startActivity. Each adapter is bound to the fragment instance that
 * created it.
 */
class MyAdapter extends BaseAdapter {
    Context context;
    int layoutId;
    ArrayList<MyData> myDataArr;
    /**
     * Obtained once in the constructor and reused for every row that has to be inflated.
     */
    LayoutInflater Inflater;

    MyAdapter(Context _context, int _layoutId, ArrayList<MyData> _myDataArr) {
        context = _context;
        layoutId = _layoutId;
        myDataArr = _myDataArr;
        // The system inflater service comes back typed as Object, so it is cast. The context must
        // therefore be non-null when the adapter is built.
        Inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Counts every entry in the shared list, including the trailing blank row.
        return myDataArr.size();
    }

    @Override
    public String getItem(int position) {
        // Returns the row's title string rather than its MyData. For the blank row this is the
        // empty string.
        return myDataArr.get(position).name;
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids move when marker files change which rows exist.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView passes a recycled row as convertView. Inflation happens only when none is
        // offered, and every view is filled again below, so no text or image from an earlier row
        // stays visible.
        if (convertView == null) {
            // attachToRoot false gives the row layout parameters suited to the parent while
            // leaving attachment to the ListView itself.
            convertView = Inflater.inflate(layoutId, parent, false);
        }

        // The ids left_image, name_tv and phone_tv must exist in dash_list_item. Otherwise
        // findViewById returns null and the setter call that follows throws.
        ImageView leftImg = (ImageView) convertView.findViewById(R.id.left_image);
        leftImg.setImageBitmap(myDataArr.get(position).myImg);

        TextView nameTv = (TextView) convertView.findViewById(R.id.name_tv);
        // Writes the row's title. The blank row writes an empty string, clearing any title left on
        // a recycled view.
        nameTv.setText(myDataArr.get(position).name);

        TextView phoneTv = (TextView) convertView.findViewById(R.id.phone_tv);
        // Shows the description text stored in the phone field. After this, every getView call
        // builds a new anonymous listener and installs it on the fragment's ListView, replacing
        // the one from the previous call. All of them behave the same, because they read only
        // fragment fields and the clicked position.
        phoneTv.setText(myDataArr.get(position).phone);
  
//포지션은 list position list0부터시작
	list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        // Inside onItemClick, position is the clicked row and shadows getView's own position. The
        // blocks for positions 0, 1 and 3 to 9 walk the marker files upward, starting at the one
        // numbered position+1, and open the first that exists. For example, position 1 with
        // stext.txt absent and svideo.txt present plays the video. When no marker from there up
        // exists, the click does nothing. Each !exists() term repeats a test that an earlier
        // else-if already failed, and every call queries the file system again.
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        	
	//앱북설교 0
            if(position==0) {
           	 // Existence is tested at click time, not at list-build time. A marker added or
           	 // deleted after onCreateView therefore changes what the click opens without changing
           	 // the row's label.
           	 if (file001.exists()) {
 	    		// The e-book screen is the only target here that gets the mp_50 extra. Its value
 	    		// is the String "sermon".
 	    		Intent intent = new Intent(getActivity(), CurlActivity_Orgbook1.class);
 	            intent.putExtra("mp_50", "sermon");
 	            startActivity(intent);
 	            
           	 }

           	 else if (!file001.exists() && file002.exists()) {
 	            	// Text_sermon receives no extras from this class.
 	            	Intent intent = new Intent(getActivity(),
 	    					Text_sermon.class);
 	    			startActivity(intent);
           	 }

           	else if (!file001.exists() && !file002.exists() && file003.exists()) {
           		
        		// Rebuilt on every click from the current GetNewJoobo.mostRecentDate. It points
        		// under video/ rather than image/menu and always names 1.txt, so the marker
        		// svideo.txt only decides whether this branch runs.
        		String path = Environment.getExternalStorageDirectory().getAbsolutePath()
        				+ File.separator + "Android" + File.separator + "data"
        				+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate + 
        				File.separator + "video" + File.separator +"1.txt";
        		
        		
        		try {
        		// Opening or reading throws IOException when video/1.txt is missing or unreadable.
        		// The empty catch below swallows it, so the click starts nothing and shows no
        		// message.
        		FileInputStream fis = new FileInputStream(path);
   			    BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
   			    // Both start empty. If 1.txt has no lines, data stays empty, and the activity is
   			    // still started with an empty videofilename.
   			    String temp = "";
   			    String data = "";
   			    
   			    // readLine drops line terminators, and the loop appends lines with no separator.
   			    // Lines "ab" and "cd" give "abcd", so the file's content is treated as one value
   			    // even when it is split across lines.
   			    while( ( temp = bufferReader.readLine() ) != null ) {
   			 data += temp;
   			}
   			    // Reached only after the last line has been read without an exception. The reader
   			    // and the InputStreamReader wrap this same stream.
   			    fis.close();

		        // Built only after the whole file has been read, so a failure partway through the
		        // read starts no activity.
		        Intent i = new Intent(getActivity(), NewYoutubeActivity.class);

				// U+FEFF, a byte order mark some editors put at the start of a text file, is
				// removed before trim. trim drops only characters up to U+0020 and leaves U+FEFF
				// in place. A file holding U+FEFF followed by " abc " therefore yields "abc".
				i.putExtra("videofilename", data.replace("\uFEFF", "").trim());
		         
		         // setPackage limits intent resolution to this app's own package, so only a
		         // component inside this app can receive the video name.
		         i.setPackage(getActivity().getPackageName());
		         // NewYoutubeActivity receives only the videofilename extra.
		         startActivity(i);
        		} catch (java.io.IOException e) {}
           	 }
         
           	else if (!file001.exists() && !file002.exists() && !file003.exists() && file004.exists()) {
        		// This local Save_Path shadows the fragment field within the branch. It names the
        		// quiz directory for the current date, while the field keeps the image/menu path.
        		String Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()
        				+ File.separator + "Android" + File.separator + "data"
        				+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
        				+ File.separator + "quiz";

			           // Deletes quiz/0.aaa through quiz/20.aaa before ShowTest starts. That is
			           // 21 files, because the bound is inclusive. Absent files are skipped, and
			           // the result of delete is not checked.
			           for (int i = 0; i <= 20; i++) {
			        	   File file=new File(Save_Path + "/" + i + ".aaa");
			        	   if(file.exists()){
			        		   file.delete();
			        	   }
			        	   
			           }	                            
            	// From this menu, ShowTest always starts with number "1", mp49 "0" and the title
            	// 설교퀴즈.
            	Intent intent = new Intent(getActivity(),
    					ShowTest.class);
            	intent.putExtra("number", "1");
    			intent.putExtra("mp49", "0");
    			intent.putExtra("name", "설교퀴즈");
    			startActivity(intent);
           	 }

           	 else if (!file001.exists() && !file002.exists() && !file003.exists() && !file004.exists() && file005.exists()){

	            	// getContext() here and getActivity() below both come from the fragment's
	            	// host. Both are non-null while the fragment is attached, which is when a
	            	// click on its list can happen.
	            	PackageManager pm = getContext().getPackageManager();
	                // The package name is fixed. Installation is checked on each click, so
	                // installing the app between clicks switches the branch.
	                boolean isInstalled = isPackageInstalled("com.example.sermonapp", pm);

                if(isInstalled){

	            // Asks the system for the installed app's launcher entry and starts it directly.
	            Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.example.sermonapp");
                    startActivity(intent);
                    	
                	}
                	else{
                		try{
                			// A market: URI resolves only when a store app is present. Otherwise
                			// startActivity throws ActivityNotFoundException, and the catch opens
                			// the same details page over http, which a browser can handle.
                			startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.sermonapp")));
                			
                		}catch(android.content.ActivityNotFoundException anfe){
                			startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=com.example.sermonapp")));
                			
                		}
                		
                	}
           	 }
           	 
// text 신앙칼럼
        		else if (!file001.exists() && !file002.exists() && !file003.exists() && !file004.exists() && !file005.exists() && file006.exists()){

                	// Text receives no extras and is the target of column.txt in every chain.
                	Intent intent = new Intent(getActivity(),
        					Text.class);
                	startActivity(intent);
               	 }
         		
               	 else if (!file001.exists() && !file002.exists() && !file003.exists() && !file004.exists() && !file005.exists() && !file006.exists() && file007.exists()){
            			// The church, time, car and map branches all open ImageViewZoom with a
            			// "path" extra and a "name" extra holding the screen title.
            			Intent intent = new Intent(getActivity(),
            	    		    ImageViewZoom.class);

            	        // church.jpg sits in image/, one level above the image/menu directory that
            	        // holds church.txt. The marker and the image are therefore separate files,
            	        // and the marker only enables this branch.
            	        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
            	        		+ File.separator + "Android" + File.separator + "data"
            	        		+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
            	        		+ File.separator + "image" + File.separator +  "church.jpg";
            	        			
            	    	// The full absolute path goes in the extra, so ImageViewZoom needs no
            	    	// knowledge of the date directory.
            	    	intent.putExtra("path", path);
            	    	intent.putExtra("name", "교회 안내");
            	    	
            	        startActivity(intent);
               	 }
               	 else if (!file001.exists() && !file002.exists() && !file003.exists() && !file004.exists() && !file005.exists() && !file006.exists() && !file007.exists() && file008.exists()){
            			Intent intent = new Intent(getActivity(),
            	    		    ImageViewZoom.class);

            	        // Same layout as the church image: time.jpg in image/ for the current
            	        // date, enabled by time.txt in image/menu.
            	        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
            	        		+ File.separator + "Android" + File.separator + "data"
            	        		+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
            	        		+ File.separator + "image" + File.separator +  "time.jpg";
            	        			
            	    	intent.putExtra("path", path);
            	    	intent.putExtra("name", "예배시간 안내");
            	    	
            	        startActivity(intent);
               	 }
               	else if (!file001.exists() && !file002.exists() && !file003.exists() && !file004.exists() && !file005.exists() && !file006.exists() && !file007.exists() && !file008.exists() && file009.exists()){
            			Intent intent = new Intent(getActivity(),
            	    		    ImageViewZoom.class);

            	        // car.jpg follows the same pattern, enabled by car.txt.
            	        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
            	        		+ File.separator + "Android" + File.separator + "data"
            	        		+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
            	        		+ File.separator + "image" + File.separator +  "car.jpg";
            	        			
            	    	intent.putExtra("path", path);
            	    	intent.putExtra("name", "차량시간 안내");
            	    	
            	        startActivity(intent);
               	 }
               	
               	else if (!file001.exists() && !file002.exists() && !file003.exists() && !file004.exists() && !file005.exists() && !file006.exists() && !file007.exists() && !file008.exists() && !file009.exists() && file010.exists()){

                	// StaffList receives no extras from this class.
                	Intent intent = new Intent(getActivity(), StaffList.class);
                	startActivity(intent);
               	 }
					               	 
      			else if (!file001.exists() && !file002.exists() && !file003.exists() && !file004.exists() && !file005.exists() && !file006.exists() && !file007.exists() && !file008.exists() && !file009.exists() && !file010.exists() && file011.exists()){
		       
                	Intent intent = new Intent(getActivity(),
        	    		    ImageViewZoom.class);

        	        // map.jpg follows the same pattern, enabled by map.txt.
        	        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
        	        		+ File.separator + "Android" + File.separator + "data"
        	        		+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
        	        		+ File.separator + "image" + File.separator +  "map.jpg";
        	        			
        	    	intent.putExtra("path", path);
        	    	intent.putExtra("name", "교회위치 안내");
        	    	
        	        startActivity(intent);
       	 }
        		
      			else if (!file001.exists() && !file002.exists() && !file003.exists() && !file004.exists() && !file005.exists() && !file006.exists() && !file007.exists() && !file008.exists() && !file009.exists() && !file010.exists() && !file011.exists() && file012.exists()){

                	   // Frontpush, reached through manager.txt, is the last target in every chain
                	   // and receives no extras.
                	   Intent intent=new Intent(getActivity(), Frontpush.class);
                       startActivity(intent);


               	 }
           }

            
	// Position 1 starts the walk at stext.txt and never tests sbook.txt. From there on, its
	// branches and targets match those of position 0.
	if(position==1) { 
	           	 if (file002.exists()) {
	 	    		Intent intent = new Intent(getActivity(),
	 	    					Text_sermon.class);
	 	    			startActivity(intent);
	 	            
	           	 }

	           	else if (!file002.exists() && file003.exists()) {
	           		
	        		// Same video path as at position 0, read again at click time.
	        		String path = Environment.getExternalStorageDirectory().getAbsolutePath()
	        				+ File.separator + "Android" + File.separator + "data"
	        				+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
	        				+ File.separator + "video" + File.separator +"1.txt";
	        		
	        		
	        		try {
	        		FileInputStream fis = new FileInputStream(path);
	   			    BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
	   			    String temp = "";
	   			    String data = "";
	   			    
	   			    while( ( temp = bufferReader.readLine() ) != null ) {
				 data += temp;
				}
	   			    // Closes the stream once all of 1.txt has been read into data.
	   			    fis.close();

		        Intent i = new Intent(getActivity(), NewYoutubeActivity.class);

				// The byte order mark is stripped and the value trimmed, exactly as at position 0.
				i.putExtra("videofilename", data.replace("\uFEFF", "").trim());
		         
		         i.setPackage(getActivity().getPackageName());
		         startActivity(i);
	        		} catch (java.io.IOException e) {}
	           	 }
	         
	           	else if (!file002.exists() && !file003.exists() && file004.exists()) {
	        		// The local quiz directory path shadows the field here as well.
	        		String Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()
	        				+ File.separator + "Android" + File.separator + "data"
	        				+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
	        				+ File.separator + "quiz";

				  // Same 21-file deletion, quiz/0.aaa through quiz/20.aaa, before ShowTest starts.
				  for (int i = 0; i <= 20; i++) {
		        	   File file=new File(Save_Path + "/" + i + ".aaa");
		        	   if(file.exists()){
		        		   file.delete();
		        	   }
		        	   
		           }	                            
	            	Intent intent = new Intent(getActivity(),
	    					ShowTest.class);
	            	// Same fixed extras as the position 0 quiz branch.
	            	intent.putExtra("number", "1");
	    			intent.putExtra("mp49", "0");
	    			intent.putExtra("name", "설교퀴즈");
	    			startActivity(intent);
	           	 }

	           	 else if (!file002.exists() && !file003.exists() && !file004.exists() && file005.exists()){

		            	PackageManager pm = getContext().getPackageManager();
		                // The installation check runs again on each click that reaches this
		                // branch.
		                boolean isInstalled = isPackageInstalled("com.example.sermonapp", pm);

	                if(isInstalled){

		            Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.example.sermonapp");
	                    startActivity(intent);
	                    	
	                	}
	                	else{
	                		try{
	                			// Store page first, then the http page when no app handles market:
	                			// URIs.
	                			startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.sermonapp")));
	                			
	                		}catch(android.content.ActivityNotFoundException anfe){
	                			startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=com.example.sermonapp")));
	                			
	                		}
	                		
	                	}
	           	 }
	           	 
// text 신앙칼럼
	        		else if (!file002.exists() && !file003.exists() && !file004.exists() && !file005.exists() && file006.exists()){

	                	// Column text target, reached when stext.txt through sermonapp.txt are all
	                	// absent.
	                	Intent intent = new Intent(getActivity(),
	        					Text.class);
	                	startActivity(intent);
	               	 }
	         		
	               	 else if (!file002.exists() && !file003.exists() && !file004.exists() && !file005.exists() && !file006.exists() && file007.exists()){
	            			Intent intent = new Intent(getActivity(),
	            	    		    ImageViewZoom.class);

	            	        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
	            	        		+ File.separator + "Android" + File.separator + "data"
	            	        		+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
	            	        		+ File.separator + "image" + File.separator +  "church.jpg";
	            	        			
	            	    	intent.putExtra("path", path);
	            	    	intent.putExtra("name", "교회 안내");
	            	    	
	            	        startActivity(intent);
	               	 }
	               	 else if (!file002.exists() && !file003.exists() && !file004.exists() && !file005.exists() && !file006.exists() && !file007.exists() && file008.exists()){
	            			Intent intent = new Intent(getActivity(),
	            	    		    ImageViewZoom.class);

	            	        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
	            	        		+ File.separator + "Android" + File.separator + "data"
	            	        		+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
	            	        		+ File.separator + "image" + File.separator +  "time.jpg";
	            	        			
	            	    	intent.putExtra("path", path);
	            	    	intent.putExtra("name", "예배시간 안내");
	            	    	
	            	        startActivity(intent);
	               	 }
	               	else if (!file002.exists() && !file003.exists() && !file004.exists() && !file005.exists() && !file006.exists() && !file007.exists() && !file008.exists() && file009.exists()){
	            			Intent intent = new Intent(getActivity(),
	            	    		    ImageViewZoom.class);

	            	        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
	            	        		+ File.separator + "Android" + File.separator + "data"
	            	        		+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
	            	        		+ File.separator + "image" + File.separator +  "car.jpg";
	            	        			
	            	    	intent.putExtra("path", path);
	            	    	intent.putExtra("name", "차량시간 안내");
	            	    	
	            	        startActivity(intent);
	               	 }
	               	
	               	else if (!file002.exists() && !file003.exists() && !file004.exists() && !file005.exists() && !file006.exists() && !file007.exists() && !file008.exists() && !file009.exists() && file010.exists()){

	               		// Staff list target. Only tel.txt among the later markers enables it.
	               		Intent intent = new Intent(getActivity(), StaffList.class);
	                	startActivity(intent);
	               	 }
							               	 
	     			else if (!file002.exists() && !file003.exists() && !file004.exists() && !file005.exists() && !file006.exists() && !file007.exists() && !file008.exists() && !file009.exists() && !file010.exists() && file011.exists()){
			       
	                	Intent intent = new Intent(getActivity(),
	        	    		    ImageViewZoom.class);

	        	        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
	        	        		+ File.separator + "Android" + File.separator + "data"
	        	        		+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
	        	        		+ File.separator + "image" + File.separator +  "map.jpg";
	        	        			
	        	    	intent.putExtra("path", path);
	        	    	intent.putExtra("name", "교회위치 안내");
	        	    	
	        	        startActivity(intent);
	       	 }
	     			
	     			else if (!file002.exists() && !file003.exists() && !file004.exists() && !file005.exists() && !file006.exists() && !file007.exists() && !file008.exists() && !file009.exists() && !file010.exists() && !file011.exists() && file012.exists()){

		                	   // Frontpush opens only when every marker from stext.txt through
		                	   // map.txt is absent and manager.txt exists.
		                	   Intent intent=new Intent(getActivity(), Frontpush.class);
		                       startActivity(intent);


		               	 }
		           }

	// Handles the third row. Its branches use the same video, quiz, sermon app, column, image,
	// StaffList and Frontpush actions as position 0.
	if(position==2) { 
	           	 if (file001.exists() && file002.exists() && file003.exists()) {
	        		String path = Environment.getExternalStorageDirectory().getAbsolutePath()
	        				+ File.separator + "Android" + File.separator + "data"
	        				+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
	        				+ File.separator + "video" + File.separator +"1.txt";
	        		
	        		
	        		try {
	        		// Same read of video/1.txt. Any IOException ends the click with nothing
	        		// started.
	        		FileInputStream fis = new FileInputStream(path);
	   			    BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
	   			    String temp = "";
	   			    String data = "";
	   			    
	   			    while( ( temp = bufferReader.readLine() ) != null ) {
				 data += temp;
				}
	   			    fis.close();

		        Intent i = new Intent(getActivity(), NewYoutubeActivity.class);

				// The same cleanup of the video name as in the other video branches.
				i.putExtra("videofilename", data.replace("\uFEFF", "").trim());
		         
		         i.setPackage(getActivity().getPackageName());
		         startActivity(i);
	        		} catch (java.io.IOException e) {}
	           	 }
	         
	           	else if (!file003.exists() && file004.exists()) {
	        		String Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()
	        				+ File.separator + "Android" + File.separator + "data"
	        				+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
	        				+ File.separator + "quiz";

		           // Clears quiz/0.aaa to quiz/20.aaa before starting ShowTest.
		           for (int i = 0; i <= 20; i++) {
		        	   File file=new File(Save_Path + "/" + i + ".aaa");
		        	   if(file.exists()){
		        		   file.delete();
		        	   }
		        	   
		           }	                            
	            	Intent intent = new Intent(getActivity(),
	    					ShowTest.class);
	            	// ShowTest gets the fixed number, mp49 and name extras here too.
	            	intent.putExtra("number", "1");
	    			intent.putExtra("mp49", "0");
	    			intent.putExtra("name", "설교퀴즈");
	    			startActivity(intent);
	           	 }

	           	 else if (!file003.exists() && !file004.exists() && file005.exists()){

		            	PackageManager pm = getContext().getPackageManager();
		                boolean isInstalled = isPackageInstalled("com.example.sermonapp", pm);

	                if(isInstalled){

		            // Launches the sermon app through its launcher entry.
		            Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.example.sermonapp");
	                    startActivity(intent);
	                    	
	                	}
	                	else{
	                		try{
	                			// Falls back to the http store page when the market: URI has no
	                			// handler.
	                			startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.sermonapp")));
	                			
	                		}catch(android.content.ActivityNotFoundException anfe){
	                			startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=com.example.sermonapp")));
	                			
	                		}
	                		
	                	}
	           	 }
	           	 
// text 신앙칼럼
	        		else if (!file003.exists() && !file004.exists() && !file005.exists() && file006.exists()){

	                	// Opens the column text screen.
	                	Intent intent = new Intent(getActivity(),
	        					Text.class);
	                	startActivity(intent);
	               	 }
	         		
	               	 else if (!file003.exists() && !file004.exists() && !file005.exists() && !file006.exists() && file007.exists()){
	            			Intent intent = new Intent(getActivity(),
	            	    		    ImageViewZoom.class);

	            	        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
	            	        		+ File.separator + "Android" + File.separator + "data"
	            	        		+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
	            	        		+ File.separator + "image" + File.separator +  "church.jpg";
	            	        			
	            	    	// church.jpg path and the title 교회 안내 for ImageViewZoom.
	            	    	intent.putExtra("path", path);
	            	    	intent.putExtra("name", "교회 안내");
	            	    	
	            	        startActivity(intent);
	               	 }
	               	 else if (!file003.exists() && !file004.exists() && !file005.exists() && !file006.exists() && !file007.exists() && file008.exists()){
	            			Intent intent = new Intent(getActivity(),
	            	    		    ImageViewZoom.class);

	            	        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
	            	        		+ File.separator + "Android" + File.separator + "data"
	            	        		+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
	            	        		+ File.separator + "image" + File.separator +  "time.jpg";
	            	        			
	            	    	// time.jpg path and the title 예배시간 안내.
	            	    	intent.putExtra("path", path);
	            	    	intent.putExtra("name", "예배시간 안내");
	            	    	
	            	        startActivity(intent);
	               	 }
	               	else if (!file003.exists() && !file004.exists() && !file005.exists() && !file006.exists() && !file007.exists() && !file008.exists() && file009.exists()){
	            			Intent intent = new Intent(getActivity(),
	            	    		    ImageViewZoom.class);

	            	        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
	            	        		+ File.separator + "Android" + File.separator + "data"
	            	        		+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
	            	        		+ File.separator + "image" + File.separator +  "car.jpg";
	            	        			
	            	    	// car.jpg path and the title 차량시간 안내.
	            	    	intent.putExtra("path", path);
	            	    	intent.putExtra("name", "차량시간 안내");
	            	    	
	            	        startActivity(intent);
	               	 }
	               	
	               	else if (!file003.exists() && !file004.exists() && !file005.exists() && !file006.exists() && !file007.exists() && !file008.exists() && !file009.exists() && file010.exists()){

	               		// Opens the staff list with no extras.
	               		Intent intent = new Intent(getActivity(), StaffList.class);
	                	startActivity(intent);
	               	 }
							               	 
	     			else if (!file003.exists() && !file004.exists() && !file005.exists() && !file006.exists() && !file007.exists() && !file008.exists() && !file009.exists() && !file010.exists() && file011.exists()){
			       
	                	Intent intent = new Intent(getActivity(),
	        	    		    ImageViewZoom.class);

	        	        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
	        	        		+ File.separator + "Android" + File.separator + "data"
	        	        		+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
	        	        		+ File.separator + "image" + File.separator +  "map.jpg";
	        	        			
	        	    	// map.jpg path and the title 교회위치 안내.
	        	    	intent.putExtra("path", path);
	        	    	intent.putExtra("name", "교회위치 안내");
	        	    	
	        	        startActivity(intent);
	       	 }
	     			
	     			else if (!file003.exists() && !file004.exists() && !file005.exists() && !file006.exists() && !file007.exists() && !file008.exists() && !file009.exists() && !file010.exists() && !file011.exists() && file012.exists()){

		                	   // Opens Frontpush with no extras.
		                	   Intent intent=new Intent(getActivity(), Frontpush.class);
		                       startActivity(intent);


		               	 }
		           }

		 // Position 3 starts the walk at quiz.txt. The earlier markers play no part in this chain.
		 if(position==3) { 
	           	 // A single existence test picks the quiz, so clicking this row always clears the
	           	 // 21 .aaa files first whenever quiz.txt exists.
	           	 if (file004.exists()) {
	        		String Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()
	        				+ File.separator + "Android" + File.separator + "data"
	        				+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
	        				+ File.separator + "quiz";

		           // Inclusive bound, so 21 deletions are attempted.
		           for (int i = 0; i <= 20; i++) {
		        	   File file=new File(Save_Path + "/" + i + ".aaa");
		        	   if(file.exists()){
		        		   file.delete();
		        	   }
		        	   
		           }	                            
	            	Intent intent = new Intent(getActivity(),
	    					ShowTest.class);
	            	intent.putExtra("number", "1");
	    			intent.putExtra("mp49", "0");
	    			intent.putExtra("name", "설교퀴즈");
	    			startActivity(intent);
	           	 }

	           	 else if (!file004.exists() && file005.exists()){

		            	// Reached when quiz.txt is absent and sermonapp.txt exists.
		            	PackageManager pm = getContext().getPackageManager();
		                boolean isInstalled = isPackageInstalled("com.example.sermonapp", pm);

	                if(isInstalled){

		            Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.example.sermonapp");
	                    startActivity(intent);
	                    	
	                	}
	                	else{
	                		try{
	                			startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.sermonapp")));
	                			
	                		}catch(android.content.ActivityNotFoundException anfe){
	                			startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=com.example.sermonapp")));
	                			
	                		}
	                		
	                	}
	           	 }
	           	 
// text 신앙칼럼
	        		else if (!file004.exists() && !file005.exists() && file006.exists()){

	                	// Reached when quiz.txt and sermonapp.txt are absent and column.txt
	                	// exists.
	                	Intent intent = new Intent(getActivity(),
	        					Text.class);
	                	startActivity(intent);
	               	 }
	         		
	               	 else if (!file004.exists() && !file005.exists() && !file006.exists() && file007.exists()){
	            			Intent intent = new Intent(getActivity(),
	            	    		    ImageViewZoom.class);

	            	        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
	            	        		+ File.separator + "Android" + File.separator + "data"
	            	        		+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
	            	        		+ File.separator + "image" + File.separator +  "church.jpg";
	            	        			
	            	    	// Same church image extras as in the other chains.
	            	    	intent.putExtra("path", path);
	            	    	intent.putExtra("name", "교회 안내");
	            	    	
	            	        startActivity(intent);
	               	 }
	               	 else if (!file004.exists() && !file005.exists() && !file006.exists() && !file007.exists() && file008.exists()){
	            			Intent intent = new Intent(getActivity(),
	            	    		    ImageViewZoom.class);

	            	        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
	            	        		+ File.separator + "Android" + File.separator + "data"
	            	        		+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
	            	        		+ File.separator + "image" + File.separator +  "time.jpg";
	            	        			
	            	    	// Same time image extras.
	            	    	intent.putExtra("path", path);
	            	    	intent.putExtra("name", "예배시간 안내");
	            	    	
	            	        startActivity(intent);
	               	 }
	               	else if (!file004.exists() && !file005.exists() && !file006.exists() && !file007.exists() && !file008.exists() && file009.exists()){
	            			Intent intent = new Intent(getActivity(),
	            	    		    ImageViewZoom.class);

	            	        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
	            	        		+ File.separator + "Android" + File.separator + "data"
	            	        		+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
	            	        		+ File.separator + "image" + File.separator +  "car.jpg";
	            	        			
	            	    	// Same car image extras.
	            	    	intent.putExtra("path", path);
	            	    	intent.putExtra("name", "차량시간 안내");
	            	    	
	            	        startActivity(intent);
	               	 }
	               	
	               	else if (!file004.exists() && !file005.exists() && !file006.exists() && !file007.exists() && !file008.exists() && !file009.exists() && file010.exists()){

	               		// Staff list when tel.txt is the first marker present from quiz.txt
	               		// upward.
	               		Intent intent = new Intent(getActivity(), StaffList.class);
	                	startActivity(intent);
	               	 }
							               	 
	     			else if (!file004.exists() && !file005.exists() && !file006.exists() && !file007.exists() && !file008.exists() && !file009.exists() && !file010.exists() && file011.exists()){
			       
	                	Intent intent = new Intent(getActivity(),
	        	    		    ImageViewZoom.class);

	        	        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
	        	        		+ File.separator + "Android" + File.separator + "data"
	        	        		+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
	        	        		+ File.separator + "image" + File.separator +  "map.jpg";
	        	        			
	        	    	// Map image when map.txt is the first marker present from quiz.txt upward.
	        	    	intent.putExtra("path", path);
	        	    	intent.putExtra("name", "교회위치 안내");
	        	    	
	        	        startActivity(intent);
	       	 }
	     			
	     			else if (!file004.exists() && !file005.exists() && !file006.exists() && !file007.exists() && !file008.exists() && !file009.exists() && !file010.exists() && !file011.exists() && file012.exists()){

		                	   // Frontpush when only manager.txt remains.
		                	   Intent intent=new Intent(getActivity(), Frontpush.class);
		                       startActivity(intent);


		               	 }
		           }

		// Position 4 starts the walk at sermonapp.txt. A click here may launch another app or open
		// a store page rather than a screen of this app.
		if(position==4) { 
			           	 if (file005.exists()) {

		            	PackageManager pm = getContext().getPackageManager();
		                // The installed state decides between the two outcomes on every click.
		                boolean isInstalled = isPackageInstalled("com.example.sermonapp", pm);

	                if(isInstalled){

		            Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.example.sermonapp");
	                    startActivity(intent);
	                    	
	                	}
	                	else{
	                		try{
	                			// The market: URI goes to a store app if one is present.
	                			startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.sermonapp")));
	                			
	                		}catch(android.content.ActivityNotFoundException anfe){
	                			startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=com.example.sermonapp")));
	                			
	                		}
	                		
	                	}
	           	 }
	           	 
// text 신앙칼럼
	        		else if (!file005.exists() && file006.exists()){

	                	// Column text when sermonapp.txt is absent and column.txt exists.
	                	Intent intent = new Intent(getActivity(),
	        					Text.class);
	                	startActivity(intent);
	               	 }
	         		
	               	 else if (!file005.exists() && !file006.exists() && file007.exists()){
	            			Intent intent = new Intent(getActivity(),
	            	    		    ImageViewZoom.class);

	            	        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
	            	        		+ File.separator + "Android" + File.separator + "data"
	            	        		+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
	            	        		+ File.separator + "image" + File.separator +  "church.jpg";
	            	        			
	            	    	// Church image extras.
	            	    	intent.putExtra("path", path);
	            	    	intent.putExtra("name", "교회 안내");
	            	    	
	            	        startActivity(intent);
	               	 }
	               	 else if (!file005.exists() && !file006.exists() && !file007.exists() && file008.exists()){
	            			Intent intent = new Intent(getActivity(),
	            	    		    ImageViewZoom.class);

	            	        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
	            	        		+ File.separator + "Android" + File.separator + "data"
	            	        		+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
	            	        		+ File.separator + "image" + File.separator +  "time.jpg";
	            	        			
	            	    	// Time image extras.
	            	    	intent.putExtra("path", path);
	            	    	intent.putExtra("name", "예배시간 안내");
	            	    	
	            	        startActivity(intent);
	               	 }
	               	else if (!file005.exists() && !file006.exists() && !file007.exists() && !file008.exists() && file009.exists()){
	            			Intent intent = new Intent(getActivity(),
	            	    		    ImageViewZoom.class);

	            	        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
	            	        		+ File.separator + "Android" + File.separator + "data"
	            	        		+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
	            	        		+ File.separator + "image" + File.separator +  "car.jpg";
	            	        			
	            	    	// Car image extras.
	            	    	intent.putExtra("path", path);
	            	    	intent.putExtra("name", "차량시간 안내");
	            	    	
	            	        startActivity(intent);
	               	 }
	               	
	               	else if (!file005.exists() && !file006.exists() && !file007.exists() && !file008.exists() && !file009.exists() && file010.exists()){

	               		// Staff list with no extras.
	               		Intent intent = new Intent(getActivity(), StaffList.class);
	                	startActivity(intent);
	               	 }
							               	 
	     			else if (!file005.exists() && !file006.exists() && !file007.exists() && !file008.exists() && !file009.exists() && !file010.exists() && file011.exists()){
			       
	                	Intent intent = new Intent(getActivity(),
	        	    		    ImageViewZoom.class);

	        	        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
	        	        		+ File.separator + "Android" + File.separator + "data"
	        	        		+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
	        	        		+ File.separator + "image" + File.separator +  "map.jpg";
	        	        			
	        	    	// Map image extras.
	        	    	intent.putExtra("path", path);
	        	    	intent.putExtra("name", "교회위치 안내");
	        	    	
	        	        startActivity(intent);
	       	 }
	     			
	     			else if (!file005.exists() && !file006.exists() && !file007.exists() && !file008.exists() && !file009.exists() && !file010.exists() && !file011.exists() && file012.exists()){

		                	   // Frontpush as the last fallback in this chain.
		                	   Intent intent=new Intent(getActivity(), Frontpush.class);
		                       startActivity(intent);

		               	 }
		           }
		// Position 5 starts the walk at column.txt, which opens the Text screen.
		if(position==5) { 
	           	 // column.txt is the last marker that also adds a list row, so this is the highest
	           	 // position a content row can occupy.
	           	 if (file006.exists()) {


                	Intent intent = new Intent(getActivity(),
        					Text.class);
                	startActivity(intent);
               	 }
         		
               	 else if (!file006.exists() && file007.exists()){
            			Intent intent = new Intent(getActivity(),
            	    		    ImageViewZoom.class);

            	        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
            	        		+ File.separator + "Android" + File.separator + "data"
            	        		+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
            	        		+ File.separator + "image" + File.separator +  "church.jpg";
            	        			
            	    	// Church image extras when column.txt is absent.
            	    	intent.putExtra("path", path);
            	    	intent.putExtra("name", "교회 안내");
            	    	
            	        startActivity(intent);
               	 }
               	 else if (!file006.exists() && !file007.exists() && file008.exists()){
            			Intent intent = new Intent(getActivity(),
            	    		    ImageViewZoom.class);

            	        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
            	        		+ File.separator + "Android" + File.separator + "data"
            	        		+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
            	        		+ File.separator + "image" + File.separator +  "time.jpg";
            	        			
            	    	// Time image extras.
            	    	intent.putExtra("path", path);
            	    	intent.putExtra("name", "예배시간 안내");
            	    	
            	        startActivity(intent);
               	 }
               	else if (!file006.exists() && !file007.exists() && !file008.exists() && file009.exists()){
            			Intent intent = new Intent(getActivity(),
            	    		    ImageViewZoom.class);

            	        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
            	        		+ File.separator + "Android" + File.separator + "data"
            	        		+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
            	        		+ File.separator + "image" + File.separator +  "car.jpg";
            	        			
            	    	// Car image extras.
            	    	intent.putExtra("path", path);
            	    	intent.putExtra("name", "차량시간 안내");
            	    	
            	        startActivity(intent);
               	 }
               	
               	else if (!file006.exists() && !file007.exists() && !file008.exists() && !file009.exists() && file010.exists()){

               		// Staff list with no extras.
               		Intent intent = new Intent(getActivity(), StaffList.class);
                	startActivity(intent);
               	 }
						               	 
     			else if (!file006.exists() && !file007.exists() && !file008.exists() && !file009.exists() && !file010.exists() && file011.exists()){
		       
                	Intent intent = new Intent(getActivity(),
        	    		    ImageViewZoom.class);

        	        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
        	        		+ File.separator + "Android" + File.separator + "data"
        	        		+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
        	        		+ File.separator + "image" + File.separator +  "map.jpg";
        	        			
        	    	// Map image extras.
        	    	intent.putExtra("path", path);
        	    	intent.putExtra("name", "교회위치 안내");
        	    	
        	        startActivity(intent);
       	 }
     			
     			else if (!file006.exists() && !file007.exists() && !file008.exists() && !file009.exists() && !file010.exists() && !file011.exists() && file012.exists()){

	                	   // Frontpush when every marker from column.txt to map.txt is absent.
	                	   Intent intent=new Intent(getActivity(), Frontpush.class);
	                       startActivity(intent);

	               	 }
	           }

		// Position 6 starts the walk at church.txt. A content row never sits at this position, so
		// it is reached only by the blank row, which is at position 6 only when all six row
		// markers exist.
		if(position==6) { 
	           	 if (file007.exists()) {


            			Intent intent = new Intent(getActivity(),
            	    		    ImageViewZoom.class);

            	        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
            	        		+ File.separator + "Android" + File.separator + "data"
            	        		+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
            	        		+ File.separator + "image" + File.separator +  "church.jpg";
            	        			
            	    	// Church image extras.
            	    	intent.putExtra("path", path);
            	    	intent.putExtra("name", "교회 안내");
            	    	
            	        startActivity(intent);
               	 }
               	 else if (!file007.exists() && file008.exists()){
            			Intent intent = new Intent(getActivity(),
            	    		    ImageViewZoom.class);

            	        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
            	        		+ File.separator + "Android" + File.separator + "data"
            	        		+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
            	        		+ File.separator + "image" + File.separator +  "time.jpg";
            	        			
            	    	// Time image extras when church.txt is absent.
            	    	intent.putExtra("path", path);
            	    	intent.putExtra("name", "예배시간 안내");
            	    	
            	        startActivity(intent);
               	 }
               	else if (!file007.exists() && !file008.exists() && file009.exists()){
            			Intent intent = new Intent(getActivity(),
            	    		    ImageViewZoom.class);

            	        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
            	        		+ File.separator + "Android" + File.separator + "data"
            	        		+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
            	        		+ File.separator + "image" + File.separator +  "car.jpg";
            	        			
            	    	// Car image extras.
            	    	intent.putExtra("path", path);
            	    	intent.putExtra("name", "차량시간 안내");
            	    	
            	        startActivity(intent);
               	 }
               	
               	else if (!file007.exists() && !file008.exists() && !file009.exists() && file010.exists()){

               		// Staff list with no extras.
               		Intent intent = new Intent(getActivity(), StaffList.class);
                	startActivity(intent);
               	 }
					               	 
     			else if (!file007.exists() && !file008.exists() && !file009.exists() && !file010.exists() && file011.exists()){
		       
                	Intent intent = new Intent(getActivity(),
        	    		    ImageViewZoom.class);

        	        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
        	        		+ File.separator + "Android" + File.separator + "data"
        	        		+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
        	        		+ File.separator + "image" + File.separator +  "map.jpg";
        	        			
        	    	// Map image extras.
        	    	intent.putExtra("path", path);
        	    	intent.putExtra("name", "교회위치 안내");
        	    	
        	        startActivity(intent);
       	 }
     			
     			else if (!file007.exists() && !file008.exists() && !file009.exists() && !file010.exists() && !file011.exists() && file012.exists()){

	                	   // Frontpush as the last fallback.
	                	   Intent intent=new Intent(getActivity(), Frontpush.class);
	                       startActivity(intent);

	               	 }
	           }

		// Position 7 starts the walk at time.txt. The list built in onCreateView has at most seven
		// rows, positions 0 through 6, so a click never carries this position.
		if(position==7) { 
	           	 if (file008.exists()) {


            			Intent intent = new Intent(getActivity(),
            	    		    ImageViewZoom.class);

            	        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
            	        		+ File.separator + "Android" + File.separator + "data"
            	        		+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
            	        		+ File.separator + "image" + File.separator +  "time.jpg";
            	        			
            	    	// Time image extras.
            	    	intent.putExtra("path", path);
            	    	intent.putExtra("name", "예배시간 안내");
            	    	
            	        startActivity(intent);
               	 }
               	else if (!file008.exists() && file009.exists()){
            			Intent intent = new Intent(getActivity(),
            	    		    ImageViewZoom.class);

            	        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
            	        		+ File.separator + "Android" + File.separator + "data"
            	        		+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
            	        		+ File.separator + "image" + File.separator +  "car.jpg";
            	        			
            	    	// Car image extras when time.txt is absent.
            	    	intent.putExtra("path", path);
            	    	intent.putExtra("name", "차량시간 안내");
            	    	
            	        startActivity(intent);
               	 }
               	
               	else if (!file008.exists() && !file009.exists() && file010.exists()){

               		// Staff list with no extras.
               		Intent intent = new Intent(getActivity(), StaffList.class);
                	startActivity(intent);
               	 }
					               	 
     			else if (!file008.exists() && !file009.exists() && !file010.exists() && file011.exists()){
		       
                	Intent intent = new Intent(getActivity(),
        	    		    ImageViewZoom.class);

        	        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
        	        		+ File.separator + "Android" + File.separator + "data"
        	        		+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
        	        		+ File.separator + "image" + File.separator +  "map.jpg";
        	        			
        	    	// Map image extras.
        	    	intent.putExtra("path", path);
        	    	intent.putExtra("name", "교회위치 안내");
        	    	
        	        startActivity(intent);
       	 }
     			
     			else if (!file008.exists() && !file009.exists() && !file010.exists() && !file011.exists() && file012.exists()){

	                	   // Frontpush as the last fallback.
	                	   Intent intent=new Intent(getActivity(), Frontpush.class);
	                       startActivity(intent);

	               	 }
	           }

		// Position 8 starts the walk at car.txt. Like position 7, it lies past the last row the
		// list can hold.
		if(position==8) { 
	           	 if (file009.exists()) {


            			Intent intent = new Intent(getActivity(),
            	    		    ImageViewZoom.class);

            	        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
            	        		+ File.separator + "Android" + File.separator + "data"
            	        		+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
            	        		+ File.separator + "image" + File.separator +  "car.jpg";
            	        			
            	    	// Car image extras.
            	    	intent.putExtra("path", path);
            	    	intent.putExtra("name", "차량시간 안내");
            	    	
            	        startActivity(intent);
               	 }
               	
               	else if (!file009.exists() && file010.exists()){

               		// Staff list when car.txt is absent and tel.txt exists.
               		Intent intent = new Intent(getActivity(), StaffList.class);
                	startActivity(intent);
               	 }
					               	 
     			else if (!file010.exists() && file011.exists()){
		       
                	Intent intent = new Intent(getActivity(),
        	    		    ImageViewZoom.class);

        	        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
        	        		+ File.separator + "Android" + File.separator + "data"
        	        		+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
        	        		+ File.separator + "image" + File.separator +  "map.jpg";
        	        			
        	    	// Map image extras.
        	    	intent.putExtra("path", path);
        	    	intent.putExtra("name", "교회위치 안내");
        	    	
        	        startActivity(intent);
       	 }
     			
     			else if (!file009.exists() && !file010.exists() && !file011.exists() && file012.exists()){

	                	   // Frontpush as the last fallback.
	                	   Intent intent=new Intent(getActivity(), Frontpush.class);
	                       startActivity(intent);

	               	 }
	           }

				// Position 9 opens StaffList when tel.txt exists, otherwise the map image,
				// otherwise Frontpush.
				if(position==9) { 
			           	 // tel.txt is tested first at this position. StaffList receives no extras
			           	 // from here.
			           	 if (file010.exists()) {
		
		        		Intent intent = new Intent(getActivity(),
		        	    		    StaffList.class);

		        	        startActivity(intent);
		           	 }
		           	 
						               	 
		     			else if (!file010.exists() && file011.exists()){
				       
		                	Intent intent = new Intent(getActivity(),
		        	    		    ImageViewZoom.class);

		        	        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
		        	        		+ File.separator + "Android" + File.separator + "data"
		        	        		+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
		        	        		+ File.separator + "image" + File.separator +  "map.jpg";
		        	        			
		        	    	// Map image extras, the same as every other map branch.
		        	    	intent.putExtra("path", path);
		        	    	intent.putExtra("name", "교회위치 안내");
		        	    	
		        	        startActivity(intent);
		       	 }
		     			
		     			else if (!file010.exists() && !file011.exists() && file012.exists()){

			                	   // Frontpush when tel.txt and map.txt are both absent.
			                	   Intent intent=new Intent(getActivity(), Frontpush.class);
			                       startActivity(intent);

			               	 }
					if(position==10) { 
				           	 if (file011.exists()) {
							               	 
			        		Intent intent = new Intent(getActivity(),
			        	    		    ImageViewZoom.class);

			        	        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
			        	        		+ File.separator + "Android" + File.separator + "data"
			        	        		+ File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate 
			        	        		+ File.separator + "image" + File.separator +  "map.jpg";
			        	        			
			        	    	intent.putExtra("path", path);
			        	    	intent.putExtra("name", "교회위치 안내");
			        	    	
			        	        startActivity(intent);
			       	 }
			     			
			     			else if (!file011.exists() && file012.exists()){

				                	   Intent intent=new Intent(getActivity(), Frontpush.class);
				                       startActivity(intent);

				               	 }
						if(position==11) { 

				     			
				     			 if (file012.exists()){

					                	   Intent intent=new Intent(getActivity(), Frontpush.class);
					                       startActivity(intent);

					               	 }
						}
					}
				}
        							        
        }
	});
	// Returns the filled row. The click listener is attached to the ListView, not to this row
	// view, so recycling the row does not remove it.
	return convertView;
	}

	}


}
