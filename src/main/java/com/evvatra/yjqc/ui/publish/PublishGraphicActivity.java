/*
 * Lets the user write a post of text plus images or a video, choose a tag, a visibility level and
 * a location through child activities, and publish it through PublishPresenter. Media paths live
 * in photoPaths, whose last element is always a sentinel string for the grid's add cell; every
 * add, remove, preview and upload step keeps that sentinel last and leaves it out. Child
 * activities report back through onActivityResult using request codes 1 to 5. Images are uploaded
 * and published in one presenter call, while a video is uploaded first and showResult then
 * publishes the post with the returned id.
 */
package com.evvatra.yjqc.ui.publish;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.SharedElementCallback;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.jc.adapter.PublishPhotoAdapter;
import com.evvatra.yjqc.jc.di.publish.PublishComponentBuilder;
import com.evvatra.yjqc.jc.di.publish.PublishModule;
import com.evvatra.yjqc.jc.publish.PublishPresenter;
import com.evvatra.yjqc.jc.publish.PublishView;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.evvatra.yjqc.ui.mall.activity.AppointActivity;
import com.evvatra.yjqc.ui.setting.SelSecurityActivity;
import com.evvatra.yjqc.ui.setting.SetSecurityActivity;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.util.KeyboardUtils;
import com.zenredor.commonlibrary.util.LogUtils;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.imagereview.ui.ImagePagerActivity;
import com.luck.picture.lib.PictureVideoPlayActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 发布自媒体界面
 */
public class PublishGraphicActivity extends BaseCommonActivity implements View.OnClickListener, PublishView {

    private TextView tvWhoCanSee, tvTag, tvLocation;
    private EditText etContent;
    private ImageView ivAlbum;
    private RecyclerView recyclerPhoto;
    private PublishPhotoAdapter photoAdapter;
    /**
     * Paths shown in the grid. The last entry is always the add-cell sentinel, so size() - 1 is
     * the number of real media items and size() <= 1 means none has been chosen.
     */
    private ArrayList<String> photoPaths;
    /**
     * Chosen through SelSecurityActivity. Its string form is sent with the post, and its getState
     * text is shown in tvWhoCanSee.
     */
    private SetSecurityActivity.SecurityState securityLevel = SetSecurityActivity.SecurityState.ALL;

    private View popupView, rootView;
    private PopupWindow popupWindow;
    /**
     * The value -1 means no tag; publish turns it into null before sending.
     */
    private Long tagId = -1L;//发布帖子选择的标签id
    private String locationName = null;//获取到的位置名
    /**
     * Boxed so they can stay null when no location is chosen or it is cleared; in that case they
     * are passed on as null.
     */
    private Double latitude, longitude;

    /**
     * Null unless start passed a circle id. When it is set, the tag row is hidden and publish
     * skips the tag checks.
     */
    private Long circleId;//圈子id
    /**
     * When true, the camera and album are asked for images only. It is set before each popup, so a
     * post that already holds media can only gain images.
     */
    private boolean pictureOnly;
    /**
     * Extras from the returning image pager. They are held from onActivityReenter until the exit
     * shared-element callback uses and clears them.
     */
    private Bundle reenterBundle;

    /**
     * The circle id travels as a String extra, and initData parses it with Long.valueOf. A
     * non-numeric value therefore throws NumberFormatException there; pass null for a post outside
     * any circle.
     */
    public static void start(Context context, String circleId) {
        Intent intent = new Intent(context, PublishGraphicActivity.class);
        intent.putExtra("circleId", circleId);
        context.startActivity(intent);
    }

    @Override
    protected boolean isStatusBarColorEnabled() {
        return true;
    }

    @Override
    protected boolean isSkinEnabled() {
        return false;
    }

