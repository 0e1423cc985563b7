package com.uo.mob;

/**
 * Passes this request's status code and response unchanged to LoadingActivity.onSyncResult for the
 * held activity.
 */
final class MainRefreshCallback extends com.uo.base.BaseRequest {
    final LoadingActivity activity;

    MainRefreshCallback(LoadingActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onComplete() {
        LoadingActivity.onSyncResult(this.activity, this.statusCode, this.response);
    }
}
