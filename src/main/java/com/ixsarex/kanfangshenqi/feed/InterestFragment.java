/*
 * Shows followed buildings in a pull-to-refresh list, loaded page by page from the house circle
 * endpoint. loadData fixes lastTime, registers this fragment as refresh listener and calls
 * onRetry, answered by InterestFirstPageListener. Pull-down goes to InterestPageListener, which
 * rebuilds the list, and pull-up to InterestNextPageListener, which appends. Those listeners write
 * into the package-visible adapter, listView and interests fields. onCreate publishes an
 * InterestReloader through the static activeReloader so other code can rerun onRetry.
 */
package com.ixsarex.kanfangshenqi.feed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.SupportBaseFragment;
import com.ixsarex.kanfangshenqi.activity.AddAttentionActivity;
import com.ixsarex.kanfangshenqi.activity.BuildingCommentActivity;
import com.ixsarex.kanfangshenqi.adapter.InterestAdapter;
import com.ixsarex.kanfangshenqi.model.Interest;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class InterestFragment extends SupportBaseFragment implements OnRefreshListener2 {

    /**
     * Created by the first-page and page listeners; the next-page listener only notifies it after
     * appending.
     */
    InterestAdapter adapter;

    @ViewInject(R.id.pullToRefresh)
    PullToRefreshListView listView;
    private Reloadable reloader = new InterestReloader(this);
    /**
     * Ends with one null placeholder once a non-empty page has loaded; may be null or empty while
     * the empty view is shown.
     */
    List<Interest> interests;
    /**
     * Swaps in the empty layout and makes its button open AddAttentionActivity.
     */
    final void showEmptyView() {
        View emptyView = showCustomView(R.layout.fragment_interest_empty);
        emptyView.findViewById(R.id.btnInterest).setOnClickListener(new AddInterestClickListener(this));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView, int page) {
        // Each parameter travels as its own single-entry map: lastTime, type and CurPage, with
        // type fixed at "1" in every request from this fragment.
        List<Map<String, String>> params = new ArrayList<Map<String, String>>();
        Map<String, String> ref_time = new HashMap<String, String>();
        ref_time.put("lastTime", lastTime);
        Map<String, String> typeMap = new HashMap<String, String>();
        typeMap.put("type", "1");
        Map<String, String> pageMap = new HashMap<String, String>();
        pageMap.put("CurPage", String.valueOf(page));
        params.add(ref_time);
        params.add(typeMap);
        params.add(pageMap);
        // InterestPageListener replaces interests and the adapter with this page's results rather
        // than appending.
        HttpRequest.rest(activity, "https://app.housing.example/housingApp/app/v1/houseCircle/", getRequestTag(), params, CommonUtils.getRequestHeaders(), new InterestPageListener(this, page));

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView, int page) {
        List<Map<String, String>> params = new ArrayList<Map<String, String>>();
        Map<String, String> ref_time = new HashMap<String, String>();
        ref_time.put("lastTime", lastTime);
        Map<String, String> typeMap = new HashMap<String, String>();
        typeMap.put("type", "1");
        Map<String, String> pageMap = new HashMap<String, String>();
        pageMap.put("CurPage", String.valueOf(page));
        params.add(ref_time);
        params.add(typeMap);
        params.add(pageMap);
        // InterestNextPageListener appends to the list left by an earlier load, so pull-up relies
        // on a successful first load.
        HttpRequest.rest(activity, "https://app.housing.example/housingApp/app/v1/houseCircle/", getRequestTag(), params, CommonUtils.getRequestHeaders(), new InterestNextPageListener(this, page));
    }

    @Override
    public boolean isLazyLoad() {
        // False when nothing is listed, or when the list sits at its top with the first row's top
        // edge not above the list; true in every other case.
        boolean flag = true;
        if (interests != null && interests.size() != 0) {
            if (listView.getRefreshableView().getFirstVisiblePosition() == 0) {
                View first = listView.getRefreshableView()
                        .getChildAt(0);
                if ((first != null) && (first.getTop() >= 0))
                    flag = false;
            }
        } else {
            flag = false;
        }
        return flag;
    }

    private String lastTime;
    @Override
    public void loadData() {
        // lastTime is fixed here and reused by every later request; the refresh listener is
        // registered only after it is set.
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
        // InterestFirstPageListener later replaces this loading view with content, the empty view
        // or the error view.
        showLoading();
        List<Map<String, String>> params = new ArrayList<Map<String, String>>();
        Map<String, String> ref_time = new HashMap<String, String>();
        ref_time.put("lastTime", lastTime);
        Map<String, String> typeMap = new HashMap<String, String>();
        typeMap.put("type", "1");
        Map<String, String> pageMap = new HashMap<String, String>();
        // The first request pages by the inherited status value instead of a page argument.
        pageMap.put("CurPage", String.valueOf(status));
        params.add(ref_time);
        params.add(typeMap);
        params.add(pageMap);
        HttpRequest.rest(activity, "https://app.housing.example/housingApp/app/v1/houseCircle/", getRequestTag(), params, CommonUtils.getRequestHeaders(), new InterestFirstPageListener(this));
    }

    @Event({R.id.rltAddNewInterest})
    private void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.rltAddNewInterest:
                CommonUtils.startActivity(activity, AddAttentionActivity.class);
                break;
        }
    }

    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.pullToRefresh)
    private void onItemClickEvent(AdapterView<?> adapterView, View view,
                                  int position, long id) {
        try{
            // Reads the row from the list's own adapter and hands its building name, a title
            // string and the whole Interest to BuildingCommentActivity.
            Interest interest = (Interest) adapterView
                    .getAdapter().getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString("web_title_key",
                    interest.getBuildingName());
            bundle.putString("web_left_title_key",
                    getString(R.string.see_house_circle));
            bundle.putSerializable(
                    Interest.class.getSimpleName(), interest);
            CommonUtils.startActivityWithExtras(activity,
                    BuildingCommentActivity.class, false, bundle);
        } catch (Exception e){

        }

    }

    @Override
    public String getRequestTag() {
        return InterestFragment.class.getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_interest);
        // Publishes this fragment's reloader while it exists; onDestroy clears it again.
        activeReloader = reloader;
    }

    @Override
    public void onDestroy() {
        activeReloader = null;
        super.onDestroy();
    }

    /**
     * Set in onCreate and cleared in onDestroy; null when no instance has set it.
     */
    public static Reloadable activeReloader;
}
