/*
 * Holds the add-company form's images and upload results, and sends the final request. Each picked
 * image is read into memory, posted as a multipart JPEG, and tracked by an integer key shared by
 * its shown ImageModel, its pending Call and, after success, its UploadImageModel. delete drops an
 * image and its result by that key, so a removed upload no longer counts. addCompany joins the
 * file names of the results still held into one string and submits it with the name and type,
 * closing the screen on success.
 */
package com.zensabex.cdt.ui.agent;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.util.SparseArrayCompat;
import android.widget.Toast;

import com.zensabex.cdt.R;
import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.api.HaixunService;
import com.zensabex.cdt.api.RespCode;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.account.perfect.ImageModel;
import com.zensabex.cdt.ui.common.UploadImageModel;
import com.zensabex.cdt.util.NetUtils;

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

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * 展示 AddCompanyActivity View中数据 以及 操作 View中的view并向View返回指令
 */

public class AddCompanyPresenter implements AddCompanyContract.Presenter {
    private static final String TAG = "AddCompanyPresenter";
    private HaixunService mHaixunService;

    private AddCompanyContract.View mView;
    /**
     * Images shown to the view; the same list object is handed to it, so changes appear after
     * notifyDataSetChanged.
     */
    private List<ImageModel> mImageModels = new ArrayList<>(3);
    /**
     * Results of successful uploads whose image was still shown; their file names form the string
     * sent by addCompany.
     */
    private List<UploadImageModel> mUploadImages = new ArrayList<>(3);
    /**
     * Pending upload calls by key; each entry is deleted once its callback runs.
     */
    private SparseArrayCompat<Call> mCallPool = new SparseArrayCompat<>();
    /**
     * Uploaded results, keyed by ImageModel key.
     */
    private SparseArrayCompat<UploadImageModel> mUploadByKey = new SparseArrayCompat<>();

    /**
     * 初始化Presenter
     */
    public AddCompanyPresenter(AddCompanyContract.View view) {
        mView = view;
        mHaixunService = Api.get().haixun();
    }

    /**
     * 添加公司
     *
     * @param name        公司名称
     * @param companyType 公司类型
     */
    @Override
    public void addCompany(String name, String companyType) {
        //处理图片地址
        String url = "";
        if (mUploadImages.size() > 0) {
            for (UploadImageModel muploadimage : mUploadImages) {
                // Every name gets a trailing comma, so results named a.jpg and b.jpg give
                // "a.jpg,b.jpg,"; with no results the string stays empty.
                url += muploadimage.fileName+",";
            }
            Timber.tag(TAG).d("----------图片url------"+url);
        }


        // The request runs on the io scheduler and its result arrives on the main thread, where
        // the view is touched.
        Observable<ApiResult<String>> observable = mHaixunService.addCompany(name, companyType, url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Observer<ApiResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                NetUtils.errorMsg((AddCompanyActivity) mView, e.getMessage());
            }

            @Override
            public void onNext(ApiResult<String> result) {
                // The server message is shown either way; only success closes the screen.
                if (result.isSuccess()) {
                    mView.toast(Toast.LENGTH_SHORT, result.message);
                    mView.finish();
                } else {
                    mView.toast(Toast.LENGTH_SHORT, result.message);
                }

            }
        });

    }

    @Override
    public void delete(int pos) {
        // The shown image at pos is removed together with its uploaded result, if any. An index
        // outside the shown list throws.
        ImageModel model = mImageModels.remove(pos);
        // The result is found through the key, because positions in the two lists drift apart once
        // an upload fails or is still running.
        mUploadImages.remove(mUploadByKey.get(model.key));
        mUploadByKey.remove(model.key);
        mView.notifyDataSetChanged();
    }

    @Override
    public void uploadImage(InputStream inputStream, Uri uri) {
        Buffer buffer = new Buffer();
        try {
            // The whole stream is read into memory first; a read failure goes to the catch below
            // with no image added.
            buffer.readFrom(inputStream);
            ByteString byteString = buffer.readByteString();

            MediaType mediaType = MediaType.parse("image/jpeg");

            MultipartBody.Builder builder = new MultipartBody.Builder();

            // The part's file name is the MD5 hex of the bytes plus .jpg, so the same picture
            // uploaded twice gets the same name.
            builder.addFormDataPart("file", byteString.md5().hex() + ".jpg", RequestBody.create(mediaType, byteString));

            final Call<ApiResult<UploadImageModel>> call = mHaixunService.uploadCompanyImage(builder.build());

            final ImageModel model = new ImageModel();

            // The model's hash code becomes the key linking the model, its call and its later
            // result.
            final int key = model.hashCode();

            mCallPool.append(key, call);

            model.key = key;
            model.uri = uri;
            model.isProgressShow = true;
            model.status = ImageModel.STATUS_UPLOADING;

            // The image is listed in an uploading state before the call starts, so the view shows
            // progress at once.
            mImageModels.add(model);
            mView.setImageData(mImageModels);
            mView.notifyDataSetChanged();

            // Retrofit on Android delivers these callbacks on the main thread, so the lists and
            // view can be changed here.
            call.enqueue(new Callback<ApiResult<UploadImageModel>>() {

                private int mKey = key;

                @Override
                public void onFailure(Call<ApiResult<UploadImageModel>> call, Throwable t) {
                    NetUtils.errorMsg((AddCompanyActivity) mView, t.getMessage());
                    model.status = ImageModel.STATUS_FAILED;
                    model.isProgressShow = false;

                    // A failed image is taken off the list, so it is neither shown nor deletable
                    // later.
                    mImageModels.remove(model);
                    mView.notifyDataSetChanged();
                    mCallPool.delete(mKey);
                    Timber.tag(TAG).d("--------onFailure--------------上传照片失败");
                }

                @Override
                public void onResponse(Call<ApiResult<UploadImageModel>> call, Response<ApiResult<UploadImageModel>> response) {

                    ApiResult<UploadImageModel> result = response.body();
                    if (result != null) {
                        if (result.getCode() == RespCode.OK) {
                            Timber.tag(TAG).d("----------------------上传照片成功");
                            // If the user deleted the image during the upload, the result is
                            // dropped so addCompany will not send it.
                            if (mImageModels.contains(model)) {
                                mUploadImages.add(result.data);
                                mUploadByKey.put(mKey, result.data);
                            }
                            model.status = ImageModel.STATUS_SUCCESS;
                            model.isProgressShow = false;
                            mView.notifyDataSetChanged();
                        } else {
                            Timber.tag(TAG).d("----------------------上传照片失败");
                            model.status = ImageModel.STATUS_FAILED;
                            model.isProgressShow = false;
                            mImageModels.remove(model);
                            mView.notifyDataSetChanged();
                            mView.toast(Toast.LENGTH_SHORT, result.message);
                        }
                    } else {
                        model.status = ImageModel.STATUS_FAILED;
                        model.isProgressShow = false;
                        mImageModels.remove(model);
                        mView.notifyDataSetChanged();
                        mView.toast(Toast.LENGTH_SHORT, R.string.toast_system_error);
                    }
                    // Runs for every response outcome, so the pending call is released whatever
                    // the result.
                    mCallPool.delete(mKey);
                }

            });

        } catch (IOException e) {
            e.printStackTrace();
            mView.toast(Toast.LENGTH_SHORT, R.string.toast_system_error);
        }

    }

    @Nullable
    @Override
    public BasePresenter.ValidateResult validate(int aFlag, @Nullable Object aData) {
        return null;
    }
}
