/*
 * Builds a list menu of bulletin features for the most recent bulletin date and opens the chosen
 * feature after a short animation. onCreateView resolves a dated folder on external storage and
 * adds one row for each marker file that exists there, then one blank trailing row, and binds the
 * rows through the inner adapter. A tap on a row starts the animation tied to that row's title.
 * This fragment listens to every one of those animations, so onAnimationEnd finds the finished
 * animation by identity and opens the matching screen, the external app or a store page. The
 * fields are shared by the view setup, the click handler and the animation callback, so
 * onCreateView must run before any click.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
 * The class is its own animation listener, so one callback turns every finished menu animation
 * into navigation.
 */
public class Tab222 extends Fragment implements Animation.AnimationListener{

 /**
  * The adapter also uses this list in getView to attach the item click handler, so the list must
  * be assigned before the adapter binds any row.
  */
 ListView list;

 MyAdapter mAdapter;
 /**
  * Holds the rows in display order. A title's position depends on which earlier marker files
  * exist, so no title has a fixed position.
  */
 ArrayList<MyData> dataArr;

 File file001,file002,file003,file004,file005,file006,file007,file008,file009,file010,file011,file012;
 /**
  * These are twelve separate Animation instances, each used by exactly one menu title.
  * onAnimationEnd tells the features apart by which instance finished, so two entries that load
  * the same animation resource still need their own objects.
  */
 Animation animSideDown1, animSideDown2,animSideDown3,animSideDown4,animSideDown5,animSideDown6,animSideDown7,animSideDown8,animSideDown9,animSideDown10,animSideDown11,animSideDown12;
 Bitmap bit;
 ImageView img;
 /**
  * This is the menu marker folder for the current bulletin date. It is assigned only when external
  * storage is mounted.
  */
 String Save_Path;
 @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
{
 
  // The layout is inflated without a parent view, and the returned view is handed back for the
  // fragment manager to attach.
  View v = inflater.inflate(R.layout.dashlist1, null);
  
  // The path is built only when the storage state equals MEDIA_MOUNTED. In any other state
  // Save_Path is not assigned here.
  if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			  // For a mostRecentDate value D, this gives <external
			  // storage>/Android/data/com.jalsarix.poongsunga/D/image/menu. Each marker file below
			  // adds "/name.txt" to that path.
			  Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()+
						File.separator +"Android"+File.separator+"data"+File.separator+"com.jalsarix.poongsunga"+File.separator + GetNewJoobo.mostRecentDate+ File.separator
						+"image"+File.separator+"menu";
	      }
  // each menu entry is shown only when its marker file exists
  file001 = new File(Save_Path+"/sbook.txt");
  file002 = new File(Save_Path+"/stext.txt");
  file003 = new File(Save_Path+"/svideo.txt");
  file004 = new File(Save_Path+"/quiz.txt");
  file005 = new File(Save_Path+"/sermonapp.txt");
  file006 = new File(Save_Path+"/column.txt");
  file007 = new File(Save_Path+"/church.txt");
  file008 = new File(Save_Path+"/time.txt");
  file009 = new File(Save_Path+"/car.txt");
  file010 = new File(Save_Path+"/tel.txt");
  file011 = new File(Save_Path+"/map.txt");
  file012 = new File(Save_Path+"/manager.txt");
  
