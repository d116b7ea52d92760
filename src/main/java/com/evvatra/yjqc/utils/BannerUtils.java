/*
 * Both methods give a Banner a BannerImageLoader, set its image list and start it.
 * setupBannerWithData also builds that list from maps and opens the tapped item's link.
 */
package com.evvatra.yjqc.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.evvatra.yjqc.WebActivity;
import com.evvatra.yjqc.view.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fills a Banner with images loaded by BannerImageLoader and starts it.
 */
public class BannerUtils {

    public static void setupBanner(Context context, List<String> imageUrls, Banner banner) {
        banner.setImageLoader(new BannerImageLoader())
                .setImages(imageUrls)
                .start();
    }

    /**
     * Each item shows its "imgUrl"; a tap on an item with a "url" opens that page in WebActivity.
     */
    public static void setupBannerWithData(final Activity activity, final List<Map<String, Object>> bannerList, Banner banner) {
        List<String> images = new ArrayList<>();
        if (bannerList != null) {
            for (Map<String, Object> item : bannerList) {
                // Appending "" turns a missing "imgUrl" into the text "null" instead of skipping
                // the item, so image positions stay aligned with bannerList.
                images.add(item.get("imgUrl") + "");
            }
        }
        banner.setImageLoader(new BannerImageLoader())
                .setImages(images)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // position indexes bannerList directly; this works because images was
                        // built from it one item per entry.
                        Object url = bannerList.get(position).get("url");
                        // Compared as text, so a non-string value also works; a missing or empty
                        // url makes the tap do nothing.
                        if (url != null && !TextUtils.isEmpty(url + "")) {
                            WebActivity.openUrl(activity, url + "");
                        }
                    }
                })
                .start();
    }
}
