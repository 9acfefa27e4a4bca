/*
 * Backs the profile screen: it logs out, loads account data, opens settings and uploads a new
 * avatar through the remote service. Logout runs as an Rx stream on an IO scheduler, with results
 * observed on the main thread. Account loading, upload and avatar saving use enqueued Retrofit
 * calls instead. An upload leads to saveAvatar only after the server returns the uploaded file's
 * name, and then the view gets the returned address. Error paths cast the view to MyFragment to
 * get an Activity for NetUtils, so the view passed in must be a MyFragment or those paths throw
 * ClassCastException.
 */
package com.zensabex.cdt.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.zensabex.cdt.R;
import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.api.HaixunService;
import com.zensabex.cdt.api.RespCode;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.account.model.AccountModel;
import com.zensabex.cdt.ui.common.UploadImageModel;
import com.zensabex.cdt.ui.mine.settings.SettingsActivity;
import com.zensabex.cdt.util.NetUtils;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class MyPresenter implements MyContract.Presenter {
    public static final String TAG = "MyPresenter";

    private HaixunService mHaixunService;
    private MyContract.View mView;
    /**
     * Sent as the second argument of each saveAccountAvatar request. Nothing in this class assigns
     * it, so requests carry its default value of 0.
     */
    private int type;
    /**
     * Fetches the service once through Api.get(), so every request made here goes through that
     * same service object.
     */
    public MyPresenter(MyContract.View view) {
        mView = view;
        mHaixunService = Api.get().haixun();
    }

    @Override
    public void LoginOut() {
        // Subscribes on the IO scheduler and observes on the main thread, so the callbacks below
        // can touch the view directly.
        mHaixunService.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            NetUtils.errorMsg(((MyFragment) mView).getActivity(), e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ApiResult<String> result) {
                        // A result whose success flag is false is not treated as an error. Its
                        // server message is shown as a toast, with 0 as the first argument.
                        if (result.isSuccess()) {
                            mView.signOut();
                        } else {
                            mView.toast(0, result.message);
                        }
                    }
                });
    }

    @Override
    public void WelcomeData() {
        // Loads account info with Retrofit's enqueue; on Android its callbacks run on the main
        // thread.
        mHaixunService.getAccountInfo().enqueue(new Callback<ApiResult<AccountModel>>() {
            @Override
            public void onFailure(Call<ApiResult<AccountModel>> call, Throwable t) {
                NetUtils.errorMsg(((MyFragment) mView).getActivity(), t.getMessage());
            }

            @Override
            public void onResponse(Call<ApiResult<AccountModel>> call, Response<ApiResult<AccountModel>> response) {
                // body() is null for non-2xx responses, so those responses are dropped without
                // feedback, as are results whose success flag is false.
                ApiResult<AccountModel> accountModelApiResult = response.body();
                if (accountModelApiResult != null) {
                    if (mView != null && accountModelApiResult.isSuccess()) {
                        mView.update(accountModelApiResult.data);
                    }
                }
            }
        });
    }

    @Override
    public void toSettingsView(Activity activity) {
        Intent intent = new Intent(activity, SettingsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void uploadImage(InputStream in, Uri uri) {
        // Reads the whole stream into an in-memory Okio buffer before the request is built, so the
        // full image is held in memory.
        Buffer buffer = new Buffer();
        try {
            buffer.readFrom(in);
            ByteString content = buffer.readByteString();
            MediaType mediaType = MediaType.parse("image/jpeg");

            MultipartBody.Builder builder = new MultipartBody.Builder();
            // The part is named "file" and is always sent as image/jpeg. Its filename is the MD5
            // hex of the image bytes plus ".jpg", which is 32 hex characters followed by ".jpg",
            // so identical images get the same filename.
            builder.addFormDataPart("file", content.md5().hex() + ".jpg", RequestBody.create(mediaType, content));
            MultipartBody multipartBody = builder.build();
            Call<ApiResult<UploadImageModel>> model = mHaixunService.upload(multipartBody);

            model.enqueue(new Callback<ApiResult<UploadImageModel>>() {
                @Override
                public void onFailure(Call<ApiResult<UploadImageModel>> call, Throwable throwable) {
                        NetUtils.errorMsg(((MyFragment) mView).getActivity(), throwable.getMessage());
                }

                @Override
                public void onResponse(Call<ApiResult<UploadImageModel>> call, Response<ApiResult<UploadImageModel>> response) {
                    ApiResult<UploadImageModel> uploadImageModelApiResult = response.body();
                    if (uploadImageModelApiResult != null) {
                        // Success here means the code equals RespCode.OK, not isSuccess() as in
                        // the other requests.
                        if (uploadImageModelApiResult.getCode() == RespCode.OK) {
                            Timber.tag(TAG).d("----------------------上传照片成功");
                            UploadImageModel uploadImageModel = uploadImageModelApiResult.data;
                            // When data is present, the server fileName goes to saveAvatar and the
                            // address is shown at once, without waiting for the save to finish.
                            if ( uploadImageModel != null) {
                                saveAvatar(uploadImageModel.fileName);
                                mView.updateAvatar(uploadImageModel.address);
                            }
                        } else {
                            Timber.tag(TAG).d("----------------------上传照片失败");
                        }
                    } else {
                        // A null body, as with an HTTP error status, shows the generic
                        // system-error string.
                        mView.toast(0, R.string.toast_system_error);
                    }
                }
            });

        } catch (IOException e) {
            // If reading the stream fails, no request is sent and the view shows an error.
            e.printStackTrace();
            NetUtils.errorMsg(((MyFragment) mView).getActivity(), e.getMessage());
        }

    }


    /**
     * Records the uploaded file name as the account avatar. The outcome is only logged, and only a
     * null body reaches the view, as a toast.
     */
    private void saveAvatar(String avatar) {
        mHaixunService.saveAccountAvatar(avatar, type).enqueue(new Callback<ApiResult<AccountModel>>() {
            @Override
            public void onFailure(Call<ApiResult<AccountModel>> call, Throwable throwable) {
                NetUtils.errorMsg(((MyFragment) mView).getActivity(), throwable.getMessage());
            }

            @Override
            public void onResponse(Call<ApiResult<AccountModel>> call, Response<ApiResult<AccountModel>> response) {
                ApiResult<AccountModel> accountModelApiResult = response.body();
                if (accountModelApiResult != null) {
                    if (accountModelApiResult.getCode() == RespCode.OK) {
                        Timber.tag(TAG).d("----------------------保存头像成功");
                    } else {
                        Timber.tag(TAG).d("----------------------保存头像失败");
                    }
                } else {
                    mView.toast(0, R.string.toast_system_error);
                }
            }
        });
    }


    @Nullable @Override public ValidateResult validate(int msgId, @Nullable Object data) {

        return null;
    }

}
