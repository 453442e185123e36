/*
 * Builds a menu panel of six buttons. The first four take their labels from a "#"-separated title
 * file in the app's external-storage folder for GetNewJoobo.mostRecentDate, and the last two have
 * fixed labels. A tap only plays an animation on the button. The fragment listens to every
 * animation, and onAnimationEnd works out which one finished by object identity and opens the
 * matching screen. Buttons one to four open ImageViewZoom with that menu's image path and label,
 * button five opens StaffList and button six opens Frontpush.
 */
package com.jalsarix.poongsunga;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

@SuppressLint("ValidFragment") public class TabMenu2_2 extends Fragment implements Animation.AnimationListener {

	/**
	 * Full path of menutitle.txt. It is set only when external storage is mounted, and it stays
	 * null otherwise, which skips the file read below.
	 */
	String Save_Path;
	private View panel;
	/**
	 * Button labels parsed from the title file. onCreateView puts them on the buttons, and
	 * onAnimationEnd later sends them as the "name" extra, so both sides use the same text.
	 */
	String menu1, menu2, menu3, menu4;
	
	/**
	 * Each button needs its own Animation object because onAnimationEnd tells buttons apart by
	 * reference. animSideDown5 and animSideDown7 load the same resource, yet they are separate
	 * instances and do not match each other.
	 */
	Animation animSideDown1;
	Animation animSideDown2;
	Animation animSideDown3;
	Animation animSideDown4;
	Animation animSideDown5;
	Animation animSideDown6;
	Animation animSideDown7;
	Animation animSideDown8;
	Animation animSideDown9;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		

		View view = inflater.inflate(R.layout.frag_layout_41, null);
		panel = (View)view.findViewById(R.id.panel01);
		
		String ext = Environment.getExternalStorageState();
        
		if(ext.equals(Environment.MEDIA_MOUNTED)) {  //디스크 상태가 기록 가능한 상태인 경우
            //디스크 루트 경로 + 파일명
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +"Android" + File.separator + "data"+File.separator + "com.jalsarix.poongsunga" +File.separator + GetNewJoobo.mostRecentDate + File.separator + "img"+ File.separator + "menu2" + File.separator + "menutitle.txt";
		}

		
		
		
		// Lines are joined with no separator before splitting on "#", so a field may span lines:
		// "Intro#Rules\n#Staff#Events" gives four labels. If storage is not mounted or the read
		// fails, menu1 to menu4 stay null.
		if (Save_Path != null) try (FileInputStream fis = new FileInputStream(Save_Path)) {
	        BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
	        String temp = "";
	        String result = "";
	        while((temp = bufferReader.readLine()) != null)
	            result += temp;
			String[] array = result.split("#");
			// U+FEFF is removed because a byte order mark at the start of the file would otherwise
			// become part of the first label. A label the file holds no field for stays null.
			if (array.length > 0) menu1 = array[0].replace("\uFEFF", "").trim();
			if (array.length > 1) menu2 = array[1].replace("\uFEFF", "").trim();
			if (array.length > 2) menu3 = array[2].replace("\uFEFF", "").trim();
			if (array.length > 3) menu4 = array[3].replace("\uFEFF", "").trim();
		} catch (IOException e) {
			
		}
		
		// The panel is made visible and slides in each time the view is created, before any button
		// is tapped.
		Animation panelAnimation = AnimationUtils
				.loadAnimation(getActivity(), R.anim.translate_left22);
		panel.setVisibility(View.VISIBLE);
		panel.startAnimation(panelAnimation);

		Button btn_1 = (Button) view.findViewById(R.id.btndash1);
		Button btn_2 = (Button) view.findViewById(R.id.btndash2);
		Button btn_3 = (Button) view.findViewById(R.id.btndash3);
		Button btn_4 = (Button) view.findViewById(R.id.btndash4);
		Button btn_5 = (Button) view.findViewById(R.id.btndash5);
		Button btn_6 = (Button) view.findViewById(R.id.btndash6);
		
		// TextView treats a null label as empty text, so a button whose field is missing from the
		// file shows up blank instead of failing.
		btn_1.setText(menu1);
		btn_2.setText(menu2);
		btn_3.setText(menu3);
		btn_4.setText(menu4);
		// These two labels are fixed in code and do not depend on the title file.
		btn_5.setText("교회전화");
		btn_6.setText("관리자메뉴");
		
