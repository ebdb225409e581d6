/*
 * Lets the user pick an address and returns it to the caller as the "address" extra with
 * RESULT_OK. On start it takes one location fix, shows the located city and the nearest place
 * name, and reverse geocodes the fix to list nearby POIs. Typing runs a POI keyword search in the
 * selected city, and the city panel loads the agent city list from the server. A pick fills
 * mo_ren_address_bean, sometimes after a reverse geocode to complete its district. backSuccess
 * then either returns it or, for certain source/type extras, first reverse geocodes it for an area
 * code and asks the server whether an agent serves it. The shared getAgent string tells the single
 * reverse-geocode listener which of these steps a reply belongs to, so it must be set before each
 * setCurrentLocationDetails call.
 */
package com.evdavik.caocaoclient.activity.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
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
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.evdavik.caocaoclient.App;
import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.adapter.CityListAdapter;
import com.evdavik.caocaoclient.adapter.SearchDetailsAddressAdapter;
import com.evdavik.caocaoclient.base.BaseActivity;
import com.evdavik.caocaoclient.bean.City;
import com.evdavik.caocaoclient.bean.StartAddressBean;
import com.evdavik.caocaoclient.response.AgentResponse;
import com.evdavik.caocaoclient.response.OrderAgentResponse;
import com.evdavik.caocaoclient.task.BaseSubscriber;
import com.evdavik.caocaoclient.utils.GPSSettingsUtil;
import com.evdavik.caocaoclient.utils.NetWorkUtil;
import com.evdavik.caocaoclient.utils.PinyinUtils;
import com.evdavik.caocaoclient.utils.RegexUtils;
import com.evdavik.caocaoclient.view.SideLetterBar;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Acts as its own text watcher for the search box and its own POI and input-tip listener, so
 * results arrive in onPoiSearched and onGetInputtips on this instance.
 */
public class SelectAddressActivity extends BaseActivity implements TextWatcher, PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener {

    @BindView(R.id.select_addres_input_details_address_et)
    EditText select_addres_input_details_address_et;//地址搜索输入框
    @BindView(R.id.select_address_address_lv)
    LinearLayout select_address_address_lv;//选择地址的区域

    @BindView(R.id.select_address_lv)
    LinearLayout select_address_lv;//选择城市区
    @BindView(R.id.select_address_already_select_tv)
    TextView select_address_already_select_tv;//已选择城市
    @BindView(R.id.select_address_current_location_tv)
    TextView select_address_current_location_tv;//当前定位城市
    @BindView(R.id.listview_all_city)
    ListView mListView;//所有城市列表
    @BindView(R.id.side_letter_bar)
    SideLetterBar side_letter_bar;//城市排序
    @BindView(R.id.tv_letter_overlay)
    TextView tv_letter_overlay;//选择的字母

    @BindView(R.id.search_details_address_current_address_rv)
    RelativeLayout search_details_address_current_address_rv;//当前城市位置
    @BindView(R.id.search_details_address_current_location_tv)
    TextView search_details_address_current_location_tv;//当前定位
    @BindView(R.id.search_details_address_current_address_tv)
    TextView search_details_address_current_address_tv;//当前地址
    @BindView(R.id.search_details_address_no_contains_search_result_rv)
    RelativeLayout search_details_address_no_contains_search_result_rv;//无当前城市的搜索结果
    @BindView(R.id.search_details_address_contains_search_result_lv)
    LinearLayout search_details_address_contains_search_result_lv;//有当前城市的
    @BindView(R.id.search_details_address_lv)
    ListView search_details_address_lv;//搜索地址列表
    @BindView(R.id.search_details_address_state_tv)
    TextView search_details_address_state_tv;//搜索状态
    @BindView(R.id.search_details_address_state_line)
    View search_details_address_state_line;//搜索的横线

