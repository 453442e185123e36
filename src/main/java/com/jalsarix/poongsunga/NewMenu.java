/*
 * An Android activity for a menu screen with five buttons. Each button opens TabHostActivity1 and
 * passes the index of the tab to show. At creation it sizes the image area and the center button
 * from the screen's pixel metrics. Pressing back asks for confirmation before closing. Helper
 * methods append colored, bold, scaled text runs to a shared builder, which finishExit fills and
 * shows in a dialog.
 */
package com.jalsarix.poongsunga;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class NewMenu extends Activity {
	private View panel;
	AnimationDrawable ani;
	/**
	 * Shared by the spannable helpers and null until finishExit creates it, so those helpers must
	 * only run after that.
	 */
	SpannableStringBuilder builder;
	ImageView img;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newmenu);

		panel = findViewById(R.id.panel01);
		Button btn_1 = (Button) findViewById(R.id.btn1);
		Button btn_2 = (Button) findViewById(R.id.btn2);
		Button btn_3 = (Button) findViewById(R.id.btn3);
		Button btn_4 = (Button) findViewById(R.id.btn4);
		Button btn_5 = (Button) findViewById(R.id.btn5);
		RelativeLayout imageContainer = (RelativeLayout) findViewById(R.id.imageview);

		// All layout sizes below are computed once in raw pixels from the display metrics, so they
		// are not recomputed if the activity is not recreated.
		int height = getResources().getDisplayMetrics().heightPixels;
		int height2 = height / 2;
		int height3 = height2 / 3;
		int height4 = height / 5;
		int height5 = ((height - getStatusBarHeight()) / 5) * 2;
		int height6 = height5 - 21;
		int width = getResources().getDisplayMetrics().widthPixels;
		ViewGroup.LayoutParams param3 = imageContainer.getLayoutParams();
		ViewGroup.LayoutParams param2 = btn_2.getLayoutParams();

		// Image area takes 3/5 of the usable height, the center button is a square of 38% of the width
		param2.width = (width / 100) * 38;
		// The integer division by 100 runs before the multiply and floors the result: a width of
		// 1080 gives 10 * 38 = 380, not 410.
		param2.height = (width / 100) * 38;
		// The status bar height is subtracted before dividing, so this is three fifths of the
		// usable height; for 1920 with a 72 px bar, 1848 / 5 = 369, times 3 = 1107.
		param3.height = ((height - getStatusBarHeight()) / 5) * 3;
		param3.width = width;

		RelativeLayout.LayoutParams parameter = (RelativeLayout.LayoutParams) btn_2
				.getLayoutParams();

		// Same value as the image area's height; height8 keeps five sixths of it, so with 1107 it
		// becomes 1107 - 184 = 923 and sets where the center button's top edge sits.
		int height7 = ((height - getStatusBarHeight()) / 5) * 3;
		int height8 = height7 - (height7 / 6);
		int width2 = (width / 100) * 31;
		int height9 = ((height - getStatusBarHeight()) / 100) * 27;

		parameter.setMargins(
				(int) (width2 + convertDpToPixel(10, getBaseContext())),
				(int) (height8 + convertDpToPixel(10, getBaseContext())),
				(int) (width2 + convertDpToPixel(10, getBaseContext())),
				(int) (height9 + convertDpToPixel(10, getBaseContext())));

		// This call replaces all four margins set just above, so the margins in effect are a top
		// margin of height8 plus 10 dp and zero on the other three sides.
		parameter.setMargins(0, (int) (height8 +
				convertDpToPixel(10,getApplicationContext())), 0, 0);

		// The sized params are applied before the margin params, and the image container's height
		// is set last; all are fixed before the first layout pass.
		btn_2.setLayoutParams(param2);
		btn_2.setLayoutParams(parameter);
		imageContainer.setLayoutParams(param3);

		// Each of the five buttons starts the same activity and differs only in the "tabNum"
		// extra, passed as a String from "0" for btn_1 through "4" for btn_5, so the receiver must
		// read it as a String.
		btn_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), TabHostActivity1.class);
				i.putExtra("tabNum", "0");
				startActivity(i);
			}
		});

		btn_2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), TabHostActivity1.class);
				i.putExtra("tabNum", "1");
				startActivity(i);
			}
		});

		btn_3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), TabHostActivity1.class);
				i.putExtra("tabNum", "2");
				startActivity(i);
			}
		});

		btn_4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), TabHostActivity1.class);
				i.putExtra("tabNum", "3");
				startActivity(i);
			}
		});

		btn_5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), TabHostActivity1.class);
				i.putExtra("tabNum", "4");
				startActivity(i);
			}
		});

	}

	/**
	 * Back does not close the activity directly; it only opens the confirmation dialog.
	 */
	@Override
	public void onBackPressed() {
		confirmExit();
	}

	/**
	 * The dialog title comes from the app name resource; the message asks whether to exit.
	 */
	public void confirmExit() {
		new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
				.setTitle(getApplicationContext().getResources().getString(R.string.app_name))
				.setMessage("종료하시겠습니까?")
				.setPositiveButton("예", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only the positive button finishes the activity; the negative button has
						// a null listener, so tapping it just dismisses the dialog.
						finish();
					}
				}).setNegativeButton("아니오", null).show();
	}

	/**
	 * Looks up the platform's status_bar_height dimension by name; if the lookup returns no id,
	 * the result stays 0 and the layout math above uses the full display height.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
				"android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * Scales by densityDpi / 160, so on a 480 dpi screen 10 dp becomes 30 px; callers cast the
	 * float to int, which truncates any fraction.
	 */
	public static float convertDpToPixel(float dp, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		float px = dp * (metrics.densityDpi / 160f);
		return px;
	}

	/**
	 * Wraps the whole string in one color span and appends it to builder; an empty string appends
	 * nothing, and builder must not be null.
	 */
	public void spannableblack(String str) {
		SpannableString blackSpannable = new SpannableString(str);
		blackSpannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0, str.length(), 0);
		builder.append(blackSpannable);
	}

	/**
	 * Same pattern as spannableblack, but it also enlarges the text to 1.2 times its size and
	 * makes it bold, all three spans covering the full string.
	 */
	public void spannablered(String str) {
		SpannableString blackSpannable = new SpannableString(str);
		blackSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#2f08c0")), 0, // blue
				str.length(), 0);
		blackSpannable.setSpan(new RelativeSizeSpan((float) 1.2), 0, str.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Span to set text style to bold
		StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
		blackSpannable.setSpan(boldSpan, 0, str.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.append(blackSpannable);

	}

	/**
	 * Identical to spannablered except for the color and a smaller 1.1 size factor.
	 */
	public void spannablered2(String str) {
		SpannableString blackSpannable = new SpannableString(str);
		blackSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#d03302")), 0,
				str.length(), 0);
		blackSpannable.setSpan(new RelativeSizeSpan((float) 1.1), 0, str.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Span to set text style to bold
		StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
		blackSpannable.setSpan(boldSpan, 0, str.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.append(blackSpannable);

	}

	/**
	 * Uses the same 1.2 size and bold spans as spannablered, with its own color; it is applied
	 * only to the closing contact block in finishExit.
	 */
	public void spannablegreen(String str) {
		SpannableString blackSpannable = new SpannableString(str);
		blackSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#008b38")), 0,
				str.length(), 0);
		blackSpannable.setSpan(new RelativeSizeSpan((float) 1.2), 0, str.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Span to set text style to bold
		StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
		blackSpannable.setSpan(boldSpan, 0, str.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.append(blackSpannable);

	}
	/**
	 * Creates a fresh builder on every call so text never piles up across calls; the order of the
	 * helper calls below is the order the text appears in the dialog.
	 */
	public void finishExit() {
		builder = new SpannableStringBuilder();
		spannablered("홍길동목사님 설교앱 견본입니다. \n");
		spannablered2("직접 설치해 보셔야 테스트가 가능하기에 부득불 임시견본 설교앱 베타버전으로 Play 스토어에 등록해 놓았습니다. \n");
		spannableblack("(정식 서비스가 시작되면 달리기 버튼과 본 팝업창은 없어집니다.) \n\n");
		spannablered("1. 목사 설교앱의 목적과 장점\n\n");
		spannableblack("지금은 IT기술의 발달로 자신의 교회 목사님뿐만 아니라 타교회 목사님의 설교도 많이 듣고 보는 세상이 되었습니다. \n\n그러나 자신이 원하시는 목사님의 매주 설교를 듣기 위해서 그 교회 홈페이지에 접속해서 설교를 찾는 것도 불편하고 (그 교회 해당교인이 아니면 그 교회 홈페이지에 잘 접속하지 않습니다.) 또 유투브에서 일일이 검색해서 매주 설교를 찾아 듣는 것도 번거롭고 불편합니다. \n\n만약 목사님의 설교앱이 있어서 성도들이 자신의 폰에 이 앱을 설치해 놓고 언제든지 그 앱버튼을 누르기만 하면 바로 설교 전자책과 설교 동영상이 나타나서 아주 쉽게 설교를 듣고 볼 수 있다면 이는 설교전달에 있어서 엄청난 혁명이 될 것입니다.\n\n");
		spannablered2("지금은 편리함이 대세입니다. 본 목사앱을 통해서 최고로 편리하게 성도들이 목사님의 설교를 전자책으로, 또한 동영상으로 보고 들을 수 있게 된 것입니다.\n\n");
		spannableblack("본 설교앱은 웹앱이 아닌 100% 네이티브앱(어플)이기 때문에 매우 빠르고 부드럽게 실행되어서 성도들이 전혀 답답해하지 않고 아주 편리하고 경쾌한 기분으로 이용할 수 있습니다.)\n\n본 설교앱은 목사님의 매주일 설교를 보고 듣고 하려는 사람들에게 교회앱이나 교회홈페이지와는 비교할 수 없는 매우 편리한 최고의 설교앱입니다.\n\n");
		spannablered("2. 국내 최초 100% 고성능 네이티브 설교앱(어플)\n\n");
		spannableblack("본 목사 설교앱은 홈페이지를 불러와서 스마트폰의 웹브라우저로 보여주는 모바일웹앱, 하이브리드앱이 아니라 100% 정식 네이티브앱(어플)입니다. 네이티브앱은 제작하기가 매우 어렵고 비용이 많이 들기 때문에 교회앱은 현재 거의 전부가 모바일웹앱, 하이브리드앱으로 제작되고 있습니다. (하이브리드앱은 모바일웹앱에 약간의 네이티브기능을 넣은 것입니다.) \n\n그러나 이러한 모바일웹앱, 하이브리드앱은 홈페이지의 하이퍼링크방식으로 페이지 전환이 이루어지기 때문에 버튼을 누르면 팔딱거림이 있고 약간 답답하고 특히 네트워크 상태가 안좋으면 기다리는 버퍼링 시간이 발생합니다.\n\n하지만 네이티브앱은 자바 프로그래머가 일일이 프로그램을 만들어야 하며 웹페이지를 가져와서 웹브라우저로 보여주는 것이 아닌 스마트폰 내에서 바로 실행되는 독자 프로그램이기 때문에 페이지 전환이 매우 빠르고 부드럽고 인터벌 시간이 발생하지 않아서 앱의 버튼들을 누를 때마다 경쾌하며 전혀 답답하지 않습니다. 접속해서 페이지를 둘러볼 때 홈페이지에서 데이터를 가져오지 않기 때문에 데이터요금도 거의 발생하지 않습니다.  그리고 스마트폰의 여러가지 기능을 사용할 수 있습니다. (예: 페이지 넘김, 푸쉬알림 기능, 회원가입이나 로그인 없이 사용자를 자동으로 인식하는 기능 등등) \n\n그러나 이렇게 좋은 네이티브앱은 제작비용이 매우 비싸다는 단점이 있습니다. (본 설교앱과 같은 기능을 다 넣으려면 제작비가 일반적으로 천만원을 훨씬 넘어갑니다.)\n\n가나다재단에서는 3년의 연구개발기간을 걸쳐서 목사 설교앱을 완성하였으며 복음전파를 지원하는 차원에서 국내 최초로 제작비 무료로 본 100% 네이티브앱을 목사님들, 전도사님들께 제공해 드립니다.\n\n");
		spannablered("3. 설교앱북(전자책) 기능\n\n");
		spannableblack("현존하는 최고의 그래프방식 책넘김 전자책입니다. 칼라로 글자를 넣을 수 있고 이미지도 자유롭게 삽입할 수 있습니다. 동영상으로 설교를 들을 수도 있지만 본 설교앱북을 넘겨가면서 5분만에 설교를 다 읽어볼 수 있어서 매우 유용합니다. 마이북, 책갈피, 메모 기능도 들어있어서 실제 자신의 책처럼 사용할 수 있습니다.\n\n매주 설교 원고를 이메일로 보내주시면 저희가 전자책 앱북으로 만들어서 넣어드리며 고객들은 앱 실행하면 자동으로 리스트가 새로 만들어져서 이번주의 설교를 전자책으로 볼 수 있게 됩니다. (원고가 없으시면 저희가 동영상에서 녹취를 해서 제작해 드릴 수도 있습니다.)\n\n");
		spannablered("4. 동영상 설교 기능\n\n");
		spannableblack("교회에서 설교 동영상을 매주 유투브나 비메오로 올리고 주소만 이메일로 보내주시면 저희가 앱에 링크해 드립니다. 또는 동영상 화일을 매주 보내주시면 저희가 유투브로 올려드리고 링크해 드릴 수도 있습니다.\n\n");
		spannablered("5. 설교 퀴즈 기능\n\n");
		spannableblack("주일예배 설교를 그 주간에 시간이 날 때 다시한번 묵상하면서 간단히 문제도 풀어볼 수 있다면 신앙생활 성장에 매우 도움이 될 것입니다. 문제를 다 푼 후에 점수가 나쁘면 다시 재시험보고 점수가 61점 이상이 나오면 설정해 놓은 전화번호로 점수가 자동 발송되도록 할 수 있어서 설교를 주중에 다시 한번 묵상한 인증이 될 수도 있습니다. (부교역자 또는 구역장에게 인증 점수 발송되게 해서 연말에 시상할 수도 있겠지요.)\n\n");
		spannablered("6. 신앙칼럼 기능\n\n");
		spannableblack("설교 이외에 간단한 신앙의 글, 유익한 예화 등을 목사님께서 직접 스마트폰 혹은 PC화면에서 입력하실 수 있으며 전 설치고객 폰에서 실시간 반영되어 나타납니다.\n\n");
		spannablered("7. 푸쉬알람 기능\n\n");
		spannableblack("앱을 설치한 전체 성도들에게 공지할 사항이나 알림 사항등을 전달할 때 쓰는 푸쉬알람 기능입니다. 손쉽게 목사님 스마트폰(관리자 스마트폰)에서 바로 입력하면 수천 수만명에게도 동시에 전달됩니다.\n\n");
		spannablered("8. 비공개 설교후기, 신앙상담, 문의 기능\n\n");
		spannableblack("설교앱 설치한 성도들이 자신의 폰에서 간단한 설교후기를 작성해 올릴 수 있으며 신앙상담, 문의 등의 글을 올릴 수 있고 목사님이 시간이 날 때 답변을 주실 수 있으며 비공개이기 때문에 글을 쓴 본인만이 자신의 글과 답변을 볼 수 있습니다. 목회상담으로 영혼을 살리는 귀한 도구가 됩니다.\n\n");
		spannablered("9. 목사님 소개 기능\n\n");
		spannableblack("교인들은 목사님의 설교를 들으면서 목사님의 출신 신학교, 시무 교회, 목회 방침, 신앙 노선등에 대해서 알고 싶어합니다. 많은 이단이 있기에 아무 설교나 들을 수 없기 때문입니다. \n\n");
		spannablered("10. 목사님 SNS 링크 기능\n\n");
		spannableblack("목사님께서 페이스북, 트위터 등의 SNS계정이 있으시다면 연결해 드립니다.\n\n");
		spannablered("11. 교회 홈페이지 연결\n\n");
		spannableblack("교회 홈페이지도 둘러볼 수 있도록 연결해 드립니다.\n\n");
		spannablered("12. 그 외 원하시는 기능을 넣어드릴 수도 있으며 또한 필요없으시면 메뉴를 삭제해 드립니다.\n\n");
		spannableblack("본 설교앱을 사용하시기 원하시면 아래 연락처로 연락주시면 됩니다. (본 설교앱을 사용을 원치 않으실 경우도 연락주시면 바로 삭제하겠습니다.)\n\n");
		spannablegreen("서비스신청 및 문의 연락처\n이메일 : contact@mail.example\nTel : 0000-0000\nHP : 010-0000-0000\n(주)예시회사 (www.company.example)\n가나다재단 (www.foundation.example)");

		// The styled builder is the dialog's message, so its spans show directly; the close
		// button's listener is empty, so tapping it only dismisses the dialog.
		new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
				.setMessage(builder)
				.setPositiveButton("닫기", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).setNegativeButton("", null).show();
	}

}
