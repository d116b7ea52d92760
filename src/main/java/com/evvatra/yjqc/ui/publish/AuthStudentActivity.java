/*
 * Handles student membership verification: the user supplies one photo plus a student code and
 * name, and the screen submits them in two server steps. A photo from the gallery or the camera is
 * compressed with Luban, shown in ivLicense, and its path kept in licensePath. Next validates the
 * inputs and asks the presenter to upload the photo. onImageUploaded then passes the returned
 * "data" value, with the saved name and code, to submitForm, and onFormSubmitted confirms and
 * closes the screen.
 */
package com.evvatra.yjqc.ui.publish;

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
import com.evvatra.yjqc.ui.publish.contract.PublishFormContract;
import com.evvatra.yjqc.ui.publish.presenter.PublishFormPresenter;
import com.evvatra.yjqc.utils.AppUtil;
import com.evvatra.yjqc.utils.PhotoPickerPopup;
import com.evvatra.yjqc.utils.ToastUtils;
import com.zenredor.commonlibrary.util.FileUtils;
import com.zenredor.commonlibrary.util.LogUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import com.zhihu.matisse.Matisse;

public class AuthStudentActivity extends MvpActivity implements PublishFormContract.FormView {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.iv_front)
    ImageView ivFront;
    @BindView(R.id.iv_license)
    ImageView ivLicense;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.et_student_no)
    EditText etStudentNo;
    @BindView(R.id.et_student_name)
    EditText etStudentName;

    /**
     * Camera target from initData, saved and restored so a capture survives activity recreation.
     */
    private String photoPath = "";
    private String cachePath = "";
    private Uri photoUri;
    private File licenseFile;
    /**
     * Read from the inputs when Next is tapped and kept here, because the form is submitted later
     * from the upload callback.
     */
    String studentNo;
    String studentName;
    /**
     * Empty until a compressed image arrives, and Next treats empty as no photo.
     */
    String licensePath = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_auth;
    }

    @Override
    protected void initView() {
        tvTitle.setText("学生认证会员");
        AppUtil.init(this);
    }

    @Override
    protected void initData() {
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
        // Saved so the camera result can still find its file after the activity is rebuilt.
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String savedPath = savedInstanceState.getString("photoPath");
        // An empty saved path equals the default and is ignored. Otherwise the Uri is recreated
        // for the same file, replacing the one made during creation.
        if (savedPath != null && !savedPath.isEmpty()) {
            photoPath = savedPath;
            photoUri = FileUtils.getUriForFile(getApplicationContext(), new File(photoPath));
        }
    }

    @NonNull
    @Override
    public PublishFormContract.FormPresenter createPresenter() {
        return new PublishFormPresenter();
    }





    @OnClick({R.id.iv_front, R.id.tv_next, R.id.iv_back, R.id.iv_license})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_license:
                PhotoPickerPopup pickerPopup = new PhotoPickerPopup();
                pickerPopup.showPopup(this, photoUri);
                break;

            case R.id.tv_next:
                 // Both inputs are trimmed, so spaces alone count as empty.
                 studentNo = etStudentNo.getText().toString().trim();
                 studentName = etStudentName.getText().toString().trim();

                // Checks run in order and stop at the first failure. Example: a photo plus code
                // "abc" fails the length check (3 < 4) before the name is looked at.
                if (licensePath.isEmpty()) {
                    ToastUtils.show("请上传图片");
                    return;
                } else if (studentNo.isEmpty()) {
                    ToastUtils.show("请输入您的学信码");
                    return;
                } else if (studentNo.length() < 4) {
                    ToastUtils.show("请输入有效的学信码");
                    return;

                } else if (studentName.isEmpty()) {
                    ToastUtils.show("请输入您的姓名");
                    return;
                }
                //提交信息
                ((PublishFormContract.FormPresenter) initPresenter()).uploadImage( 2, 1, licensePath);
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
            LogUtils.log("jc", photoUri.getPath()+","+photoPath);
            // 压缩
            Luban.with(this).load(file).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    // The compressed file replaces any earlier photo and becomes what Next
                    // uploads.
                    licenseFile = file;
                    licensePath = licenseFile.getAbsolutePath();
                    Glide.with(AuthStudentActivity.this).load(licenseFile).into(ivLicense);
                }

                @Override
                public void onError(Throwable e) {
                    // A failure is only logged, so licensePath keeps its previous value, either
                    // the last photo or empty.
                    LogUtils.log("error", e.toString());

                }
            }).launch();

        }
        //拍照
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // A camera result carries no data, so the photo is read back from photoPath.
            File file = new File(photoPath);
            LogUtils.log("jc", photoUri.getPath()+","+photoPath);
            // 压缩
            Luban.with(this).load(file).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    licenseFile = file;
                    licensePath = licenseFile.getAbsolutePath();
                    Glide.with(AuthStudentActivity.this).load(licenseFile).into(ivLicense);
                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.log("error", e.toString());

                }
            }).launch();

        }
    }


    @Override
    public void onFormSubmitted(Map<String, Object> data) {
        ToastUtils.show("提交成功");
            finish();
    }

    @Override
    public void onImageUploaded(Map<String, Object> data) {
        // The upload response's "data" entry is cast to String. It goes to submitForm with the
        // name and code captured when Next was tapped.
        String bill = (String) data.get("data");
        ((PublishFormContract.FormPresenter) initPresenter()).submitForm(bill,studentName,studentNo);
    }

    @Override
    public void showMessage() {

    }
}
