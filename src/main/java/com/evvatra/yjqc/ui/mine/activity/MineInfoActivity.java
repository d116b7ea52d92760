/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender and region. Values are
 * read from UserPrefs at start-up and written back only after the presenter reports a response
 * whose "code" is 200. A 401 sends the user to the login screen. Avatar changes go from a chooser
 * dialog through a permission request, then the camera or the Matisse picker, then Luban
 * compression into headFile, then a multipart upload. The nickname is edited in a popup and the
 * region in a three-level picker built from an asset JSON loaded on a worker thread. Gender is
 * edited in a separate activity and re-read from prefs when it returns RESULT_OK.
 */
package com.evvatra.yjqc.ui.mine.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.jc.a.mineinfo.MineInfoComponentImpl;
import com.evvatra.yjqc.jc.a.mineinfo.MineInfoModule;
import com.evvatra.yjqc.jc.address.AddressPresenter;
import com.evvatra.yjqc.jc.address.AddressView;
import com.evvatra.yjqc.model.ProvinceBean;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.evvatra.yjqc.ui.setting.SetPersonalSexActivity;
import com.zenredor.commonlibrary.BaseApplication;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.UserPrefs;
import com.zenredor.commonlibrary.util.FileUtils;
import com.zenredor.commonlibrary.util.InputFilterWatcher;
import com.zenredor.commonlibrary.util.LogUtils;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.util.image.loader.GlideOptions;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//个人资料
public class MineInfoActivity extends BaseCommonActivity<Map<String, Object>, AddressPresenter> implements View.OnClickListener, AddressView<Map<String, Object>> {

    private LinearLayout headLayout, headBorderLayout, backgroundLayout, nicknameLayout;
    private ImageView headImage;
    private TextView nicknameText, sexText, areaText;
    /**
     * All start as "". imagePath is the file the camera writes to. nickname and fullAreaName are
     * captured before their requests are sent, and are saved to prefs only when the matching
     * result reports 200.
     */
    private String imagePath = "", nickname = "", provinceName = "", cityName = "", areaName = "", fullAreaName = "", sex = "";
    /**
     * Content URI for imagePath, passed to the camera as EXTRA_OUTPUT; it is rebuilt together with
     * imagePath on restore.
     */
    private Uri cameraUri;
    /**
     * Compressed image set in Luban's onSuccess just before uploadHead reads it; onHeadUpdated
     * later loads this same file into the avatar view.
     */
    private File headFile;
    private PopupWindow nicknamePopup;
    /**
     * mainView is a separate inflation of the activity layout, used only as the anchor for
     * showAtLocation.
     */
    private View popupView, mainView;
    private EditText nicknameEdit;

