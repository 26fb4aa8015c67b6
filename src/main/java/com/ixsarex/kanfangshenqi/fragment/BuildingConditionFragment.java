/*
 * Fetches pages of buildings filtered by one detail's area, features or price, or by all three
 * together. The constructor fills the query map, onCreate restores it from the arguments, and
 * loadData wires up the list and makes the first request through onRetry. Every request writes its
 * page number into that same map before the GET, then hands the result to a listener that holds
 * this fragment.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.SupportBaseFragment;
import com.ixsarex.kanfangshenqi.activity.BuildingDetailInfoActivity;
import com.ixsarex.kanfangshenqi.adapter.LoupanListAdapter;
import com.ixsarex.kanfangshenqi.model.BuildingDetailInfo;
import com.ixsarex.kanfangshenqi.model.DataList;
import com.ixsarex.kanfangshenqi.model.FeatureList;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.share.SearchType;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Lists buildings that share one attribute with detailInfo. All page requests reuse the params
 * built in the constructor, which go in the arguments so a recreated fragment has them too.
 */
public class BuildingConditionFragment extends SupportBaseFragment implements OnRefreshListener2 {

    @ViewInject(R.id.pullToRefreshListView)
    PullToRefreshListView listView;
    /**
     * Replaced in onCreate by the map stored in the arguments, so the instance built here only
     * matters until then.
     */
    private Map<String, String> params = new HashMap<String, String>();
    private BuildingDetailInfo detailInfo;

    public BuildingConditionFragment() {
    }

    public BuildingConditionFragment(SearchType searchType, BuildingDetailInfo detailInfo) {
        // detailInfo is set first because joinFeatureIds reads it below.
        this.detailInfo = detailInfo;
        params.put("isPage", "1");
        // A search type other than these four adds nothing but isPage; SYNTHESIZE sends all three
        // ids plus isComprehensive.
        if (searchType == SearchType.AREA) {
            params.put("areaId", detailInfo.getAreaId());
        } else if (searchType == SearchType.FEATURE) {
            params.put("featureId", joinFeatureIds());
        } else if (searchType == SearchType.PRICE) {
            params.put("priceId", detailInfo.getPriceId());
        } else if (searchType == SearchType.SYNTHESIZE) {
            params.put("isComprehensive", "1");
            params.put("areaId", detailInfo.getAreaId());
            params.put("featureId", joinFeatureIds());
            params.put("priceId", detailInfo.getPriceId());
        }
        Bundle args = new Bundle();
        args.putSerializable("params", (HashMap<String, String>) params);
        setArguments(args);
    }

    private String joinFeatureIds() {
        // Joins the feature ids with commas and drops the trailing one, so ids 3 and 7 give "3,7".
        // A null detail or a null feature list gives an empty string.
        if (detailInfo != null) {
            String ids = "";
            List<FeatureList> featureIds = detailInfo.getFeatures();
            if (featureIds != null) {
                for (FeatureList f : featureIds) {
                    ids += f.getFeatureId() + ",";
                }
            }
            if (StringUtil.isNotEmpty(ids)) {
                ids = ids.substring(0, ids.length() - 1);
            }
            return ids;
        }
        return "";
    }

    @Event(value = R.id.pullToRefreshListView, type = AdapterView.OnItemClickListener.class)
    private void onItemClickEvent(AdapterView<?> parent, View view, int position, long id) {
        // The clicked item travels as a serializable extra keyed by the simple class name; any
        // exception in this block is caught, and the click then does nothing.
        try {
            DataList data = (DataList) parent.getAdapter().getItem(position);
            Bundle extras = new Bundle();
            extras.putSerializable(DataList.class.getSimpleName(), data);
            CommonUtils.startActivityWithExtras(activity, BuildingDetailInfoActivity.class, false, extras);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView, int page) {
        // The page number overwrites the previous pageNum in the shared map, so each request
        // carries the latest page.
        params.put("pageNum", String.valueOf(page));
        String url = "https://api.listings.example/houseApp/app/v1/buildings";
        HttpRequest.get(activity, url, getRequestTag(), params, CommonUtils.getRequestHeaders(), new RecommendPageLoadListener(this, page));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView, int page) {
        params.put("pageNum", String.valueOf(page));
        String url = "https://api.listings.example/houseApp/app/v1/buildings";
        HttpRequest.get(activity, url, getRequestTag(), params, CommonUtils.getRequestHeaders(), new RecommendPageMoreListener(this, page));
    }

    @Override
    public boolean isNeedLoad() {
        return false;
    }

    @Override
    public String getRequestTag() {
        return BuildingConditionFragment.class.getSimpleName();
    }

    @Override
    public void loadData() {
        rootView.setBackgroundResource(android.R.color.white);
        setEmptyContent(0, R.string.no_data);
        // The refresh listener is set before onRetry, so pull gestures are routed to the handlers
        // above.
        listView.setOnRefreshListener(this);
        onRetry();
    }

    @Override
    public void onRetry() {
        showLoading();
        // The first request uses the inherited status as its page number and the plain
        // RecommendListener rather than the page listeners.
        params.put("pageNum", String.valueOf(status));
        String url = "https://api.listings.example/houseApp/app/v1/buildings";
        HttpRequest.get(activity, url, getRequestTag(), params, CommonUtils.getRequestHeaders(), new RecommendListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map comes from the arguments written by the two-argument constructor.
        params = (Map<String, String>) getArguments().getSerializable("params");
        setContentView(R.layout.fragment_building_detail_info_by_condition);
    }

    /**
     * Package-private, so classes in this package can set them.
     */
    List<DataList> dataList;
    LoupanListAdapter adapter;
}
