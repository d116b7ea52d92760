/*
 * Shows a list of image addresses in a full-screen ViewPager with a page counter at the bottom.
 * start packs the list and the opening position into the Intent; onCreate reads them back, builds
 * the view tree in code and sets the pager to that position. The inner ImageAdapter creates an
 * ImageView per page, loads it with Glide and removes it when the pager drops the page, while the
 * page listener keeps the counter in step with the selected page.
 */
package com.zenredor.imagereview.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Full-screen pager over image URLs or local paths, opened at one position. A tap on an image
 * closes it.
 */
public class ImagePagerActivity extends Activity {

    private static final String EXTRA_URLS = "image_urls";
    private static final String EXTRA_POSITION = "image_position";

    /**
     * Set once in onCreate and never null afterwards; both the adapter and the counter read it.
     */
    private ArrayList<String> urls;
    private TextView indicator;

    /**
     * Opens the pager. When sharedView (the tapped thumbnail) is given, the screen scales up from
     * it; null opens it without that animation.
     */
    public static void start(Activity activity, ArrayList<String> urls, int position, View sharedView) {
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        intent.putExtra(EXTRA_POSITION, position);
        if (sharedView != null) {
            // The scale-up starts from the whole bounds of sharedView, from its top-left corner
            // out to its width and height.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(
                    sharedView, 0, 0, sharedView.getWidth(), sharedView.getHeight());
            ActivityCompat.startActivity(activity, intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        // A missing extra becomes an empty list, so the pager shows no pages and the counter stays
        // blank.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(indicator, indicatorParams);
        setContentView(root);

        pager.setAdapter(new ImageAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // An out-of-range position, including a negative one, leaves the pager on its first page.
        if (position >= 0 && position < urls.size()) {
            pager.setCurrentItem(position, false);
        }
        // Sets the counter for the opening page, which covers page 0, where no page change is
        // reported.
        showIndicator(pager.getCurrentItem());
    }

    private void showIndicator(int position) {
        // The counter is 1-based: position 2 of seven images reads 3/7.
        indicator.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity is the
            // match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImagePagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Each page starts a new Glide load when the pager creates it; a destroyed page's view
            // is removed in destroyItem.
            Glide.with(ImagePagerActivity.this).load(urls.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
