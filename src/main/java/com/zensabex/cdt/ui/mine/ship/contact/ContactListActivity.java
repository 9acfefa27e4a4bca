/*
 * Manages the crew contacts of one ship, whose id comes from the intent. BaseListActivity pages
 * the list: request(page) asks the presenter, and success(ContactPageModel, String) passes the
 * page to showPage. The form above the list is bound to mEditingId and mRole. Passing a fresh
 * ContactModel to edit resets the form to create mode, and choosing Edit on a row loads that
 * contact. After a save or delete succeeds, success(String) resets the form so the next save
 * creates a new contact.
 */
package com.zensabex.cdt.ui.mine.ship.contact;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.AccessPermission;
import com.zensabex.cdt.base.BaseListActivity;
import com.zensabex.cdt.common.Key;
import com.zensabex.cdt.model.ContactPageModel;
import com.zensabex.cdt.model.Dic1Model;
import com.zensabex.cdt.ui.account.perfect.ImageModel;
import com.zensabex.cdt.ui.mine.search.SearchActivity;
import com.zensabex.cdt.ui.mine.ship.ShipContract;
import com.zensabex.cdt.ui.mine.ship.ShipPresenter;
import com.zensabex.cdt.ui.mine.ship.model.ContactModel;
import com.zensabex.cdt.util.ViewHolder;

/**
 * 一条船的船员联系人：分页列出；上方的表单新建联系人，或修改点选的那位；确认后删除
 */
public class ContactListActivity extends BaseListActivity<ContactModel> implements ShipContract.View<ContactPageModel> {
    /**
     * If the extra is missing, 0 is sent as the ship id.
     */
    public static final String EXTRA_SHIP_ID = "extra_ship_id";
    private ShipContract.Presenter mPresenter;
    /** 表单里的联系人：id 为 0 时新建；角色从选择页选取 */
    private int mEditingId;
    private int mRole;

    @Override
    protected int getAccessPermission() {
        // Returns the two access flags joined with bitwise OR.
        return AccessPermission.ACCESS_FLAG_VALIDATED_REQUIRED | AccessPermission.ACCESS_FLAG_SHIPOWNER;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ship_contact);
        setupToolbarWithBack();
        setTitle(R.string.ship_contacts);
        mPresenter = new ShipPresenter(this);
        setUpList(R.layout.list_item_ship_contact);
        // Starts the form empty. success(String) uses the same call to clear the form after each
        // save or delete.
        edit(new ContactModel());
        findViewById(R.id.et_contact_role).setOnClickListener(v -> SearchActivity.pick(this, Key.REQUESTCODE_PERSONAL_ROLE, "选择角色", false));
        findViewById(R.id.btn_contact_save).setOnClickListener(v -> {
            setStartLoad();
            // An id of 0 is sent as null, which requests a new contact. Any other id updates that
            // contact. Text fields are trimmed by text().
            mPresenter.saveContact(mEditingId == 0 ? null : mEditingId, getIntent().getIntExtra(EXTRA_SHIP_ID, 0), mRole,
                    text(R.id.et_contact_name), text(R.id.et_contact_mobile), text(R.id.et_contact_comments));
        });
    }

    private String text(int viewId) {
        return ((EditText) findViewById(viewId)).getText().toString().trim();
    }

    /** 把联系人填进表单 */
    private void edit(ContactModel contact) {
        // Keeps the contact's id and role so that saving updates it. Picking a new role later
        // overwrites only mRole.
        mEditingId = contact.id;
        mRole = contact.personnelRole;
        ((EditText) findViewById(R.id.et_contact_role)).setText(getNoNUll(contact.personnelRoleName));
        ((EditText) findViewById(R.id.et_contact_name)).setText(getNoNUll(contact.fullName));
        ((EditText) findViewById(R.id.et_contact_mobile)).setText(getNoNUll(contact.mobile));
        ((EditText) findViewById(R.id.et_contact_comments)).setText(getNoNUll(contact.comments));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick that returns data changes the role. A cancelled pick leaves the
        // current role.
        if (requestCode == Key.REQUESTCODE_PERSONAL_ROLE && resultCode == RESULT_OK && data != null) {
            Dic1Model role = data.getParcelableExtra(SearchActivity.EXTRA_RESULT);
            mRole = role.id;
            ((EditText) findViewById(R.id.et_contact_role)).setText(role.name);
        }
    }

    @Override
    protected void convert(ViewHolder holder, ContactModel item) {
        // The row title is the role name, two spaces, then the full name.
        holder.setText(R.id.tv_contact_name, getNoNUll(item.personnelRoleName) + "  " + getNoNUll(item.fullName))
                .setText(R.id.tv_contact_mobile, getString(R.string.order_contact_stub, getNoNUll(item.mobile)))
                .setText(R.id.tv_contact_comments, getNoNUll(item.comments));
    }

    @Override
    protected void onItemClick(ContactModel item) {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"修改", getString(R.string.delete)}, (dialog, which) -> {
                    // Index 0 is the Edit entry. Any other index is the delete entry, which asks
                    // for confirmation first.
                    if (which == 0) {
                        edit(item);
                    } else {
                        // The contact id is sent as a string. When the delete succeeds,
                        // success(String) clears the form.
                        confirmDelete(R.string.contact_delete_tips, () -> mPresenter.deleteContact(String.valueOf(item.id)));
                    }
                })
                .show();
    }

    @Override
    protected void request(int page) {
        mPresenter.getContactList(page, getIntent().getIntExtra(EXTRA_SHIP_ID, 0));
    }

    @Override
    public void success(String extra) {
        // The base handling runs first, then the form resets so a deleted or saved contact's id is
        // not reused by the next save.
        super.success(extra);
        edit(new ContactModel());
    }

    @Override
    public void setPresenter(@NonNull ShipContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void success(ContactPageModel page, String extra) {
        showPage(page);
    }

    /**
     * This screen has no images, so both image callbacks do nothing.
     */
    @Override
    public void setImageData(ImageModel model) {
    }

    @Override
    public void removeImageData(ImageModel model) {
    }
}