    /**
     * Rebuilt by initSelectCity each time the city panel opens; getCityData fills it once the
     * agent list arrives.
     */
    private CityListAdapter mCityAdapter;
    /**
     * Sorted city list copied from the agent response; the scroll listener indexes it by the first
     * visible row to pick the highlighted letter.
     */
    private ArrayList<City> total_cities = new ArrayList<>();
    /**
     * Located city name with its last character removed, set by the location listener; it stays
     * empty until a fix arrives, and then onCityClick's contains() matches every name.
     */
    String city = "";
    /**
     * City that keyword searches run in; while it is empty afterTextChanged skips the POI search.
     * It is set from the location fix, the saved city or a city-panel pick.
     */
    private String select_city = "";
    /**
     * Mode flag read by geocodeSearchListener when a reverse geocode replies: "false" lists nearby
     * POIs, "true" checks the area for an agent, "default" completes a tip's district and returns;
     * the initial empty value makes replies do nothing. It is read at reply time, so if requests
     * overlap the last value set decides.
     */
    private String getAgent = "";

    /**
     * Replaced by a new instance on each setCurrentLocationDetails call; every instance reports to
     * geocodeSearchListener.
     */
    private GeocodeSearch currentLocationGeocoderSearch = null;
    /**
     * Used by setCurrentLocation, whose own per-call listener builds and returns the named POI.
     */
    private GeocodeSearch namedLocationGeocoderSearch = null;//搜索
    /**
     * Latest keyword query; onPoiSearched drops replies whose query does not equal it, so results
     * for earlier keystrokes are ignored.
     */
    private PoiSearch.Query query;
    /**
     * Page index given to each keyword query; POI pages count from 0.
     */
    private int currentPage = 0;
    private PoiSearch poiSearch;

    /**
     * A new client is created on each initLocal call, which also runs when the search box is
     * cleared.
     */
    public AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;


    /**
     * Address handed back to the caller. It is filled by the location fix, a tapped POI or tip, or
     * setCurrentLocation, and read by backSuccess and getOrderAgentTask, so it must be set before
     * either runs.
     */
    StartAddressBean mo_ren_address_bean;

