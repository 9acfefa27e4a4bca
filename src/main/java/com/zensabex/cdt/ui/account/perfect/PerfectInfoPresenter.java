/*
 * Serves the profile-completion screen: it loads the account, checks the form fields, posts the
 * edited profile and uploads an avatar image. Each request is enqueued on the shared service, and
 * its callback reports back to the view. The callback either refreshes the view with the returned
 * AccountModel, shows the server message, or asks the user to log in. The view passed in must also
 * be a PerfectInfoActivity, because the upload loading indicator is driven through that activity
 * reference. validate gives per-field checks for live input, while save re-checks name, gender and
 * email before sending.
 */
package com.zensabex.cdt.ui.account.perfect;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.SparseArrayCompat;
import android.text.TextUtils;

import com.zensabex.cdt.R;
import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.api.HaixunService;
import com.zensabex.cdt.api.RespCode;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.account.model.AccountModel;
import com.zensabex.cdt.ui.common.UploadImageModel;
import com.zensabex.cdt.util.NetUtils;
import com.zensabex.cdt.util.VerifyUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class PerfectInfoPresenter implements PerfectInfoContract.Presenter {

    private static final String TAG = "PerfectInfoPresenter";

    private PerfectInfoContract.View mView;

    private List<ImageModel> mImageModels = new ArrayList<>(3);

    private SparseArrayCompat<Call> mCallPool = new SparseArrayCompat<>();

    private int type;

    private int mGenderInt;

    private AccountModel mAccountModel;
    private HaixunService mHaixunService;


    /**
     * The cast into mActivity throws ClassCastException unless the view is a PerfectInfoActivity;
     * the service fetched here is reused by every request.
     */
    public PerfectInfoPresenter(PerfectInfoContract.View view) {
        this.mView = view;
        this.mHaixunService = Api.get().haixun();
        mActivity = (PerfectInfoActivity) mView;
    }
    private PerfectInfoActivity mActivity;

    @Override
    public void getData() {
        mHaixunService.getAccountInfo()
                .enqueue(new Callback<ApiResult<AccountModel>>() {
                    @Override
                    public void onFailure(@NonNull Call<ApiResult<AccountModel>> call, @NonNull Throwable t) {
                        NetUtils.errorMsg(mActivity, t.getMessage());
                    }

                    @Override
                    public void onResponse(@NonNull Call<ApiResult<AccountModel>> call, @NonNull Response<ApiResult<AccountModel>> response) {
                        ApiResult<AccountModel> apiResult = response.body();
                        // An empty body is handled like a lost session: the view checks login and
                        // also closes, whereas an explicit UNLOGIN code only checks login.
                        if (apiResult != null) {
                            if (apiResult.getCode() == RespCode.OK) {
                                mAccountModel = apiResult.data;
                                mView.refreshUI(mAccountModel);
                            } else if (apiResult.getCode() == RespCode.UNLOGIN) {
                                mView.checkLogin();
                            } else {
                                mView.toast(0, apiResult.message);
                            }
                        } else {
                            mView.checkLogin();
                            mView.finish();
                        }
                    }
                });
    }

    @Override
    public void save(@NonNull int sex, @NonNull String id_tag, @NonNull String name, @NonNull String sex_tag, @Nullable String nick, @Nullable String birthday, @Nullable String email, @NonNull String address_tag) {
        // Each failing check shows its own toast, so several toasts can appear; the request is
        // sent only when none failed.
        boolean isError = false;
        if (TextUtils.isEmpty(name)) {
            isError = true;
            mView.toast(0, R.string.toast_name_error);
        }
        // A sex_tag equal to the quoted prompt text means no gender was picked yet, so it counts
        // as empty.
        if (TextUtils.isEmpty(sex_tag) || TextUtils.equals("请选择性别", sex_tag)) {
            isError = true;
            mView.toast(0, R.string.toast_gender_error);
        }
        // Email is optional: an empty value passes, and only a non-empty value must satisfy
        // VerifyUtil.isEmail.
        if (!TextUtils.isEmpty(email) && !VerifyUtil.isEmail(email)) {
            isError = true;
            mView.toast(0, R.string.toast_email_error);
        }

        // Maps the gender label to the code sent to the server: "男" gives 0, "女" gives 1, and
        // anything else, including the prompt text, stays 2. The code is set even when validation
        // failed.
        mGenderInt = 2;
        if(TextUtils.equals(sex_tag, "男")){
            mGenderInt = 0;
        } else if (TextUtils.equals(sex_tag, "女")) {
            mGenderInt = 1;
        }

        if (!isError) {
            // nick, birthday and email may be null and are handed to saveInfo as they are.
            mHaixunService.saveInfo( id_tag, name, mGenderInt, nick, birthday, email, address_tag)
                    .enqueue(new Callback<ApiResult<AccountModel>>() {


                        @Override
                        public void onFailure(@NonNull Call<ApiResult<AccountModel>> call, @NonNull Throwable t) {
                            NetUtils.errorMsg(mActivity, t.getMessage());
                        }

                        @Override
                        public void onResponse(@NonNull Call<ApiResult<AccountModel>> call, @NonNull Response<ApiResult<AccountModel>> response) {
                            ApiResult<AccountModel> apiResult = response.body();
                            if (apiResult != null) {
                                if (apiResult.getCode() == RespCode.OK) {
                                    // On success the view is refreshed with the saved account and
                                    // then closed. A non-OK code keeps the screen open and shows
                                    // the server message, and an empty body shows the HTTP status
                                    // message.
                                    mView.refreshUI(apiResult.data);
                                    mView.finish();
                                } else {
                                    mView.toast(0, apiResult.message);
                                }
                            } else {
                                mView.toast(0, response.message());
                            }

                        }
                    });
        }
    }

    @Override
    public void setAccountModel(AccountModel model) {
        mAccountModel = model;
        if (mAccountModel != null) {

        }
    }

    @Override
    public void uploadImage(InputStream in, Uri uri) {
        // Starts the loading indicator. Each exit path below (network failure, any response, or a
        // read error) calls setFinishLoad, so the indicator does not stay on.
        if(mActivity!=null){
            mActivity.setStartLoad();
        }
        Buffer buffer=new Buffer();
        try {
            // Reads the whole stream into memory before building the request, so the full image is
            // held in a ByteString.
            buffer.readFrom(in);
            ByteString bytes=buffer.readByteString();
            MediaType mediaType=MediaType.parse("image/jpeg");
            MultipartBody.Builder builder=new MultipartBody.Builder();
            // The MD5 hex of the bytes becomes the file name, so identical images upload under the
            // same name, e.g. 32 hex characters plus ".jpg". The part is labelled image/jpeg
            // whatever the real format.
            String md5=bytes.md5().hex();
            RequestBody fileBody=RequestBody.create(mediaType,bytes);
            builder.addFormDataPart("file",md5+".jpg",fileBody);
            mHaixunService.upload(builder.build())
                    .enqueue(new Callback<ApiResult<UploadImageModel>>() {
                        @Override
                        public void onFailure(@NonNull Call<ApiResult<UploadImageModel>> call, @NonNull Throwable t) {
                            if(mActivity!=null){
                                mActivity.setFinishLoad();
                            }
                            NetUtils.errorMsg(mActivity,t.getMessage());
                        }

                        @Override
                        public void onResponse(@NonNull Call<ApiResult<UploadImageModel>> call,
                                               @NonNull Response<ApiResult<UploadImageModel>> response) {

                            if(mActivity!=null){
                                mActivity.setFinishLoad();
                            }

                            ApiResult<UploadImageModel> body=response.body();

                            if(body!=null){
                                // A non-OK code is logged and its message shown. A missing body
                                // shows the system error toast.
                                if(body.getCode()==RespCode.OK){
                                    Timber.tag(TAG).d("----------------------上传照片成功");
                                    UploadImageModel uploadImageModel=body.data;

                                    // A successful code with no data leaves the avatar unchanged
                                    // and shows no message.
                                    if(uploadImageModel!=null){
                                        /**上传成功*/
                                        mView.updateAvatar(uploadImageModel.fileName,uploadImageModel.address);
                                    }

                                }else{
                                    Timber.tag(TAG).d("----------------------上传照片失败");
                                    mView.toast(0, body.message);
                                }
                            }else{
                                mView.toast(0, R.string.toast_system_error);
                            }
                        }
                    });

        } catch (IOException e) {
            e.printStackTrace();
            // Reaching here means reading the stream failed and no request was sent, so the loader
            // is stopped and a system error toast shown.
            if(mActivity!=null){
                mActivity.setFinishLoad();
            }
            mView.toast(0, R.string.toast_system_error);
        }
    }

    @Nullable
    @Override
    public BasePresenter.ValidateResult validate(int key, @Nullable Object newValue) {
        // newValue must be a String or null; null counts as empty in the checks below.
        String value = (String) newValue;
        switch (key) {
            case R.id.name:
                if (TextUtils.isEmpty(value)) return new BasePresenter.ValidateResult(R.string.toast_name_error);
                break;
            case R.id.sex:
                if (TextUtils.isEmpty(value) || TextUtils.equals("请选择性别", value))
                    return new BasePresenter.ValidateResult(R.string.toast_gender_error);
                break;
            case R.id.nick:
                // Unlike save, which never checks nick, this rejects an empty nickname.
                if (TextUtils.isEmpty(value)) return new BasePresenter.ValidateResult(R.string.toast_nick_error);
                break;
            case R.id.email:
                if (!TextUtils.isEmpty(value) && !VerifyUtil.isEmail(value)) return new BasePresenter.ValidateResult(R.string.toast_email_error);
                break;
        }
        // Null means the value passed, including for any key not listed above.
        return null;
    }
}