    @Override
    protected boolean isHeaderEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadingEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_graphic;
    }

    @Override
    protected void initWidget() {
        etContent = (EditText) findView(R.id.et_content);
        tvWhoCanSee = (TextView) findView(R.id.tv_who_can_see);
        tvTag = (TextView) findView(R.id.tv_tag);
        tvLocation = (TextView) findView(R.id.tv_location);
        ivAlbum = (ImageView) findView(R.id.iv_album);
        recyclerPhoto = (RecyclerView) findView(R.id.recycler_photo);
        // Three columns, matching imageSpanCount in openAlbum.
        recyclerPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new PublishPhotoAdapter();
        photoPaths = new ArrayList<>();
        // Seeds the list with only the add-cell sentinel; every later change keeps it as the last
        // element.
        photoPaths.add("2131492866");
        photoAdapter.setData(photoPaths);
        recyclerPhoto.setAdapter(photoAdapter);

        // When returning from the image pager, the transition targets the grid cell at the
        // position the pager reported, not the cell first tapped.
        setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                if (reenterBundle != null) {
                    //获取当前位置
                    int position = reenterBundle.getInt("STATE_POSITION", 0);
                    //始终保持只有以个成员
                    sharedElements.clear();
                    //添加新的成员
                    sharedElements.put("img", recyclerPhoto.getLayoutManager().findViewByPosition(position));
                    // Cleared so later exits fall back to the default mapping instead of reusing
                    // this position.
                    reenterBundle = null;
                }
            }
        });
        ivAlbum.setOnClickListener(this);
        findView(R.id.iv_back).setOnClickListener(this);
        findView(R.id.tv_publish).setOnClickListener(this);
        findView(R.id.ll_tag).setOnClickListener(this);
        findView(R.id.ll_location).setOnClickListener(this);
        findView(R.id.ll_who_can_see).setOnClickListener(this);
        findView(R.id.ll_ate).setOnClickListener(this);
        initPopupWindow();
        photoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, Object itemData) {
                // The last position is the add cell.
                if (position == photoPaths.size() - 1) {
                    //展示选择图库框
                    pictureOnly = photoPaths.size() > 1;
                    showPopupWindow();
                } else {
                    //查看大图
                    if (photoPaths.size() == 2 && photoAdapter.isSingleMode()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("video_path", photoPaths.get(position));
                        startActivity(new Intent(PublishGraphicActivity.this, PictureVideoPlayActivity.class)
                                .putExtras(bundle));
                    } else {
                        ArrayList<String> imgList = new ArrayList<>();
                        // The sentinel is dropped. Positions still match because it sits after
                        // every real item.
                        imgList.addAll(photoPaths.subList(0, photoPaths.size() - 1));
                        ImagePagerActivity.start(PublishGraphicActivity.this, imgList, position, recyclerPhoto.getLayoutManager().findViewByPosition(position));
                    }
                }
            }

            @Override
            public void onItemLongClick(final int position, Object itemData) {
                // The add cell cannot be deleted.
                if (position != photoPaths.size() - 1) {
                    new AlertDialog.Builder(PublishGraphicActivity.this).setMessage("您确定要删除该内容吗？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // position is the value captured when the dialog opened.
                                    photoPaths.remove(position);
                                    photoAdapter.notifyDataSetChanged();
                                    // Only the sentinel is left, so the grid is hidden and the
                                    // album icon shown again; tapping that icon resets pictureOnly
                                    // to false.
                                    if (photoPaths.size() == 1) {
                                        recyclerPhoto.setVisibility(View.GONE);
                                        ivAlbum.setVisibility(View.VISIBLE);
                                    }
                                }
                            }).create().show();
                }
            }
        });
    }

    /**
     * Builds the full-screen chooser once. Tapping the backdrop or cancel dismisses it, and the
     * dismiss listener restores the window alpha that showPopupWindow dimmed. The shot and album
     * entries are routed to onClick.
     */
    private void initPopupWindow() {
        popupView = getLayoutInflater().inflate(R.layout.pop_select_album, null, false);
        // The window's decor view is the anchor passed to showAtLocation; it carries the window token.
        rootView = getWindow().getDecorView();
        popupView.findViewById(R.id.bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        popupView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PublishGraphicActivity.this.setWindowAlpha(1f);
            }
        });
        popupView.findViewById(R.id.tv_shot).setOnClickListener(this);
        popupView.findViewById(R.id.tv_from_album).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Builds the publish component with this activity as the view and injects it. publish and
        // showResult later cast the inherited presenter to PublishPresenter.
        PublishComponentBuilder.builder()
                .publishModule(new PublishModule(this))
                .mainComponent(App.getMainComponent())
                .build()
                .inject(this);
        String tId = getIntent().getStringExtra("circleId");
        // Long.valueOf throws NumberFormatException for a non-numeric extra.
        circleId = tId == null ? null : Long.valueOf(tId);
        tvWhoCanSee.setText(securityLevel.getState());
        // Circle posts need no tag, matching the tag check that publish skips for them.
        if (circleId != null) {
            //隐藏分类选项
            findView(R.id.ll_tag).setVisibility(View.GONE);
            findView(R.id.v_tag).setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
    }

    /**
     * code must be a Double or the cast throws. 200 closes the screen, 401 shows the message and
     * opens login, and any other code only shows the message. A missing msg becomes the string
     * "null" through the + "" concatenation.
     */
    public void handlePublishResult(Map<String, Object> result) {
        double code = (double) result.get("code");
        String msg = result.get("msg") + "";
        if (code == 200) {
            ToastUtils.showShortToast("发表成功");
            finish();
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // An empty post allows both images and video.
            case R.id.iv_album:
                pictureOnly = false;
                showPopupWindow();
                break;
            // Uses request code 4; the result sets tagId and the tag label.
            case R.id.ll_tag:
                //选择标签
                startActivityForResult(new Intent(this, AppointActivity.class).putExtra("selectTag", true), 4);
                break;
            // Uses request code 3. The current level is sent along, and the chosen one comes back
            // under the extra "state".
            case R.id.ll_who_can_see:
                //选择可见
                startActivityForResult(new Intent(this, SelSecurityActivity.class)
                        .putExtra("isSelect", true)
                        .putExtra("state", securityLevel), 3);
                break;
            case R.id.ll_ate:
                //@
                break;
            case R.id.ll_location:
                //展示地图界面
                pickLocation();
                break;
            case R.id.tv_shot:
                //拍摄
                openCamera();
                break;
            case R.id.tv_from_album:
                //从相册选择
                openAlbum();
                break;
            case R.id.tv_publish:
                //发布
                publish();
                break;
        }
    }

    /**
     * Asks for coarse location first. LocationActivity opens with request code 5 only when that is
     * granted, and onActivityResult applies the PoiItem it returns.
     */
    private void pickLocation() {
        Acp.getInstance(getApplicationContext())
                .request(new AcpOptions.Builder().setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION).build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                startActivityForResult(new Intent(PublishGraphicActivity.this, LocationActivity.class), 5);
                            }

                            @Override
                            public void onDenied(List<String> deniedPermissions) {
                                ToastUtils.showShortToast("权限拒绝");
                            }
                        });
    }

    /**
     * Dismisses the chooser, then asks for storage, audio and camera permissions before
     * CameraActivity opens with request code 1. pictureOnly is passed along as isPictureOnly.
     */
    private void openCamera() {
        //隐藏选择框
        dismissPopupWindow();
        //检查权限
        Acp.getInstance(getApplicationContext())
                .request(new AcpOptions.Builder().setPermissions(new String[]
                                {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.RECORD_AUDIO,
                                        Manifest.permission.CAMERA}).build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                startActivityForResult(new Intent(PublishGraphicActivity.this, CameraActivity.class).putExtra("isPictureOnly", pictureOnly), 1);
                            }

                            @Override
                            public void onDenied(List<String> deniedPermissions) {
                                ToastUtils.showShortToast("权限拒绝");
                            }
                        });
    }

    /**
     * Opens the gallery picker with request code 2, for images only when pictureOnly is set.
     */
    private void openAlbum() {
        dismissPopupWindow();
        Acp.getInstance(getApplicationContext()).request(new AcpOptions.Builder().setPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // The cap counts the sentinel. With two images the list has size 3, so 10
                        // - 3 = 7 more may be picked; an empty post allows 9.
                        com.luck.picture.lib.PictureSelector
                                .create(PublishGraphicActivity.this)
                                .openGallery(pictureOnly ? com.luck.picture.lib.config.PictureMimeType.ofImage() : com.luck.picture.lib.config.PictureMimeType.ofAll())
                                .theme(R.style.pictureStyle)// 主题样式设置 具体参考 values/styles
                                .maxSelectNum(10 - photoPaths.size())// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .imageSpanCount(3)// 每行显示个数
                                .previewImage(true)// 是否可预览图片
                                .previewVideo(true)// 是否可预览视频
                                .enablePreviewAudio(false)// 是否可播放音频
                                .sizeMultiplier(0.5f)
                                .compress(true)// 是否压缩
                                .minimumCompressSize(100)
                                .synOrAsy(true)
                                .videoQuality(1)
                                .videoMaxSecond(30)
                                .videoMinSecond(2)
                                .recordVideoSecond(10)
                                .forResult(2);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        ToastUtils.showShortToast("权限拒绝");
                    }
                });
    }

    /**
     * Checks run in this order: the text must be non-blank, at least one real media item must
     * exist, and outside a circle a tag must be chosen. A tag labelled 视频 also requires the grid
     * to be in video (single) mode.
     */
    private void publish() {
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            ToastUtils.showShortToast("请先输入要发布的内容");
        } else if (photoPaths.size() <= 1) {
            ToastUtils.showShortToast("请先添加图片或视频");
        } else {
            if (circleId == null) {
                if (tagId == null || tagId < 0) {
                    ToastUtils.showShortToast("请先选择标签");
                    return;
                }
                //检验分类和图片是否匹配
                if (tvTag.getText().toString().equals("视频") && !photoAdapter.isSingleMode()) {
                    ToastUtils.showShortToast("所选标签和上传内容不匹配");
                    return;
                }
            }
            // The no-tag marker -1 is sent as null. It can reach this point only for circle posts,
            // because other posts return above when no tag is set.
            if (tagId != null && tagId == -1) {
                tagId = null;
            }
            // A video post takes two steps: only the file is uploaded here, and showResult
            // publishes the post with the returned video id. An image post sends the media, minus
            // the sentinel, together with all post fields in one call.
            if (photoPaths.size() > 1) {
                //含有图片或视频
                if (photoAdapter.isSingleMode()) {
                    //存在视频
                    String path = photoPaths.get(0);
                    ((PublishPresenter) presenter).uploadVideo(path);
                } else {
                    //存在图片（多张）
                    ((PublishPresenter) presenter).uploadImages(photoPaths.subList(0, photoPaths.size() - 1), tagId, longitude, latitude, locationName, securityLevel + "", etContent.getText().toString(), circleId);
                }
            } else {
                ((PublishPresenter) presenter).publishText(tagId, longitude, latitude, locationName, securityLevel + "", etContent.getText().toString(), circleId);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Album result. Only the first selected item decides whether the pick counts as a video.
        if (requestCode == 2 && resultCode == RESULT_OK && intent != null) {
            List<LocalMedia> result = com.luck.picture.lib.PictureSelector.obtainMultipleResult(intent);
            boolean isVideo = com.luck.picture.lib.config.PictureMimeType.isPictureType(result.get(0).getPictureType()) == com.luck.picture.lib.config.PictureMimeType.ofVideo();
            // For a video, only the first selection is kept, and it is inserted before the
            // sentinel.
            if (isVideo) {
                //选择的为视频
                photoPaths.add(photoPaths.size() - 1, result.get(0).getPath());
            } else {
                //图片
                photoPaths.remove(photoPaths.size() - 1);
                // The sentinel was removed just above so the compressed paths (compression is on)
                // append in order; it is re-added afterwards. For example, [a, S] with b and c
                // picked becomes [a, b, c, S].
                for (int i = 0; i < result.size(); i++) {
                    photoPaths.add(result.get(i).getCompressPath());
                }
                photoPaths.add("2131492866");
            }
            // Single mode follows the latest pick, and it controls how the adapter and publish
            // treat the list.
            photoAdapter.setSingleMode(isVideo);
            photoAdapter.notifyDataSetChanged();
            recyclerPhoto.setVisibility(View.VISIBLE);
            ivAlbum.setVisibility(View.GONE);
            // Clears the picker's cache directory after the paths have been read.
            com.luck.picture.lib.tools.PictureFileUtils.deleteCacheDirFile(PublishGraphicActivity.this);
        }
        // Camera result: 101 is a photo, 102 a video and 103 a camera-permission notice. A
        // returned path is inserted before the sentinel, and single mode is set to match.
        if (requestCode == 1) {
            //相机返回
            if (resultCode == 101) {
                LogUtils.debug("CJT", "picture");
                //图片
                String path = intent.getStringExtra("path");
                photoPaths.add(photoPaths.size() - 1, path);
                photoAdapter.setSingleMode(false);
                photoAdapter.notifyDataSetChanged();
                recyclerPhoto.setVisibility(View.VISIBLE);
                ivAlbum.setVisibility(View.GONE);
            }
            if (resultCode == 102) {
                LogUtils.debug("CJT", "video");
                //视频
                String path = intent.getStringExtra("path");
                photoPaths.add(photoPaths.size() - 1, path);
                photoAdapter.setSingleMode(true);
                photoAdapter.notifyDataSetChanged();
                recyclerPhoto.setVisibility(View.VISIBLE);
                ivAlbum.setVisibility(View.GONE);
            }
            if (resultCode == 103) {
                ToastUtils.showShortToast("请检查相机权限~");
            }

        }
        if (requestCode == 3 && resultCode == RESULT_OK && intent != null) {
            // The picker returns the level as a Serializable under "state".
            securityLevel = (SetSecurityActivity.SecurityState) intent.getSerializableExtra("state");
            tvWhoCanSee.setText(securityLevel.getState());
        }
        if (requestCode == 4 && resultCode == RESULT_OK && intent != null) {
            // A result without an id falls back to -1, the no-tag value, which publish rejects
            // outside a circle.
            tagId = intent.getLongExtra("id", -1L);
            tvTag.setText(intent.getStringExtra("tag"));
            LogUtils.info("jc", "tagId:" + tagId);

        }
        if (requestCode == 5 && resultCode == RESULT_OK && intent != null) {
            PoiItem poiItem = intent.getParcelableExtra("PoiItem");
            // All three location fields are cleared together, so publish sends none of them.
            if (poiItem.getDistance() == -1) {
                //不显示位置
                locationName = null;
                tvLocation.setText("");
                latitude = null;
                longitude = null;
            } else {
                locationName = poiItem.getTitle();
                tvLocation.setText(locationName);
                latitude = poiItem.getLatLonPoint().getLatitude();
                longitude = poiItem.getLatLonPoint().getLongitude();
                LogUtils.log("mLocation:" + locationName + " lat:" + latitude + " lng" + longitude);
            }

        }
    }

    /**
     * Hides the keyboard, makes the popup focusable, shows it at the bottom of the decor view and
     * dims the window to half. Dismissing it restores full alpha through the listener set in
     * initPopupWindow.
     */
    public void showPopupWindow() {
        KeyboardUtils.hideSoftInput(this);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popupAnimation);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.5f);
    }

    public void dismissPopupWindow() {
        popupWindow.dismiss();
    }

    /**
     * The alpha applies to the whole activity window: 1f is opaque, and 0.5f is the dimmed state
     * behind the popup.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void showResult(Map result) {
        //视频上传成功后发布
        double code = (double) result.get("code");
        String msg = result.get("msg") + "";
        // On 200, data must print as a whole number for Long.valueOf to parse it. The post is then
        // published with the current fields plus that video id. Other codes call showEmpty and
        // show the message, and 401 also opens login.
        if (code == 200) {
            long videoId = Long.valueOf(result.get("data") + "");
            ((PublishPresenter) presenter).publishVideo(tagId, longitude, latitude, locationName, securityLevel + "", etContent.getText().toString(), videoId, circleId);
        } else if (code == 401) {
            showEmpty();
            ToastUtils.showShortToast(msg);
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            showEmpty();
            ToastUtils.showShortToast(msg);
        }
    }

    /**
     * Runs when coming back from the image pager. It stores the pager's extras for the
     * shared-element callback, scrolls to the reported position and postpones the transition until
     * the grid next draws, so the target cell exists when the mapping runs.
     */
    @Override
    public void onActivityReenter(int requestCode, Intent data) {
        super.onActivityReenter(requestCode, data);
        reenterBundle = data.getExtras();
        int currentPosition = reenterBundle.getInt("STATE_POSITION", 0);
        recyclerPhoto.scrollToPosition(currentPosition);
        ActivityCompat.postponeEnterTransition(this);
        recyclerPhoto.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so the postponed transition is started only once.
                recyclerPhoto.getViewTreeObserver().removeOnPreDrawListener(this);
                recyclerPhoto.requestLayout();
                ActivityCompat.startPostponedEnterTransition(PublishGraphicActivity.this);
                return true;
            }
        });
    }

    /**
     * Publish replies arrive here as maps and are handled by handlePublishResult.
     */
    @Override
    public void showData(Object result) {
        Map<String, Object> data = (Map<String, Object>) result;
        handlePublishResult(data);
    }
}
