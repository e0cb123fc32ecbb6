/*
 * Store screen with a title bar, a settings button that opens DownloadManagerActivity, and three
 * tabs backed by a ViewPager. Every resource is looked up by name with getIdentifier against the
 * package, so the layout must define those names. The tab labels, the sliding cursor and the pager
 * are wired to TabClickListener, TabPageChangeListener and TabPagerAdapter, which read this
 * activity's package-visible fields directly.
 */
package com.jaldetro.operation.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldetro.operation.store.ui.fragment.AppsListFragment;
import com.jaldetro.operation.store.ui.fragment.TabFragment;
import com.jaldetro.operation.ui.DownloadManagerActivity;

import java.util.ArrayList;
import java.util.List;

public class StoreActivity extends FragmentActivity implements View.OnClickListener {

	private View backArea;
	private TextView titleText;
	private Button settingButton;
    // 动画图片
	ImageView cursor;
	// 动画图片偏移量
	int cursorOffset = 0;
	// 动画图片宽度
	int cursorWidth;
	// 当前页卡编号
	int currentTab = 0;

	/**
	 * viewPager, the tab texts, the cursor fields and fragments are shared with the tab helper
	 * classes in this package.
	 */
	ViewPager viewPager;
	TextView tabText1, tabText2, tabText3;
	List<Fragment> fragments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setContentView, because Android rejects requestWindowFeature once
		// content has been set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(this.getResources().getIdentifier(
				"store_activity_layout", "layout", this.getPackageName()));
		this.backArea = this.findViewById(this.getResources().getIdentifier(
				"back_area", "id", this.getPackageName()));
		this.backArea.setOnClickListener(this);
		this.titleText = (TextView) this.findViewById(this.getResources()
				.getIdentifier("left_title_text", "id", this.getPackageName()));
		this.titleText.setText(this.getResources().getIdentifier("game_center",
				"string", this.getPackageName()));
		this.settingButton = (Button) this.findViewById(this.getResources()
				.getIdentifier("setting_btn_id", "id", this.getPackageName()));
		this.settingButton.setVisibility(View.VISIBLE);
		this.settingButton.setOnClickListener(this);

		cursor = ((ImageView) this.findViewById(this.getResources()
				.getIdentifier("cursor", "id", this.getPackageName())));
		// Reads the default display's width in pixels to size the cursor.
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度

		cursorOffset = 0;// 动画图片偏移量
		// The cursor spans a third of the screen, one third per tab; for example, a 1080 px wide
		// screen gives 360 px.
		cursorWidth = screenW / 3;// 动画图宽度
		cursor.setBackgroundResource(this.getResources().getIdentifier(
				"store_tab_cursor", "drawable", this.getPackageName()));// 设置动画图片
		RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) cursor
				.getLayoutParams();// 获取layout参数
		para.width = cursorWidth;
		cursor.setLayoutParams(para);

		tabText1 = (TextView) this.findViewById(this.getResources()
				.getIdentifier("text1", "id", this.getPackageName()));
		tabText2 = (TextView) this.findViewById(this.getResources()
				.getIdentifier("text2", "id", this.getPackageName()));
		tabText3 = (TextView) this.findViewById(this.getResources()
				.getIdentifier("text3", "id", this.getPackageName()));

		tabText1.setOnClickListener(new TabClickListener(this, 0));
		tabText2.setOnClickListener(new TabClickListener(this, 1));
		tabText3.setOnClickListener(new TabClickListener(this, 2));

		// Tab 0 starts with the selected colour, matching setCurrentItem(0) below and currentTab =
		// 0.
		tabText1.setTextColor(this.getResources().getColor(this.getResources().getIdentifier(
				"store_tab_text_color_selected", "color", this.getPackageName())));
		tabText2.setTextColor(this.getResources().getColor(this.getResources().getIdentifier(
				"store_tab_text_color_normal", "color", this.getPackageName())));
		tabText3.setTextColor(this.getResources().getColor(this.getResources().getIdentifier(
				"store_tab_text_color_normal", "color", this.getPackageName())));

		viewPager = (ViewPager) this.findViewById(this.getResources()
				.getIdentifier("vPager", "id", this.getPackageName()));
		// List order fixes the page index: pages 0 and 1 are AppsListFragment instances and page 2
		// is a TabFragment, matching the three labels and the colour switch in
		// TabPageChangeListener.
		fragments = new ArrayList<Fragment>();
		AppsListFragment gameListFragment = new AppsListFragment();
		gameListFragment.setSources("http://api.example/SparkOpsApi/yunying/resources?id=14", "store_best",
                "http://api.example/SparkOpsApi/yunying/resources?id=18", "store_banner_best", 14, 18);
		AppsListFragment applicationListFragment = new AppsListFragment();
		applicationListFragment.setSources("http://api.example", "store_app", "http://api.example", "store_banner_app", 9, 9);
        TabFragment moreFragment = new TabFragment();
		fragments.add(gameListFragment);
		fragments.add(applicationListFragment);
        fragments.add(moreFragment);
		// The adapter reads fragments, so the list must be filled before this line.
		viewPager.setAdapter(new TabPagerAdapter(this,this.getSupportFragmentManager()));
		viewPager.setCurrentItem(0);// 设置当前显示标签页为第一页
		// Created after cursorOffset and cursorWidth are set, because the listener computes its
		// cursor step once in its constructor.
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));// 页面变化时的监听器
	}

	@Override
	public void onClick(View v) {
		// Ids are resolved by name on each click and compared with the clicked view's id.
		int id = v.getId();
		if(id == this.getResources()
				.getIdentifier("back_area", "id", this.getPackageName())){
			this.finish();
		}else if(id == this.getResources()
				.getIdentifier("setting_btn_id", "id", this.getPackageName())){
            Intent goToManageIntent = new Intent();
            goToManageIntent.setClass(this,
                    DownloadManagerActivity.class);
            startActivity(goToManageIntent);
        }
	}
}
