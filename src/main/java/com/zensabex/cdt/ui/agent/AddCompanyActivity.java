/*
 * A form screen for adding a company. The user types a name, picks a port through SearchActivity
 * and adds up to two licence images, which are picked, cropped and uploaded through
 * AddCompanyPresenter. A port result arrives as a Dic1Model: its id is stored in
 * companyRequest.portId and its name is shown in the field. A picked image arrives as a content
 * Uri, which is opened as a stream and passed to the presenter. The presenter later sends the list
 * back through setImageData and notifyDataSetChanged. Submit checks the port, then the name, then
 * that at least one image exists, before calling addCompany.
 */
package com.zensabex.cdt.ui.agent;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.Dic1Model;
import com.zensabex.cdt.ui.account.perfect.ImageModel;
import com.zensabex.cdt.ui.common.PhotoAdapter;
import com.zensabex.cdt.ui.common.PhotoDetailActivity;
import com.zensabex.cdt.ui.mine.enterpriseteam.model.AddCompanyRequestModel;
import com.zensabex.cdt.ui.mine.search.SearchActivity;
import com.zensabex.cdt.util.ToastUtils;
import com.zensabex.cdt.widget.GridNoScrollView;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.ligboy.selectphoto.SelectImageActivity;

import timber.log.Timber;

public class AddCompanyActivity extends BaseActivity implements AddCompanyContract.View {

    private static final String TAG = "AddCompanyActivity";
    private AddCompanyPresenter mPresenter;
    @BindView(R.id.et_add_company_name)
    TextInputEditText etAddCompanyName;
    @BindView(R.id.layout_add_company_name)
    TextInputLayout layoutAddCompanyName;

    @BindView(R.id.spinner_add_company_portname)
    TextInputEditText spinnerAddCompanyPortName;
    @BindView(R.id.layout_add_company_portname)
    TextInputLayout layoutAddCompanyPortName;
    @BindView(R.id.add_compay_btn_submit)
    AppCompatButton btnSubmit;
    @BindView(R.id.gv_images)
    GridNoScrollView mImagesView;
    private PhotoAdapter mAdapter;
    /**
     * setImageData replaces this list with the one the presenter sends, and the same list is then
     * given to the adapter. Its size is compared with 2 to decide whether the last grid cell is
     * the add slot.
     */
    private List<ImageModel> mPicList = new ArrayList<>(2);

    private static final int REQUEST_CODE = 1099;

    /**
     * EXTRA_TYPE and EXTRA_TITLE are sent to SearchActivity, and EXTRA_RESULT is read back from
     * its result Intent.
     */
    public final static String EXTRA_ID = "extra_id";             //id
    public final static String EXTRA_TYPE = "extra_type";
    public final static String EXTRA_TITLE = "extra_title";      //标题
    public final static String EXTRA_RESULT = "extra_result";
    public final static String EXTRA_MULTIPLE = "extra_multiple";
    private String title;

    /**
     * Of this request model, only portId is used here. It is set when a port result arrives and
     * passed to addCompany.
     */
    AddCompanyRequestModel companyRequest = new AddCompanyRequestModel();

