/*
 * Shows and edits the user's gender and region. On start it fills both labels from UserPrefs, then
 * parses the bundled address.json on a worker thread into three index-aligned lists of provinces,
 * cities and areas, which are published to the fields on the UI thread. Tapping the region row
 * opens a three-column picker over those lists. A selection builds an address string and ids and
 * sends them to presenter.saveAddress, and showData puts that address on the label once the result
 * code is 200. Tapping the gender row opens SetPersonalSexActivity, and the label is refreshed
 * from UserPrefs when that screen returns RESULT_OK.
 */
package com.evvatra.yjqc.ui.setting;

import android.content.Intent;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.api2.module.address.AddressPresenter;
import com.evvatra.yjqc.jc.injection.setpersonalinfo.SetPersonalInfoComponentImpl;
import com.evvatra.yjqc.jc.injection.setpersonalinfo.SetPersonalInfoModule;
import com.evvatra.yjqc.model.ProvinceBean;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.UserPrefs;
import com.zenredor.commonlibrary.util.ToastUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SetPersonalInfoActivity extends BaseCommonActivity<Map<String, Object>, AddressPresenter>
        implements View.OnClickListener {
    private String province = "";
    private String city = "";
    private String area = "";
    /**
     * Set by the picker callback just before saveAddress and read back by showData, so the label
     * shows exactly what was sent.
     */
    private String address = "";
    private String sex = "";
    /**
     * The city and area ids are set to null when the picker selection collapses to a shorter
     * address.
     */
    private Long provinceId;
    private Long cityId;
    private Long areaId;
    private TextView tvSex;
    private TextView tvArea;
    private OptionsPickerView pickerView;
    /**
     * Stays null until loadAddressData has finished and posted its result; showCityPicker checks
     * this to avoid opening an empty picker.
     */
    private List<ProvinceBean> provinces;
    /**
     * cities.get(i) holds the cities of provinces.get(i), so the picker's first and second column
     * indexes line up.
     */
    private List<List<ProvinceBean.CityBean>> cities;
    /**
     * areas.get(i).get(j) holds the areas of cities.get(i).get(j).
     */
    private List<List<List<ProvinceBean.CityBean.AreaBean>>> areas;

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
        return R.layout.activity_set_personal_info;
    }

    @Override
    protected void initWidget() {
        TextView tvTitle = (TextView) findView(R.id.tv_title);
        tvTitle.setText("\u4e2a\u4eba\u8d44\u6599");

        tvSex = (TextView) findView(R.id.tv_personal_sex);
        tvArea = (TextView) findView(R.id.tv_personal_area);
        //返回按钮
        findView(R.id.iv_back).setOnClickListener(this);
        //性别
        findView(R.id.ll_personal_sex).setOnClickListener(this);
        //地区
        findView(R.id.ll_personal_area).setOnClickListener(this);

    }

    @Override
    protected void initData() {
        SetPersonalInfoComponentImpl.builder()
                .setModule(new SetPersonalInfoModule(this))
                .setComponent(App.getMainComponent())
                .build()
                .inject(this);
        //初始化性别
        sex = UserPrefs.getInstance().getGender();
        tvSex.setText(sex);
        //初始化地区
        String temp = UserPrefs.getInstance().getAddress();
        // With no saved address, the label shows a placeholder prompt instead of an empty string.
        if (TextUtils.isEmpty(temp)) temp = "\u8bf7\u9009\u62e9\u5730\u533a";
        tvArea.setText(temp);
        //加载地址库数据
        showMessage("");
        // Reading the asset and parsing the JSON run on a worker thread so they do not block the
        // UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadAddressData();
            }
        }).start();
    }

    @Override
    public void showLoading() {

    }

    /*修改地区*/
    @Override
    public void showData(Map<String, Object> map) {
        double code = (double) map.get("code");
        String code1 = map.get("msg") + "";
        if (code == 200) {
            ToastUtils.showShortToast("\u4fee\u6539\u6210\u529f");
            // Shows the address string that the picker callback stored before calling saveAddress.
            tvArea.setText(address);
        } else if (code == 401) {//token失效
            ToastUtils.showShortToast(code1);
            // A 401 opens LoginActivity without finishing this screen.
            startActivity(new Intent(this, LoginActivity.class));
        } else {//修改失败
            ToastUtils.showShortToast(code1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_personal_sex://性别
                // Request code 0 is the one onActivityResult checks. The current gender goes along
                // as the "gender" extra, which SetPersonalSexActivity reads to preselect an
                // option.
                startActivityForResult(new Intent(this, SetPersonalSexActivity.class).putExtra("gender", sex), 0);
                break;
            case R.id.ll_personal_area://地区
                showCityPicker();
                break;
        }
    }

    /**
     * Builds provinces, cities and areas from the asset, keeping the index alignment described at
     * the fields, and hands them to the UI thread once complete.
     */
    private void loadAddressData() {
        // Builds into locals, so the fields never expose a half-filled list to showCityPicker.
        List<ProvinceBean> provinces = new ArrayList<>();
        List<List<ProvinceBean.CityBean>> cities = new ArrayList<>();
        List<List<List<ProvinceBean.CityBean.AreaBean>>> areas = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        //通过AssetManager来获取文件数据
        AssetManager assetManager = getAssets();
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(assetManager.open("address.json")));
            String temp;
            while ((temp = br.readLine()) != null) {
                builder.append(temp);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Drops any partly read content, so a truncated file is never handed to the parser.
            builder.delete(0, builder.length());
        }
        String address = builder.toString().trim();
        //读取到的数据转换为Json对象
        Gson gson = new Gson();
        // The TypeToken keeps the generic element type, so Gson builds ProvinceBean objects rather
        // than plain maps.
        provinces = gson.fromJson(address, new TypeToken<List<ProvinceBean>>() {
        }.getType());
        //遍历省
        for (int i = 0; i < provinces.size(); i++) {
            List<ProvinceBean.CityBean> temp = provinces.get(i).getCity();
            List<List<ProvinceBean.CityBean.AreaBean>> temp1 = new ArrayList<>();
            // A province without cities gets one made-up city and one made-up area, each copying
            // the province's name and id. For example, province P becomes cities [P] and areas
            // [[P]], so the picker still has three columns and showCityPicker sees province equal
            // to city.
            if (temp == null || temp.size() <= 0) {
                temp = new ArrayList<>();
                ProvinceBean.CityBean data = new ProvinceBean.CityBean();
                data.setName(provinces.get(i).getName());
                data.setId(provinces.get(i).getId());
                temp.add(data);
                //area
                ProvinceBean.CityBean.AreaBean data2 = new ProvinceBean.CityBean.AreaBean();
                List<ProvinceBean.CityBean.AreaBean> temp2 = new ArrayList<>();
                data2.setName(provinces.get(i).getName());
                data2.setId(provinces.get(i).getId());
                temp2.add(data2);
                temp1.add(temp2);
            } else {
                //遍历市
                for (int j = 0; j < temp.size(); j++) {
                    List<ProvinceBean.CityBean.AreaBean> temp2 = temp.get(j).getArea();
                    // A city without areas gets one area copying the city's name and id. For
                    // example, city C becomes areas [C], which showCityPicker recognises by city
                    // equal to area.
                    if (temp2 == null || temp2.size() <= 0) {
                        ProvinceBean.CityBean.AreaBean data2 = new ProvinceBean.CityBean.AreaBean();
                        data2.setName(temp.get(j).getName());
                        data2.setId(temp.get(j).getId());
                        temp2 = new ArrayList<>();
                        temp2.add(data2);
                    }
                    temp1.add(temp2);
                }
            }
            // Appending the city and area lists in the same pass as province i keeps all three
            // lists aligned by index.
            cities.add(temp);
            areas.add(temp1);
            //加载完成
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showEmpty();
                }
            });
        }
        // provinces is reassigned above, so it is not effectively final; final copies let the
        // anonymous Runnable capture the results.
        final List<ProvinceBean> loadedProvinces = provinces;
        final List<List<ProvinceBean.CityBean>> loadedCities = cities;
        final List<List<List<ProvinceBean.CityBean.AreaBean>>> loadedAreas = areas;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The fields are assigned on the UI thread, where showCityPicker reads them.
                SetPersonalInfoActivity.this.provinces = loadedProvinces;
                SetPersonalInfoActivity.this.cities = loadedCities;
                SetPersonalInfoActivity.this.areas = loadedAreas;
            }
        });
    }

    private void showCityPicker() {
        // A tap before loading finishes does nothing.
        if (provinces == null) {
            return;
        }
        pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Index lookups and the save call are wrapped together; any exception is printed
                // and no save is sent.
                try {
                    province = provinces.get(options1).getPickerViewText();
                    provinceId = provinces.get(options1).getId();
                    city = cities.get(options1).get(options2).getPickerViewText();
                    cityId = cities.get(options1).get(options2).getId();
                    area = areas.get(options1).get(options2).get(options3).getPickerViewText();
                    areaId = areas.get(options1).get(options2).get(options3).getId();
                    // Names decide how far the address collapses. Province P with made-up city P
                    // gives "P" with both lower ids null. P with city C and made-up area C gives
                    // "P C" with areaId null. Otherwise the address is "P C A" with all three ids.
                    if (province.equals(city)) {
                        address = province;
                        cityId = areaId = null;
                    } else if (city.equals(area)) {
                        address = province + " " + city;
                        areaId = null;
                    } else {
                        address = province + " " + city + " " + area;
                    }
                    //修改地区
                    presenter.saveAddress(provinceId, cityId, areaId, address);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).build();
        // The three lists passed here must keep the index alignment described at the fields.
        pickerView.setPicker(provinces, cities, areas);
        pickerView.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads from UserPrefs because SetPersonalSexActivity stores the new gender there before
        // returning RESULT_OK with no data Intent.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            sex = UserPrefs.getInstance().getGender();
            tvSex.setText(sex);
        }
    }
}
