/*
 * Binds the list to the view and sets one listener that builds the url list on each tap and opens
 * the pager.
 */
package com.evvatra.yjqc.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.evvatra.yjqc.model.PhotoInfo;
import com.evvatra.yjqc.view.MultiImageView;
import com.zenredor.imagereview.ui.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a post's pictures in a MultiImageView. For picture posts a tap opens the pictures in
 * ImagePagerActivity at the tapped one; a video post (type 2) shows its snapshot only.
 */
public class PhotoGridUtils {

    public static void bindPhotoGrid(MultiImageView multiImageView, final int type, List<PhotoInfo> photos, final Context context) {
        // A null list becomes empty, so setList and the loop below never see null; the listener
        // keeps this same list.
        final List<PhotoInfo> list = photos == null ? new ArrayList<PhotoInfo>() : photos;
        multiImageView.setList(list);
        multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps do nothing for type 2, and also when context isn't an Activity, since
                // ImagePagerActivity.start takes an Activity.
                if (type == 2 || !(context instanceof Activity)) {
                    return;
                }
                // Rebuilt on each tap in the grid's order, so position points at the tapped
                // picture in the pager.
                ArrayList<String> urls = new ArrayList<>();
                for (PhotoInfo info : list) {
                    urls.add(info.url);
                }
                ImagePagerActivity.start((Activity) context, urls, position, view);
            }
        });
    }
}