    /**
     * Disables the current-address row until the location listener has built mo_ren_address_bean,
     * starts a location fix, and only then attaches the text watcher.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_select_address);
        ButterKnife.bind(this);
        RegexUtils.setEditTextInputSpace(select_addres_input_details_address_et, 20);
        search_details_address_current_address_rv.setEnabled(false);
        // With GPS off this only shows the settings dialog; select_city then stays empty and
        // typing searches nothing until a city is picked.
        initLocal();
        select_addres_input_details_address_et.addTextChangedListener(this);
    }

    /**
     * One click handler for the back button, the current-address row, the search box, the city
     * selector and the address area; the last three swap which of the two panels is visible.
     */
    @OnClick({R.id.title_back_iv, R.id.search_details_address_current_address_rv, R.id.select_addres_input_details_address_et, R.id.select_address_city_lv, R.id.select_address_select_details_address_lv})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_iv:
                // Finishing without setResult leaves the caller with RESULT_CANCELED.
                finish();
                break;
            case R.id.search_details_address_current_address_rv:
                // The row is enabled only once mo_ren_address_bean exists, so backSuccess has an
                // address to use here.
                backSuccess();
                break;
            case R.id.select_addres_input_details_address_et:
            case R.id.select_address_select_details_address_lv:
                select_address_lv.setVisibility(View.GONE);
                select_address_address_lv.setVisibility(View.VISIBLE);
                break;
            case R.id.select_address_city_lv:
                select_address_lv.setVisibility(View.VISIBLE);
                select_address_address_lv.setVisibility(View.GONE);
                // Each opening recreates the adapter and fetches the city list from the server
                // again.
                initSelectCity();
                break;
            default:
                break;
        }
    }

    /**
     * 城市选择
     */
    private void initSelectCity() {
        // Wires the letter bar to jump the list to the first city under a tapped letter, and a
        // city tap to store the choice and return to the address panel, then loads the data.
        mCityAdapter = new CityListAdapter(this);

        mListView.setAdapter(mCityAdapter);
        side_letter_bar.setOverlay(tv_letter_overlay);
        side_letter_bar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // getLetterPosition maps the letter to a row index in the adapter's sorted list.
                int position = mCityAdapter.getLetterPosition(letter);
                mListView.setSelection(position);
            }
        });

        mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String name) {
                // Example: a fix in "ABc" leaves city "AB", so a pick named "AB" or "ABc" counts
                // as the located city and keeps the nearby list. Before any fix city is empty,
                // contains("") is true, and every pick takes this branch.
                if (name.contains(city) || name.equals(city)) {
                    search_details_address_contains_search_result_lv.setVisibility(View.VISIBLE);
                    search_details_address_no_contains_search_result_rv.setVisibility(View.GONE);
                    search_details_address_current_address_rv.setVisibility(View.VISIBLE);
                    search_details_address_state_tv.setText("附近地址");
                    search_details_address_state_line.setVisibility(View.VISIBLE);
                } else {
                    // A city other than the located one hides the nearby results and shows the
                    // no-results panel, since the nearby list comes from the fix.
                    search_details_address_contains_search_result_lv.setVisibility(View.GONE);
                    search_details_address_no_contains_search_result_rv.setVisibility(View.VISIBLE);
                }
                select_city = name;
                select_address_already_select_tv.setText(name);
                // Saved through App so the next location fix prefers this city over the located
                // one when they differ.
                App.getInstance().saveSelectCity(select_city);
                select_address_lv.setVisibility(View.GONE);
                select_address_address_lv.setVisibility(View.VISIBLE);
            }
        });

        getCityData();
    }

    /**
     * Requests the agent list with the access token. On code "0" it makes one City per entry with
     * its pinyin, drops duplicates, sorts by pinyin, feeds the adapter, and installs a scroll
     * listener that keeps the letter bar in step with the list.
     */
    public void getCityData() {
        App.getInstance().rsApiWrapper.getAgent(App.getInstance().getAccessToken())
                .subscribeWith(new BaseSubscriber<AgentResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(AgentResponse data) {
                        super._onNext(data);
                        if (data.code.equals("0")) {
                            // The HashSet drops entries that City's equals and hashCode treat as
                            // equal; its iteration order is arbitrary, so the sort below restores
                            // an order.
                            Set<City> cities = new HashSet<>();
                            List<AgentResponse.DataBean.ListBean> list = data.getData().getList();
                            for (int i = 0; i < list.size(); i++) {
                                cities.add(new City(list.get(i).getNameX(), PinyinUtils.getPinYin(list.get(i).getNameX())));
                            }
                            ArrayList cities_list = new ArrayList<>(cities);
                            Collections.sort(cities_list, new Comparator<City>() {
                                @Override
                                public int compare(City lhs, City rhs) {
                                    // Plain String order of the pinyin, so cities sharing a first
                                    // letter sit together for the letter bar.
                                    return lhs.getPinyin().compareTo(rhs.getPinyin());
                                }
                            });
                            // Kept next to the adapter's copy so the scroll listener can read the
                            // pinyin of the first visible row.
                            total_cities.addAll(cities_list);
                            mCityAdapter.setData(cities_list);
                            mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(AbsListView view, int scrollState) {

                                }

                                @Override
                                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                    // Takes the first letter of the top visible city's pinyin and
                                    // highlights it on the side bar while scrolling.
                                    String letter = PinyinUtils.getFirstLetter(total_cities.get(firstVisibleItem).getPinyin());
                                    side_letter_bar.initZi(letter);
                                }
                            });
                        }

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("++", "onError====" + e.getMessage());
                    }
                });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after each edit of the search box. A non-blank keyword switches the panel to search
     * results and starts an async search of up to 20 POIs in select_city; clearing the box
     * restarts location, which rebuilds the nearby list.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Because of trim(), a box holding only spaces counts as empty and reloads the location.
        String keyword = s.toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            search_details_address_contains_search_result_lv.setVisibility(View.VISIBLE);
            search_details_address_no_contains_search_result_rv.setVisibility(View.GONE);
            search_details_address_current_address_rv.setVisibility(View.GONE);
            search_details_address_state_tv.setText("搜索结果");
            search_details_address_state_line.setVisibility(View.GONE);

            // Without a selected city no query is sent and the results list keeps its previous
            // contents.
            if (!RegexUtils.isStringNullOrEmpty(select_city)) {

                query = new PoiSearch.Query(keyword, "", select_city);
                query.setPageSize(20);
                query.setPageNum(currentPage);// 第一页

                // A new PoiSearch per edit; its reply is matched against the query field in
                // onPoiSearched.
                poiSearch = new PoiSearch(this, query);
                poiSearch.setOnPoiSearchListener(this);
                poiSearch.searchPOIAsyn();// 异步搜索
            }


        } else {

            initLocal();
        }
    }

    /**
     * Handles input-tip replies: each non-null tip becomes a name/address row, with the district
     * used when the address is empty. A tapped tip with an address is returned at once; one
     * without is reverse geocoded in "default" mode so the formatted address replaces its district
     * before returning.
     */
    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回

            List listString = new ArrayList<>();

            if (tipList != null) {
                int size = tipList.size();
                for (int i = 0; i < size; i++) {
                    Tip tip = tipList.get(i);
                    if (tip != null) {

                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("name", tipList.get(i).getName());
                        if (!TextUtils.isEmpty(tipList.get(i).getAddress())) {
                            map.put("address", tipList.get(i).getAddress());
                        } else {
                            // The district keeps the second column filled for tips that carry no
                            // address.
                            map.put("address", tipList.get(i).getDistrict());
                        }
                        listString.add(map);
                    }
                }
                if (listString.size() > 0) {
                    SimpleAdapter aAdapter = new SimpleAdapter(getApplicationContext(), listString, R.layout.item_layout,
                            new String[]{"name", "address"}, new int[]{R.id.poi_field_id,
                            R.id.poi_value_id});

                    search_details_address_lv.setAdapter(aAdapter);
                    aAdapter.notifyDataSetChanged();
                } else {
                    // With no usable tips the no-results panel replaces the list.
                    search_details_address_contains_search_result_lv.setVisibility(View.GONE);
                    search_details_address_no_contains_search_result_rv.setVisibility(View.VISIBLE);
                }
                search_details_address_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        String content = "";
                        HashMap<String, String> selectMap = (HashMap<String, String>) listString.get(position);
                        Set<String> keys = selectMap.keySet();
                        Iterator it = keys.iterator();
                        String selectKey;
                        while (it.hasNext()) {
                            selectKey = (String) it.next();
                            content += selectMap.get(selectKey) + ";";
                        }


                        Tip tip = tipList.get(position);
                        // A tip with an address is complete and goes straight to backSuccess.
                        if (!TextUtils.isEmpty(tip.getAddress())) {
                            mo_ren_address_bean = new StartAddressBean(tip.getName(), tip.getAddress(), String.valueOf(tip.getPoint().getLatitude()), String.valueOf(tip.getPoint().getLongitude()));
                            backSuccess();
                        } else {
                            if (tip != null) {
                                // Set before the reverse geocode so geocodeSearchListener takes
                                // the "default" branch and calls backSuccess after filling the
                                // district.
                                getAgent = "default";

                                mo_ren_address_bean = new StartAddressBean(tip.getName(), tip.getDistrict(), String.valueOf(tip.getPoint().getLatitude()), String.valueOf(tip.getPoint().getLongitude()));
                                // The point is rebuilt from the bean's string coordinates, which
                                // hold the tip's own latitude and longitude.
                                LatLonPoint point = new LatLonPoint(Double.parseDouble(mo_ren_address_bean.getLatitude()), Double.parseDouble(mo_ren_address_bean.getLongitude()));

                                setCurrentLocationDetails(point);
                            }
                        }

                    }
                });

            }
        } else {
            // Any other result code is shown as a bare number in a toast.
            showLongToast("" + rCode);
        }
    }

    /**
     * Shows keyword results; only successful replies to the latest query are displayed, and others
     * are dropped without feedback. A tapped POI with a snippet is returned with the snippet as
     * its address; one without goes to setCurrentLocation to get a district and township first.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                if (poiResult.getQuery().equals(query)) {// 是否是同一条
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    SearchDetailsAddressAdapter searchDetailsAddressAdapter = new SearchDetailsAddressAdapter(poiItems, this);
                    search_details_address_lv.setAdapter(searchDetailsAddressAdapter);

                    search_details_address_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // An empty snippet leaves no address line to return, so a reverse
                            // geocode supplies one.
                            if (TextUtils.isEmpty(poiItems.get(position).getSnippet())) {
                                LatLonPoint point = new LatLonPoint(poiItems.get(position).getLatLonPoint().getLatitude(), poiItems.get(position).getLatLonPoint().getLongitude());
                                setCurrentLocation(poiItems.get(position).getTitle(), point);
                            } else {
                                mo_ren_address_bean = new StartAddressBean(poiItems.get(position).getTitle(), poiItems.get(position).getSnippet(), String.valueOf(poiItems.get(position).getLatLonPoint().getLatitude()), String.valueOf(poiItems.get(position).getLatLonPoint().getLongitude()));
                                backSuccess();
                            }

                        }
                    });
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 定位选择的位置
     */
    private void initLocal() {

        // With GPS on, starts a single high-accuracy fix that includes address data, delivered to
        // mAMapLocationListener; with GPS off it only shows the settings dialog, and the page gets
        // no location until this runs again.
        if (GPSSettingsUtil.checkGPSIsOpen(this)) {
            mLocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //获取一次定位结果：
            //该方法默认为false。
            mLocationOption.setOnceLocation(true);

            //获取地址信息：
            //该方法默认为false。
            mLocationOption.setNeedAddress(true);

            //给定位客户端对象设置定位参数
            mLocationClient.setLocationListener(mAMapLocationListener);
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        } else {
            GPSSettingsUtil.ShowAlertDialog(this);
        }
    }

    /**
     * Handles the single fix. It fills the city and address labels, builds the default address
     * from the AOI name or, without one, from the nearest POI title, then picks between the
     * located and saved city, sets getAgent to "false" and reverse geocodes the fix to list nearby
     * POIs.
     */
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {

                if (amapLocation.getErrorCode() == 0) {

                    //City:城区信息
                    //country：国家信息
                    //Province：省信息
                    //district：城区信息
                    //cityCode：城区编码
                    //adCode：地区编码
                    //Address：地址，默认没有地址
                    //getAoiName=获取当前定位点的AOI信息
                    //AreaCode:行政区编码，用于表示当前城市

                    select_address_current_location_tv.setText("当前定位城市:" + amapLocation.getCity());
                    //当前位置

                    search_details_address_current_location_tv.setText(amapLocation.getCity() + amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum());

                    // Without an AOI name a separate reverse geocode within 1000 m supplies the
                    // first nearby POI's title. It replies later, so mo_ren_address_bean may still
                    // be null when the row's enabled state is set below.
                    if (amapLocation.getAoiName() == null || TextUtils.isEmpty(amapLocation.getAoiName())) {
                        if (!TextUtils.isEmpty(String.valueOf(amapLocation.getLatitude())) && !TextUtils.isEmpty(String.valueOf(amapLocation.getLongitude()))) {
                            LatLonPoint point = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
                            GeocodeSearch geocoderSearch = new GeocodeSearch(SelectAddressActivity.this);
                            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

                                @Override
                                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                                    // A failed reverse geocode or one without a nearby POI leaves
                                    // the current-address row disabled.
                                    if (rCode != AMapException.CODE_AMAP_SUCCESS || result.getRegeocodeAddress().getPois().isEmpty()) return;
                                    search_details_address_current_address_tv.setText(result.getRegeocodeAddress().getPois().get(0).getTitle());
                                    // The address text joins city, district, street and number
                                    // with no separators; the name is the first POI's title.
                                    mo_ren_address_bean = new StartAddressBean(result.getRegeocodeAddress().getPois().get(0).getTitle(), amapLocation.getCity() + amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum(), String.valueOf(amapLocation.getLatitude()), String.valueOf(amapLocation.getLongitude()));
                                    search_details_address_current_address_rv.setEnabled(true);
                                }

                                @Override
                                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                                }
                            });
                            // 设置异步逆地理编码请求
                            RegeocodeQuery query = new RegeocodeQuery(point, 1000,
                                    GeocodeSearch.AMAP);
                            geocoderSearch.getFromLocationAsyn(query);
                        }

                    } else {
                        // An AOI name serves as the place name directly, with no extra request.
                        search_details_address_current_address_tv.setText(amapLocation.getAoiName());
                        mo_ren_address_bean = new StartAddressBean(amapLocation.getAoiName(), amapLocation.getCity() + amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum(), String.valueOf(amapLocation.getLatitude()), String.valueOf(amapLocation.getLongitude()));
                    }
                    // The current-address row is disabled in onCreate until mo_ren_address_bean
                    // exists. Tapping it calls backSuccess, which reads mo_ren_address_bean.
                    search_details_address_current_address_rv.setEnabled(mo_ren_address_bean != null);
                    select_address_lv.setVisibility(View.GONE);
                    select_address_address_lv.setVisibility(View.VISIBLE);
                    // Set before setCurrentLocationDetails below so its reply fills the nearby
                    // list instead of running the agent check.
                    getAgent = "false";
                    // The saved city wins only when it is non-empty and neither equals nor
                    // contains the located city. Example: saved "AB" with located "CD" keeps "AB"
                    // and shows the no-results panel; saved "CDx" with located "CD" uses "CD" and
                    // the nearby list.
                    if (!TextUtils.isEmpty(App.getInstance().getSelectCity()) && (!App.getInstance().getSelectCity().equals(amapLocation.getCity())) && (!App.getInstance().getSelectCity().contains(amapLocation.getCity()))) {

                        select_city = App.getInstance().getSelectCity();
                        select_address_already_select_tv.setText(select_city);
                        search_details_address_contains_search_result_lv.setVisibility(View.GONE);
                        search_details_address_no_contains_search_result_rv.setVisibility(View.VISIBLE);
                    } else {
                        search_details_address_contains_search_result_lv.setVisibility(View.VISIBLE);
                        search_details_address_no_contains_search_result_rv.setVisibility(View.GONE);
                        search_details_address_current_address_rv.setVisibility(View.VISIBLE);
                        search_details_address_state_tv.setText("附近地址");
                        search_details_address_state_line.setVisibility(View.VISIBLE);
                        select_city = amapLocation.getCity();
                        select_address_already_select_tv.setText(amapLocation.getCity());
                    }
                    // Drops the last character of the located city name, so a name ending in a
                    // city suffix becomes its bare form. onCityClick then matches it with
                    // contains() against names from the agent list. An empty city stays empty.
                    city = TextUtils.isEmpty(amapLocation.getCity()) ? "" : amapLocation.getCity().substring(0, amapLocation.getCity().length() - 1);

                    // Reverse geocoding the fix in "false" mode fills search_details_address_lv
                    // with POIs near the user.
                    LatLonPoint point = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
                    setCurrentLocationDetails(point);
                } else if (amapLocation.getErrorCode() == 6) {
                    showLongToast("定位失败,定位信号弱");
                } else if (amapLocation.getErrorCode() == 4) {
                    showLongToast("定位失败,网络异常");
                } else if (amapLocation.getErrorCode() == 2) {
                    showLongToast("定位失败,请检查网络");
                } else {
                    showLongToast("定位失败,请稍后重试");
                }
            }
        }
    };


    /**
     * 获取当前位置文字描述
     */
    private void setCurrentLocationDetails(LatLonPoint point) {
        // Starts a reverse geocode within 1000 m of the point. The reply goes to
        // geocodeSearchListener, which acts on getAgent, so callers set that flag first.
        currentLocationGeocoderSearch = new GeocodeSearch(this);
        currentLocationGeocoderSearch.setOnGeocodeSearchListener(geocodeSearchListener);
        // 第二个参数表示范围多少米，GeocodeSearch.AMAP表示是高德地图
        RegeocodeQuery query = new RegeocodeQuery(point, 1000, GeocodeSearch.AMAP);
        currentLocationGeocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    /**
     * 逆地址监听
     */
    public GeocodeSearch.OnGeocodeSearchListener geocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
        // Dispatches on getAgent. A failed reply or an empty flag does nothing, which leaves the
        // page waiting with no message.
        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                if (!TextUtils.isEmpty(getAgent)) {
                    if (getAgent.equals("false")) {
                        // In "false" mode the reply's nearby POIs replace the list, and taps
                        // resolve the same way as in onPoiSearched.
                        final List<PoiItem> pois = regeocodeResult.getRegeocodeAddress().getPois();
                        SearchDetailsAddressAdapter searchDetailsAddressAdapter = new SearchDetailsAddressAdapter(pois, SelectAddressActivity.this);
                        search_details_address_lv.setAdapter(searchDetailsAddressAdapter);
                        search_details_address_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (TextUtils.isEmpty(pois.get(position).getSnippet())) {
                                    LatLonPoint point = new LatLonPoint(pois.get(position).getLatLonPoint().getLatitude(), pois.get(position).getLatLonPoint().getLongitude());
                                    setCurrentLocation(pois.get(position).getTitle(), point);
                                } else {
                                    mo_ren_address_bean = new StartAddressBean(pois.get(position).getTitle(), pois.get(position).getSnippet(), String.valueOf(pois.get(position).getLatLonPoint().getLatitude()), String.valueOf(pois.get(position).getLatLonPoint().getLongitude()));
                                    backSuccess();
                                }

                            }
                        });
                    } else if (getAgent.equals("true")) {
                        // With an empty area code the point cannot be checked for an agent, so the
                        // user is asked to pick again.
                        if (RegexUtils.isStringNullOrEmpty(regeocodeResult.getRegeocodeAddress().getAdCode())) {
                            showLongToast("该地区没有代理商,请重新选择地址");
                        } else {

                            // The area code and township name of the reverse-geocoded point become
                            // the lookup keys in getOrderAgentTask.
                            getOrderAgentTask(regeocodeResult.getRegeocodeAddress().getAdCode(), regeocodeResult.getRegeocodeAddress().getTownship());
                        }
                    } else if (getAgent.equals("default")) {
                        // The formatted address replaces the district only when it is non-empty;
                        // otherwise the tip's district stays.
                        if (!TextUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getFormatAddress())) {
                            mo_ren_address_bean.setDistrict(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                        }
                        // backSuccess may set "true" in turn and start another reverse geocode for
                        // the agent check.
                        backSuccess();
                    }
                }
            }
        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

        }
    };

    /**
     * 设置坐标点详细地址
     */
    private void setCurrentLocation(String name, LatLonPoint latLonPoint) {
        // Reverse geocodes within 500 m of a picked POI that had no snippet. It builds the address
        // from district plus township, keeps the POI's own name and coordinates, and returns
        // through backSuccess.
        namedLocationGeocoderSearch = new GeocodeSearch(SelectAddressActivity.this);
        namedLocationGeocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // A failed reverse geocode returns nothing, and the list stays open for another pick.
                if (rCode != AMapException.CODE_AMAP_SUCCESS) return;
                String address_string = regeocodeResult.getRegeocodeAddress().getDistrict() + regeocodeResult.getRegeocodeAddress().getTownship();

                mo_ren_address_bean = new StartAddressBean(name, address_string, String.valueOf(latLonPoint.getLatitude()), String.valueOf(latLonPoint.getLongitude()));
                backSuccess();
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        // 第二个参数表示范围多少米，GeocodeSearch.AMAP表示是高德地图
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500,
                GeocodeSearch.AMAP);
        namedLocationGeocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * 返回所选位置
     */

    private void backSuccess() {

        // Reads the caller's source and type extras, each defaulting to an empty string. Source
        // "fa" or "bang_ban_shou", "bang_mai_fa" with type "zhi_ding", and "bang_mai_shou" with
        // type "jiu_jin" need an agent check first; any other combination returns
        // mo_ren_address_bean at once. Example: source "bang_mai_fa" with type "jiu_jin" returns
        // directly.
        String source = "";
        String type = "";
        if (!RegexUtils.isStringNullOrEmpty(getIntent().getStringExtra("source"))) {
            source = getIntent().getStringExtra("source");
        }
        if (!RegexUtils.isStringNullOrEmpty(getIntent().getStringExtra("type"))) {
            type = getIntent().getStringExtra("type");
        }

        if (source.equals("fa") || source.equals("bang_ban_shou") || (source.equals("bang_mai_fa") && type.equals("zhi_ding")) || (source.equals("bang_mai_shou") && type.equals("jiu_jin"))) {
            // Without both coordinates the check cannot start, nothing is returned, and the page
            // stays open.
            if (!RegexUtils.isStringNullOrEmpty(mo_ren_address_bean.getLatitude()) && !RegexUtils.isStringNullOrEmpty(mo_ren_address_bean.getLongitude())) {
                // Switches the next reverse-geocode reply to the area-code branch that ends in
                // getOrderAgentTask.
                getAgent = "true";
                setCurrentLocationDetails(new LatLonPoint(Double.parseDouble(mo_ren_address_bean.getLatitude()), Double.parseDouble(mo_ren_address_bean.getLongitude())));
            }
        } else {
            // The caller receives the bean under the key "address".
            setResult(RESULT_OK, new Intent().putExtra("address", mo_ren_address_bean));
            finish();
        }

    }


    /**
     * Last step of the agent check. With a connection it asks the server for the agent serving the
     * area code and township for this member; a non-zero agent id returns mo_ren_address_bean,
     * while zero keeps the page open with a toast. Without a connection only a network toast is
     * shown.
     */
    public void getOrderAgentTask(String adcode, String town) {
        if (NetWorkUtil.isConnected(SelectAddressActivity.this)) {
            App.getInstance().rsApiWrapper.getOrderAgent(App.getInstance().getAccessToken(), adcode, town, App.getInstance().getMemberId())
                    .subscribeWith(new BaseSubscriber<OrderAgentResponse>(this) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void _onNext(OrderAgentResponse data) {
                            super._onNext(data);
                            // For any code other than "0" nothing is shown here beyond whatever
                            // BaseSubscriber does.
                            if (data.code.equals("0")) {

                                if (data.getData().getAgentid() != 0) {

                                    setResult(RESULT_OK, new Intent().putExtra("address", mo_ren_address_bean));
                                    finish();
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
                            // Failures show the exception message as a toast and leave the page
                            // open for another pick.
                            showLongToast(e.getMessage());
                        }
                    });
        } else {

            showLongToast("网络错误,请检查网络");

        }


    }
}
