package com.uo.mob;

/**
 * Passes this request's status code and response unchanged to LoadingActivity.onLoginResult for
 * the held activity.
 */
final class MainLoginCallback extends com.uo.base.BaseRequest {
    final LoadingActivity activity;

    MainLoginCallback(LoadingActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onComplete() {
        LoadingActivity.onLoginResult(this.activity, this.statusCode, this.response);
    }
}
