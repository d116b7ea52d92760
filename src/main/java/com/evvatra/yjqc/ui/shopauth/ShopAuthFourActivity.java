/*
 * Last step of a merchant sign-up form: collects name, ID number, licence number and phone, plus
 * three photos (ID front, ID back, licence). Tapping a photo sets photoType and opens a picker;
 * the result returns in onActivityResult, is compressed with Luban, shown with Glide and uploaded
 * through the presenter, and onImageUploaded stores the returned URL in the static ShopAuthBean
 * slot chosen by photoType. submitInfo checks the fields and the three stored URLs, copies the
 * text into ShopAuthBean and calls submitAuth; onAuthSubmitted then closes the earlier steps and
 * this screen. photoType is shared by both asynchronous callbacks and decides where each image
 * ends up.
 */
package com.evvatra.yjqc.ui.shopauth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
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
import com.evvatra.yjqc.model.ShopAuthBean;
import com.evvatra.yjqc.ui.shopauth.contract.ShopAuthContract;
import com.evvatra.yjqc.ui.shopauth.presenter.ShopAuthPresenter;
import com.evvatra.yjqc.utils.PhoneUtils;
import com.evvatra.yjqc.utils.PhotoPickerPopup;
import com.evvatra.yjqc.utils.ToastUtils;
import com.zenredor.commonlibrary.activity.ActivityCollector;
import com.zenredor.commonlibrary.util.FileUtils;
import com.zenredor.commonlibrary.util.LogUtils;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ShopAuthFourActivity extends MvpActivity implements ShopAuthContract.View2 {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_id_no)
    EditText etIdNo;
    @BindView(R.id.et_license_no)
    EditText etLicenseNo;
    @BindView(R.id.iv_front)
    ImageView ivFront;
    @BindView(R.id.iv_lisence)
    ImageView ivLicense;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.iv_card_back)
    ImageView ivCardBack;

    /**
     * Last compressed file; replaced on every successful compression.
     */
    private File imageFile;
    /**
     * Path of the file the camera writes into; one file is reused for every capture.
     */
    private String imagePath = "";
    private String compressedPath = "";
    private Uri imageUri;
    /**
     * Which slot the current photo is for: 0 ID front, 1 ID back, any other value licence (set to
     * 2 on tap).
     */
    private int photoType;
    @BindView(R.id.et_phone)
    EditText etPhone;

    /**
     * Local compressed paths keyed by slot, filled in onSuccess.
     */
    Map<String, Object> params = new HashMap<>();

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_auth_four;
    }

    @Override
    protected void initView() {
        tvTitle.setText("商家入驻");

    }

    @Override
    protected void initData() {
        // Creates the camera target file and the URI handed to the picker.
        File file = FileUtils.createImageFile(getApplicationContext());
        imagePath = file.getPath();
        imageUri = FileUtils.getUriForFile(getApplicationContext(), file);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera path is saved because the activity can be recreated while the camera app is
        // open, and the result must still find the file.
        outState.putString("imagePath", imagePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String savedPath = savedInstanceState.getString("imagePath");
        // Only a non-empty saved path replaces the one made in initData, and the URI is rebuilt
        // from it.
        if (savedPath != null && !savedPath.isEmpty()) {
            imagePath = savedPath;
            imageUri = FileUtils.getUriForFile(getApplicationContext(), new File(imagePath));
        }
    }

    @NonNull
    public ShopAuthContract.Presenter newPresenter() {
        return new ShopAuthPresenter();
    }

    PhotoPickerPopup photoPicker;

    private void submitInfo() {
        String realName = etRealName.getText().toString().trim();
        String idNo = etIdNo.getText().toString().trim();
        String licenseNo = etLicenseNo.getText().toString().trim();
        String mobile = etPhone.getText().toString().trim();

        // Checks run in this order and stop at the first failure, which alone is shown; nothing is
        // sent until all pass. The photo checks use the uploaded URLs, so a photo counts only once
        // onImageUploaded has stored it.
        if (realName.isEmpty()) {
            ToastUtils.show(getResources().getString(R.string.et_real_name));
        } else if (idNo.isEmpty()) {
            ToastUtils.show(getResources().getString(R.string.et_id_no));
        } else if (licenseNo.isEmpty()) {
            ToastUtils.show(getResources().getString(R.string.et_license_no));
        } else if (!PhoneUtils.isMobile(mobile)) {
            ToastUtils.show("请输入正确的手机号");
        } else if (ShopAuthBean.idcardFronturl.isEmpty()) {
            ToastUtils.show("请选择身份证正面照");
        } else if (ShopAuthBean.idcardBackurl.isEmpty()) {
            ToastUtils.show("请选择身份证反面照");
        } else if (ShopAuthBean.licenseUrl.isEmpty()) {
            ToastUtils.show("请选择营业执照照片");
        } else {
            // The text fields are copied into ShopAuthBean only after every check passes.
            ShopAuthBean.idcard = idNo;
            ShopAuthBean.businessLicenseNumber = licenseNo;
            ShopAuthBean.mobile = mobile;
            ShopAuthBean.realName = realName;
            ((ShopAuthContract.Presenter) initPresenter()).submitAuth("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 相册回显
        if (requestCode == 2 && resultCode == RESULT_OK) {
            if (data != null) {
                List<Uri> mSelectPath = Matisse.obtainResult(data);
                String title = FileUtils.getRealPathFromUri(this, mSelectPath.get(0));
                File file = new File(title);
                compressImage(file);
            }
        }
        //url相机回显
        if (requestCode == 1 && resultCode == RESULT_OK) {
            File temp = new File(imagePath);
            Log.i(logTag, "onActivityResult imgUrl: " + imagePath);
            compressImage(temp);

        }
    }

    /**
     * 压缩图片
     */
    private void compressImage(File file) {
        // Compression runs asynchronously; the slot is taken from photoType when onSuccess runs,
        // not when the image was picked.
        Luban.with(ShopAuthFourActivity.this).load(file).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                imageFile = file;
                // Shows the compressed image in the slot's view and records its local path under
                // the slot key.
                if (photoType == 0) {
                    Glide.with(ShopAuthFourActivity.this).load(imageFile).into(ivFront);
                    params.put("front", imageFile.getAbsolutePath());
                }else if (photoType == 1) {
                    params.put("back", imageFile.getAbsolutePath());
                    Glide.with(ShopAuthFourActivity.this).load(imageFile).into(ivCardBack);
                } else {
                    params.put("lisence", imageFile.getAbsolutePath());
                    Glide.with(ShopAuthFourActivity.this).load(imageFile).into(ivLicense);
                }
                compressedPath = imageFile.getAbsolutePath();
                ((ShopAuthContract.Presenter) initPresenter()).uploadImage(3, 1, compressedPath);
            }

            @Override
            public void onError(Throwable throwable) {
                // On failure only a log line is written: nothing is shown or uploaded, so the
                // slot's URL stays as it was and submitInfo keeps rejecting while it is empty.
                LogUtils.e("error", throwable.toString());
            }
        }).launch();
    }

    @OnClick({R.id.iv_back, R.id.iv_card_back, R.id.iv_front, R.id.iv_lisence, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_card_back:
                photoType = 1;
                photoPicker = new PhotoPickerPopup();
                photoPicker.showPopup(ShopAuthFourActivity.this, imageUri);
                break;
            case R.id.iv_front:
                photoType = 0;
                photoPicker = new PhotoPickerPopup();
                photoPicker.showPopup(ShopAuthFourActivity.this, imageUri);
                break;
            case R.id.iv_lisence:
                photoType = 2;
                photoPicker = new PhotoPickerPopup();
                photoPicker.showPopup(ShopAuthFourActivity.this, imageUri);
                break;
            case R.id.tv_next:
                submitInfo();
                break;
        }
    }

    @Override
    public void onAuthSubmitted(Map<String, Object> map) {
        ToastUtils.show("已提交");
        // Closes the earlier form steps still open, then this screen.
        ActivityCollector.getInstance().finishActivitiesByClass(ShopAuthOneActivity.class);
        ActivityCollector.getInstance().finishActivitiesByClass(ShopAuthTwoActivity.class);
        finish();
    }

    @Override
    public void onImageUploaded(Map<String, Object> map) {
        // The URL in data goes to the slot named by photoType when the answer arrives, so
        // photoType must not change between a pick and its upload answer.
        final String uriPath = (String) map.get("data");
        if (photoType == 0) {
            ShopAuthBean.idcardFronturl = uriPath;
        } else if (photoType == 1) {
            ShopAuthBean.idcardBackurl = uriPath;
        } else {
            ShopAuthBean.licenseUrl = uriPath;
        }
    }

    @Override
    public void showMessage() {

    }
}
