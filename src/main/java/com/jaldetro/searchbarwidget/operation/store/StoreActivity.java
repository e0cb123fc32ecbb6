/*
 * Store screen with three tabs in a ViewPager: two AppsListFragment instances pointed at different
 * list and banner sources, and a grid fragment. Tab labels and page changes are tied together
 * through TabClickListener, with the tab index, and TabPageListener. A cursor image one third of
 * the screen wide sits under the tabs. The back area finishes the activity and the settings button
 * opens the download manager screen.
 */
package com.jaldetro.searchbarwidget.operation.store;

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

import com.jaldetro.searchbarwidget.R;
import com.jaldetro.searchbarwidget.operation.store.ui.fragment.AppsGridFragment;
import com.jaldetro.searchbarwidget.operation.store.ui.fragment.AppsListFragment;
import com.jaldetro.searchbarwidget.operation.ui.DownloadManagerActivity;

import java.util.ArrayList;
import java.util.List;

public class StoreActivity extends FragmentActivity implements View.OnClickListener {
    ViewPager mainViewPager;

    TextView text1, text2, text3;
    int cursorOffset = 0, currentTab = 0;
    ImageView cursorImage;
    int cursorWidth;

    List<Fragment> fragments;
    private View backArea;

    private TextView leftTitle;

    private Button settingButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; Android throws if a window
        // feature is requested after content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.store_activity_layout);

        backArea = findViewById(R.id.back_area);
        backArea.setOnClickListener(this);
        leftTitle= (TextView) findViewById(R.id.left_title_text);
        leftTitle.setText(R.string.game_center);

        settingButton= (Button) findViewById(R.id.setting_btn_id);
        settingButton.setVisibility(View.VISIBLE);
        settingButton.setOnClickListener(this);

        cursorImage = (ImageView) findViewById(R.id.cursor);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int displayWidth = dm.widthPixels;
        cursorOffset = 0;
        // One third of the screen per tab: a 1080-pixel-wide display gives a 360-pixel cursor.
        cursorWidth = displayWidth / 3;

        cursorImage.setBackgroundResource(R.drawable.store_tab_cursor);
        // The cast requires the cursor's parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams cursorLayoutParams = (RelativeLayout.LayoutParams) cursorImage
                .getLayoutParams();
        cursorLayoutParams.width = cursorWidth;
        cursorImage.setLayoutParams(cursorLayoutParams);

        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        text3 = (TextView) findViewById(R.id.text3);

        text1.setOnClickListener(new TabClickListener(this, 0));
        text2.setOnClickListener(new TabClickListener(this, 1));
        text3.setOnClickListener(new TabClickListener(this, 2));

        // The first tab starts highlighted, matching currentTab = 0.
        text1.setTextColor(getResources().getColor(R.color.store_tab_text_color_selected));
        text2.setTextColor(getResources().getColor(R.color.store_tab_text_color_normal));
        text3.setTextColor(getResources().getColor(R.color.store_tab_text_color_normal));


        mainViewPager = (ViewPager) findViewById(R.id.vPager);

        fragments = new ArrayList<Fragment>();

        AppsListFragment bestListFragment = new AppsListFragment();

        // Each fragment has its own cache keys, so their cached files never overwrite one another;
        // here the list uses id 14 and the banners id 18.
        bestListFragment.setSources(
                "https://api.example/SparkOpsApi/yunying/resources?id=14",
                "store_best",
                "https://api.example/SparkOpsApi/yunying/resources?id=18",
                "store_banner_best", 14, 18);

        AppsListFragment applicationListFragment = new AppsListFragment();
        // List and banners go to the same URL with id 9; only the cache key and the banner flag of
        // the request differ.
        applicationListFragment.setSources(
                "https://api.example/sparkopsapi/getdata/resources",
                "store_app",
                "https://api.example/sparkopsapi/getdata/resources",
                "store_banner_app", 9, 9);

        AppsGridFragment moreFragment = new AppsGridFragment();

        // Insertion order gives the positions 0 best list, 1 applications, 2 more, the same
        // indices passed to the tab click listeners.
        fragments.add(bestListFragment);
        fragments.add(applicationListFragment);
        fragments.add(moreFragment);

        TabPagerAdapter adapter = new TabPagerAdapter(this, getSupportFragmentManager());

        mainViewPager.setAdapter(adapter);

        mainViewPager.setCurrentItem(0);
        // The listener is attached after setCurrentItem(0), so the initial selection does not pass
        // through it.
        mainViewPager.setOnPageChangeListener(new TabPageListener(this));

    }


    @Override
    public void onClick(View view){
        int id = view.getId();
        // Clicks from any other view id fall through the switch and do nothing.
        switch (id){
            case R.id.back_area:
                finish();
                break;
            case R.id.setting_btn_id:
                //跳转到下载列表界面
                Intent intent= new Intent();
                intent.setClass(StoreActivity.this, DownloadManagerActivity.class);
                startActivity(intent);
                break;
        }
    }

}
