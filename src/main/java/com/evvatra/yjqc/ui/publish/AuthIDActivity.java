/*
 * Collects front and back photos of an ID card and uploads them together to apply as a promotion
 * partner. Tapping either card image records the side in cardSide and opens a picker popup with
 * one shared capture Uri. onActivityResult turns a gallery pick or a camera shot into a File.
 * compressImage shrinks it with Luban and stores its path under "front" or "back" in images. Next
 * reaches the presenter only once both keys exist, and onImagesUploaded shows a dialog whose
 * confirm closes the screen.
 */
package com.evvatra.yjqc.ui.publish;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.base.MvpActivity;
import com.evvatra.yjqc.ui.publish.contract.PublishImageContract;
import com.evvatra.yjqc.ui.publish.presenter.PublishImagePresenter;
import com.evvatra.yjqc.utils.PhotoPickerPopup;
import com.evvatra.yjqc.utils.ToastUtils;
import com.evvatra.yjqc.view.PopupDialogHelper;
import com.zenredor.commonlibrary.util.FileUtils;
import com.zenredor.commonlibrary.util.LogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import com.zhihu.matisse.Matisse;

public class AuthIDActivity extends MvpActivity implements View.OnClickListener, PublishImageContract.ImageUploadView{


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.iv_front)
    ImageView ivFront;
    @BindView(R.id.iv_card_back)
    ImageView ivCardBack;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Camera target chosen in initData. It is kept across recreation so a shot taken while the
     * activity was destroyed can still be read.
     */
    private String photoPath = "";
    private Uri photoUri;
    private File compressedFile;
    /**
     * Set on each card tap and read later in the async compress callback, so the latest tap
     * decides where a finished image goes.
     */
    private int cardSide;//0 正面,1 反面
    /**
     * Keyed "front" and "back". A new image for the same side replaces the old entry, so size
     * reaches 2 only when both sides are set.
     */
    Map<String, Object> images = new HashMap<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_id;
    }

    @Override
    protected void initView() {
        tvTitle.setText("认证推广合伙人");

        ivFront.setOnClickListener(this);
        ivCardBack.setOnClickListener(this);
        tvNext.setOnClickListener(this);


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Both card sides reuse this one file and Uri for camera shots.
        File file = FileUtils.createImageFile(getApplicationContext());
        photoPath = file.getPath();
        photoUri = FileUtils.getUriForFile(getApplicationContext(), file);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onActivityResult still knows where the camera wrote after the activity is
        // rebuilt.
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String savedPath = savedInstanceState.getString("photoPath");
        // photoPath starts empty, so a missing or empty value means nothing to restore. Otherwise
        // the Uri is rebuilt from the path, and this replaces the path set during creation.
        if (savedPath != null && !savedPath.isEmpty()) {
            photoPath = savedPath;
            photoUri = FileUtils.getUriForFile(getApplicationContext(), new File(photoPath));
        }
    }

    @NonNull
    @Override
    public PublishImageContract.ImageUploadPresenter createPresenter() {
        return new PublishImagePresenter();
    }


    /**
     * Confirming finishes this activity and returns the user to the previous screen.
     */
    private void showSuccessDialog(){
        //提示
        PopupDialogHelper popupHelper = new PopupDialogHelper(this);
        popupHelper.setAlertListener(new PopupDialogHelper.ConfirmListener() {
            @Override
            public void onConfirm(String confirm) {

            }

            @Override
            public void onConfirm() {
                finish();
            }
        });
        popupHelper.showNoCancelDialog("提示", "您已获得专属推广码快去邀请朋友并获取积分吧！");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_front:
                cardSide = 0;
                PhotoPickerPopup pickerPopup = new PhotoPickerPopup();
                pickerPopup.showPopup(this, photoUri);
                break;
            case R.id.iv_card_back:
                cardSide = 1;
                PhotoPickerPopup pickerPopup2 = new PhotoPickerPopup();
                pickerPopup2.showPopup(this, photoUri);
                break;
            case R.id.tv_next:
                // Example: after only the front is picked, images holds one entry, size is 1, and
                // a toast asks for both sides.
                int size = images.size();
                if(size <2){
                    ToastUtils.show("身份证正反照必传");
                    return;
                }
                ((PublishImageContract.ImageUploadPresenter) initPresenter()).uploadImages(3, 1, images);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择图片
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            List<Uri> result = Matisse.obtainResult(data);
            File file = new File(FileUtils.getRealPathFromUri(this, result.get(0)));
            compressImage(file);
        }
        //拍照
        if (requestCode == 1 && resultCode == RESULT_OK) {
            File file = new File(photoPath);
            compressImage(file);
        }
    }

    /**
     * Compression runs asynchronously and its result arrives in onSuccess. A failure is only
     * logged, leaving images and the preview unchanged, so Next stays blocked for that side.
     */
    private void compressImage(File file) {
        // 压缩
        Luban.with(this).load(file).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                compressedFile = file;
                if (cardSide==0) {
                    Glide.with(AuthIDActivity.this).load(compressedFile).into(ivFront);
                    images.put("front",compressedFile.getAbsolutePath());
                }//反面
                else{
                    images.put("back",compressedFile.getAbsolutePath());
                    Glide.with(AuthIDActivity.this).load(compressedFile).into(ivCardBack);}



            }

            @Override
            public void onError(Throwable e) {
                LogUtils.log("error",e.toString());
            }
        }).launch();

    }

    @Override
    public void onImagesUploaded(Map<String, Object> data) {
        showSuccessDialog();
    }

    @Override
    public void showMessage() {

    }
}
