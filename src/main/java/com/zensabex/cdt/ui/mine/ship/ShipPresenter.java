/*
 * Carries out ShipContract requests against the haixun service and reports each outcome to the
 * view. Most methods subscribe to an Rx request on the io scheduler, observe on the Android main
 * thread, and map onNext to success or fail, onError to fail, and onCompleted to complete.
 * Pictures take a separate path: uploadImage sends a multipart file through Retrofit's enqueue,
 * tracks the picture as an ImageModel and, on success, records the returned UploadImageModel.
 * delete and setImageData edit the same lists, and saveShipDetail joins the stored file names into
 * one string that it sends with the ship fields.
 */
package com.zensabex.cdt.ui.mine.ship;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.util.SparseArrayCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zensabex.cdt.R;
import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.api.RespCode;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.model.ContactPageModel;
import com.zensabex.cdt.model.ShipPageModel;
import com.zensabex.cdt.ui.account.perfect.ImageModel;
import com.zensabex.cdt.ui.common.UploadImageModel;
import com.zensabex.cdt.ui.mine.ship.model.MmsiModel;
import com.zensabex.cdt.ui.mine.ship.model.ShipModel;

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

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ShipPresenter implements ShipContract.Presenter {

    /**
     * Tag for the Timber logs written by saveShipDetail and the upload callbacks.
     */
    private static final String TAG = "PerfectInfoPresenter";

    /**
     * Set once in the constructor and called from every callback below without a null check.
     */
    private ShipContract.View mView;
    /**
     * Holds each pending upload Call under the key of its ImageModel. The entry is deleted when
     * onResponse or onFailure runs.
     */
    private SparseArrayCompat<Call> mCallPool = new SparseArrayCompat<>();
    /**
     * Pictures currently shown, in display order. delete removes by index into this list, and a
     * failed upload is removed from it.
     */
    private List<ImageModel> mImageModels = new ArrayList<>(3);
    /**
     * Upload results whose fileName values saveShipDetail joins. setImageData replaces its
     * contents, and a successful upload appends to it.
     */
    private List<UploadImageModel> mUploadImages = new ArrayList<>(3);
    /**
     * Uploaded results, keyed by ImageModel key.
     */
    private SparseArrayCompat<UploadImageModel> mUploadByKey = new SparseArrayCompat<>();
    private int type;

    public ShipPresenter(ShipContract.View view) {
        this.mView = view;
    }

    /**
     * pageIndex and type go to the API unchanged. On success the view gets the ContactPageModel as
     * bean.
     */
    @Override
    public void getContactList(int pageIndex, int type) {
        Api.get().haixun()
                .getContactList(pageIndex, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<ContactPageModel>>() {
                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In RxJava 1, onCompleted is not called after onError, so a failed
                        // request reaches the view through fail alone, with an empty message.
                        mView.fail("");
                    }

                    @Override
                    public void onNext(ApiResult<ContactPageModel> result) {
                        // A successful result without data is treated as a failure carrying the
                        // server's message.
                        if (result.isSuccess() && result.data != null) {
                            mView.success(result.data, result.message);
                        } else {
                            mView.fail(result.message);
                        }
                    }
                });
    }

    /**
     * Success depends only on isSuccess. The data string is ignored and only the server message is
     * passed on.
     */
    @Override
    public void deleteContact(String id) {
        Api.get().haixun().deleteContact(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.fail("");
                    }

                    @Override
                    public void onNext(ApiResult<String> result) {
                        if (result.isSuccess()) {
                            mView.success(result.message);
                        } else {
                            mView.fail(result.message);
                        }

                    }
                });
    }


    /**
     * id is an Integer and is passed through unchanged, so it may be null.
     */
    @Override
    public void saveContact(Integer id, int userId, int companyId, String sears, String mobile, String remark) {
        Api.get().haixun().saveContact(id, userId, companyId, sears, mobile, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.fail("");
                    }

                    @Override
                    public void onNext(ApiResult<String> result) {
                        if (result.isSuccess()) {
                            mView.success(result.message);
                        } else {
                            mView.fail(result.message);
                        }

                    }
                });
    }

    /**
     * The ShipPageModel is handed on only when the result is successful and carries data.
     */
    @Override
    public void getShipList(int userId) {
        Api.get().haixun().getShipList(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<ShipPageModel>>() {
                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.fail("");
                    }

                    @Override
                    public void onNext(ApiResult<ShipPageModel> result) {
                        if (result.isSuccess() && result.data != null) {
                            mView.success(result.data, result.message);
                        } else {
                            mView.fail(result.message);
                        }

                    }
                });
    }

    /**
     * Success depends only on isSuccess, and the view receives the server message.
     */
    @Override
    public void deleteShip(String id) {
        Api.get().haixun().deleteShip(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.fail("");
                    }

                    @Override
                    public void onNext(ApiResult<String> result) {
                        if (result.isSuccess()) {
                            mView.success(result.message);
                        } else {
                            mView.fail(result.message);
                        }

                    }
                });
    }

    /**
     * imageUrl is built only from mUploadImages, so it holds just the names recorded by
     * setImageData and by successful uploads.
     */
    @Override
    public void saveShipDetail(ShipModel model) {


        String imageUrl = "";

        if (mUploadImages.size() > 0) {
//          拼接多张 照片
            for (UploadImageModel uploadImageModel : mUploadImages) {
                // Every name is followed by a comma, so the names a and b give "a,b,". An empty
                // list leaves imageUrl empty.
                imageUrl = imageUrl + uploadImageModel.fileName + ",";
            }
            Timber.tag(TAG).d("----------图片url------" + imageUrl);

            // The new names are appended only when shipImage already has a value, so "x" becomes
            // "x,a,b,". An empty shipImage is left unchanged.
            if (!TextUtils.isEmpty(model.shipImage)) {
                model.shipImage = model.shipImage + "," + imageUrl;
            }
        }

        // The image argument is imageUrl. A null or empty shipCertificate is sent as an empty
        // string, and any other value as its JSON text.
        Api.get().haixun()
                .saveShipDetail(
                        model.id,
                        model.mmsi,
                        model.shipNameCn,
                        model.callSign,
                        model.buildDate,
                        model.netTonage,
                        model.shipType,
                        model.grossTonage,
                        model.deadweightTonnage,
                        model.length,
                        model.breadth,
                        model.loadDraught,
                        imageUrl,
                        model.shipCertificate != null && !model.shipCertificate.isEmpty() ?
                                JSON.toJSONString(model.shipCertificate) : "",
                        model.classificationSociety
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.fail("");
                    }

                    @Override
                    public void onNext(ApiResult<String> result) {
                        if (result.isSuccess()) {
                            mView.success(result.message);
                        } else {
                            mView.fail(result.message);
                        }
                    }
                });
    }


    /**
     * An unsuccessful or empty result goes to toast with the server message instead of fail.
     * onError sends a fixed message to fail.
     */
    @Override
    public void getShipDetail(int shipId) {
        Api.get().haixun().getShipDetail(shipId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<ShipModel>>() {
                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.fail("请求异常，请稍后再试！");
                    }

                    @Override
                    public void onNext(ApiResult<ShipModel> result) {
                        if (result.isSuccess() && result.data != null) {
                            mView.success(result.data, result.message);
                        } else {
                            mView.toast(0, result.message);
                        }

                    }
                });
    }

    /**
     * The elements of arr are copied into the presenter's own list, so later changes to arr do not
     * affect it. A null arr throws from addAll. These entries get no key in mUploadByKey, so
     * delete never removes them.
     */
    @Override
    public void setImageData(List<UploadImageModel> arr) {
        mUploadImages.clear();
        mUploadImages.addAll(arr);
    }

    @Override
    public void uploadImage(InputStream inputStream, Uri uri, int source) {

        // The whole stream is read into memory before the request is built. If an IOException
        // occurs here, nothing is sent and the view shows an error toast.
        Buffer buffer = new Buffer();
        try {
            buffer.readFrom(inputStream);
            // Reading the ByteString drains the buffer. The bytes are used both for the file name
            // and for the request body.
            ByteString imageByte = buffer.readByteString();
            // The part is always labeled image/jpeg, whatever the real format of the stream.
            MediaType mediaType = MediaType.parse("image/jpeg");

            MultipartBody.Builder builder = new MultipartBody.Builder();
            // The file name is the hex MD5 of the bytes plus ".jpg", so identical images upload
            // under the same name.
            String md5 = imageByte.md5().hex();
            builder.addFormDataPart("file", md5 + ".jpg", RequestBody.create(mediaType, imageByte));


            // source 1 sets type to 5 and source 2 sets it to 3. Any other source leaves the
            // previous value.
            if (source == 1) {
                type = 5;
            } else if (source == 2) {
                type = 3;
            }
            // The call is only created here and is not sent until enqueue. The picture is
            // therefore registered and shown before any response can arrive.
            Call<ApiResult<UploadImageModel>> call = Api.get().haixun().upload(builder.build());

            ImageModel imageModel = new ImageModel();
            // The model's hashCode becomes the key that links its entries in mCallPool and
            // mUploadByKey.
            final int key = imageModel.hashCode();
            mCallPool.append(key, call);
            imageModel.key = key;
            imageModel.uri = uri;
            imageModel.isProgressShow = true;
            imageModel.status = ImageModel.STATUS_UPLOADING;
            mImageModels.add(imageModel);
            mView.setImageData(imageModel);
            mView.notifyDataSetChanged();

            // By default Retrofit on Android runs these callbacks on the main thread, the same
            // thread that uses the lists elsewhere.
            call.enqueue(new Callback<ApiResult<UploadImageModel>>() {

                private int mKey = key;

                @Override
                public void onResponse(Call<ApiResult<UploadImageModel>> call, Response<ApiResult<UploadImageModel>> response) {
                    // Retrofit gives a null body for non-2xx HTTP responses, and that leads to the
                    // system-error branch below.
                    ApiResult<UploadImageModel> result = response.body();
                    if (result != null) {
                        // Success is tested here by comparing the code with RespCode.OK, not by
                        // isSuccess.
                        if (result.getCode() == RespCode.OK) {
                            Timber.tag(TAG).d("----------------------上传照片成功");
                            // Only a successful upload of a picture still shown enters
                            // mUploadImages. The picture also stays in mImageModels.
                            if (mImageModels.contains(imageModel)) {
                                mUploadImages.add(result.data);
                                mUploadByKey.put(mKey, result.data);
                            }
                            // The status is updated even when the picture was deleted during the
                            // upload. That model is no longer in the list, so the change is not
                            // displayed.
                            imageModel.status = ImageModel.STATUS_SUCCESS;
                            imageModel.isProgressShow = false;
                            mView.toast(0, result.message);
                        } else {
                            Timber.tag(TAG).d("----------------------上传照片失败");
                            // A rejected upload removes the picture from the list and from the
                            // view, so the user has to pick it again.
                            imageModel.status = ImageModel.STATUS_FAILED;
                            imageModel.isProgressShow = false;
                            mImageModels.remove(imageModel);
                            mView.removeImageData(imageModel);
                            mView.toast(0, result.message);
                        }
                    } else {
                        imageModel.status = ImageModel.STATUS_FAILED;
                        imageModel.isProgressShow = false;
                        mImageModels.remove(imageModel);
                        mView.removeImageData(imageModel);
                        mView.toast(0, R.string.toast_system_error);
                    }
                    // Every response ends here, refreshing the list and dropping the finished call
                    // from the pool.
                    mView.notifyDataSetChanged();
                    mCallPool.delete(mKey);
                }

                @Override
                public void onFailure(Call<ApiResult<UploadImageModel>> call, Throwable throwable) {
                    // A network error or an exception while handling the call gets the same
                    // cleanup as a null body, with the toast shown first.
                    mView.toast(0, R.string.toast_system_error);
                    imageModel.status = ImageModel.STATUS_FAILED;
                    imageModel.isProgressShow = false;
                    mImageModels.remove(imageModel);
                    mView.removeImageData(imageModel);
                    mView.notifyDataSetChanged();
                    mCallPool.delete(mKey);
                    Timber.tag(TAG).d("--------onFailure--------------上传照片失败");
                }
            });
        } catch (IOException e) {
            // On a read error the stack trace is printed and the view shows an error toast.
            e.printStackTrace();
            mView.toast(0, R.string.toast_system_error);
        }

    }

    @Override
    public void delete(int position) {
        // The picture at position is removed together with its own uploaded result, if any. Only
        // the upper bound is checked. position must not be negative.
        if (position < mImageModels.size()) {
            // Removal here is by int index. A pending upload for this picture keeps running, and
            // its later success is not recorded because of the contains check in onResponse.
            ImageModel model = mImageModels.remove(position);
            // get returns null when the picture has no recorded result, such as while it is still
            // uploading. remove(Object) then changes nothing unless the list holds a null.
            mUploadImages.remove(mUploadByKey.get(model.key));
            mUploadByKey.remove(model.key);
        }
        // The list is refreshed even when position is out of range and nothing was removed.
        mView.notifyDataSetChanged();
    }

    /**
     * Returns null for every type and extra.
     */
    @Nullable
    @Override
    public ValidateResult validate(int type, @Nullable Object extra) {
        return null;
    }


    /**
     * mmsi is forwarded with a fixed second argument of 1. On success the view gets the MmsiModel
     * as bean.
     */
    @Override
    public void getShipMSG(String mmsi) {
        Api.get().haixun().getShipMSG(mmsi, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<MmsiModel>>() {
                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.fail("");
                    }

                    @Override
                    public void onNext(ApiResult<MmsiModel> result) {
                        if (result.isSuccess() && result.data != null) {
                            mView.success(result.data, result.message);
                        } else {
                            mView.fail(result.message);
                        }
                    }
                });
    }
}
