/*
 * Shows the photo grid of the publish screen from a list of strings. The last entry in data is a
 * drawable resource id written as a string, and it is shown as the add tile. Other entries are
 * loaded through the cache manager, or, in single mode, read as local file paths and loaded
 * directly with Glide. getItemCount caps the grid at nine cells, or one cell in single mode, so
 * set singleMode before the adapter is attached or refreshed.
 */
package com.evvatra.yjqc.jc.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.app.App;
import com.zenredor.commonlibrary.BaseApplication;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.util.image.loader.GlideOptions;

import java.io.File;

public class PublishPhotoAdapter extends BaseRecyclerAdapter<String> {

    private Context context;
    /**
     * Limits the grid to one cell and switches image loading to local files.
     */
    private boolean singleMode;//单张图模式

    public void setSingleMode(boolean singleMode) {
        this.singleMode = singleMode;
    }

    public boolean isSingleMode() {
        return singleMode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, String item) {
        if (holder instanceof PublishPhotoHolder) {
            PublishPhotoHolder h = (PublishPhotoHolder) holder;
            // The last index of data is the add tile. Its string is parsed with Integer.valueOf
            // into a resource id, so it must hold a decimal number or a NumberFormatException is
            // thrown. With twelve entries only positions 0 to 8 are bound, so the add tile is not
            // shown. In single mode only position 0 is bound: with one entry it shows the add
            // tile, and with more it shows the first file.
            if (position==data.size()-1){//最后一位为加号
                BaseApplication.getAppComponent().getCacheManager().load(BaseApplication.getContext(), h.ivPhoto, Integer.valueOf(item), GlideOptions.builder().placeholder(R.drawable.place).build());
            }else{
                if(singleMode){//单张图模式,本地图片才可以使用这种方式显示，否则显示不出来
                    // Builds a file Uri from the string and loads it as a bitmap, so the item must
                    // be a local file path. No placeholder is set on this path.
                    Glide.with(App.getContext()).load(Uri.fromFile(new File(item))).asBitmap().into(h.ivPhoto);
                }else{
                    BaseApplication.getAppComponent().getCacheManager().load(BaseApplication.getContext(), h.ivPhoto, item, GlideOptions.builder().placeholder(R.drawable.place).build());
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new PublishPhotoHolder(LayoutInflater.from(context).inflate(R.layout.item_publish_photo, parent, false));
    }

    class PublishPhotoHolder extends Holder {

        @BindView(R.id.iv_photo)
        ImageView ivPhoto;

        public PublishPhotoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        if(singleMode){
            return 1;
        }else{
            // Shows at most nine cells: twelve entries give 9, and four entries give 4.
            return data.size()<=9?data.size():9;
        }
    }
}
