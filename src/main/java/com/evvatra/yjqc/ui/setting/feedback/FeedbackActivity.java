/*
 * Collects user feedback: required text, an optional phone number and an optional photo. A popup
 * lets the user pick a gallery image or take a camera photo. The result arrives in
 * onActivityResult, where Luban compresses the file in the background. On success, the compressed
 * file's path is stored in imagePath and the image is shown in ivImg. Pressing next validates the
 * text and passes content, phone and imagePath to the presenter. photoPath and photoUri must exist
 * before the popup opens, so initData creates them, and they are saved and restored across
 * activity recreation.
 */
package com.evvatra.yjqc.ui.setting.feedback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.base.MvpActivity;
import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.utils.PhotoPickerPopup;
import com.evvatra.yjqc.utils.ToastUtils;
import com.zenredor.commonlibrary.util.FileUtils;
import com.zenredor.commonlibrary.util.LogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import com.zhihu.matisse.Matisse;

public class FeedbackActivity extends MvpActivity implements FeedbackContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_font_num)
    TextView tvFontNum;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_tel)
    EditText tvTel;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Camera output location. It starts empty and is replaced in initData or by a saved value in
     * onRestoreInstanceState.
     */
    private String photoPath = "";
    private File imageFile;
    /**
     * URI form of the camera file, passed to the picker popup so the camera writes to photoPath.
     */
    private Uri photoUri;



    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        // Delegates to createPresenter8, which builds a new FeedbackPresenter on every call.
        return createPresenter8();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Creates the camera target file up front and turns it into a shareable URI. The
        // request-code-1 branch reads this same path later.
        File photoFile = FileUtils.createImageFile(getApplicationContext());
        photoPath = photoFile.getPath();
        photoUri = FileUtils.getUriForFile(getApplicationContext(), photoFile);
    }

    /**
     * 创建Presenter
     *
     * @return FeedbackContract.Presenter
     */
    @NonNull
    public FeedbackContract.Presenter createPresenter8() {
        return new FeedbackPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The activity can be recreated while the camera app runs. Saving the path lets the photo
        // still be found when the result comes back.
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only a non-empty saved path replaces the one made in initData. photoUri is rebuilt from
        // it so both stay in step.
        String savedPath = savedInstanceState.getString("photoPath");
        if (savedPath != null && !savedPath.isEmpty()) {
            photoPath = savedPath;
            photoUri = FileUtils.getUriForFile(getApplicationContext(), new File(photoPath));
        }
    }



    @OnClick({R.id.iv_back, R.id.iv_img, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_img:
                // The popup gets the prepared camera URI, so tapping the image before initData has
                // run would pass null.
                new PhotoPickerPopup().showPopup(this, photoUri);
                break;
            case R.id.tv_next:
                // Both values are trimmed, so input made only of spaces counts as empty content.
                String content = "" + etContent.getText().toString().trim();
                String tel =   "" + tvTel.getText().toString().trim() ;
                // Only content is required. An empty phone is sent as "", and imagePath is sent as
                // "" while no compression has succeeded yet.
                if (content.isEmpty()) {
                    ToastUtils.show("请输入反馈内容");
                    return;
                }
                ((FeedbackContract.Presenter) getPresenter()).submitFeedback(content, tel, imagePath == null ? "" : imagePath);
                break;
        }
    }

    /**
     * Receives the compressed image path under the key "path" after each successful compression,
     * from either the gallery or the camera branch.
     */
    Map<String, String> params = new HashMap<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2: image picked from the gallery
        if (requestCode == 2 && resultCode == RESULT_OK &&null!=data) {
            // Only the first selected Uri is used. It is resolved to a file path so Luban can load
            // it from disk.
            List<Uri> array_list = Matisse.obtainResult(data);
            File photoFile = new File(FileUtils.getRealPathFromUri(FeedbackActivity.this, array_list.get(0)));
            LogUtils.log("jc", photoUri.getPath() + "," + photoPath);
            // Compression finishes asynchronously. Until onSuccess runs, imagePath keeps its
            // previous value, so submitting in between sends the old path or "".
            Luban.with(FeedbackActivity.this)
                    .load(photoFile)
                    .setCompressListener(new OnCompressListener() {
                           @Override
                           public void onStart() {
                           }
                           @Override
                           public void onSuccess(File file) {
                               // A later successful pick replaces the earlier file, path and
                               // preview, so only the latest image is submitted.
                               imageFile = file;
                               imagePath = imageFile.getAbsolutePath();
                               params.put("path", imagePath);
                               Glide.with(FeedbackActivity.this)
                                       .load(imageFile).into(ivImg);
                           }

                           @Override
                           public void onError(Throwable e) {
                               // A failed compression is only logged. imagePath and the preview
                               // stay unchanged.
                               LogUtils.log("error", e.toString());
                           }
            }).launch();
        }

        // 1: photo taken with the camera into photoPath
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The camera returns no data here; the photo is read from photoPath, where the camera
            // was told to write through photoUri.
            File photoFile = new File(photoPath);
            LogUtils.log("jc", photoUri.getPath() + "," + photoPath);
            Luban.with(FeedbackActivity.this)
                    .load(photoFile)
                    .setCompressListener(new OnCompressListener() {

                           @Override
                           public void onSuccess(File file) {
                               // Same updates as the gallery branch. The preview is loaded before
                               // the params entry, and the order has no effect on the result.
                               imageFile = file;
                               imagePath = imageFile.getAbsolutePath();
                               Glide.with(FeedbackActivity.this).load(imageFile).into(ivImg);
                               params.put("path", imagePath);
                           }

                           @Override
                           public void onStart() {

                           }

                           @Override
                           public void onError(Throwable e) {
                               LogUtils.log("error", e.toString());
                           }
                       }
                    ).launch();
        }
    }
    /**
     * Null until the first successful compression; the submit path turns null into "".
     */
    String imagePath;


    /**
     * Empty implementation of the view callback; nothing on screen changes when it is called.
     */
    @Override
    public void showMessage() {

    }

}
