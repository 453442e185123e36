/*
 * Shows a column page with a header image and up to eight title and body pairs, all read from the
 * "column" folder for GetNewJoobo.mostRecentDate. onCreateView decodes the header image on the
 * calling thread and collects the eight slots into three lists that match by index. It then starts
 * ReadFile2, which reads title.txt and text.txt in the background into the titleList and textList
 * fields. onPostExecute runs afterwards and fills the slots. Titles and bodies are placed
 * separately, so their counts can differ.
 */
package com.jalsarix.poongsunga;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class Tab_as_Text3 extends Fragment {
	private View view;
	Bitmap myBitmap;
	String Save_Path;
	ArrayList<RelativeLayout> relativeLayouts;
	ArrayList<TextView> textViews;
	ArrayList<TextView> titleTextViews;
	
	String[] textList;
	String[] titleList;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
	    
		view  = inflater.inflate(R.layout.tab_text3, container, false);
		
		File imgFile = new  File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +"Android" + File.separator + "data"+File.separator + "com.jalsarix.poongsunga" +File.separator + GetNewJoobo.mostRecentDate + File.separator + "column" + File.separator + "1.jpg");
		
		
		titleTextViews = new ArrayList<TextView>();

		ImageView titleImage = (ImageView)view.findViewById(R.id.titleImage);
		// decodeFile returns null when the image is missing or cannot be decoded, and the header
		// then stays empty.
		Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
		titleImage.setImageBitmap(myBitmap);
		
		TextView title1 = (TextView)view.findViewById(R.id.title1);
		TextView title2 = (TextView)view.findViewById(R.id.title2);
		TextView title3 = (TextView)view.findViewById(R.id.title3);
		TextView title4 = (TextView)view.findViewById(R.id.title4);
		TextView title5 = (TextView)view.findViewById(R.id.title5);
		TextView title6 = (TextView)view.findViewById(R.id.title6);
		TextView title7 = (TextView)view.findViewById(R.id.title7);
		TextView title8 = (TextView)view.findViewById(R.id.title8);
		
		// The order of these adds defines the index mapping. For example, index 0 pairs title1
		// with the firstTitle container and text1.
		titleTextViews.add(title1);
		titleTextViews.add(title2);
		titleTextViews.add(title3);
		titleTextViews.add(title4);
		titleTextViews.add(title5);
		titleTextViews.add(title6);
		titleTextViews.add(title7);
		titleTextViews.add(title8);
		
		textViews = new ArrayList<TextView>();
		// The layout has to declare these views as CharacterWrapTextView, otherwise the casts
		// throw ClassCastException while the view is being created.
		TextView text1 = (CharacterWrapTextView)view.findViewById(R.id.text1);
		TextView text2 = (CharacterWrapTextView)view.findViewById(R.id.text2);
		TextView text3 = (CharacterWrapTextView)view.findViewById(R.id.text3);
		TextView text4 = (CharacterWrapTextView)view.findViewById(R.id.text4);
		TextView text5 = (CharacterWrapTextView)view.findViewById(R.id.text5);
		TextView text6 = (CharacterWrapTextView)view.findViewById(R.id.text6);
		TextView text7 = (CharacterWrapTextView)view.findViewById(R.id.text7);
		TextView text8 = (CharacterWrapTextView)view.findViewById(R.id.text8);
		
		textViews.add(text1);
		textViews.add(text2);
		textViews.add(text3);
		textViews.add(text4);
		textViews.add(text5);
		textViews.add(text6);
		textViews.add(text7);
		textViews.add(text8);

		// A title is shown by revealing its whole container, while a body is shown by revealing
		// its text view directly.
		relativeLayouts = new ArrayList<RelativeLayout>();

		RelativeLayout r1 = (RelativeLayout)view.findViewById(R.id.firstTitle);
		RelativeLayout r2 = (RelativeLayout)view.findViewById(R.id.secondTitle);
		RelativeLayout r3 = (RelativeLayout)view.findViewById(R.id.thirdTitle);
		RelativeLayout r4 = (RelativeLayout)view.findViewById(R.id.fourthTitle);
		RelativeLayout r5 = (RelativeLayout)view.findViewById(R.id.fifthTitle);
		RelativeLayout r6 = (RelativeLayout)view.findViewById(R.id.sixthTitle);
		RelativeLayout r7 = (RelativeLayout)view.findViewById(R.id.seventhTitle);
		RelativeLayout r8 = (RelativeLayout)view.findViewById(R.id.eighthTitle);

		relativeLayouts.add(r1);
		relativeLayouts.add(r2);
		relativeLayouts.add(r3);
		relativeLayouts.add(r4);
		relativeLayouts.add(r5);
		relativeLayouts.add(r6);
		relativeLayouts.add(r7);
		relativeLayouts.add(r8);

		// Started only after the three lists are filled, because onPostExecute indexes into them.
		new ReadFile2().execute();
	
	 return view;
	}
	

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		

	}
	/**
	 * A non-static inner class, so it writes straight into the fragment's titleList and textList
	 * fields and reads its view lists.
	 */
	public class ReadFile2 extends AsyncTask<String, Void, Integer> {

		@Override
		protected void onPreExecute() {
			
		}

		@Override
		protected Integer doInBackground(String... urls) {
				
			Integer result = 0;
			try{  
				
				String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +"Android" + File.separator + "data"+File.separator + "com.jalsarix.poongsunga" +File.separator + GetNewJoobo.mostRecentDate + File.separator + "column" + File.separator + "title.txt";

				FileInputStream fis = new FileInputStream(path);
		        BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
		        String temp = "";
		        String titleContent = "";
		        // Lines are joined with nothing between them, so line breaks in the file are lost.
		        // Bodies mark line breaks with "$" instead.
		        while((temp = bufferReader.readLine()) != null)
		            titleContent += temp;
		        fis.close();
		        
		        // A byte order mark is removed anywhere in the content before the split, so the
		        // first title does not carry it.
		        titleList = titleContent.replace("\uFEFF", "").split("#");

		        
		        
		        String path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +"Android" + File.separator + "data"+File.separator + "com.jalsarix.poongsunga" +File.separator + GetNewJoobo.mostRecentDate + File.separator + "column" + File.separator + "text.txt";

				// If title.txt cannot be read, the exception skips this read as well, and both
				// lists stay null. If only text.txt fails, the titles still show and the bodies do
				// not.
				FileInputStream fis2 = new FileInputStream(path2);
		        BufferedReader bufferReader2 = new BufferedReader(new InputStreamReader(fis2));
		        String temp2 = "";
		        String textContent = "";
		        while((temp2 = bufferReader2.readLine()) != null)
		            textContent += temp2;
		        fis2.close();
		        
		        textList = textContent.replace("\uFEFF", "").split("#");


			} catch (IOException e){
				
			}
			return result;
		}

		@Override
		protected void onPostExecute(final Integer success) {
			// There are eight view slots, so fields past the eighth are not shown. split drops
			// trailing empty fields, so "A#B#" fills two slots, while an empty file still fills
			// one slot with an empty string.
			int counter=0;
			// Lists stay null when a file could not be read
			if (titleList != null) {
				for(String title : titleList){
					if (counter == relativeLayouts.size()) break;
					// Containers start hidden, and only as many as there are title fields become
					// visible.
					relativeLayouts.get(counter).setVisibility(View.VISIBLE);
					titleTextViews.get(counter).setText(title.trim());
					counter++;
				}
			}
			
			counter = 0;

			if (textList != null) {
				for(String text : textList){
					if (counter == textViews.size()) break;
					textViews.get(counter).setVisibility(View.VISIBLE);
					// Each "$" becomes a newline before trimming. For example, "$First$Second$"
					// becomes "First\nSecond", because trim removes the newlines at either end.
					textViews.get(counter).setText(text.replace("$", "\n").trim());
					counter++;
				}
			}

		}
	}
}
