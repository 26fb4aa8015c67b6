/*
 * Lets the user find buildings to follow. One GET fetches a city's building data, which is handed
 * to AddAttentionDataListener. Another GET fetches a page of buildings built from the shared
 * params map. A typed name, from the search button or the name field's key listener, changes
 * params before loadBuildings runs again. AddAttentionFirstPageListener receives pull-down and
 * search results, and AddAttentionNextPageListener receives later pages. When the screen is
 * destroyed, InterestFragment's active reloader, if one is set, is asked to reload.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixsarex.kanfangshenqi.BaseActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.adapter.LoupanListAdapter;
import com.ixsarex.kanfangshenqi.dropdownmenu.DropDownMenu;
import com.ixsarex.kanfangshenqi.feed.InterestFragment;
import com.ixsarex.kanfangshenqi.model.DataList;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.response.CityOfHousesResponse;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.TextCheckUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Screen for adding an attention. It searches buildings by name and by area, price and feature
 * menus. Pull-down reloads through onPullDownToRefresh(); loading further pages goes through onPullUpToRefresh().
 */
public class AddAttentionActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2 {

    /**
     * Default menu titles, read as area, price and feature. Their order must match the item arrays
     * added in initDropDownMenu.
     */
    final String[] menuTitles = new String[]{
            "区域", "价格", "特色"};
    @ViewInject(R.id.rltEmptyCustom)
    private RelativeLayout customEmptyLayout;
    String[] areaItems;
    String[] priceItems;
    String[] featureItems;
    /**
     * The current layout's menu, set by initData.
     */
    private DropDownMenu dropDownMenu;
    private TextView backButton;
    private TextView searchButton;
    ArrayList<DataList> dataList;
    PullToRefreshListView listView;
    LoupanListAdapter adapter;
    EditText nameEdit;

    /**
     * When true, loadBuildings skips showLoading. Only onPullDownToRefresh sets it.
     */
    boolean isPullRefresh = false;
    /**
     * Query parameters persist across requests. A name set once is sent again on later loads until
     * it is replaced; a new search asks for page status again.
     */
    Map<String, String> params = new HashMap<String, String>();

    /**
     * 初始化想过按钮
     */
    void initDropDownMenu(CityOfHousesResponse houses) {
        // The menu count of 3 must match the three titles and the three item arrays given below.
        dropDownMenu.setmMenuCount(3);
        dropDownMenu.setmShowCount(5);
        dropDownMenu.setShowCheck(true);
        dropDownMenu.setmMenuTitleTextSize(14);
        dropDownMenu.setmMenuTitleTextColor(Color.parseColor("#000000"));
        dropDownMenu.setmMenuListTextSize(16);
        dropDownMenu.setmMenuListTextColor(Color.BLACK);
        dropDownMenu.setmMenuPressedBackColor(getResources().getColor(
                R.color.default_menu_back));
        dropDownMenu.setmMenuPressedTitleTextColor(Color.BLACK);
        dropDownMenu.setmCheckIcon(R.drawable.ico_make);
        dropDownMenu.setmUpArrow(R.drawable.menu_arrow_up);
        dropDownMenu.setmDownArrow(R.drawable.menu_arrow_down);
        dropDownMenu.setDefaultMenuTitle(menuTitles);
        dropDownMenu.setShowDivider(true);
        // listview背景
        dropDownMenu.setmMenuListBackColor(getResources().getColor(
                R.color.white));
        // listview item背景
        dropDownMenu.setmMenuListSelectorRes(R.color.white);

        // 箭头与title的间距
        dropDownMenu.setmArrowMarginTitle(5);

        dropDownMenu.setMenuSelectedListener(new AreaPriceFeatureSelectListener(this,
                houses));

        // A raw list holding one String[] per menu in area, price, feature order. areaItems,
        // priceItems and featureItems must already be set, because the arrays go into the menu as
        // they are.
        List items = new ArrayList<>();
        items.add(areaItems);
        items.add(priceItems);
        items.add(featureItems);

        dropDownMenu.setmMenuItems(items);
        dropDownMenu.setIsDebug(false);
    }

