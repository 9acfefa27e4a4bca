/*
 * Runs the add-ship form. A search by MMSI asks the presenter for ship data, and success(Object,
 * String) copies the returned name and call sign into the fields. Ship type and classification
 * society come back from SearchActivity through onActivityResult and are kept as ids. A chosen
 * photo is uploaded through the presenter, which reports each image through setImageData or
 * removeImageData and then notifyDataSetChanged to refresh the upload count. Saving builds a
 * ShipModel from the form, and success(String) then closes the screen. Each request turns the
 * loading state on, and complete() turns it off.
 */
package com.zensabex.cdt.ui.mine.ship.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.common.Key;
import com.zensabex.cdt.model.Dic1Model;
import com.zensabex.cdt.ui.account.perfect.ImageModel;
import com.zensabex.cdt.ui.mine.ship.ShipContract;
import com.zensabex.cdt.ui.mine.ship.ShipPresenter;
import com.zensabex.cdt.ui.mine.ship.model.MmsiModel;
import com.zensabex.cdt.ui.mine.search.SearchActivity;
import com.zensabex.cdt.ui.mine.ship.list.ShipListActivity;
import com.zensabex.cdt.ui.mine.ship.model.ShipModel;

import org.ligboy.selectphoto.SelectImageActivity;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加船舶：按 MMSI 查出船名、呼号等，选船舶类型和船级社，上传船舶照片后保存
 */
