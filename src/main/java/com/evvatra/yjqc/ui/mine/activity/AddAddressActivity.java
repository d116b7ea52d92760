/*
 * Form for entering a new delivery address: name, phone, street line and a province/city/area
 * picked from a three-level picker. The picker data is parsed from a bundled JSON asset on a
 * worker thread, and the finished lists are assigned to fields on the UI thread; until then the
 * picker cannot open. A picker choice fills the ids and the shown address text, and save validates
 * the form and passes it to the injected presenter. The reply comes back through showData, which
 * closes with RESULT_OK on code 200 or opens login on 401.
 */
package com.evvatra.yjqc.ui.mine.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.jc.di.address.AddAddressModule;
import com.evvatra.yjqc.jc.di.address.DaggerAddAddressComponent;
import com.evvatra.yjqc.jc.graphic.GraphicPresenter;
import com.evvatra.yjqc.model.ProvinceBean;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.util.KeyboardUtils;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.util.ValidationUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddAddressActivity extends BaseCommonActivity<Map<String, Object>, GraphicPresenter> implements View.OnClickListener{

    private EditText etName;
    private EditText etPhone;
    private EditText etAddress;
    private TextView tvArea;

    /**
     * The three lists are parallel and indexed by picker position: cities.get(i) holds the cities
     * of provinces.get(i), and areas.get(i).get(j) holds the areas of city j; loadAddressData
     * makes every inner list hold at least one entry.
     */
    private OptionsPickerView areaPicker;
    private List<ProvinceBean> provinces;
    private List<List<ProvinceBean.CityBean>> cities;
    private List<List<List<ProvinceBean.CityBean.AreaBean>>> areas;

    /**
     * Current selection; provinceId stays null until a picker choice, which save checks, and
     * cityId or areaId are set back to null when the chosen region has no real lower level.
     */
    private String provinceName = "";
    private Long provinceId;
    private String cityName = "";
    private Long cityId;
    private String areaName = "";
    private Long areaId;

    private String fullAddress = "";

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
        return R.layout.activity_add_address;
    }

    @Override
    protected void initWidget() {
        ((TextView) findView(R.id.tv_title)).setText("新增收货地址");

        etName = (EditText) findView(R.id.et_name);
        etPhone = (EditText) findView(R.id.et_phone);
        etAddress = (EditText) findView(R.id.et_address);
        tvArea = (TextView) findView(R.id.tv_area);
        findView(R.id.iv_back).setOnClickListener(this);
        findView(R.id.tv_save).setOnClickListener(this);
        findView(R.id.ll_area).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Injection sets the presenter used by the save button, so it has to run before any save
        // click.
        DaggerAddAddressComponent.builder().addressModule(new AddAddressModule(this)).appComponent(App.getMainComponent()).build().inject(this);
        showMessage("");
        // Reading and parsing the asset runs on a worker thread. The three picker lists are built
        // on that thread and handed to the UI thread once complete.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadAddressData();
            }
        }).start();
    }

    /**
     * 读取城市数据
     */
    private void loadAddressData() {
        // The lists are built in locals off the UI thread and only assigned to the fields at the
        // end, on the UI thread.
        List<ProvinceBean> provinces = new ArrayList<>();
        List<List<ProvinceBean.CityBean>> cities = new ArrayList<>();
        List<List<List<ProvinceBean.CityBean.AreaBean>>> areas = new ArrayList<>();

        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        AssetManager assets = getAssets();
        try {
            bf = new BufferedReader(new InputStreamReader(
                    assets.open("address.json")));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a read error, any partly read text is dropped before parsing.
            stringBuilder.delete(0, stringBuilder.length());
        }
        String json = stringBuilder.toString().trim();

        provinces = new Gson().fromJson(json, new TypeToken<List<ProvinceBean>>() {
        }.getType());
        for (int i = 0; i < provinces.size(); i++) {
            List<ProvinceBean.CityBean> provinceCity = provinces.get(i).getCity();
            List<List<ProvinceBean.CityBean.AreaBean>> cityArea = new ArrayList<>();
            // A city without areas gets one area that copies the city's own name and id, so the
            // third picker column is never empty; for example, a city named X with id 5 and no
            // areas yields the area list [X, 5].
            if (provinceCity != null && provinceCity.size() > 0) {
                for (int j = 0; j < provinceCity.size(); j++) {
                    List<ProvinceBean.CityBean.AreaBean> area = provinceCity.get(j).getArea();
                    if (area != null && area.size() > 0) {
                        cityArea.add(area);
                    } else {
                        ProvinceBean.CityBean.AreaBean areaBean = new ProvinceBean.CityBean.AreaBean();
                        areaBean.setName(provinceCity.get(j).getName());
                        areaBean.setId(provinceCity.get(j).getId());
                        area = new ArrayList<>();
                        area.add(areaBean);
                        cityArea.add(area);
                    }
                }
            } else {
                // A province without cities gets one city and one area, both copying the
                // province's name and id, so all three lists keep the same length and every index
                // chain resolves.
                provinceCity = new ArrayList<>();
                ProvinceBean.CityBean cityBean = new ProvinceBean.CityBean();
                cityBean.setName(provinces.get(i).getName());
                cityBean.setId(provinces.get(i).getId());
                provinceCity.add(cityBean);

                ProvinceBean.CityBean.AreaBean areaBean = new ProvinceBean.CityBean.AreaBean();
                List<ProvinceBean.CityBean.AreaBean> area = new ArrayList<>();
                areaBean.setName(provinces.get(i).getName());
                areaBean.setId(provinces.get(i).getId());
                area.add(areaBean);
                cityArea.add(area);
            }
            cities.add(provinceCity);
            areas.add(cityArea);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showEmpty();
                }
            });
        }
        // The final copies let the anonymous Runnable capture the lists.
        final List<ProvinceBean> loadedProvinces = provinces;
        final List<List<ProvinceBean.CityBean>> loadedCities = cities;
        final List<List<List<ProvinceBean.CityBean.AreaBean>>> loadedAreas = areas;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AddAddressActivity.this.provinces = loadedProvinces;
                AddAddressActivity.this.cities = loadedCities;
                AddAddressActivity.this.areas = loadedAreas;
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showData(Map<String, Object> result) {
        // The map must hold a Double under "code" for this cast; 200 closes the screen with
        // RESULT_OK for the calling list, and 401 shows the message and opens login.
        double code = (double) result.get("code");
        String msg = result.get("msg") + "";
        if (code == 200) {
            setResult(RESULT_OK);
            finish();
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
            startActivity(new Intent(AddAddressActivity.this, LoginActivity.class));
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
            case R.id.ll_area:
                showAreaPicker();
                break;
            case R.id.tv_save:
                // The checks run in order: empty fields first, then the phone format, then whether
                // a region was picked; only the first failing check shows a toast.
                if (TextUtils.isEmpty(etName.getText().toString())
                        || TextUtils.isEmpty(etPhone.getText().toString())
                        || TextUtils.isEmpty(etAddress.getText().toString())) {
                    ToastUtils.showShortToast("请先完善信息");
                } else if (!ValidationUtils.isValidPhone(etPhone.getText().toString())) {
                    ToastUtils.showShortToast("请先输入正确的手机号码");
                } else if (provinceId == null) {
                    ToastUtils.showShortToast("请先选择地区");
                } else {
                    // cityId and areaId may be null here when the picker selection collapsed those
                    // levels.
                    presenter.addAddress(etName.getText().toString(), etPhone.getText().toString(),
                            provinceId, cityId, areaId, etAddress.getText().toString());
                }
                break;
        }
    }

    private void showAreaPicker() {
        KeyboardUtils.hideSoftInput(this);
        // Until the background load has assigned the lists, the tap only hides the keyboard.
        if (provinces == null) {
            return;
        }
        areaPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                try {
                    //返回的分别是三个级别的选中位置
                    provinceName = provinces.get(options1).getPickerViewText();
                    provinceId = provinces.get(options1).getId();
                    cityName = cities.get(options1).get(option2).getPickerViewText();
                    cityId = cities.get(options1).get(option2).getId();
                    areaName = areas.get(options1).get(option2).get(options3).getPickerViewText();
                    areaId = areas.get(options1).get(option2).get(options3).getId();
                    // Equal names come from the padding in loadAddressData. If the province name
                    // equals the city name, the province had no cities, so only the province is
                    // shown and both lower ids are cleared. For example, province A with padded
                    // city A shows "A" with cityId and areaId null. If the city name equals the
                    // area name, the city had no areas, so areaId is cleared.
                    if (provinceName.equals(cityName)) {
                        fullAddress = provinceName;
                        cityId = null;
                        areaId = null;
                    } else if (cityName.equals(areaName)) {
                        fullAddress = provinceName + cityName;
                        areaId = null;
                    } else {
                        fullAddress = provinceName + cityName + areaName;
                    }
                    tvArea.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black_333333));
                    tvArea.setText(fullAddress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).build();
        // A new picker is built on each tap and filled with the three parallel lists.
        areaPicker.setPicker(provinces, cities, areas);//三级选择器
        areaPicker.show();
    }
}