    /**
     * 对表单数据进行检查
     *
     * @return 楼盘名称不为空时返回true
     */
    final boolean checkInput() {
        // The name is not trimmed here; whether whitespace counts as blank is decided by
        // TextCheckUtil.isBlank. A blank name shows a toast and makes the search button do
        // nothing.
        String name = nameEdit.getText().toString();
        boolean valid = true;
        if (TextCheckUtil.isBlank(name)) {
            CommonUtils.showToastThrottled(this, "请输入楼盘名称", Toast.LENGTH_SHORT);
            valid = false;
        }
        return valid;
    }

    private void loadCityHouses() {
        showLoading();
        // The city data comes from a fixed path with no request headers, unlike loadBuildings,
        // which sends CommonUtils.getRequestHeaders().
        HttpRequest.get(this, "https://app.house-viewing.example/houseApp/app/v1/building/city/24", getRequestTag(),
                null, new AddAttentionDataListener(this));

    }

    final void loadBuildings() {
        if (!isPullRefresh) {
            showLoading();
        }
        // Each call sends the whole params map as it stands, so pageNum and any stored
        // buildingName go with every request.
        HttpRequest.get(activity, "https://app.house-viewing.example/houseApp/app/v1/buildings", getRequestTag(),
                params, CommonUtils.getRequestHeaders(),
                new AddAttentionFirstPageListener(this));
    }

    final void showEmpty() {
        // The empty layout and the list swap visibility, so exactly one of the two shows.
        customEmptyLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    final void hideEmpty() {
        customEmptyLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    @Event(value = R.id.houselist, type = AdapterView.OnItemClickListener.class)
    private void onItemClickEvent(AdapterView<?> parent, View view,
                                  int position, long id) {
        // The tapped building is passed whole as a Serializable extra under the key "DataList",
        // the simple name of its class, for BuildingDetailInfoActivity to read.
        DataList item = (DataList) parent.getAdapter().getItem(position);
        Bundle extras = new Bundle();
        extras.putSerializable(DataList.class.getSimpleName(), item);
        CommonUtils.startActivityWithExtras(activity,
                BuildingDetailInfoActivity.class, false, extras);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView, int pageNum) {
        // The page number given by the list is stored in params before reloading. For example,
        // pageNum 1 is sent as "1".
        params.put("pageNum", String.valueOf(pageNum));
        isPullRefresh = true;
        loadBuildings();
    }

    @Override
    public void initData() {
        setTitleVisible(false);
        // These views are looked up by hand rather than with @ViewInject. They must be set before
        // onRetry below starts loads whose listeners hold this activity.
        listView = this.findViewById(R.id.houselist);
        listView.setOnRefreshListener(this);
        nameEdit = this.findViewById(R.id.tv_top_title);
        backButton = this.findViewById(R.id.iv_bao);
        backButton.setOnClickListener(this);

        searchButton = this.findViewById(R.id.iv_list);
        searchButton.setOnClickListener(this);
        dropDownMenu = this.findViewById(R.id.menu);
        // The key listener receives this activity, so a search started from the keyboard can reach
        // the same params and load methods.
        nameEdit.setOnKeyListener(new AddAttentionKeyListener(this));
        onRetry();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView, int pageNum) {
        // This path does not go through loadBuildings, so no loading view is shown.
        // AddAttentionNextPageListener gets pageNum along with the reply.
        params.put("pageNum", String.valueOf(pageNum));
        HttpRequest.get(activity, "https://app.house-viewing.example/houseApp/app/v1/buildings",
                getRequestTag(), params, CommonUtils.getRequestHeaders(),
                new AddAttentionNextPageListener(this, pageNum));

    }

    @Override
    public void onRetry() {
        // The city data and the building list are requested back to back without waiting, so their
        // replies can arrive in either order.
        loadCityHouses();
        loadBuildings();
    }

    @Override
    public String getRequestTag() {
        return AddAttentionActivity.class.getSimpleName();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_bao:
                this.finish();
                break;
            case R.id.iv_list:
                if (checkInput()) {
                    String name = nameEdit.getText().toString();
                    params.put("buildingName", name);
                    // A new search starts again from the first page.
                    params.put("pageNum", String.valueOf(status));

                    loadBuildings();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_attention);
    }

    @Override
    protected void onDestroy() {
        // The feed is reloaded before teardown, so attentions changed here can appear there; the
        // null check covers the case where no reloader is registered.
        if (InterestFragment.activeReloader != null) {
            InterestFragment.activeReloader.reload();
        }
        super.onDestroy();
    }

}
