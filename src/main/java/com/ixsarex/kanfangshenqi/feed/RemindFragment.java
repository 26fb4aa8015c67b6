/*
 * Lists remind entries in a pull-to-refresh view from the same house circle endpoint as
 * InterestFragment, sending type "2". loadData fixes lastTime, registers the refresh listener and
 * calls onRetry, handled by RemindFirstPageListener. Pull-down goes to RemindPageListener, which
 * rebuilds the list, and pull-up to RemindNextPageListener, which appends. Those listeners write
 * into the package-visible listView, adapter and reminds fields.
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
import com.ixsarex.kanfangshenqi.activity.AskDetailNewActivity;
import com.ixsarex.kanfangshenqi.adapter.RemindAdapter;
import com.ixsarex.kanfangshenqi.model.Remind;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class RemindFragment extends SupportBaseFragment implements OnRefreshListener2 {

    @ViewInject(R.id.pullToRefresh)
    PullToRefreshListView listView;
    /**
     * Built by the first-page and page listeners and only notified by the next-page listener.
     */
    RemindAdapter adapter;
    /**
     * Holds no null placeholder, unlike InterestFragment's list; may be null or empty after the
     * empty view is shown.
     */
    List<Remind> reminds;
    /**
     * The empty layout here gets no click handler.
     */
    final void showEmptyView() {
        showCustomView(R.layout.fragment_remind_empty);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView, int page) {
        // Three single-entry maps: lastTime, type and CurPage set to the pulled page.
        List<Map<String, String>> params = new ArrayList<Map<String, String>>();
        Map<String, String> ref_time = new HashMap<String, String>();
        ref_time.put("lastTime", lastTime);
        Map<String, String> typeMap = new HashMap<String, String>();
        typeMap.put("type", "2");
        Map<String, String> pageMap = new HashMap<String, String>();
        pageMap.put("CurPage", String.valueOf(page));
        params.add(ref_time);
        params.add(typeMap);
        params.add(pageMap);
        HttpRequest.rest(activity, "https://app.housing.example/housingApp/app/v1/houseCircle/", getRequestTag(), params, CommonUtils.getRequestHeaders(), new RemindPageListener(this, page));

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView, int page) {
        List<Map<String, String>> params = new ArrayList<Map<String, String>>();
        Map<String, String> ref_time = new HashMap<String, String>();
        ref_time.put("lastTime", lastTime);
        Map<String, String> typeMap = new HashMap<String, String>();
        typeMap.put("type", "2");
        Map<String, String> pageMap = new HashMap<String, String>();
        pageMap.put("CurPage", String.valueOf(page));
        params.add(ref_time);
        params.add(typeMap);
        params.add(pageMap);
        // RemindNextPageListener appends to reminds and notifies the adapter left by an earlier
        // load.
        HttpRequest.rest(activity, "https://app.housing.example/housingApp/app/v1/houseCircle/", getRequestTag(), params, CommonUtils.getRequestHeaders(), new RemindNextPageListener(this, page));
    }

    @Override
    public boolean isLazyLoad() {
        // Same test as InterestFragment: false when no reminds are held or the list sits at its
        // top with the first row's top edge not above the list, true otherwise.
        boolean flag = true;
        if (reminds != null && reminds.size() != 0) {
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
        // The refresh listener is registered only here, after lastTime is set, so pulls are not
        // handled before loadData runs.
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
        // RemindFirstPageListener later replaces this loading view with content, the empty view or
        // the error view.
        showLoading();
        List<Map<String, String>> params = new ArrayList<Map<String, String>>();
        Map<String, String> ref_time = new HashMap<String, String>();
        ref_time.put("lastTime", lastTime);
        Map<String, String> typeMap = new HashMap<String, String>();
        typeMap.put("type", "2");
        Map<String, String> pageMap = new HashMap<String, String>();
        // The initial page number comes from the inherited status field.
        pageMap.put("CurPage", String.valueOf(status));
        params.add(ref_time);
        params.add(typeMap);
        params.add(pageMap);
        HttpRequest.rest(activity, "https://app.housing.example/housingApp/app/v1/houseCircle/", getRequestTag(), params, CommonUtils.getRequestHeaders(), new RemindFirstPageListener(this));
    }

    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.pullToRefresh)
    private void onItemClickEvent(AdapterView<?> adapterView, View view,
                                  int position, long id) {
        try{
            // Opens nothing when CommonUtils.getRequestHeaders returns null.
            if(CommonUtils.getRequestHeaders() != null){
                Remind remind = (Remind) adapterView
                        .getAdapter().getItem(position);
                Bundle bundle = new Bundle();
                // Any type other than "chat", including a null type, gets an extra boolean set to
                // true.
                if (!"chat".equals(remind.getType())) {
                    bundle.putBoolean("https://api.example/houseApp/app/v1/buildingComment/",
                            true);
                }
                // The comment id goes under AskDetailNewActivity's simple class name as its key.
                bundle.putString(AskDetailNewActivity.class.getSimpleName(),
                        remind.getCommentId());
                CommonUtils.startActivityWithExtras(activity,
                        AskDetailNewActivity.class, false, bundle);
            }
        } catch (Exception e){

        }

    }

    @Override
    public String getRequestTag() {
        return RemindFragment.class.getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike InterestFragment, it sets no activeReloader and offers no Reloadable.
        setContentView(R.layout.fragment_see_house_circle);
    }
}
