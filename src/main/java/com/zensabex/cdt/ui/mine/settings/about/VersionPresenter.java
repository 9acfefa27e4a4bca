/*
 * Asks the server for the latest version info and reports the outcome to its view. The request
 * runs on an IO thread and the result comes back on the main thread, where the view gets success
 * with the model or fail.
 */
package com.zensabex.cdt.ui.mine.settings.about;

import android.app.Activity;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;

import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiResult;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VersionPresenter implements VersionContract.Presenter {

	VersionContract.View view;

	public VersionPresenter(VersionContract.View view){
		this.view = view;
	}

	@Override
	public void checkVersion(Activity act) {
		Api.get().haixun()
				.checkVersion(18, "android")
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ApiResult<VersionModel>>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable t) {
						view.fail();
					}

					@Override
					public void onNext(ApiResult<VersionModel> data) {
						// Both a success flag and a non-null model are needed; otherwise the view
						// gets fail, just as it does on a network error.
						if(data.isSuccess() && data.data != null)
							view.success(data.data);
						else{
							view.fail();
						}
					}
				});
	}

	@Nullable
	@Override
	public BasePresenter.ValidateResult validate(@IdRes int id, @Nullable Object data) {
		return null;
	}
}
