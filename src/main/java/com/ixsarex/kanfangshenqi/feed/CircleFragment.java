/*
 * Shows the circle's paged question feed in a pull-to-refresh list and opens a question's detail
 * when an item is tapped. loadData records lastTime and registers this fragment as the refresh
 * listener, then onRetry loads the first page. Pull down and pull up each request a page with the
 * same parameters, and each hands the reply to its own listener class, which receives this
 * fragment. All requests share one URL and this fragment's request tag. isLazyLoad tells the
 * container whether the list has moved off its top.
 */
package com.ixsarex.kanfangshenqi.feed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.SupportBaseFragment;
import com.ixsarex.kanfangshenqi.activity.AskDetailNewActivity;
import com.ixsarex.kanfangshenqi.adapter.AskAdapter;
import com.ixsarex.kanfangshenqi.model.Ask;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Tab "看房问询" of the see-house circle: the paged question feed (type 0 of houseCircle).
 */
public class CircleFragment extends SupportBaseFragment implements OnRefreshListener2 {

    AskAdapter adapter;

    @ViewInject(R.id.pullToRefresh)
    PullToRefreshListView listView;
    /**
     * Questions held so far; isLazyLoad treats null or empty as being at the top.
     */
    List<Ask> chatList;
    /**
     * Set in loadData and sent unchanged with every later page request.
     */
    private String lastTime;

    /**
     * Builds the request body as three single-entry maps, in this order: lastTime, type fixed at
     * "0", and CurPage as the decimal page number. For example, page 3 gives CurPage "3".
     */
    private List<Map<String, String>> buildParams(int page) {
        List<Map<String, String>> params = new ArrayList<Map<String, String>>();
        Map<String, String> refTime = new HashMap<String, String>();
        refTime.put("lastTime", lastTime);
        Map<String, String> typeMap = new HashMap<String, String>();
        typeMap.put("type", "0");
        Map<String, String> pageMap = new HashMap<String, String>();
        pageMap.put("CurPage", String.valueOf(page));
        params.add(refTime);
        params.add(typeMap);
        params.add(pageMap);
        return params;
    }

    /**
     * Pull down: reload the given page.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView, int page) {
        HttpRequest.rest(activity, "https://app.housing.example/housingApp/app/v1/houseCircle/", getRequestTag(),
                buildParams(page), CommonUtils.getRequestHeaders(), new CirclePageListener(this, page));
    }

    /**
     * Pull up: append the given page.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView, int page) {
        HttpRequest.rest(activity, "https://app.housing.example/housingApp/app/v1/houseCircle/", getRequestTag(),
                buildParams(page), CommonUtils.getRequestHeaders(), new CircleMoreListener(this, page));
    }

    /**
     * True while the list is scrolled away from its top, so the sticky header keeps the touch
     * away.
     */
    @Override
    public boolean isLazyLoad() {
        // Starts true and becomes false when the list is null or empty, or when row 0 is first
        // visible with its top at or below the list's top edge.
        boolean flag = true;
        if (chatList != null && chatList.size() != 0) {
            ListView list = listView.getRefreshableView();
            if (list.getFirstVisiblePosition() == 0) {
                View first = list.getChildAt(0);
                // A first child with a negative top is partly scrolled off, so the list still
                // counts as away from the top.
                if (first != null && first.getTop() >= 0) {
                    flag = false;
                }
            }
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    public void loadData() {
        // Taken before the listener is set and the first request is sent, so every request from
        // this fragment carries this value.
        lastTime = CommonUtils.getRemindRequestTime();
        listView.setOnRefreshListener(this);
        onRetry();
    }

    @Override
    public boolean isNeedLoad() {
        return false;
    }

    @Override
    public void onRetry() {
        showLoading();
        // The fragment's status field is sent as the page number for the first load.
        HttpRequest.rest(activity, "https://app.housing.example/housingApp/app/v1/houseCircle/", getRequestTag(),
                buildParams(status), CommonUtils.getRequestHeaders(), new CircleFirstPageListener(this));
    }

    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.pullToRefresh)
    private void onItemClickEvent(AdapterView<?> adapterView, View view, int position, long id) {
        // The clicked Ask's comment id is put in the bundle, keyed by the detail activity's simple
        // class name.
        Ask ask = (Ask) adapterView.getAdapter().getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString(AskDetailNewActivity.class.getSimpleName(), ask.getCommentId());
        CommonUtils.startActivityWithExtras(activity, AskDetailNewActivity.class, false, bundle);
    }

    @Override
    public String getRequestTag() {
        // The simple class name tags every request this fragment sends.
        return CircleFragment.class.getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_see_house_circle);
    }
}
