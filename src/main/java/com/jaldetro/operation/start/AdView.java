/*
 * A banner view that, when inflated from XML, shows the next rotated ad image and later fades
 * itself in or out depending on whether AdDataLoader has items. AdFadeListener handles the end of
 * the fade: it either opens a URL and finishes the Activity or hides the view. Clicking the image
 * runs operation 17 on the current ad; clicking skip starts the fade at once.
 */
package com.jaldetro.operation.start;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jaldetro.operation.OperationGetResourceListManager;
import com.jaldetro.operation.StringIdManager;
import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.appdownload.BitmapManager;
import com.nineoldandroids.view.ViewPropertyAnimator;

public class AdView extends FrameLayout implements View.OnClickListener {

    private AppDownloadItem currentAd;
    private BitmapManager bitmapManager;
    private StringIdManager idManager;
    private ImageView bannerImage;

    private AdItemProvider adProvider;
    /**
     * Package-visible so AdFadeListener can query it.
     */
    AdDataLoader adDataLoader;

    /**
     * This constructor does no setup, so idManager, adDataLoader and the other fields stay null;
     * onClick and animateVisibility depend on the attribute constructor.
     */
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        idManager = StringIdManager.getInstance(context);
        inflater.inflate(idManager.getID("ad_view_content", StringIdManager.ResIDType.LAYOUT), this, true);
        findViewById(idManager.getID("skip", StringIdManager.ResIDType.ID)).setOnClickListener(this);
        bannerImage = (ImageView) findViewById(idManager.getID("ad_image", StringIdManager.ResIDType.ID));
        bitmapManager = BitmapManager.getInstance(context);
        adDataLoader = new AdDataLoader(getContext());
        adProvider = new AdItemProvider(getContext());
        // Each construction advances the stored rotation index by one.
        currentAd = adProvider.nextAd();
        if (currentAd != null) {
            bitmapManager.displayWithResId(currentAd.getBannerUrl(), bannerImage, idManager.getID
                    ("banner_nonetwork", StringIdManager.ResIDType.DRAWABLE));
            // The image is clickable only when an ad exists, so currentAd is non-null in the image
            // branch of onClick.
            bannerImage.setOnClickListener(this);
        }
    }

    /**
     * Acts only while visible. It fades over 500 ms to alpha 1 if items are cached and to 0
     * otherwise, with a 3000 ms delay when animate is true.
     */
    private void animateVisibility(boolean animate) {
        if (getVisibility() == VISIBLE) {
            float alpha = adDataLoader.hasItems() ? 1.0f : 0.0f;
            ViewPropertyAnimator animator = ViewPropertyAnimator.animate(this).alpha(alpha);
            if (animate) {
                animator.setStartDelay(3000);
            }
            animator.setDuration(500).setListener(new AdFadeListener(this)).start();
        }
    }

    public final boolean hasAd() {
        return currentAd != null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == idManager.getID("skip", StringIdManager.ResIDType.ID)) {
            animateVisibility(false);
        }
        if (v.getId() == idManager.getID("ad_image", StringIdManager.ResIDType.ID)) {
            OperationGetResourceListManager.performOperation(getContext(), 17, currentAd);
            setVisibility(GONE);
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        animateVisibility(true);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