    /**
     * Rebuilt on every tap in showAreaPicker; the previous instance is simply replaced.
     */
    private OptionsPickerView areaPicker;
    private List<ProvinceBean> provinces;
    /**
     * The three lists stay index-aligned: cities.get(i) and areas.get(i) belong to
     * provinces.get(i), and areas.get(i).get(j) belongs to cities.get(i).get(j). They stay null
     * until the worker thread publishes them.
     */
    private List<List<ProvinceBean.CityBean>> cities;
    private List<List<List<ProvinceBean.CityBean.AreaBean>>> areas;
    /**
     * Ids of the last pick. cityId and areaId are set to null when that level only repeats the
     * level above.
     */
    private Long provinceId, cityId, areaId;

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
        return R.layout.activity_mine_info;
    }

    @Override
    protected void initWidget() {
        ((TextView) findView(R.id.tv_title)).setText("我的资料");
        headLayout = (LinearLayout) findView(R.id.ll_head);
        backgroundLayout = (LinearLayout) findView(R.id.ll_background);
        headBorderLayout = (LinearLayout) findView(R.id.ll_head_border);
        nicknameLayout = (LinearLayout) findView(R.id.ll_nickname);
        nicknameText = (TextView) findView(R.id.tv_nickname);
        headImage = (ImageView) findView(R.id.iv_head);
        sexText = (TextView) findView(R.id.tv_personal_sex);
        areaText = (TextView) findView(R.id.tv_personal_area);
        findView(R.id.iv_back).setOnClickListener(this);
        findView(R.id.ll_personal_sex).setOnClickListener(this);
        findView(R.id.ll_personal_area).setOnClickListener(this);
        headLayout.setOnClickListener(this);
        backgroundLayout.setOnClickListener(this);
        headBorderLayout.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        initNicknamePopup();
    }

    //初始化昵称修改Popup
    private void initNicknamePopup() {
        popupView = getLayoutInflater().inflate(R.layout.pop_set_nickname, null, false);
        // A tap on the popup's backdrop view closes it the same way as cancel does.
        popupView.findViewById(R.id.bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissNicknamePopup();
            }
        });
        mainView = getLayoutInflater().inflate(R.layout.activity_mine_info, null, false);
        nicknamePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // This listener restores full opacity on every close path: success, cancel and backdrop.
        // So the dimming from showNicknamePopup never outlives the popup.
        nicknamePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);//设置成不透明
            }
        });
        popupView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        popupView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        nicknameEdit = (EditText) popupView.findViewById(R.id.et_nickname);
        //只设置字母跟数字和汉字
        nicknameEdit.addTextChangedListener(new InputFilterWatcher(nicknameEdit, "[^a-zA-Z0-9\u4E00-\u9FA5]"));
    }

    @Override
    public void showData(Map<String, Object> data) {
        // Route used for the avatar upload result, which onHeadUpdated handles.
        onHeadUpdated((Map<String, Object>) data);
    }

    @Override
    public void showNickNameResult(Map<String, Object> data) {
        // Gson turns JSON numbers inside a Map<String, Object> into Double, so code is read as a
        // double. "msg" is built by concatenation, so a missing value becomes the text "null"
        // instead of throwing.
        double code = (double) data.get("code");
        String msg = "" + data.get("msg");
        if (code == 200) {
            ToastUtils.showShortToast("修改成功");
            // nickname was captured from the edit box in onClick when confirm was pressed. Saving
            // it only here keeps prefs matching what the server accepted.
            UserPrefs.getInstance().setNickname(nickname);
            nicknameText.setText(nickname);
            dismissNicknamePopup();
            // Tells the calling screen that the profile changed.
            setResult(RESULT_OK);
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
            startActivity(new Intent(this, LoginActivity.class));
        } else
            ToastUtils.showShortToast(msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showAddressResult(Map<String, Object> data) {
        // Result of updateAddress. fullAreaName was composed in the picker callback before the
        // request was sent.
        double code = (double) data.get("code");
        String msg = "" + data.get("msg");
        if (code == 200) {
            ToastUtils.showShortToast("修改成功");
            UserPrefs.getInstance().setAddress(fullAreaName);
            areaText.setText(fullAreaName);
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
            startActivity(new Intent(this, LoginActivity.class));
        } else
            ToastUtils.showShortToast(msg);
    }

    //显示修改昵称Popup
    public void showNicknamePopup() {
        // Focusable lets the EditText take keyboard input. The background drawable gives the popup
        // a background of its own.
        nicknamePopup.setFocusable(true);
        nicknamePopup.setBackgroundDrawable(new BitmapDrawable());
        nicknamePopup.setAnimationStyle(R.style.popupAnimation);
        nicknamePopup.showAtLocation(mainView, Gravity.CENTER, 0, 0);
        // Dims the whole activity window behind the popup; the dismiss listener sets it back to
        // 1f.
        setWindowAlpha(0.5f);//设置成半透明
    }

    //设置窗口透明度
    public void setWindowAlpha(float alpha) {
        // alpha applies to the entire activity window: 1f is opaque and 0.5f is half-transparent.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    //消失修改昵称Popup
    public void dismissNicknamePopup() {
        nicknamePopup.dismiss();
    }

    @Override
    protected void initData() {
        // inject(this) fills this activity's injected members from the module and the app-level
        // component.
        MineInfoComponentImpl.builder()
                .module(new MineInfoModule(this))
                .appDependencies(App.getMainComponent())
                .build()
                .inject(this);
        sex = UserPrefs.getInstance().getGender();
        sexText.setText(sex);
        String area = UserPrefs.getInstance().getAddress();
        // An empty stored address shows the prompt text instead of a blank label.
        areaText.setText(TextUtils.isEmpty(area) ? "请选择地区" : area);
        showMessage("");
        // Reading and parsing the asset JSON happens off the UI thread. The picker lists are built
        // on that thread and handed to the UI thread once complete.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadAddressData();
            }
        }).start();
        // A fresh camera target file is created on each start. Its path and URI are what the
        // camera writes to and what request code 1 reads back.
        File imageFile = FileUtils.createImageFile(getApplicationContext());
        imagePath = imageFile.getPath();
        cameraUri = FileUtils.getUriForFile(getApplicationContext(), imageFile);
        nicknameText.setText(UserPrefs.getInstance().getNickname());
        BaseApplication.getAppComponent()
                .getCacheManager()
                .load(BaseApplication.getContext(), headImage, UserPrefs.getInstance().getAvatar(), GlideOptions.builder()
                        .placeholder(R.drawable.place_head)
                        .build());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target path across recreation, so a photo taken while the activity was
        // destroyed can still be found.
        outState.putString("imagePath", imagePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String savedPath = savedInstanceState.getString("imagePath");
        // With no saved path, the values set in initData stay. Otherwise imagePath and cameraUri
        // point back at the file handed to the camera.
        if (savedPath != null && !savedPath.isEmpty()) {
            imagePath = savedPath;
            cameraUri = FileUtils.getUriForFile(getApplicationContext(), new File(imagePath));
        }
    }

    //从json读取地址数据
    private void loadAddressData() {
        // Runs on the worker thread. It builds local lists only and touches the activity fields
        // just once, in the final runOnUiThread.
        List<ProvinceBean> provinces = new ArrayList<>();
        List<List<ProvinceBean.CityBean>> cities = new ArrayList<>();
        List<List<List<ProvinceBean.CityBean.AreaBean>>> areas = new ArrayList<>();
        BufferedReader br = null;
        StringBuilder result = new StringBuilder();
        AssetManager assetManager = getAssets();
        try {
            br = new BufferedReader(new InputStreamReader(assetManager.open("address.json")));
            String str;
            while ((str = br.readLine()) != null) {
                result.append(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a read error the partial buffer is cleared, so the parser gets empty text rather
            // than truncated JSON.
            result.delete(0, result.length());
        }
        String json = result.toString().trim();//去除\n\r两边空格
        Gson gson = new Gson();
        // The empty list created above is replaced by the parsed one.
        provinces = gson.fromJson(json, new TypeToken<List<ProvinceBean>>() {
        }.getType());
        for (int i = 0; i < provinces.size(); i++) {
            List<ProvinceBean.CityBean> cityList = provinces.get(i).getCity();
            ArrayList<List<ProvinceBean.CityBean.AreaBean>> areaList = new ArrayList<>();
            // A province with no cities gets one synthetic city and one area, both copying the
            // province's name and id, so every picker column has an entry. For example, province P
            // gives cities row [P] and areas row [[P]], and the picker then yields just "P".
            if (cityList == null || cityList.size() <= 0) {
                cityList = new ArrayList<>();
                ProvinceBean.CityBean city = new ProvinceBean.CityBean();
                city.setName(provinces.get(i).getName());
                city.setId(provinces.get(i).getId());
                cityList.add(city);
                ProvinceBean.CityBean.AreaBean areaBean = new ProvinceBean.CityBean.AreaBean();
                ArrayList<ProvinceBean.CityBean.AreaBean> cityAreaList = new ArrayList<>();
                areaBean.setName(provinces.get(i).getName());
                areaBean.setId(provinces.get(i).getId());
                cityAreaList.add(areaBean);
                areaList.add(cityAreaList);
            } else {
                for (int j = 0; j < cityList.size(); j++) {
                    List<ProvinceBean.CityBean.AreaBean> cityAreaList = cityList.get(j).getArea();
                    // A city with no areas gets one area copying the city's name and id. The
                    // picker then sees cityName equal to areaName and drops that level.
                    if (cityAreaList == null || cityAreaList.size() <= 0) {
                        ProvinceBean.CityBean.AreaBean areaBean = new ProvinceBean.CityBean.AreaBean();
                        areaBean.setName(cityList.get(j).getName());
                        areaBean.setId(cityList.get(j).getId());
                        cityAreaList = new ArrayList<>();
                        cityAreaList.add(areaBean);
                        areaList.add(cityAreaList);
                    } else
                        areaList.add(cityAreaList);
                }
            }
            // Appended at index i so both lists stay aligned with provinces.
            cities.add(cityList);
            areas.add(areaList);
            // Posted to the UI thread once for each province processed.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showEmpty();
                }
            });
        }
        // Final copies so the anonymous Runnable can capture them.
        final List<ProvinceBean> loadedProvinces = provinces;
        final List<List<ProvinceBean.CityBean>> loadedCities = cities;
        final List<List<List<ProvinceBean.CityBean.AreaBean>>> loadedAreas = areas;
        // The fields are assigned on the UI thread, where showAreaPicker also runs. It therefore
        // sees either null or all three finished lists.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MineInfoActivity.this.provinces = loadedProvinces;
                MineInfoActivity.this.cities = loadedCities;
                MineInfoActivity.this.areas = loadedAreas;
            }
        });
    }

    //显示地区选择
    private void showAreaPicker() {
        // A new picker is built on every tap, once the lists are loaded.
        if (provinces == null) {
            // Taps before loading finishes do nothing.
            return;
        }
        areaPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                try {
                    // options1, options2 and options3 index the three aligned lists as province,
                    // city and area.
                    provinceName = provinces.get(options1).getPickerViewText();
                    provinceId = provinces.get(options1).getId();
                    cityName = cities.get(options1).get(options2).getPickerViewText();
                    cityId = cities.get(options1).get(options2).getId();
                    areaName = areas.get(options1).get(options2).get(options3).getPickerViewText();
                    areaId = areas.get(options1).get(options2).get(options3).getId();
                    // Synthetic levels are collapsed. A padded province gives "P" with null cityId
                    // and areaId. A padded city gives "P C" with null areaId. Otherwise the result
                    // is "P C A", joined by single spaces.
                    if (provinceName.equals(cityName)) {
                        fullAreaName = provinceName;
                        cityId = null;
                        areaId = null;
                    } else if (cityName.equals(areaName)) {
                        fullAreaName = provinceName + " " + cityName;
                        areaId = null;
                    } else
                        fullAreaName = provinceName + " " + cityName + " " + areaName;
                    ((AddressPresenter) presenter).updateAddress(provinceId, cityId, areaId, fullAreaName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).build();
        // The three aligned lists let columns two and three follow the selection in column one.
        areaPicker.setPicker(provinces, cities, areas);
        areaPicker.show();
    }

    /**
     * The success toast shows for any type. Only type 0 (avatar) reloads the view from headFile
     * and stores the returned "data" value as the avatar. uploadHead is called with 0 from both
     * image paths.
     */
    public void onHeadUpdated(Map<String, Object> data) {
        double code = (double) data.get("code");
        String msg = "" + data.get("msg");
        if (code == 200.0) {
            ToastUtils.showShortToast("修改成功");
            if ((int) data.get("type") == 0) {//头像
                BaseApplication.getAppComponent()
                        .getCacheManager()
                        .load(BaseApplication.getContext(), headImage, headFile, GlideOptions.builder()
                                .placeholder(R.drawable.place_head)
                                .build());
                String filename = "" + data.get("data");
                setResult(RESULT_OK);
                UserPrefs.getInstance().setAvatar(filename);
            }
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
            startActivity(new Intent(this, LoginActivity.class));
        } else
            ToastUtils.showShortToast(msg);
    }

    @Override
    public void onClick(View v) {
        // tv_confirm and tv_cancel live inside the popup but share this listener.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_head:
                showHeadPicker();
                break;
            case R.id.ll_nickname:
                showNicknamePopup();
                break;
            case R.id.tv_cancel:
                dismissNicknamePopup();
                break;
            case R.id.tv_confirm:
                // Trimmed input that is empty is rejected before any request. The stored field is
                // what showNickNameResult saves on success.
                nickname = nicknameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtils.showShortToast("请先输入昵称");
                    break;
                }
                ((AddressPresenter) presenter).updateNickName(nickname);
                break;
            case R.id.ll_personal_sex:
                // Request code 0. The current gender is passed as an extra, and on return the
                // value is re-read from prefs rather than from the result intent.
                startActivityForResult(new Intent(this, SetPersonalSexActivity.class).putExtra("gender", sex), 0);
                break;
            case R.id.ll_personal_area:
                showAreaPicker();
                break;
        }
    }

    private void showHeadPicker() {
        // Item 0 opens the camera and item 1 the gallery. Each asks for its permissions first and
        // only shows a toast on denial.
        AlertDialog dialog = new AlertDialog.Builder(MineInfoActivity.this).setItems(new String[]{"拍照", "从手机相册选择"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        Acp
                                .getInstance(getApplicationContext())
                                .request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA).build(), new AcpListener() {

                                    @Override
                                    public void onGranted() {
                                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        // The camera writes the full image to cameraUri, so the
                                        // request 1 handler reads it from imagePath.
                                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                                        startActivityForResult(cameraIntent, 1);
                                    }

                                    @Override
                                    public void onDenied(List<String> deniedPermissions) {
                                        ToastUtils.showShortToast("权限拒绝");
                                    }

                                });
                        break;
                    case 1:
                        Acp
                                .getInstance(getApplicationContext())
                                .request(new AcpOptions.Builder()
                                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .build(), new AcpListener() {

                                    @Override
                                    public void onGranted() {
                                        // Allows a single image and returns under request code 2.
                                        Matisse.from(MineInfoActivity.this)
                                                .choose(MimeType.ofImage())
                                                .countable(true)
                                                .maxSelectable(1)
                                                .restrictOrientation(-1)
                                                .thumbnailScale(0.85f)
                                                .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine()).theme(R.style.Matisse_Dracula)
                                                .forResult(2);
                                    }

                                    @Override
                                    public void onDenied(List<String> deniedPermissions) {
                                        ToastUtils.showShortToast("权限拒绝");
                                    }

                                });
                        break;
                }
            }
        }).create();
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 0 is gender, 1 is camera, 2 is gallery.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            List<Uri> imageFiles = Matisse.obtainResult(data);
            // The first selected URI is resolved to a file path for Luban.
            File file = new File(FileUtils.getRealPathFromUri(this, imageFiles.get(0)));
            // Compression is asynchronous. onSuccess supplies the compressed file and starts the
            // upload, while onError only logs, so nothing is uploaded.
            Luban.with(this)
                    .load(file)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            headFile = file;
                            uploadHead(0);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.log("error", e.toString());
                        }
                    }).launch();
        }
        // data is not checked here because the photo is delivered through EXTRA_OUTPUT, not the
        // result intent.
        if (requestCode == 1 && resultCode == RESULT_OK) {//拍照
            File file = new File(imagePath);
            LogUtils.log("jc", cameraUri.getPath() + "," + imagePath);
            Luban.with(this)
                    .load(file)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            headFile = file;
                            uploadHead(0);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.log("error", e.toString());
                        }
                    }).launch();
        }
        // SetPersonalSexActivity is expected to have saved the new gender to prefs, so it is read
        // back here.
        if (requestCode == 0 && resultCode == RESULT_OK) {//设置性别
            sex = UserPrefs.getInstance().getGender();
            sexText.setText(sex);
        }
    }

    /**
     * headFile must already be set. It is wrapped as form field "file" under its own name,
     * labelled image/png, and type is passed to the presenter unchanged.
     */
    private void uploadHead(int type) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), headFile);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", headFile.getName(), requestFile);
        ((AddressPresenter) presenter).uploadImage(type, body);
    }
}