public class AddShipActivity extends BaseActivity implements ShipContract.View<Object> {
    /** false when opened from elsewhere than the ship list: the list opens after saving, as for a pallet */
    public static final String EXTRA_FROM_LIST = "extra_from_list";
    /**
     * Created in onCreate. setPresenter can replace it.
     */
    private ShipContract.Presenter mPresenter;
    private EditText mMmsiView;
    private EditText mNameView;
    private EditText mCallSignView;
    private EditText mDwtView;
    private TextView mPhotoView;
    /**
     * Filled only by the presenter's callbacks. Only notifyDataSetChanged reads it, to show the
     * upload count.
     */
    private final List<ImageModel> mImages = new ArrayList<>();
    /** 船舶类型和船级社，从选择页选取 */
    private int mShipType;
    /**
     * Both ids stay 0 until a pick returns a result, and save sends 0 for any that was never
     * picked.
     */
    private int mClassificationSociety;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ship);
        setupToolbarWithBack();
        setTitle(R.string.ship_add_create);
        mPresenter = new ShipPresenter(this);
        mMmsiView = (EditText) findViewById(R.id.et_add_ship_mmsi);
        mNameView = (EditText) findViewById(R.id.et_add_ship_name);
        mCallSignView = (EditText) findViewById(R.id.et_add_ship_call_sign);
        mDwtView = (EditText) findViewById(R.id.et_add_ship_dwt);
        mPhotoView = (TextView) findViewById(R.id.tv_add_ship_photos);
        ((Button) findViewById(R.id.btn_add_ship_search)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty tests the raw text, so a field of only spaces passes and is sent as an
                // empty string after trim.
                if (TextUtils.isEmpty(mMmsiView.getText())) {
                    toast(0, "请输入MMSI");
                } else {
                    // Turns the loading state on. complete() turns it off again, whether the
                    // lookup succeeds or fails.
                    setStartLoad();
                    mPresenter.getShipMSG(mMmsiView.getText().toString().trim());
                }
            }
        });
        // The request code tells onActivityResult which field the picked entry belongs to.
        findViewById(R.id.et_add_ship_type).setOnClickListener(v -> SearchActivity.pick(this, Key.REQUESTCODE_SHIP_TYPE, "选择船舶类型", false));
        findViewById(R.id.et_add_ship_society).setOnClickListener(v -> SearchActivity.pick(this, Key.REQUESTCODE_CLASSIFICATION_SOCIETY_TYPE, "选择船级社", false));
        ((Button) findViewById(R.id.btn_add_ship_photo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen image returns to onActivityResult under
                // SelectImageActivity.REQUEST_CODE.
                SelectImageActivity.builder().start(AddShipActivity.this);
            }
        });
        ((Button) findViewById(R.id.btn_add_ship_save)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Only MMSI and ship name are required. The call sign and deadweight may be sent as empty
        // strings.
        if (TextUtils.isEmpty(mMmsiView.getText()) || TextUtils.isEmpty(mNameView.getText())) {
            toast(0, "请输入MMSI和船名");
            return;
        }
        ShipModel model = new ShipModel();
        model.mmsi = mMmsiView.getText().toString().trim();
        model.shipNameCn = mNameView.getText().toString().trim();
        model.callSign = mCallSignView.getText().toString().trim();
        model.deadweightTonnage = mDwtView.getText().toString().trim();
        model.shipType = mShipType;
        model.classificationSociety = mClassificationSociety;
        setStartLoad();
        // On success the presenter calls success(String), which finishes this screen.
        mPresenter.saveShipDetail(model);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // picked is null for a cancelled pick or a missing intent, so the earlier choice and its
        // text stay in place.
        Dic1Model picked = resultCode == RESULT_OK && data != null ? data.getParcelableExtra(SearchActivity.EXTRA_RESULT) : null;
        if (requestCode == Key.REQUESTCODE_SHIP_TYPE && picked != null) {
            mShipType = picked.id;
            ((EditText) findViewById(R.id.et_add_ship_type)).setText(picked.name);
        } else if (requestCode == Key.REQUESTCODE_CLASSIFICATION_SOCIETY_TYPE && picked != null) {
            mClassificationSociety = picked.id;
            ((EditText) findViewById(R.id.et_add_ship_society)).setText(picked.name);
        }
        // This is a separate if because its request code differs from the two pick codes. A picked
        // image is uploaded even while a lookup is running.
        if (requestCode == SelectImageActivity.REQUEST_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                // openInputStream throws FileNotFoundException when the content URI cannot be
                // opened. That case shows the generic system error instead of uploading.
                mPresenter.uploadImage(getContentResolver().openInputStream(data.getData()), data.getData(), 0);
            } catch (FileNotFoundException e) {
                toast(0, R.string.toast_system_error);
            }
        }
    }

    @Override
    public void setPresenter(@NonNull ShipContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void success(String extra) {
        toast(0, extra);
        // Sets RESULT_OK so that any screen that started this one for a result sees the save.
        setResult(RESULT_OK);
        // The extra defaults to true when absent. Only an explicit false opens ShipListActivity
        // before this screen finishes, and ShipListActivity itself passes true.
        if (!getIntent().getBooleanExtra(EXTRA_FROM_LIST, true)) {
            startActivity(new Intent(this, ShipListActivity.class));
        }
        finish();
    }

    @Override
    public void success(Object bean, String extra) {
        // Only an MmsiModel result fills the form. Any other bean type is ignored.
        if (bean instanceof MmsiModel) {
            MmsiModel mmsi = (MmsiModel) bean;
            mNameView.setText(getNoNUll(mmsi.shipname));
            mCallSignView.setText(getNoNUll(mmsi.callsign));
        }
    }

    @Override
    public void fail(String extra) {
        // An empty or null message falls back to the generic system error string.
        toast(0, TextUtils.isEmpty(extra) ? getString(R.string.toast_system_error) : extra);
    }

    @Override
    public void complete() {
        setFinishLoad();
    }

    @Override
    public void notifyDataSetChanged() {
        // Counts images whose status is STATUS_SUCCESS. For example, 3 tracked images with 2
        // uploaded show 2/3.
        int uploaded = 0;
        for (ImageModel image : mImages) {
            if (image.status == ImageModel.STATUS_SUCCESS) {
                uploaded++;
            }
        }
        mPhotoView.setText("已上传照片：" + uploaded + "/" + mImages.size());
    }

    @Override
    public void setImageData(ImageModel model) {
        // contains uses ImageModel.equals, so repeated reports of the same model, such as status
        // updates, add it only once.
        if (!mImages.contains(model)) {
            mImages.add(model);
        }
    }

    @Override
    public void removeImageData(ImageModel model) {
        mImages.remove(model);
    }
}