		animSideDown1 = AnimationUtils
				.loadAnimation(getActivity(),
						R.anim.alpha_translate);
		animSideDown2 = AnimationUtils
				.loadAnimation(getActivity(),
						R.anim.alpha_translate2);
		animSideDown3 = AnimationUtils
				.loadAnimation(getActivity(),
						R.anim.scale);
		animSideDown4 = AnimationUtils
				.loadAnimation(getActivity(),
						R.anim.rotate);
		animSideDown5 = AnimationUtils
				.loadAnimation(getActivity(),
						R.anim.incorrect_shake);
		animSideDown6 = AnimationUtils
				.loadAnimation(getActivity(),
						R.anim.slide_down);
		animSideDown7 = AnimationUtils
				.loadAnimation(getActivity(),
						R.anim.incorrect_shake);
		animSideDown8 = AnimationUtils
				.loadAnimation(getActivity(),
						R.anim.slide_down);
		animSideDown9 = AnimationUtils
				.loadAnimation(getActivity(),
						R.anim.slide_down);
		

		// Registering this fragment on each animation is what routes the end events to
		// onAnimationEnd. A button whose animation lacks this call would animate but never
		// navigate.
		animSideDown1.setAnimationListener(this);
		animSideDown2.setAnimationListener(this);
		animSideDown3.setAnimationListener(this);
		animSideDown4.setAnimationListener(this);
		animSideDown5.setAnimationListener(this);
		animSideDown6.setAnimationListener(this);
		animSideDown7.setAnimationListener(this);
		animSideDown8.setAnimationListener(this);
		animSideDown9.setAnimationListener(this);
	
		
		// The click handlers do not navigate. Opening the next screen waits until the animation
		// ends, so the effect can finish before the activity changes.
		btn_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btn_1.startAnimation(animSideDown1);
			}
		});
		
		btn_2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {				
				btn_2.startAnimation(animSideDown2);

			}
		});
		
		btn_3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btn_3.startAnimation(animSideDown3);

			}
		});
		btn_4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btn_4.startAnimation(animSideDown4);

			}
		});
		
		btn_5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btn_5.startAnimation(animSideDown5);
			}
		});
		
		btn_6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btn_6.startAnimation(animSideDown6);

			}
		});
		
		return view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	/**
	 * Chooses the destination by comparing the finished animation with each field by reference. An
	 * animation that matches none of the six branches ends with nothing opened.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {

		if (animation == animSideDown1) {
			Intent intent= new Intent(getActivity(), ImageViewZoom.class);
			// The image path is built again at tap time from the current mostRecentDate. If that
			// value changed after the view was created, the image comes from the new folder while
			// the label still comes from the old title file. Buttons two to four follow the same
			// pattern with menu2.jpg to menu4.jpg.
			String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +"Android" + File.separator + "data"+File.separator + "com.jalsarix.poongsunga" +File.separator + GetNewJoobo.mostRecentDate + File.separator + "img"+ File.separator + "menu2" + File.separator + "menu1.jpg";

			intent.putExtra("path", path);
			// Passes the button's label, which is null when the title file had no first field.
			intent.putExtra("name", menu1);
			startActivity(intent);
			
		} else if(animation == animSideDown2){
			Intent intent= new Intent(getActivity(), ImageViewZoom.class);
			String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +"Android" + File.separator + "data"+File.separator + "com.jalsarix.poongsunga" +File.separator + GetNewJoobo.mostRecentDate + File.separator + "img"+ File.separator + "menu2" + File.separator + "menu2.jpg";

			intent.putExtra("path", path);
			intent.putExtra("name", menu2);
			startActivity(intent);
		} else if(animation == animSideDown3){
			Intent intent= new Intent(getActivity(), ImageViewZoom.class);
			String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +"Android" + File.separator + "data"+File.separator + "com.jalsarix.poongsunga" +File.separator + GetNewJoobo.mostRecentDate + File.separator + "img"+ File.separator + "menu2" + File.separator + "menu3.jpg";

			intent.putExtra("path", path);
			intent.putExtra("name", menu3);
			startActivity(intent);
		} else if(animation == animSideDown4){
			Intent intent= new Intent(getActivity(), ImageViewZoom.class);
			String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +"Android" + File.separator + "data"+File.separator + "com.jalsarix.poongsunga" +File.separator + GetNewJoobo.mostRecentDate + File.separator + "img"+ File.separator + "menu2" + File.separator + "menu4.jpg";

			intent.putExtra("path", path);
			intent.putExtra("name", menu4);
			startActivity(intent);
		} else if(animation == animSideDown5){
			// The staff and admin buttons open their screens with no extras.
			Intent intent= new Intent(getActivity(), StaffList.class);
			startActivity(intent);
		} else if(animation == animSideDown6){
			Intent intent= new Intent(getActivity(), Frontpush.class);
			startActivity(intent);
		}
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}



}
