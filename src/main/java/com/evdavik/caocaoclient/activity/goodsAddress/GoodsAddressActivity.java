/*
 * Collects one delivery or saved address (contact name, phone, gender and a place) and either
 * returns it to the caller or saves it on the server. onCreate sets the title by the "flag" extra
 * and calls getAddressList, which loads a stored record by "sid" through getAddress or prefills
 * the user's profile and a GPS fix. The place can come from SelectAddressActivity, pasted text
 * sent to discernaddrTask, or a photo run through token fetch, OCR, server parsing, a location fix
 * and a forward geocode. Every path ends by replacing the shared addressBean. Saving
 * reverse-geocodes that bean, and geocodeSearchListener then adds or edits the address according
 * to flag, mobile, name and addrLabel.
 */
package com.evdavik.caocaoclient.activity.goodsAddress;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jph.takephoto.model.TImage;
import com.evdavik.caocaoclient.App;
import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.activity.address.SelectAddressActivity;
import com.evdavik.caocaoclient.activity.mine.TakePictureActivity;
import com.evdavik.caocaoclient.base.BaseActivity;
import com.evdavik.caocaoclient.bean.BaiDuResponse;
import com.evdavik.caocaoclient.bean.BaiDuTextResponse;
import com.evdavik.caocaoclient.bean.StartAddressBean;
import com.evdavik.caocaoclient.inter.HttpService;
import com.evdavik.caocaoclient.response.DiscernAddrResponse;
import com.evdavik.caocaoclient.response.GetAddressListResponse;
import com.evdavik.caocaoclient.response.GetAddressResponse;
import com.evdavik.caocaoclient.response.OrderAgentResponse;
import com.evdavik.caocaoclient.response.PublicsResponse;
import com.evdavik.caocaoclient.task.BaseSubscriber;
import com.evdavik.caocaoclient.utils.Base64Util;
import com.evdavik.caocaoclient.utils.FileUtil;
import com.evdavik.caocaoclient.utils.GPSSettingsUtil;
import com.evdavik.caocaoclient.utils.NetWorkUtil;
import com.evdavik.caocaoclient.utils.RegexUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import okhttp3.FormBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GoodsAddressActivity extends BaseActivity {
    /**
     * Filled on save as "name phone", with the word "empty" in place of a blank name; addAddress
     * and editAddress read it back by splitting on spaces.
     */
    public String name_phone = "";//联系方式
    /**
     * Filled on save as "location aoi house", with "empty" in place of a blank house number; it is
     * stored into addressBean's district and split on spaces later.
     */
    public String address = "";//地址
    /**
     * The last compressed photo, set by getBaseString and shown in the preview image.
     */
    Bitmap bitmap;
    @BindView(R.id.title_back_tv)
    TextView title_back_tv;
    @BindView(R.id.goods_address_select_up_photo_iv)//放大预览的图片
            ImageView goods_address_select_up_photo_iv;
    @BindView(R.id.goods_address_name_tv)//标题
            TextView goods_address_name_tv;
    @BindView(R.id.goods_address_name_phone_lv)//姓名和联系方式
            LinearLayout goods_address_name_phone_lv;
    @BindView(R.id.goods_address_select_up_photo_lv)//显示拍照的照片
            LinearLayout goods_address_select_up_photo_lv;
    /**
     * Shown while a photo is being recognized; getBaiDuText hides it and shows the replace label
     * once text arrives, and the preview click checks this pair of states.
     */
    @BindView(R.id.goods_address_shi_bie_zhong_tv)
    TextView goods_address_shi_bie_zhong_tv;
    @BindView(R.id.goods_address_ti_huan_tv)
    TextView goods_address_ti_huan_tv;
    @BindView(R.id.goods_address_xing_bie_state_man_iv)//选择性别
            ImageView goods_address_xing_bie_state_man_iv;
    @BindView(R.id.goods_address_xing_bie_state_women_iv)
    ImageView goods_address_xing_bie_state_women_iv;
    @BindView(R.id.goods_address_xing_ming_et)
    EditText goods_address_xing_ming_et;
    @BindView(R.id.goods_address_lian_xi_et)//联系方式
            EditText goods_address_lian_xi_et;
    @BindView(R.id.goods_address_sou_suo_di_zhi_location_tv)//搜索的地址省市区
            TextView goods_address_sou_suo_di_zhi_location_tv;
    @BindView(R.id.goods_address_sou_suo_di_zhi_tv)//搜索的地址名字
            TextView goods_address_sou_suo_di_zhi_tv;
    @BindView(R.id.goods_address_xiang_xi_di_zhi_et)
    EditText goods_address_xiang_xi_di_zhi_et;
    @BindView(R.id.goods_address_msg_et)
    EditText goods_address_msg_et;
    /**
     * The record shared by every input path: a place pick, getAddress, a GPS fix or a forward
     * geocode each replace it. Save stops after validation while it is null, and "clear all"
     * resets it to null.
     */
    StartAddressBean addressBean;
    /**
     * Forward geocoder rebuilt by each getLatlon call; its listener turns recognized text into
     * coordinates.
     */
    GeocodeSearch zheng_geocoderSearch;
    /**
     * mobile and name are only set by getAddress. While both stay empty the reverse-geocode
     * handler adds a new address, and once a stored record is loaded it edits instead. addrLabel
     * is the stored label that isChangYong tests.
     */
    private String mobile = "", name = "", addrLabel = "";//手机号码，姓名,地址标签
    /**
     * "0" for man and "1" for woman; this value is sent to the server, and initImg keeps the two
     * icons in step with it.
     */
    private String sex = "0";//性别
    private String username;//电话联系人
    private String usernumber;//电话联系方式
    /**
     * Built in getBaiDuToken and reused by getBaiDuText, so the token request has to run first.
     */
    private HttpService mHttpService;
    /**
     * Reverse geocoder rebuilt on every save by setCurrentLocationDetails, reporting to
     * geocodeSearchListener.
     */
    GeocodeSearch geocoderSearch;//搜索地点
    /**
     * Passed on to SelectAddressActivity; only the two "bang_mai" flags copy it from the intent,
     * so it stays "" for other flags.
     */
    private String type = "";
    /**
     * True once recognized text has been geocoded into addressBean, and false after a place is
     * picked from SelectAddressActivity.
     */
    private Boolean isPaste = false;//是否是粘贴识别出的地址

    /**
     * Binds the views, fits input filters onto the name and detail fields, sets the heading and
     * whether the name/phone section shows according to "flag", and then starts the address list
     * request that decides how the form is prefilled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_address);
        ButterKnife.bind(this);//绑定框架
        RegexUtils.setEditTextInputSpace(goods_address_xing_ming_et, 16);//设置输入框禁止输入空格和换行事件
        RegexUtils.setEditTextInputSpace(goods_address_xiang_xi_di_zhi_et, 20);//设置输入框禁止输入空格和换行事件
        // Every edit runs the text through stringFilter. If characters were removed, the filtered
        // text is written back and the cursor moved to its end. That setText fires this watcher
        // again, but the second pass removes nothing, so it stops there. Example: typing "Li Lei!"
        // leaves "LiLei".
        goods_address_xing_ming_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = goods_address_xing_ming_et.getText()
                        .toString();
                // The "address" mode is used for the name field; stringFilter applies the same
                // pattern in every mode, so the result is the same as "name".
                String filtered = stringFilter(text, "address");
                if (!text.equals(filtered)) {
                    goods_address_xing_ming_et.setText(filtered);
                    //设置新的光标所在位置
                    goods_address_xing_ming_et.setSelection(filtered.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same filtering for the detail (house) field. Spaces are stripped here, which matters
        // because the saved address string is later split on spaces. Example: "Room 3-2" becomes
        // "Room32".
        goods_address_xiang_xi_di_zhi_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = goods_address_xiang_xi_di_zhi_et.getText()
                        .toString();
                String filtered = stringFilter(text, "address");
                if (!text.equals(filtered)) {
                    goods_address_xiang_xi_di_zhi_et.setText(filtered);
                    //设置新的光标所在位置
                    goods_address_xiang_xi_di_zhi_et.setSelection(filtered.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        title_back_tv.setVisibility(View.GONE);
        // A missing or unrecognized flag leaves the heading and the name/phone section as the
        // layout defines them.
        if (getIntent().getStringExtra("flag") != null) {
            if (getIntent().getStringExtra("flag").equals("fa")) {//物品寄送地址
                goods_address_name_tv.setText("发件人");
                goods_address_name_phone_lv.setVisibility(View.VISIBLE);
            } else if (getIntent().getStringExtra("flag").equals("shou")) {
                goods_address_name_tv.setText("收件人");
                goods_address_name_phone_lv.setVisibility(View.VISIBLE);
            } else if (getIntent().getStringExtra("flag").equals("bang_mai_fa")) {
                // type is taken only when the extra is non-empty, so a blank extra keeps the
                // default "".
                if (!RegexUtils.isStringNullOrEmpty(getIntent().getStringExtra("type"))) {
                    type = getIntent().getStringExtra("type");
                }
                // A purchase location has no contact, so the section is hidden and save skips the
                // phone checks for this flag.
                goods_address_name_phone_lv.setVisibility(View.GONE);
                goods_address_name_tv.setText("购买地");
            } else if (getIntent().getStringExtra("flag").equals("bang_mai_shou")) {
                if (!RegexUtils.isStringNullOrEmpty(getIntent().getStringExtra("type"))) {
                    type = getIntent().getStringExtra("type");
                }
                goods_address_name_tv.setText("收货人");
                goods_address_name_phone_lv.setVisibility(View.VISIBLE);
            } else if (getIntent().getStringExtra("flag").equals("bang_ban_shou")) {
                goods_address_name_tv.setText("代办信息");
                goods_address_name_phone_lv.setVisibility(View.VISIBLE);
            } else if (getIntent().getStringExtra("flag").equals("jia")) {
                goods_address_name_tv.setText("家");
                goods_address_name_phone_lv.setVisibility(View.VISIBLE);
            } else if (getIntent().getStringExtra("flag").equals("gong_si")) {
                goods_address_name_tv.setText("公司");
                goods_address_name_phone_lv.setVisibility(View.VISIBLE);
            } else if (getIntent().getStringExtra("flag").equals("dian_pu")) {
                goods_address_name_tv.setText("店铺");
                goods_address_name_phone_lv.setVisibility(View.VISIBLE);
            } else if (getIntent().getStringExtra("flag").equals("chang_yong")) {
                goods_address_name_tv.setText("常用地址");
                goods_address_name_phone_lv.setVisibility(View.VISIBLE);
            }
        }
        // Runs for every flag; its response decides between loading the record named by "sid" and
        // prefilling from the profile and a GPS fix.
        getAddressList();
    }

    /**
     * One handler serves every bound control and dispatches on the view id.
     */
    @OnClick({R.id.title_back_iv, R.id.goods_address_save_use_rv, R.id.goods_address_dian_hua_bo_icon_iv,
            R.id.goods_address_di_zhi_icon_rv, R.id.goods_address_select_up_photo_iv, R.id.goods_address_ti_huan_tv,
            R.id.goods_address_up_photo_lv, R.id.goods_address_xing_bie_state_man_lv
            , R.id.goods_address_xing_bie_state_women_lv, R.id.goods_address_all_clear_tv,
            R.id.goods_address_msg_cancle_tv, R.id.goods_address_msg_shi_bie_tv, R.id.goods_address_select_up_photo_lv})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv://返回
                finish();
                break;
            case R.id.goods_address_dian_hua_bo_icon_iv://手机通讯录
                // Request code 0 brings the picked contact back to the contact branch of
                // onActivityResult.
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
                break;
            case R.id.goods_address_di_zhi_icon_rv://搜索地址
                // Request code 123 returns a StartAddressBean under "address"; the current flag
                // travels as "source" together with type.
                startActivityForResult(new Intent(GoodsAddressActivity.this, SelectAddressActivity.class)
                        .putExtra("source", getIntent().getStringExtra("flag")).putExtra("type", type), 123);
                break;
            case R.id.goods_address_select_up_photo_iv://图片放大
                if (goods_address_shi_bie_zhong_tv.getVisibility() == View.GONE && goods_address_ti_huan_tv.getVisibility() == View.VISIBLE) {
                    if (bitmap != null) {
                    }
                }
                break;
            case R.id.goods_address_msg_cancle_tv://删除识别图片
                // Clears the pasted or recognized text, hides the photo panel and restores the
                // paste hint, so the form is back in manual mode for the save checks.
                goods_address_msg_et.setText("");
                goods_address_select_up_photo_lv.setVisibility(View.GONE);
                goods_address_msg_et.setHint("智能粘贴地址信息，自动拆分姓名、电话、地址,以中英文逗号分隔");
                break;
            case R.id.goods_address_msg_shi_bie_tv://识别
                // Only trimmed, non-empty text is sent for recognition; whitespace alone does
                // nothing.
                if (goods_address_msg_et.getText().toString().trim() != null && !TextUtils.isEmpty(goods_address_msg_et.getText().toString().trim())) {
                    discernaddrTask(goods_address_msg_et.getText().toString().trim());

                }
                break;
            // Both the upload control and the replace label fall through to the same photo tip
            // dialog.
            case R.id.goods_address_up_photo_lv://拍照上传
            case R.id.goods_address_ti_huan_tv:
                initPhotoLayout();
                break;
            case R.id.goods_address_xing_bie_state_man_lv://选择性别男
                sex = "0";
                // initImg's first argument becomes the selected icon, so the order of the two
                // views matters.
                initImg(goods_address_xing_bie_state_man_iv, goods_address_xing_bie_state_women_iv);
                break;
            case R.id.goods_address_xing_bie_state_women_lv://选择性别女
                sex = "1";
                initImg(goods_address_xing_bie_state_women_iv, goods_address_xing_bie_state_man_iv);
                break;
            case R.id.goods_address_all_clear_tv://清空数据
                // Resets every field and gender to man. addressBean is also set to null, so a
                // later save stops after validation until a new place is chosen.
                goods_address_msg_et.setText("");
                goods_address_lian_xi_et.setText("");
                goods_address_xing_ming_et.setText("");
                goods_address_sou_suo_di_zhi_tv.setText("");
                goods_address_xiang_xi_di_zhi_et.setText("");
                goods_address_sou_suo_di_zhi_location_tv.setText("");
                sex = "0";
                initImg(goods_address_xing_bie_state_man_iv, goods_address_xing_bie_state_women_iv);
                addressBean = null;
                break;
            // Validates in order (phone, then place), builds name_phone and address, writes them
            // into addressBean, and then either returns the bean or starts the reverse geocode
            // that leads to a server save.
            case R.id.goods_address_save_use_rv://保存并使用
                // A phone number is required only when the name/phone section shows. The
                // 11-character mobile check runs only while no photo panel is visible, so a number
                // filled from a photo skips it.
                if (goods_address_name_phone_lv.getVisibility() == View.VISIBLE) {
                    if (RegexUtils.isNullOrEmpty(goods_address_lian_xi_et)) {
                        showLongToast("请输入联系方式");
                        return;
                    } else {
                        if (goods_address_select_up_photo_lv.getVisibility() == View.GONE) {
                            if (goods_address_lian_xi_et.getText().toString().trim().length() != 11 || !RegexUtils.isMobileNo(goods_address_lian_xi_et.getText().toString().trim())) {
                                showLongToast("请输入正确手机号");
                                goods_address_lian_xi_et.requestFocus();
                                return;
                            }
                        }
                    }
                }
                // Without a photo both the location line and the aoi name must be filled; with a
                // photo only the aoi name is needed, since OCR may not yield a location line.
                if (goods_address_select_up_photo_lv.getVisibility() == View.GONE) {
                    if (RegexUtils.isNullOrEmpty(goods_address_sou_suo_di_zhi_location_tv) || RegexUtils.isNullOrEmpty(goods_address_sou_suo_di_zhi_tv)) {
                        showLongToast("请选择地址");
                        return;
                    }
                } else {
                    if (RegexUtils.isNullOrEmpty(goods_address_sou_suo_di_zhi_tv)) {
                        showLongToast("请选择地址");
                        return;
                    }
                }
                // A blank name is stored as the word "empty" so the space split still yields two
                // parts. Example: a blank name with phone P gives "empty P", and name "Wang" gives
                // "Wang P".
                if (TextUtils.isEmpty(GoodsAddressActivity.this.getString(goods_address_xing_ming_et))) {
                    name_phone = "empty " + GoodsAddressActivity.this.getString(goods_address_lian_xi_et);
                } else {
                    name_phone = GoodsAddressActivity.this.getString(goods_address_xing_ming_et) + " " + GoodsAddressActivity.this.getString(goods_address_lian_xi_et);
                }
                // Example: location "Haidian", aoi "Tower" and a blank house give "Haidian Tower
                // empty"; with house "12" the result is "Haidian Tower 12".
                if (TextUtils.isEmpty(GoodsAddressActivity.this.getString(goods_address_xiang_xi_di_zhi_et))) {
                    address = GoodsAddressActivity.this.getString(goods_address_sou_suo_di_zhi_location_tv) + " " + GoodsAddressActivity.this.getString(goods_address_sou_suo_di_zhi_tv) + " " + "empty";
                } else {
                    address = GoodsAddressActivity.this.getString(goods_address_sou_suo_di_zhi_location_tv) + " " + GoodsAddressActivity.this.getString(goods_address_sou_suo_di_zhi_tv) + " " + GoodsAddressActivity.this.getString(goods_address_xiang_xi_di_zhi_et);
                }
                // With no bean the click only validates and writes the two strings.
                if (addressBean != null) {
                    addressBean.setName(name_phone);
                    addressBean.setDistrict(address);
                    //判断地址来源
                    if (getIntent().getStringExtra("flag").equals("fa") || getIntent().getStringExtra("flag").equals("shou")
                            || getIntent().getStringExtra("flag").equals("bang_mai_fa") || getIntent().getStringExtra("flag").equals("bang_mai_shou")
                            || getIntent().getStringExtra("flag").equals("bang_ban_shou")) {
                        if (getIntent().getStringExtra("flag").equals("fa") || getIntent().getStringExtra("flag").equals("shou")
                                || getIntent().getStringExtra("flag").equals("bang_mai_shou") || getIntent().getStringExtra("flag").equals("bang_ban_shou")) {
                            // The bean's latitude and longitude are strings parsed here, so they
                            // must be numeric. The reverse geocode answers asynchronously in
                            // geocodeSearchListener, which carries on with the add or edit.
                            setCurrentLocationDetails(new LatLonPoint(Double.parseDouble(addressBean.getLatitude()),
                                    Double.parseDouble(addressBean.getLongitude())));
                        } else if (getIntent().getStringExtra("flag").equals("bang_mai_fa")) {
                            if (TextUtils.isEmpty(GoodsAddressActivity.this.getString(goods_address_xiang_xi_di_zhi_et))) {
                                address = GoodsAddressActivity.this.getString(goods_address_sou_suo_di_zhi_location_tv) + " " + GoodsAddressActivity.this.getString(goods_address_sou_suo_di_zhi_tv) + " " + "empty";
                            } else {
                                address = GoodsAddressActivity.this.getString(goods_address_sou_suo_di_zhi_location_tv) + " " + GoodsAddressActivity.this.getString(goods_address_sou_suo_di_zhi_tv) + " " + GoodsAddressActivity.this.getString(goods_address_xiang_xi_di_zhi_et);
                            }
                            addressBean.setName(name_phone);
                            addressBean.setDistrict(address);
                            setResult(RESULT_OK, new Intent().putExtra("flag", getIntent().getStringExtra("flag")).putExtra("address",
                                    addressBean));
                            finish();
                        }
                    } else if (getIntent().getStringExtra("flag").equals("jia") || getIntent().getStringExtra("flag")
                            .equals("gong_si") || getIntent().getStringExtra("flag").equals("dian_pu")
                            || getIntent().getStringExtra("flag").equals("chang_yong")) {
                        // Saved-address flags also go through the reverse geocode; the listener
                        // picks the label state from the flag.
                        setCurrentLocationDetails(new LatLonPoint(Double.parseDouble(addressBean.getLatitude()),
                                Double.parseDouble(addressBean.getLongitude())));
                    }
                }
                break;
        }
    }

    /**
     * 定义地理编码搜索类，并注册监听事件 获取城市编码
     */
    public GeocodeSearch.OnGeocodeSearchListener geocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {

        // Runs after a save's reverse geocode. For each flag it chooses add or edit and passes the
        // area code and township along as the cityCode and adCode arguments. Any result code other
        // than success is ignored, leaving the activity open with no message.
        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {//判断地址来源
                if (getIntent().getStringExtra("flag").equals("fa") || getIntent().getStringExtra("flag").equals("shou")
                        || getIntent().getStringExtra("flag").equals("bang_mai_shou")
                        || getIntent().getStringExtra("flag").equals("bang_ban_shou")) {
                    //不是常用地址，需添加
                    if (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(name) && !isChangYong(addrLabel)) {//添加常用地址
                        if (isPaste) {
                            addAddress("0", result.getRegeocodeAddress().getAdCode(), result.getRegeocodeAddress().getTownship());
                        } else {
                            addAddress("0", result.getRegeocodeAddress().getAdCode(), result.getRegeocodeAddress().getTownship());
                        }
                    } else {
                        // A loaded record with a sid other than "0" is edited in place when its
                        // label counts as common; otherwise a new state "0" copy is added.
                        if (!TextUtils.isEmpty(getIntent().getStringExtra("sid")) & !getIntent().getStringExtra("sid").equals("0")) {
                            if (isChangYong(addrLabel)) {
                                editAddress(getIntent().getStringExtra("sid"), result.getRegeocodeAddress().getAdCode(), result.getRegeocodeAddress().getTownship());
                            } else {
                                if (isPaste) {
                                    addAddress("0", result.getRegeocodeAddress().getAdCode(), result.getRegeocodeAddress().getTownship());
                                } else {
                                    addAddress("0", result.getRegeocodeAddress().getAdCode(), result.getRegeocodeAddress().getTownship());
                                }
                            }

                        }
                    }
                } else if (getIntent().getStringExtra("flag").equals("jia")) {
                    if (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(name)) {//添加地址
                        if (isPaste) {
                            addAddress("1", result.getRegeocodeAddress().getAdCode(), result.getRegeocodeAddress().getTownship());
                        } else {
                            addAddress("1", result.getRegeocodeAddress().getAdCode(), result.getRegeocodeAddress().getTownship());
                        }
                    } else {
                        if (!TextUtils.isEmpty(getIntent().getStringExtra("sid")) & !getIntent().getStringExtra("sid").equals("0")) {
                            if (getIntent().getStringExtra("adit") != null) {
                                editAddress(getIntent().getStringExtra("sid"), result.getRegeocodeAddress().getAdCode(), result.getRegeocodeAddress().getTownship());
                            }
                        }
                    }
                } else if (getIntent().getStringExtra("flag").equals("gong_si")) {
                    if (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(name)) {//添加地址
                        if (isPaste) {
                            addAddress("2", result.getRegeocodeAddress().getAdCode(), result.getRegeocodeAddress().getTownship());
                        } else {
                            addAddress("2", result.getRegeocodeAddress().getAdCode(), result.getRegeocodeAddress().getTownship());
                        }
                    } else {
                        if (!TextUtils.isEmpty(getIntent().getStringExtra("sid")) && !getIntent().getStringExtra("sid").equals("0")) {
                            if (getIntent().getStringExtra("adit") != null) {
                                editAddress(getIntent().getStringExtra("sid"), result.getRegeocodeAddress().getAdCode(), result.getRegeocodeAddress().getTownship());
                            }
                        }
                    }
                } else if (getIntent().getStringExtra("flag").equals("dian_pu")) {
                    if (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(name)) {//添加地址
                        if (isPaste) {
                            addAddress("3", result.getRegeocodeAddress().getAdCode(), result.getRegeocodeAddress().getTownship());
                        } else {
                            addAddress("3", result.getRegeocodeAddress().getAdCode(), result.getRegeocodeAddress().getTownship());
                        }
                    } else {
                        if (!TextUtils.isEmpty(getIntent().getStringExtra("sid")) && !getIntent().getStringExtra("sid").equals("0")) {
                            if (getIntent().getStringExtra("adit") != null) {
                                editAddress(getIntent().getStringExtra("sid"), result.getRegeocodeAddress().getAdCode(), result.getRegeocodeAddress().getTownship());
                            }
                        }
                    }
                } else if (getIntent().getStringExtra("flag").equals("chang_yong")) {
                    if (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(name)) {//添加地址
                        if (isPaste) {
                            addAddress("0", result.getRegeocodeAddress().getAdCode(), result.getRegeocodeAddress().getTownship());
                        } else {
                            addAddress("0", result.getRegeocodeAddress().getAdCode(), result.getRegeocodeAddress().getTownship());
                        }
                    } else {
                        if (!TextUtils.isEmpty(getIntent().getStringExtra("sid")) && !getIntent().getStringExtra("sid").equals("0")) {
                            editAddress(getIntent().getStringExtra("sid"), result.getRegeocodeAddress().getAdCode(), result.getRegeocodeAddress().getTownship());
                        }
                    }
                }
            }
        }

        @Override
        public void onGeocodeSearched(GeocodeResult result, int rCode) {

        }
    };

    /**
     * 获取经纬度详细地址
     */
    private void setCurrentLocationDetails(LatLonPoint currentLatlonPoint) {
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(geocodeSearchListener);// 设置监听
        RegeocodeQuery query = new RegeocodeQuery(currentLatlonPoint, 0, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    /**
     * 判断是否存在代理商
     */
    public void getOrderAgentTask(final String state, final String cityCode, final String adCode) {
        if (NetWorkUtil.isConnected(this)) {
            App.getInstance().rsApiWrapper
                    .getOrderAgent(App.getInstance().getAccessToken(), cityCode, adCode, App.getInstance().getMemberId())
                    .subscribeWith(new BaseSubscriber<OrderAgentResponse>(this) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void _onNext(OrderAgentResponse orderAgentResponse) {
                            super._onNext(orderAgentResponse);
                            if (orderAgentResponse.code.equals("0")) {
                                // An agent id of 0 means no agent covers the area; the user is
                                // told to pick another address and nothing is saved.
                                if (orderAgentResponse.getData().getAgentid() != 0) {
                                    addAddress(state, cityCode, adCode);//添加按钮
                                } else {
                                    showLongToast("该地区没有代理商,请重新选择地址");
                                }

                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            showLongToast(e.getMessage());
                        }
                    });
        } else {
            showLongToast("网络错误,请检查网络");
        }
    }

    /**
     * 添加地址
     */
    public void addAddress(String state, String cityCode, String adCode) {
        // Example: "Wang P" splits into first "Wang" and last "P", and "empty P" gives first ""
        // and last "P".
        String[] namePhoneParts = addressBean.getName().split(" ");
        String[] addressParts = addressBean.getDistrict().split(" ");
        Log.e("++", "s.length==" + namePhoneParts.length);
        String first = "";
        String last = "";
        // With more than two parts, last keeps everything after the first space. Example: "Wang
        // 139 1234" gives first "Wang" and last "139 1234".
        if (namePhoneParts.length > 2) {
            if (namePhoneParts[0].equals("empty")) {
                first = "";
            } else {
                first = namePhoneParts[0];
            }
            last = addressBean.getName().substring(addressBean.getName().indexOf(" ") + 1, addressBean.getName().length());
        } else {
            if (namePhoneParts[0].equals("empty")) {
                first = "";
            } else {
                first = namePhoneParts[0];
            }
            last = namePhoneParts[1];
        }
        // The district string is "location aoi house". A blank house number is stored as "empty".
        // This only lines up while the location and aoi texts hold no spaces, because
        // addressParts[0], addressParts[1] and addressParts[2] are taken by position.
        String houseNumber = "";
        if (addressParts[2].equals("empty")) {
            houseNumber = "";
        } else {
            houseNumber = addressParts[2];
        }

        // The call passes the state label, gender, location, aoi, house, longitude, latitude and
        // the two area codes from the reverse geocode.
        App.getInstance().rsApiWrapper
                .addAddress(App.getInstance().getAccessToken(), App.getInstance().getMemberId(), state, first, last, sex, addressParts[0]
                        , addressParts[1], houseNumber, addressBean.getLongitude(), addressBean.getLatitude(), cityCode, adCode)
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(PublicsResponse orderAgentResponse) {
                        super._onNext(orderAgentResponse);
                        // Any other code leaves the activity open with no message here; errors go
                        // to BaseSubscriber.
                        if (orderAgentResponse.code.equals("0")) {
                            showLongToast(orderAgentResponse.message);
                            if (getIntent().getStringExtra("flag").equals("fa") || getIntent().getStringExtra("flag").equals("shou")
                                    || getIntent().getStringExtra("flag").equals("bang_mai_shou")
                                    || getIntent().getStringExtra("flag").equals("bang_ban_shou")) {
                                setResult(RESULT_OK, new Intent().putExtra("flag", getIntent().getStringExtra("flag")).putExtra("address",
                                        orderAgentResponse.data));
                            }
                            finish();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 编辑地址
     */
    public void editAddress(String addrid, final String cityCode, String adCode) {
        String[] namePhoneParts = addressBean.getName().split(" ");
        String[] addressParts = addressBean.getDistrict().split(" ");
        Log.e("++", "s.length==" + namePhoneParts.length);
        String first = "";
        String last = "";
        if (namePhoneParts.length > 2) {
            if (namePhoneParts[0].equals("empty")) {
                first = "";
            } else {
                first = namePhoneParts[0];
            }
            last = addressBean.getName().substring(addressBean.getName().indexOf(" ") + 1, addressBean.getName().length());
        } else {
            if (namePhoneParts[0].equals("empty")) {
                first = "";
            } else {
                first = namePhoneParts[0];
            }
            last = namePhoneParts[1];
        }
        String houseNumber = "";
        if (addressParts[2].equals("empty")) {
            houseNumber = "";
        } else {
            houseNumber = addressParts[2];
        }

        App.getInstance().rsApiWrapper
                .editAddress(App.getInstance().getAccessToken(), App.getInstance().getMemberId(), addrid
                        , first, last, sex, addressParts[0]
                        , addressParts[1], houseNumber, addressBean.getLongitude(), addressBean.getLatitude(), cityCode, adCode)
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(PublicsResponse orderAgentResponse) {
                        super._onNext(orderAgentResponse);
                        if (orderAgentResponse.code.equals("0")) {
                            if (getIntent().getStringExtra("flag").equals("fa") || getIntent().getStringExtra("flag").equals("shou")
                                    || getIntent().getStringExtra("flag").equals("bang_mai_shou")
                                    || getIntent().getStringExtra("flag").equals("bang_ban_shou")) {
                                setResult(RESULT_OK, new Intent().putExtra("flag", getIntent().getStringExtra("flag")).putExtra("address",
                                        getIntent().getStringExtra("sid")));
                            }
                            finish();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 获取地址
     */
    public void getAddress() {
        App.getInstance().rsApiWrapper
                .getAddress(App.getInstance().getAccessToken(), getIntent().getStringExtra("sid"))
                .subscribeWith(new BaseSubscriber<GetAddressResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(GetAddressResponse response) {
                        super._onNext(response);
                        if (response.code.equals("0")) {
                            // Spaces are removed by joining the split pieces onto mobile. Example:
                            // "139 1234 5678" gives "13912345678".
                            if (response.getData().getMobile().contains(" ")) {
                                String[] phone = response.getData().getMobile().split(" ");
                                for (int i = 0; i < phone.length; i++) {
                                    mobile = mobile + phone[i];
                                }
                            } else {
                                // A number without spaces only has its newlines removed.
                                mobile = response.getData().getMobile().replaceAll("\n", "");
                            }

                            // addrLabel drives isChangYong when the reverse-geocode result decides
                            // between add and edit.
                            addrLabel = String.valueOf(response.getData().getAddrLabel()).replaceAll("\n", "");

                            goods_address_lian_xi_et.setText(mobile);
                            goods_address_xing_ming_et.setText(response.getData().getName().replaceAll("\n", ""));
                            name = response.getData().getName().replaceAll("\n", "");
                            // The location line is shown because the stored record always fills
                            // it.
                            goods_address_sou_suo_di_zhi_location_tv.setVisibility(View.VISIBLE);
                            goods_address_sou_suo_di_zhi_tv.setText(response.getData().getAddrAoi().replaceAll("\n", ""));
                            goods_address_sou_suo_di_zhi_location_tv.setText(response.getData().getAddr().replaceAll("\n", ""));
                            goods_address_xiang_xi_di_zhi_et.setText(response.getData().getAddrHouse().replaceAll("\n", ""));
                            // A gender value other than 0 or 1 leaves the current selection
                            // unchanged.
                            if (response.getData().getSex() == 0) {
                                sex = "0";
                                initImg(goods_address_xing_bie_state_man_iv, goods_address_xing_bie_state_women_iv);
                            } else if (response.getData().getSex() == 1) {
                                sex = "1";
                                initImg(goods_address_xing_bie_state_women_iv, goods_address_xing_bie_state_man_iv);
                            }
                            // Unlike save, a blank name is not replaced by "empty". " P" then
                            // splits into "" and "P", so first still comes out empty.
                            GoodsAddressActivity.this.name_phone = GoodsAddressActivity.this.getString(goods_address_xing_ming_et)
                                    + " " + GoodsAddressActivity.this.getString(goods_address_lian_xi_et);
                            address = GoodsAddressActivity.this.getString(goods_address_sou_suo_di_zhi_location_tv)
                                    + " " + GoodsAddressActivity.this.getString(goods_address_sou_suo_di_zhi_tv) + " " + GoodsAddressActivity.this.getString(goods_address_xiang_xi_di_zhi_et);
                            // mobile and name are now non-empty, which switches the reverse-geocode
                            // handler from add to edit.
                            addressBean = new StartAddressBean(name_phone, address, response.getData().getLat(), response.getData().getLon());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
    /**
     * 切换性别默认状态
     */

    public void initImg(ImageView imageView1, ImageView imageView2) {
        imageView1.setImageResource(R.mipmap.xingbie_xuanzhong);
        imageView2.setImageResource(R.mipmap.xingbie_weixuanzhong);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                //若请求值为0则启动通讯录
                ContentResolver contentResolver = getContentResolver();
                //联系人的Uri
                Uri contactData = data.getData();
                //游标
                Cursor cursor = managedQuery(contactData, null, null, null, null);
                // The first row of the picked contact gives the display name and the contact id
                // used for the phone query.
                cursor.moveToFirst();
                //获得DATA表中的名字
                username = cursor.getString(cursor.getColumnIndex
                        (ContactsContract.Contacts.DISPLAY_NAME));

                //获得DATA表中的电话号码，条件为联系人ID
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                // Phone rows for that contact id are fetched from the common data kinds table.
                Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                // Each phone row overwrites both fields, so the last number listed is the one that
                // remains. Spaces are dropped by joining the split pieces, so "139 1234 5678"
                // becomes "13912345678".
                while (phone.moveToNext()) {
                    usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    String number = "";
                    if (usernumber.contains(" ")) {
                        String[] phones = usernumber.split(" ");
                        for (int i = 0; i < phones.length; i++) {
                            number = number + phones[i];
                        }
                    } else {
                        number = usernumber;
                    }
                    goods_address_lian_xi_et.setText(number);
                    goods_address_xing_ming_et.setText(username);
                }
                phone.close();
            } else if (requestCode == 123) {
                // A place from the picker replaces any pasted location. Its name goes to the aoi
                // line and its district to the location line, and those are the texts save
                // rebuilds from.
                isPaste = false;
                addressBean = (StartAddressBean) data.getSerializableExtra("address");
                if (addressBean != null) {
                    goods_address_sou_suo_di_zhi_tv.setText(addressBean.getName());
                    goods_address_sou_suo_di_zhi_location_tv.setText(addressBean.getDistrict());
                    goods_address_sou_suo_di_zhi_location_tv.setVisibility(View.VISIBLE);
                }
            } else if (requestCode == 101) {
                // The result code is checked again inside initphoto, which then starts
                // recognition.
                initphoto(requestCode, resultCode, data);
            }
        }
    }

    //判断是否是常用地址（标签不是家、公司、店铺）
    public Boolean isChangYong(String label) {
        if (RegexUtils.isStringNullOrEmpty(label)) {
            return false;
        } else {
            if (label.equals("1") || label.equals("3")
                    || label.equals("2")
                    ) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * 地址识别
     */
    public void discernaddrTask(String addr) {
        App.getInstance().rsApiWrapper
                .discernaddr(App.getInstance().getAccessToken(), addr)
                .subscribeWith(new BaseSubscriber<DiscernAddrResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(DiscernAddrResponse response) {
                        super._onNext(response);
                        if (response.code.equals("0")) {
                            if (!RegexUtils.isStringNullOrEmpty(response.getData().getPhone())) {
                                // Example: a 13-character phone keeps its first 11 characters, and
                                // a 10-character one is kept whole.
                                if (11 > response.getData().getPhone().length()) {
                                    goods_address_lian_xi_et.setText(response.getData().getPhone().trim());
                                } else {
                                    goods_address_lian_xi_et.setText(response.getData().getPhone().substring(0, 11).trim());
                                }
                            }
                            if (!RegexUtils.isStringNullOrEmpty(response.getData().getName())) {
                                if (16 > response.getData().getName().length()) {
                                    goods_address_xing_ming_et.setText(response.getData().getName().trim());
                                } else {
                                    goods_address_xing_ming_et.setText(response.getData().getName().trim().substring(0, 16));
                                }
                            }
                            // Only non-empty parts overwrite fields, so anything the recognizer
                            // missed keeps what the user had.
                            if (!RegexUtils.isStringNullOrEmpty(response.getData().getCounty())) {
                                goods_address_sou_suo_di_zhi_location_tv.setText(response.getData().getCounty());
                                goods_address_sou_suo_di_zhi_location_tv.setVisibility(View.VISIBLE);

                            }
                            if (!RegexUtils.isStringNullOrEmpty(response.getData().getAddr())) {
                                goods_address_sou_suo_di_zhi_tv.setText(response.getData().getAddr());
                            }
                            // The joined text has no separators, e.g. province A, city B, county C
                            // and address D become "ABCD".
                            getLatlon(response.getData().getProvince() +
                                    response.getData().getCity() +
                                    response.getData().getCounty()
                                    + response.getData().getAddr(), response.getData().getCity());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 获取经纬度
     */
    public void getLatlon(final String name, final String city) {
        zheng_geocoderSearch = new GeocodeSearch(this);
        // 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        GeocodeQuery query = new GeocodeQuery(name, city);
        zheng_geocoderSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
        zheng_geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress address = result.getGeocodeAddressList().get(0);
                        if (address != null) {
                            isPaste = true;
                            addressBean = new StartAddressBean("", "", String.valueOf(address.getLatLonPoint().getLatitude()), String.valueOf(address.getLatLonPoint().getLongitude()));
                        }
                    } else {
                        showLongToast("输入地址不正确,请重新输入");
                    }
                }
            }
        });

    }

    /**
     * Second recognition route, used for OCR text. The phone is not cut to 11 characters, and the
     * recognized address is copied into the aoi, house and location fields alike. A location fix
     * then supplies the province and city for the forward geocode.
     */
    public void discernBaiDuAddrTask(final String addr) {
        App.getInstance().rsApiWrapper
                .discernBaiDuAddr(App.getInstance().getAccessToken(), addr)
                .subscribeWith(new BaseSubscriber<DiscernAddrResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(DiscernAddrResponse response) {
                        super._onNext(response);
                        if (response.code.equals("0")) {
                            if (!RegexUtils.isStringNullOrEmpty(response.getData().getPhone())) {
                                goods_address_lian_xi_et.setText(response.getData().getPhone().trim());
                            }
                            if (!RegexUtils.isStringNullOrEmpty(response.getData().getName())) {
                                if (16 > response.getData().getName().length()) {
                                    goods_address_xing_ming_et.setText(response.getData().getName().trim());
                                } else {
                                    goods_address_xing_ming_et.setText(response.getData().getName().trim().substring(0, 16));
                                }
                            }
                            if (!RegexUtils.isStringNullOrEmpty(response.getData().getAddr())) {
                                goods_address_sou_suo_di_zhi_tv.setText(response.getData().getAddr());
                                goods_address_xiang_xi_di_zhi_et.setText(response.getData().getAddr());
                                goods_address_sou_suo_di_zhi_location_tv.setText(response.getData().getAddr());
                                goods_address_sou_suo_di_zhi_location_tv.setVisibility(View.VISIBLE);
                            }
                            initBaiDuLocal(response.getData().getAddr());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 查看地址列表
     */
    public void getAddressList() {
        if (NetWorkUtil.isConnected(this)) {
            App.getInstance().rsApiWrapper
                    .getAddressList(App.getInstance().getAccessToken(), App.getInstance().getMemberId())
                    .subscribeWith(new BaseSubscriber<GetAddressListResponse>(this) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void _onNext(GetAddressListResponse response) {
                            super._onNext(response);
                            if (response.code.equals("0")) {
                                response.getData().getLsbrlList();
                                List<GetAddressListResponse.DataBean.ListBean> list = response.getData().getList();
                                // A stored address is fetched whenever a sid other than "0" was
                                // passed; a home, company or shop address is not in list.
                                if (list.size() > 0 || !TextUtils.isEmpty(getIntent().getStringExtra("sid")) && !getIntent().getStringExtra("sid").equals("0")) {
                                    if (!TextUtils.isEmpty(getIntent().getStringExtra("sid")) && !getIntent().getStringExtra("sid").equals("0")) {
                                        getAddress();//查看个人地址
                                    }
                                } else if (list.size() == 0 && (getIntent().getStringExtra("flag").equals("fa") || getIntent().getStringExtra("flag").equals("bang_mai_fa"))) {
                                    goods_address_lian_xi_et.setText(App.getInstance().getMobile().trim());
                                    if (16 > App.getInstance().getName().length()) {
                                        goods_address_xing_ming_et.setText(App.getInstance().getName().trim());
                                    } else {
                                        goods_address_xing_ming_et.setText(App.getInstance().getName().trim().substring(0, 16));
                                    }
                                    initLocal();

                                }
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        } else {
            showLongToast("网络错误,请检查网络");
        }
    }

    /**
     * Location client for the prefill fix, created by initLocal and released in onDestroy.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Requests one high-accuracy fix with address details, which mAMapLocationListener handles. If
     * GPS is off, a settings prompt is shown instead and no fix is requested.
     */
    private void initLocal() {
        if (GPSSettingsUtil.checkGPSIsOpen(this)) {  //判断GPS定位功能是否启动
            mLocationClient = new AMapLocationClient(getApplicationContext());
            mLocationClient.setLocationListener(mAMapLocationListener);
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // A single fix is taken. The client is not reused, and it is released at destroy.
            mLocationOption.setOnceLocation(true);
            mLocationOption.setNeedAddress(true);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        } else {
            GPSSettingsUtil.ShowAlertDialog(this);
        }
    }

    //高德定位回调
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null){
                if (location.getErrorCode() == 0){//定位成功回调信息，设置相关消息
                    goods_address_sou_suo_di_zhi_location_tv.setVisibility(View.VISIBLE);
                    if (location != null){
                        goods_address_sou_suo_di_zhi_tv.setText(location.getAoiName());
                        if (!TextUtils.isEmpty(location.getAoiName())){
                            goods_address_sou_suo_di_zhi_tv.setText(location.getAoiName());
                        }else {
                            // String.valueOf of a double is never empty, so the reverse geocode
                            // branch always runs when the AOI name is blank.
                            if (TextUtils.isEmpty(String.valueOf(location.getLatitude())) || TextUtils.isEmpty(String.valueOf(location.getLongitude()))){

                            }else {
                                LatLonPoint point = new LatLonPoint(location.getLatitude(), location.getLongitude());
                                GeocodeSearch geocoderSearch = new GeocodeSearch(GoodsAddressActivity.this);
                                geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                                    @Override
                                    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                                        // A failed reverse geocode or one without a nearby POI leaves the aoi text empty.
                                        if (rCode != AMapException.CODE_AMAP_SUCCESS || result.getRegeocodeAddress().getPois().isEmpty()) return;
                                        goods_address_sou_suo_di_zhi_tv.setText(result.getRegeocodeAddress().getPois().get(0).getTitle());
                                    }

                                    @Override
                                    public void onGeocodeSearched(GeocodeResult result, int rCode) {

                                    }
                                });
                                // Searches within 1000 metres. The first POI title arrives after
                                // addressBean is built below, but save rebuilds the strings from
                                // the fields, so the later title is still used.
                                RegeocodeQuery query = new RegeocodeQuery(point, 1000, GeocodeSearch.AMAP);
                                geocoderSearch.getFromLocationAsyn(query);
                            }
                        }
                        // The parts are joined with no separator, e.g. city A, district B, street
                        // C and number 5 give "ABC5".
                        goods_address_sou_suo_di_zhi_location_tv.setText(location.getCity() + location.getDistrict() + location.getStreet() + location.getStreetNum());
                    }
                    GoodsAddressActivity.this.name_phone = GoodsAddressActivity.this.getString(goods_address_xing_ming_et)
                         + " " + GoodsAddressActivity.this.getString(goods_address_lian_xi_et);
                    address = GoodsAddressActivity.this.getString(goods_address_sou_suo_di_zhi_location_tv)
                            +" " + GoodsAddressActivity.this.getString(goods_address_sou_suo_di_zhi_tv)
                            +" " + GoodsAddressActivity.this.getString(goods_address_xiang_xi_di_zhi_et);
                    addressBean = new StartAddressBean(name_phone,address,String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
                } else if (location.getErrorCode() == 6) {
                    showLongToast("定位失败,定位信号弱");
                } else if (location.getErrorCode() == 4) {
                    //定位失败回调信息，设置相关消息
                    showLongToast("定位失败,网络异常");
                } else if (location.getErrorCode() == 2) {
                    //定位失败回调信息，设置相关消息
                    showLongToast("定位失败,请检查网络");
                } else {
                    showLongToast("定位失败,请稍后重试");
                }
            }

        }
    };

    //    输入框字符过滤
    public static String stringFilter(String str, String name)
            throws PatternSyntaxException {
        String ereg;
        if (name.equals("name")) {
            ereg = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        } else if (name.equals("address")) {
            ereg = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        } else {
            ereg = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        }
        Pattern p = Pattern.compile(ereg);
        return p.matcher(str).replaceAll("").trim();
    }

    /**
     * 拍照
     *
     * @param requestCode 请求码
     */
    private void initIntent(int requestCode) {
        startActivityForResult(new Intent(GoodsAddressActivity.this, TakePictureActivity.class), requestCode);

    }

    /**
     * Reads the TImage under "image". Only request 101 with a non-empty path continues, and the
     * file's base64 text then starts the token and OCR chain. getBaseString returns "" on any
     * failure, which stops the chain here.
     */
    public void initphoto(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            TImage image = (TImage) data.getSerializableExtra("image");
            String path = "";
            if (image != null) {
                path = image.getPath();
            }
            if (requestCode == 101 && !TextUtils.isEmpty(path)) {
                String base = getBaseString(path);
                if (base != null && !TextUtils.isEmpty(base)) {
                    getBaiDuToken(base);
                }
            }
        }
    }

    //百度地址识别获取图片文字信息
    public void getBaiDuToken(final String imageBase64) {
        mHttpService = new Retrofit.Builder()
                .baseUrl("https://aip.baidubce.com/")//设置网络请求Url
                .client(App.getInstance().okHttpClient)
                .addConverterFactory(GsonConverterFactory.create()) //设置使用Gson
                .build().create(HttpService.class);
        mHttpService.getbaiDuToken("client_credentials", "YOUR_BAIDU_CLIENT_ID",
                "YOUR_BAIDU_CLIENT_SECRET")
                .enqueue(new Callback<BaiDuResponse>() {
                    @Override
                    public void onResponse(Call<BaiDuResponse> call, Response<BaiDuResponse> response) {
                        BaiDuResponse baiDuResponse = response.body();
                        if (baiDuResponse != null) {
                            String token = baiDuResponse.getAccess_token();
                            if (token != null && !TextUtils.isEmpty(token)) {
                                getBaiDuText(imageBase64, token);
                            } else {
                                goods_address_msg_et.setText("");
                                goods_address_select_up_photo_lv.setVisibility(View.GONE);
                                goods_address_msg_et.setHint("智能粘贴地址信息，自动拆分姓名、电话、地址,以中英文逗号分隔");
                            }
                        } else {
                            goods_address_msg_et.setText("");
                            goods_address_select_up_photo_lv.setVisibility(View.GONE);
                            goods_address_msg_et.setHint("智能粘贴地址信息，自动拆分姓名、电话、地址,以中英文逗号分隔");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaiDuResponse> call, Throwable t) {
                        goods_address_msg_et.setText("");
                        goods_address_select_up_photo_lv.setVisibility(View.GONE);
                        goods_address_msg_et.setHint("智能粘贴地址信息，自动拆分姓名、电话、地址,以中英文逗号分隔");
                    }
                });
    }

    /**
     * Posts the token and base64 image as a form, joins the recognized words and passes them to
     * discernBaiDuAddrTask. An empty body, an empty list or a failure resets the photo panel as
     * getBaiDuToken does.
     */
    public void getBaiDuText(String imageBase64, String token) {
        FormBody formBody = new FormBody.Builder()
                .add("access_token", token)
                .add("image", imageBase64)
                .build();
        mHttpService.getbaiDuText(formBody).enqueue(new Callback<BaiDuTextResponse>() {
            @Override
            public void onResponse(Call<BaiDuTextResponse> call, Response<BaiDuTextResponse> response) {
                BaiDuTextResponse baiDuTextResponse = response.body();
                if (baiDuTextResponse != null) {
                    List<BaiDuTextResponse.WordsResultBean> list = baiDuTextResponse.getWords_result();
                    if (list != null && list.size() > 0) {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < list.size(); i++) {
                            BaiDuTextResponse.WordsResultBean bean = list.get(i);
                            // Null entries and empty words are skipped, so they add no "==="
                            // separator.
                            if (bean != null) {
                                if (bean.getWords() != null && !TextUtils.isEmpty(bean.getWords())) {
                                    builder.append(bean.getWords() + "===");
                                }
                            }
                        }
                        // This drops the trailing "===", so "a===b===" becomes "a===b"; no words give "".
                        String text = builder.length() == 0 ? "" : builder.toString().substring(0, builder.toString().length() - 3);
                        if (!TextUtils.isEmpty(text) && text != null) {
                            // Marks recognition finished: the spinner label hides and the replace
                            // label shows, which is the state the preview click checks.
                            goods_address_ti_huan_tv.setVisibility(View.VISIBLE);
                            goods_address_shi_bie_zhong_tv.setVisibility(View.GONE);
                            // The field shows commas, e.g. "a===b" appears as "a,b", while the
                            // "===" form is what goes to the server.
                            goods_address_msg_et.setText(text.replaceAll("===", ","));
                            Log.e("++", "识别内容===" + text);
                            if (text != null && !TextUtils.isEmpty(text)) {
                                discernBaiDuAddrTask(text);
                            }
                        } else {
                            goods_address_msg_et.setText("");
                            goods_address_select_up_photo_lv.setVisibility(View.GONE);
                            goods_address_msg_et.setHint("智能粘贴地址信息，自动拆分姓名、电话、地址,以中英文逗号分隔");
                        }
                    } else {
                        goods_address_msg_et.setText("");
                        goods_address_select_up_photo_lv.setVisibility(View.GONE);
                        goods_address_msg_et.setHint("智能粘贴地址信息，自动拆分姓名、电话、地址,以中英文逗号分隔");
                    }
                } else {
                    goods_address_msg_et.setText("");
                    goods_address_select_up_photo_lv.setVisibility(View.GONE);
                    goods_address_msg_et.setHint("智能粘贴地址信息，自动拆分姓名、电话、地址,以中英文逗号分隔");
                }
            }

            @Override
            public void onFailure(Call<BaiDuTextResponse> call, Throwable t) {
                goods_address_msg_et.setText("");
                goods_address_select_up_photo_lv.setVisibility(View.GONE);
                goods_address_msg_et.setHint("智能粘贴地址信息，自动拆分姓名、电话、地址,以中英文逗号分隔");
            }
        });
    }

    /**
     * Turns a photo path into a compressed preview and base64 text. A path containing
     * "external_storage_root" is mapped onto the external storage directory, e.g.
     * "/external_storage_root/DCIM/a.jpg" becomes that directory plus "/DCIM/a.jpg". The panel
     * switches to the recognizing state, and the uncompressed file bytes are what get encoded. Any
     * exception returns "".
     */
    private String getBaseString(String path) {
        try {
            if (path.contains("external_storage_root")) {
                path = Environment.getExternalStorageDirectory() + path.replaceAll("external_storage_root/", "");
                bitmap = RegexUtils.compressImageBitmap(path);
                goods_address_select_up_photo_iv.setImageBitmap(bitmap);

            } else {
                bitmap = RegexUtils.compressImageBitmap(path);
                goods_address_select_up_photo_iv.setImageBitmap(bitmap);
            }
            goods_address_select_up_photo_lv.setVisibility(View.VISIBLE);
            goods_address_shi_bie_zhong_tv.setVisibility(View.VISIBLE);
            goods_address_ti_huan_tv.setVisibility(View.GONE);
            goods_address_msg_et.setHint("正在识别....");
            byte[] bytes = FileUtil.readFileByBytes(path);
            return Base64Util.encode(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Location client for the OCR route, separate from the prefill client so each can be released
     * on its own.
     */
    public AMapLocationClient baiDu_mLocationClient = null;
    public AMapLocationClientOption baiDu_mLocationOption = null;

    /**
     * Takes one high-accuracy fix and forward-geocodes province plus city plus the recognized
     * address within that city, which gives the OCR result coordinates through getLatlon. Any
     * earlier client from this route is destroyed before a new one is made. If GPS is off, a
     * prompt is shown instead.
     */
    private void initBaiDuLocal(final String address) {
        if (GPSSettingsUtil.checkGPSIsOpen(this)) {  //判断GPS定位功能是否启动
            if (baiDu_mLocationClient != null) baiDu_mLocationClient.onDestroy();
            baiDu_mLocationClient = new AMapLocationClient(getApplicationContext());
            baiDu_mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    if (location != null) {
                        if (location.getErrorCode() == 0) {//定位成功回调信息，设置相关消息
                            getLatlon(location.getProvince() +
                                    location.getCity() + address, location.getCity());
                        }
                    }
                }
            });
            baiDu_mLocationOption = new AMapLocationClientOption();
            baiDu_mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            baiDu_mLocationOption.setOnceLocation(true);
            baiDu_mLocationOption.setNeedAddress(true);
            baiDu_mLocationClient.setLocationOption(baiDu_mLocationOption);
            baiDu_mLocationClient.startLocation();
        } else {
            GPSSettingsUtil.ShowAlertDialog(this);
        }
    }

    /**
     * Releases whichever location clients were created; either may still be null if its route
     * never ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) mLocationClient.onDestroy();
        if (baiDu_mLocationClient != null) baiDu_mLocationClient.onDestroy();
    }

    /**
     * 拍照提示框
     */
    public void initPhotoLayout() {
        final Dialog mDialog = new Dialog(this, R.style.mask_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.photo_tip_layout, null);
        mDialog.setContentView(view, new ViewGroup.LayoutParams(RegexUtils.getScreenMetrics(GoodsAddressActivity.this)[0] - 60, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView photo_tip_confirm_tv = view.findViewById(R.id.photo_tip_confirm_tv);
        photo_tip_confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                GoodsAddressActivity.this.initIntent(101);
            }
        });
        mDialog.show();
    }
}