  // Resources repeat across entries: alpha_translate for 1, 4 and 9, alpha_translate2 for 2 and
  // 10, scale for 3 and 12, incorrect_shake for 5 and 7, and slide_down for 6, 8 and 11. Each
  // loadAnimation call still returns its own instance.
  animSideDown1 = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_translate);
  animSideDown2 = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_translate2);
  animSideDown3 = AnimationUtils.loadAnimation(getActivity(), R.anim.scale);
  animSideDown4 = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_translate);
  animSideDown5 =AnimationUtils.loadAnimation(getActivity(), R.anim.incorrect_shake);
  animSideDown6 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
  animSideDown7 = AnimationUtils.loadAnimation(getActivity(), R.anim.incorrect_shake);
  animSideDown8 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
  animSideDown9 = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_translate);
  animSideDown10  = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_translate2);
  animSideDown11 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
  animSideDown12 = AnimationUtils.loadAnimation(getActivity(), R.anim.scale);
	                                
	  // Every animation gets this fragment as its listener, which makes onAnimationEnd the only
	  // place where a tap becomes navigation. An animation without this listener would play and
	  // open nothing.
	  animSideDown1.setAnimationListener(this);
	  animSideDown2.setAnimationListener(this);
	  animSideDown3.setAnimationListener(this);
	  animSideDown4.setAnimationListener(this);
	  animSideDown5.setAnimationListener(this);
	  animSideDown6.setAnimationListener(this);
	  animSideDown7.setAnimationListener(this);
	  animSideDown8.setAnimationListener(this);
	  animSideDown9.setAnimationListener(this);
	  animSideDown10.setAnimationListener(this);
	  animSideDown11.setAnimationListener(this);
	  animSideDown12.setAnimationListener(this);
                              
  list = (ListView) v.findViewById(R.id.listView);
  
  img = (ImageView) v.findViewById(R.id.img);
  bit = BitmapFactory.decodeResource(getResources(), R.drawable.p001);
  
  // The list is rebuilt on every onCreateView, so a recreated view reads the marker files again
  // and shows files added or removed since the last build.
  dataArr = new ArrayList<MyData>();
  
  
  // The checks run in a fixed order, and that order is the row order. For example, if only
  // stext.txt and quiz.txt exist, the text sermon is at position 0, the quiz at position 1 and the
  // blank row at position 2.
  if(file001.exists()){
  dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p001), "앱북설교", "지난주일 요약설교 전자책입니다. 한장씩 넘기면서 보실 수 있습니다."));
  }

  if(file002.exists()){
	  dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p002), "텍스트설교", "지난주일 요약설교 텍스트입니다."));
	  }

  if(file003.exists()){
	  dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p003), "영상설교", "지난주일 영상 설교입니다."));
	  }

  if(file004.exists()){
	  dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p004), "설교퀴즈", "지난주일 설교 퀴즈입니다."));
	  }

  if(file005.exists()){
	  dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p005), "설교앱", "담임목사님의 전자책설교와 영상설교를 볼 수 있는 설교앱입니다."));
	  }

  if(file006.exists()){
	  dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p006), "신앙칼럼", "연재 신앙칼럼입니다."));
	  }
  
  if(file007.exists()){
	  dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p007), "교회안내", "교회안내, 교회소개입니다."));
	  }
  
  if(file008.exists()){
	  dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p008), "예배시간표", "교회의 각 부 예배시간표입니다."));
	  }
  
  if(file009.exists()){
	  dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p009), "차량시간표", "차량운행시간표입니다."));
	  }
  if(file010.exists()){
	  dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p010), "교회전화", "교회 사무실과 교역자실로 직접 전화를 걸 수 있습니다."));
	  }
  if(file011.exists()){
	  // The location and manager entries reuse icons p002 and p003, the same icons as the text and
	  // video sermon entries.
	  dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p002), "교회위치", "교회의 위치를 보여줍니다."));
	  }
  if(file012.exists()){
	  dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p003), "관리자메뉴", "본 스마트주보 관리자를 위한 메뉴입니다."));
	  }
  
  // This row is added in every case, so the list always has at least one row. Its empty title
  // matches no title in the click handler, so tapping it starts no animation and opens nothing.
  dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p000), "", ""));
 
  // The adapter keeps this same ArrayList reference rather than a copy. Changes to dataArr would
  // therefore show in the list once the adapter is notified.
  mAdapter = new MyAdapter(getActivity(), R.layout.dash_list_item, dataArr);

  // In multiple choice mode the list keeps a checked state for each row, and item clicks still
  // reach the click listener installed in getView.
  list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
  list.setAdapter(mAdapter);

  return v;
 }
 
 
 /**
  * Adapts MyData rows to the list. Each bound row shows the icon, the title and the subtitle, and
  * binding a row also installs the list's click handler.
  */
 class MyAdapter extends BaseAdapter{
  Context context;
  int layoutId;

  ArrayList<MyData> myDataArr;
  LayoutInflater Inflater;
  
  /**
   * The inflater comes from the context's system service and is reused for every row the adapter
   * inflates.
   */
  MyAdapter(Context _context, int _layoutId, ArrayList<MyData> _myDataArr){
   context = _context;
   layoutId = _layoutId;
   myDataArr = _myDataArr;
   Inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  /**
   * The count includes the blank trailing row, so a menu with n marker files has n + 1 rows.
   */
  public int getCount() {
   return myDataArr.size();
  }

  /**
   * Returns the row's title string, not the MyData object.
   */
  public String getItem(int position) {
   return myDataArr.get(position).name;
  }

  /**
   * The row id is simply the position, because rows are never reordered after the list is built.
   */
  public long getItemId(int position) {
   return position;
  }

  /**
   * A recycled convertView is reused, and a new row is inflated only when it is null. Inflating
   * against the parent without attaching lets the parent's layout parameters apply while the
   * ListView adds the row itself.
   */
  public View getView(int position, View convertView, ViewGroup parent) {
   
	   if(convertView == null){
	   convertView = Inflater.inflate(layoutId, parent, false);
	  }
	   
   // The views are looked up again on every bind. A recycled row therefore always has its icon,
   // title and subtitle replaced by the new position's data.
   ImageView leftImg = (ImageView) convertView.findViewById(R.id.left_image);
   leftImg.setImageBitmap(myDataArr.get(position).myImg);
   
   
   TextView nameTv = (TextView) convertView.findViewById(R.id.name_tv);
   nameTv.setText(myDataArr.get(position).name);
   
   TextView phoneTv = (TextView) convertView.findViewById(R.id.phone_tv);
   // The phone field carries the row's subtitle text.
   phoneTv.setText(myDataArr.get(position).phone);
   
   
   // Each bind replaces the list's single click listener with a new one. All of them behave the
   // same, because each reads myDataArr at click time rather than at bind time.
   list.setOnItemClickListener(new AdapterView.OnItemClickListener() { 

	    // the clicked row plays its menu's animation; the screen opens in onAnimationEnd
	    @Override 
	    public void onItemClick(AdapterView<?> parent, View v, int position, long id) { 
	    
	    	 // Each block for positions 0 to 11 runs the same title-to-animation chain, so the
	    	 // animation depends only on the title found at the tapped position. Titles are
	    	 // compared with ==, which matches here because both sides are the same string
	    	 // literals, and Java interns literals into a single instance.
	    	 if(position ==0)
	 	    {
	 		   if(myDataArr.get(position).name == "앱북설교"){
	 				v.startAnimation(animSideDown1);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "텍스트설교"){
					v.startAnimation(animSideDown2);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "영상설교"){
	 		    	v.startAnimation(animSideDown3);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "설교퀴즈"){
	 	    		v.startAnimation(animSideDown4);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "설교앱"){
	 		       v.startAnimation(animSideDown5);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "신앙칼럼"){
	 	    			 v.startAnimation(animSideDown6);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "교회안내"){
	 	    		        v.startAnimation(animSideDown7);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "예배시간표"){
	 	    		v.startAnimation(animSideDown8);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "차량시간표"){
	 	    		v.startAnimation(animSideDown9);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "교회전화"){
	 	    		v.startAnimation(animSideDown10);
	 	    	}
	 	        else if(myDataArr.get(position).name == "교회위치"){
	 	    		v.startAnimation(animSideDown11);
	 	    	}
	 	       else if(myDataArr.get(position).name == "관리자메뉴"){
	 	    		v.startAnimation(animSideDown12);
	 	    	}
	 	   }
	 	   
	 	   // This is the same chain for the second row. For example, if sbook.txt is missing and
	 	   // stext.txt exists, position 0 holds the text sermon, and position 1 holds whichever
	 	   // present entry comes next.
	 	   if(position ==1)
	 	    {
	 		   if(myDataArr.get(position).name == "앱북설교"){
	 				v.startAnimation(animSideDown1);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "텍스트설교"){
					v.startAnimation(animSideDown2);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "영상설교"){
	 		    	v.startAnimation(animSideDown3);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "설교퀴즈"){
	 	    		v.startAnimation(animSideDown4);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "설교앱"){
	 		       v.startAnimation(animSideDown5);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "신앙칼럼"){
	 	    			 v.startAnimation(animSideDown6);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "교회안내"){
	 	    		        v.startAnimation(animSideDown7);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "예배시간표"){
	 	    		v.startAnimation(animSideDown8);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "차량시간표"){
	 	    		v.startAnimation(animSideDown9);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "교회전화"){
	 	    		v.startAnimation(animSideDown10);
	 	    	}
	 	        else if(myDataArr.get(position).name == "교회위치"){
	 	    		v.startAnimation(animSideDown11);
	 	    	}
	 	       else if(myDataArr.get(position).name == "관리자메뉴"){
	 	    		v.startAnimation(animSideDown12);
	 	    	}
	 	   } if(position ==2)
	 	    {
	 		   if(myDataArr.get(position).name == "앱북설교"){
	 				v.startAnimation(animSideDown1);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "텍스트설교"){
					v.startAnimation(animSideDown2);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "영상설교"){
	 		    	v.startAnimation(animSideDown3);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "설교퀴즈"){
	 	    		v.startAnimation(animSideDown4);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "설교앱"){
	 		       v.startAnimation(animSideDown5);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "신앙칼럼"){
	 	    			 v.startAnimation(animSideDown6);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "교회안내"){
	 	    		        v.startAnimation(animSideDown7);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "예배시간표"){
	 	    		v.startAnimation(animSideDown8);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "차량시간표"){
	 	    		v.startAnimation(animSideDown9);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "교회전화"){
	 	    		v.startAnimation(animSideDown10);
	 	    	}
	 	        else if(myDataArr.get(position).name == "교회위치"){
	 	    		v.startAnimation(animSideDown11);
	 	    	}
	 	       else if(myDataArr.get(position).name == "관리자메뉴"){
	 	    		v.startAnimation(animSideDown12);
	 	    	}
	 	   }

	 	   // This is the same chain for position 3. With all twelve marker files present, this
	 	   // position holds the sermon quiz and starts animSideDown4.
	 	   if(position ==3)
	 	    {
	 		   if(myDataArr.get(position).name == "앱북설교"){
	 				v.startAnimation(animSideDown1);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "텍스트설교"){
					v.startAnimation(animSideDown2);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "영상설교"){
	 		    	v.startAnimation(animSideDown3);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "설교퀴즈"){
	 	    		v.startAnimation(animSideDown4);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "설교앱"){
	 		       v.startAnimation(animSideDown5);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "신앙칼럼"){
	 	    			 v.startAnimation(animSideDown6);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "교회안내"){
	 	    		 v.startAnimation(animSideDown7);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "예배시간표"){
	 	    		v.startAnimation(animSideDown8);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "차량시간표"){
	 	    		v.startAnimation(animSideDown9);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "교회전화"){
	 	    		v.startAnimation(animSideDown10);
	 	    	}
	 	        else if(myDataArr.get(position).name == "교회위치"){
	 	    		v.startAnimation(animSideDown11);
	 	    	}
	 	      else if(myDataArr.get(position).name == "관리자메뉴"){
	 	    		v.startAnimation(animSideDown12);
	 	    	}
	 	   }
	 	   
	 	   if(position ==4)
	 	    {
	 		   if(myDataArr.get(position).name == "앱북설교"){
	 				v.startAnimation(animSideDown1);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "텍스트설교"){
					v.startAnimation(animSideDown2);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "영상설교"){
	 		    	v.startAnimation(animSideDown3);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "설교퀴즈"){
	 	    		v.startAnimation(animSideDown4);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "설교앱"){
	 		       v.startAnimation(animSideDown5);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "신앙칼럼"){
	 	    			 v.startAnimation(animSideDown6);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "교회안내"){
	 	    		    v.startAnimation(animSideDown7);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "예배시간표"){
	 	    		v.startAnimation(animSideDown8);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "차량시간표"){
	 	    		v.startAnimation(animSideDown9);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "교회전화"){
	 	    		v.startAnimation(animSideDown10);
	 	    	}
	 	        else if(myDataArr.get(position).name == "교회위치"){
	 	    		v.startAnimation(animSideDown11);
	 	    	}
	 	       else if(myDataArr.get(position).name == "관리자메뉴"){
	 	    		v.startAnimation(animSideDown12);
	 	    	}
	 	   }
	 	   
	 	   if(position ==5)
	 	    {
	 		   if(myDataArr.get(position).name == "앱북설교"){
	 				v.startAnimation(animSideDown1);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "텍스트설교"){
					v.startAnimation(animSideDown2);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "영상설교"){
	 		    	v.startAnimation(animSideDown3);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "설교퀴즈"){
	 	    		v.startAnimation(animSideDown4);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "설교앱"){
	 		       v.startAnimation(animSideDown5);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "신앙칼럼"){
	 	    			 v.startAnimation(animSideDown6);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "교회안내"){
	 	    		        v.startAnimation(animSideDown7);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "예배시간표"){
	 	    		v.startAnimation(animSideDown8);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "차량시간표"){
	 	    		v.startAnimation(animSideDown9);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "교회전화"){
	 	    		v.startAnimation(animSideDown10);
	 	    	}
	 	        else if(myDataArr.get(position).name == "교회위치"){
	 	    		v.startAnimation(animSideDown11);
	 	    	}
	 	       else if(myDataArr.get(position).name == "관리자메뉴"){
	 	    		v.startAnimation(animSideDown12);
	 	    	}
	 	   }

	 	   // This is the same chain for position 6. It only matches a title when at least seven
	 	   // marker files exist, because the blank row's empty name matches nothing.
	 	   if(position ==6)
	 	    {
	 		   if(myDataArr.get(position).name == "앱북설교"){
	 				v.startAnimation(animSideDown1);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "텍스트설교"){
					v.startAnimation(animSideDown2);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "영상설교"){
	 		    	v.startAnimation(animSideDown3);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "설교퀴즈"){
	 	    		v.startAnimation(animSideDown4);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "설교앱"){
	 		       v.startAnimation(animSideDown5);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "신앙칼럼"){
	 	    			 v.startAnimation(animSideDown6);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "교회안내"){
	 	    		        v.startAnimation(animSideDown7);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "예배시간표"){
	 	    		v.startAnimation(animSideDown8);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "차량시간표"){
	 	    		v.startAnimation(animSideDown9);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "교회전화"){
	 	    		v.startAnimation(animSideDown10);
	 	    	}
	 	        else if(myDataArr.get(position).name == "교회위치"){
	 	    		v.startAnimation(animSideDown11);
	 	    	}
	 	        else if(myDataArr.get(position).name == "관리자메뉴"){
	 	    		v.startAnimation(animSideDown12);
	 	    	}
	 	   }
	 	   
	 	   if(position ==7)
	 	    {
	 		   if(myDataArr.get(position).name == "앱북설교"){
	 				v.startAnimation(animSideDown1);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "텍스트설교"){
					v.startAnimation(animSideDown2);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "영상설교"){
	 		    	v.startAnimation(animSideDown3);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "설교퀴즈"){
	 	    		v.startAnimation(animSideDown4);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "설교앱"){
	 		       v.startAnimation(animSideDown5);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "신앙칼럼"){
	 	    			 v.startAnimation(animSideDown6);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "교회안내"){
	 	    		        v.startAnimation(animSideDown7);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "예배시간표"){
	 	    		v.startAnimation(animSideDown8);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "차량시간표"){
	 	    		v.startAnimation(animSideDown9);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "교회전화"){
	 	    		v.startAnimation(animSideDown10);
	 	    	}
	 	        else if(myDataArr.get(position).name == "교회위치"){
	 	    		v.startAnimation(animSideDown11);
	 	    	}
	 	        else if(myDataArr.get(position).name == "관리자메뉴"){
	 	    		v.startAnimation(animSideDown12);
	 	    	}
	 	   }
	 	   
	 	   if(position ==8)
	 	    {
	 		   if(myDataArr.get(position).name == "앱북설교"){
	 				v.startAnimation(animSideDown1);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "텍스트설교"){
					v.startAnimation(animSideDown2);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "영상설교"){
	 		    	v.startAnimation(animSideDown3);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "설교퀴즈"){
	 	    		v.startAnimation(animSideDown4);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "설교앱"){
	 		       v.startAnimation(animSideDown5);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "신앙칼럼"){
	 	    			 v.startAnimation(animSideDown6);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "교회안내"){
	 	    		        v.startAnimation(animSideDown7);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "예배시간표"){
	 	    		v.startAnimation(animSideDown8);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "차량시간표"){
	 	    		v.startAnimation(animSideDown9);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "교회전화"){
	 	    		v.startAnimation(animSideDown10);
	 	    	}
	 	        else if(myDataArr.get(position).name == "교회위치"){
	 	    		v.startAnimation(animSideDown11);
	 	    	}
	 	       else if(myDataArr.get(position).name == "관리자메뉴"){
	 	    		v.startAnimation(animSideDown12);
	 	    	}
	 	   }
	 	   
	 	   if(position ==9)
	 	    {
	 		   if(myDataArr.get(position).name == "앱북설교"){
	 				v.startAnimation(animSideDown1);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "텍스트설교"){
					v.startAnimation(animSideDown2);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "영상설교"){
	 		    	v.startAnimation(animSideDown3);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "설교퀴즈"){
	 	    		v.startAnimation(animSideDown4);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "설교앱"){
	 		       v.startAnimation(animSideDown5);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "신앙칼럼"){
	 	    			 v.startAnimation(animSideDown6);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "교회안내"){
	 	    		        v.startAnimation(animSideDown7);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "예배시간표"){
	 	    		v.startAnimation(animSideDown8);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "차량시간표"){
	 	    		v.startAnimation(animSideDown9);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "교회전화"){
	 	    		v.startAnimation(animSideDown10);
	 	    	}
	 	        else if(myDataArr.get(position).name == "교회위치"){
	 	    		v.startAnimation(animSideDown11);
	 	    	}
	 	       else if(myDataArr.get(position).name == "관리자메뉴"){
	 	    		v.startAnimation(animSideDown12);
	 	    	}
	 	   }
	 	   
	 	   if(position ==10)
	 	    {
	 		   if(myDataArr.get(position).name == "앱북설교"){
	 				v.startAnimation(animSideDown1);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "텍스트설교"){
					v.startAnimation(animSideDown2);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "영상설교"){
	 		    	v.startAnimation(animSideDown3);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "설교퀴즈"){
	 	    		v.startAnimation(animSideDown4);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "설교앱"){
	 		       v.startAnimation(animSideDown5);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "신앙칼럼"){
	 	    			 v.startAnimation(animSideDown6);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "교회안내"){
	 	    		        v.startAnimation(animSideDown7);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "예배시간표"){
	 	    		v.startAnimation(animSideDown8);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "차량시간표"){
	 	    		v.startAnimation(animSideDown9);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "교회전화"){
	 	    		v.startAnimation(animSideDown10);
	 	    	}
	 	        else if(myDataArr.get(position).name == "교회위치"){
	 	    		v.startAnimation(animSideDown11);
	 	    	}
	 	       else if(myDataArr.get(position).name == "관리자메뉴"){
	 	    		v.startAnimation(animSideDown12);
	 	    	}
	 	   }
	 	   
	 	   // Position 11 is the last slot that a full set of twelve entries can fill. In that case
	 	   // the blank row sits at position 12, which no block handles.
	 	   if(position ==11)
	 	    {
	 		   if(myDataArr.get(position).name == "앱북설교"){
	 				v.startAnimation(animSideDown1);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "텍스트설교"){
					v.startAnimation(animSideDown2);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "영상설교"){
	 		    	v.startAnimation(animSideDown3);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "설교퀴즈"){
	 	    		v.startAnimation(animSideDown4);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "설교앱"){
	 		       v.startAnimation(animSideDown5);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "신앙칼럼"){
	 	    			 v.startAnimation(animSideDown6);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "교회안내"){
	 	    		        v.startAnimation(animSideDown7);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "예배시간표"){
	 	    		v.startAnimation(animSideDown8);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "차량시간표"){
	 	    		v.startAnimation(animSideDown9);
	 	    	}
	 	    	else if(myDataArr.get(position).name == "교회전화"){
	 	    		v.startAnimation(animSideDown10);
	 	    	}
	 	        else if(myDataArr.get(position).name == "교회위치"){
	 	    		v.startAnimation(animSideDown11);
	 	    	}
	 	       else if(myDataArr.get(position).name == "관리자메뉴"){
	 	    		v.startAnimation(animSideDown12);
	 	    	}
	 	   }
	    }
	   });

   // The row is returned after its fields have been set, so the caller always gets a fully bound
   // view.
   return convertView;
  }

 }

 
 /**
  * Holds one row: the icon bitmap, the title (used both for display and to choose the animation),
  * and the subtitle, which is stored in phone.
  */
 class MyData{
  Bitmap myImg;
  String name;
  String phone;
  
  MyData(Bitmap _myImg, String _name, String _phone){
   myImg = _myImg;
   name = _name;
   phone = _phone;
  }
 }

    /**
     * Called after a row's animation ends. It compares the finished Animation by identity with the
     * twelve fields. At most one branch matches, because each field holds a distinct instance.
     */
    public void onAnimationEnd(Animation animation) {
    	
    	 if(animation == animSideDown1)
 	    {
 		   // Opens the page-turning book activity and passes the extra key mp_50 with the value
 		   // sermon.
 		   Intent i = new Intent(getActivity(), CurlActivity_Orgbook1.class);
		   i.putExtra("mp_50", "sermon");
 		   startActivity(i);
 	  }
    	
    	 if(animation ==animSideDown2)
 	    {
   		   Intent i = new Intent(getActivity(), Text_sermon.class);
		   startActivity(i);
 	  }
    	 
    	 // The video entry reads video/1.txt from the dated folder and passes its text to the
    	 // video activity as videofilename. Any IOException, such as a missing file, is caught and
    	 // ignored, so nothing opens in that case.
    	 if(animation ==animSideDown3)
  	    {

    		    String filePath="";
          	    String getTextData="";  	
          	    
          		try
          		{
          			filePath = Environment.getExternalStorageDirectory().getAbsolutePath()+
      						File.separator +"Android"+File.separator+"data"+File.separator+"com.jalsarix.poongsunga"+File.separator + GetNewJoobo.mostRecentDate+ File.separator
      						+"video"+File.separator+"1.txt";
      	                               
          			// The stream is decoded with the platform default charset, because no charset
          			// is given to the InputStreamReader.
          			FileInputStream fis     =new FileInputStream(filePath);
          			BufferedReader buffer   =new BufferedReader(new InputStreamReader(fis));
          			String str;
          		
          			while((str=buffer.readLine())!=null)           //읽은 데이터가 있으면 반복문 안의 문장들을 수행하고 없으면 빠져나간다.
          			{
          				// Lines are joined without separators, so a name split across two lines
          				// becomes one string.
          				getTextData+=str;                          //읽은 파일을 스트링에 붇인다.
          			}
          			fis.close();
          		

	         final Intent videoList = new Intent(getActivity(), NewYoutubeActivity.class);

	         // A leading byte order mark U+FEFF is removed and then surrounding whitespace is
	         // trimmed. For example, a file holding U+FEFF followed by " abc123 " gives "abc123".
	         videoList.putExtra("videofilename", getTextData.replace("\uFEFF", "").trim());
	         // Setting the package limits the intent to this app's own components.
	         videoList.setPackage(getActivity().getPackageName());
	         startActivity(videoList);

          		}catch(IOException e){}
  	  } 
    	
   	 // The quiz entry deletes 0.aaa through 20.aaa from the dated quiz folder before it starts
   	 // ShowTest. The loop bound is inclusive, so 21 names are checked, and only files that exist
   	 // are deleted.
   	 if(animation ==animSideDown4)
	    {
   			 // This local variable hides the Save_Path field, so the menu folder stored in the
   			 // field is not changed here.
   			 String Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() +
						File.separator +"Android"+File.separator+"data"+File.separator+"com.jalsarix.poongsunga"+File.separator + GetNewJoobo.mostRecentDate+ File.separator
						+"quiz";
		   
		   for(int i=0; i<=20; i++){
			   
			   File f = new File(Save_Path +"/"+ i +".aaa");
			   
			   if( f.exists() ){ // 해당 경로에 파일이있다면,  
				   f.delete();//그 파일을 지웁니다.
			   }
			   
		   }
		 final Intent questionList = new Intent(getActivity(), ShowTest.class);  

         // ShowTest receives number "1", mp49 "0" and the menu title as name, all as strings.
         questionList.putExtra("number","1"); 

    	 questionList.putExtra("mp49", "0"); 
    	 questionList.putExtra("name","설교퀴즈");
      
         startActivity(questionList);
 	  }
   	 
   	 // The sermon app entry checks whether that package is installed. If it is, its launcher
   	 // intent is started. If not, the store listing is opened through the market scheme, and if no
   	 // activity handles that scheme, the same listing is opened as a web page.
   	 if(animation ==animSideDown5)
  	    {
    		 PackageManager pm = getContext().getPackageManager();

    			boolean isInstalled = isPackageInstalled("com.example.sermonapp", pm);

    			if (isInstalled) {
    			            Intent launchIntentForPackage = getActivity().getPackageManager().getLaunchIntentForPackage("com.example.sermonapp");
    			            startActivity(launchIntentForPackage);

    			} else {
    				try {
    					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.sermonapp")));
    				} catch (ActivityNotFoundException anfe) {
    					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.sermonapp")));

    				}
    				
    			}
   	  }
   	 
   	if(animation ==animSideDown6)
 	    {
	       // The column entry opens the Text activity with no extras.
	       final Intent questionList = new Intent(getActivity(), Text.class);  

	         startActivity(questionList);
	   }
   	
   	// The church guide, worship times, vehicle schedule and location entries all follow the same
   	// pattern. Each opens ImageViewZoom with the path to a named jpg in the dated image folder and
   	// a title to display.
   	if(animation ==animSideDown7)
	    {
	    	        Intent i = new Intent(getActivity(), ImageViewZoom.class);
	     	      
		   			// For a mostRecentDate value D, this gives <external
		   			// storage>/Android/data/com.jalsarix.poongsunga/D/image/church.jpg. The marker
		   			// file for this entry, church.txt, lives in image/menu.
		   			String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() +
		   					File.separator +"Android"+File.separator+"data"+File.separator+"com.jalsarix.poongsunga"+File.separator + GetNewJoobo.mostRecentDate+ File.separator
		   							+"image"+File.separator+"church.jpg";

	    	        i.putExtra("path", savePath); 	
	    	        i.putExtra("name", "교회 안내");  
		    		startActivity(i); 
  	  }
   	if(animation ==animSideDown8)
  	    {
 	    	        Intent i = new Intent(getActivity(), ImageViewZoom.class);
 	     	      
 		   			// The worship times entry uses time.jpg from the same dated image folder and
 		   			// passes its own title.
 		   			String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() +
 		   					File.separator +"Android"+File.separator+"data"+File.separator+"com.jalsarix.poongsunga"+File.separator + GetNewJoobo.mostRecentDate+ File.separator
 		   							+"image"+File.separator+"time.jpg";

 	    	        i.putExtra("path", savePath); 	
 	    	      i.putExtra("name", "예배시간 안내");  
 		    		startActivity(i); 
 	  	  }
   	if(animation ==animSideDown9)
  	    {
 	    	        Intent i = new Intent(getActivity(), ImageViewZoom.class);
 	     	      
 		   			// The vehicle schedule entry uses car.jpg from the same dated image folder.
 		   			String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() +
 		   					File.separator +"Android"+File.separator+"data"+File.separator+"com.jalsarix.poongsunga"+File.separator + GetNewJoobo.mostRecentDate+ File.separator
 		   							+"image"+File.separator+"car.jpg";

 	    	        i.putExtra("path", savePath); 
 	    	       i.putExtra("name", "차량시간 안내");  	
 		    		startActivity(i); 
 	  	  }

   	if(animation ==animSideDown10)
        {
           // The phone entry opens the staff list activity with no extras.
           final Intent questionList = new Intent(getActivity(), StaffList.class);  

             startActivity(questionList);
       }
   	
   	if(animation ==animSideDown11)
	    {
	    	        Intent i = new Intent(getActivity(), ImageViewZoom.class);
	     	      
		   			// The location entry uses map.jpg from the dated image folder.
		   			String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() +
		   					File.separator +"Android"+File.separator+"data"+File.separator+"com.jalsarix.poongsunga"+File.separator + GetNewJoobo.mostRecentDate+ File.separator
		   							+"image"+File.separator+"map.jpg";

	    	        i.putExtra("path", savePath); 	
	    	      i.putExtra("name", "교회위치 안내");  
		    		startActivity(i); 
  	  }
   	
 	if(animation ==animSideDown12)
    {
       // The manager entry opens the Frontpush activity with no extras.
       final Intent questionList = new Intent(getActivity(), Frontpush.class);  

         startActivity(questionList);
   }

    }

    /**
     * Only the end of an animation leads to navigation. The repeat and start callbacks are
     * required by the interface and do nothing.
     */
    public void onAnimationRepeat(Animation animation) {
        
    }

    public void onAnimationStart(Animation animation) {
        
    }

    /**
     * getPackageInfo with flags 0 throws NameNotFoundException when the package is absent. That
     * exception is turned into false, and any successful lookup returns true.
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
	 * Resuming only defers to the Fragment base class. The menu list is built in onCreateView, not
	 * here.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}
	
	
	/**
	 * No setup happens after the view is created beyond the base class call. All wiring is done in
	 * onCreateView.
	 */
	@Override

    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

    }

}
