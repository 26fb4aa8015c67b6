package com.ixsarex.kanfangshenqi.activity;

/**
 * Pull-down reload: handled like the first page, but a failure only ends the pull and keeps the
 * rows already shown.
 */
class NotifyListRefreshListener extends NotifyListFirstPageListener {

    NotifyListRefreshListener(NotifyActivity activity) {
        super(activity);
    }

    @Override
    public void onError(String tag, String response) {
        activity.listView.onRefreshComplete(false);
    }

    @Override
    public void onFailure(String tag, String result) {
        activity.listView.onRefreshComplete(false);
    }
}