    /**
     * Accepts one or more characters, each an ASCII letter, digit, underscore or code point
     * between U+4E00 and U+9FA5. An empty string fails. For example, "A公司_1" passes, while "A公司 1"
     * fails because of the space.
     */
    public static boolean checkAccountMark(String account_mark) {
        //校验用户名
        String regex = "^[a-zA-Z0-9\\u4E00-\\u9FA5_]+$";
        return Pattern.matches(regex, account_mark);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_company);
        setupToolbar(true);
        setTitle("新增企业");
        etAddCompanyName.setHint("请输入企业全称");
        spinnerAddCompanyPortName.setHint("请选择港口");
        mPresenter = new AddCompanyPresenter(this);
        // The adapter holds two images. setImageData has the same guard, so whichever runs first
        // creates the adapter.
        if (mAdapter == null) {
            mAdapter = new PhotoAdapter(this, 2);
            mImagesView.setAdapter(mAdapter);
        }
    }

    @OnClick({R.id.spinner_add_company_portname, R.id.add_compay_btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.spinner_add_company_portname:
                Intent intent = new Intent(this, SearchActivity.class);
                // 1003 is used both as the search type and as the request code. onActivityResult
                // matches request code 1003 to fill in the port.
                intent.putExtra(EXTRA_TYPE, 1003);
                //搜索
                intent.putExtra("extra_search", 1);
                intent.putExtra(EXTRA_TITLE, getString(R.string.join_portname_hint));
                startActivityForResult(intent, 1003);
                break;
            case R.id.add_compay_btn_submit:
                // Checks run in order: port, name present, name pattern, at least one image. The
                // first failure shows a toast and stops the submit.
                if (TextUtils.isEmpty(spinnerAddCompanyPortName.getText().toString().trim())) {
                    ToastUtils.show(this, "请选择港口", 1);
                    break;
                }
                if (TextUtils.isEmpty(etAddCompanyName.getText().toString().trim())) {
                    ToastUtils.show(this, "请填写公司全称", 1);
                    break;
                }
                if (!checkAccountMark(etAddCompanyName.getText().toString().trim())) {
                    ToastUtils.show(this, "公司名称支持中文、字母、数字、\"_\"的组合", 1);
                    break;
                }
                if (mPicList.size() <= 0) {
                    ToastUtils.show(this, "请上传营业执照", 1);
                    break;
                }
                // The checks use the trimmed name, but the text passed here is not trimmed. portId
                // holds whatever the last port result set.
                mPresenter.addCompany(etAddCompanyName.getText().toString(), companyRequest.portId);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with request code 1435, RESULT_OK and a data Uri is handled as a picked image.
        // The stream opened here is not closed in this method; it is handed to uploadImage.
        if (requestCode == 1435 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            InputStream is = null;
            try {
                is = getContentResolver().openInputStream(data.getData());
                mPresenter.uploadImage(is, data.getData());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        } else {
            if (data != null) {
                // Only request 1003 with a Dic1Model that has a non-empty name is used. Any other
                // OK result is ignored.
                Dic1Model result = (Dic1Model) data.getExtras().getParcelable(EXTRA_RESULT);
                if (result != null && !TextUtils.isEmpty(result.name)) {
                    switch (requestCode) {
                        case 1003://港口名称
                            companyRequest.portId = String.valueOf(result.id);
                            spinnerAddCompanyPortName.setText(result.name);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    @OnItemClick(R.id.gv_images)
    void onItemClick(int position) {
        {
            // If there are fewer than two images and the last adapter cell is tapped, that cell is
            // treated as the add slot and opens the picker, with a 1024 by 1024 limit and a square
            // crop. Any other position opens the detail view for that image's Uri.
            if (mPicList.size() < 2 && position + 1 == mAdapter.getCount()) {
                SelectImageActivity.Builder builder = SelectImageActivity.builder();
                builder.withMaxSize(1024, 1024);
                builder.asSquare().withCrop(true).start(this);
            } else {
                PhotoDetailActivity.startPhotoDetailActivity(this, mPicList.get(position).uri.toString());
            }
        }

    }

    @OnItemLongClick(R.id.gv_images)
    boolean onItemLongClick(int position) {
        // A long press on the add slot returns false and is not handled. On an image, a
        // confirmation dialog appears, and the presenter deletes that position only after the user
        // confirms.
        if (mPicList.size() < 2 && position + 1 == mAdapter.getCount()) {
            return false;
        }
        new AlertDialog.Builder(this).setTitle(R.string.tips).setMessage(R.string.delete_pic)
        .setNegativeButton(R.string.cancel, (dialog, which) -> {
        })
        .setPositiveButton(R.string.sure, (dialog, which) -> {
            mPresenter.delete(position);
            Timber.tag(TAG).d("--删除--" + mPicList.toString());
        }).show();
        return true;
    }

    @Override
    public void setPresenter(@NonNull AddCompanyContract.Presenter presenter) {
        // The given presenter is cast to AddCompanyPresenter, so any other implementation throws
        // ClassCastException.
        mPresenter = (AddCompanyPresenter) presenter;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void setImageData(List<ImageModel> mPicList) {
        // Creates the adapter if it does not exist yet. The activity's list reference is then
        // replaced, so the submit and grid checks use the presenter's list.
        if (mAdapter == null) {
            mAdapter = new PhotoAdapter(this, 2);
            mImagesView.setAdapter(mAdapter);
        }
        this.mPicList = mPicList;
        mAdapter.setData(mPicList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void deliveryValidateResult(int id, @Nullable BasePresenter.ValidateResult result) {

    }
}
