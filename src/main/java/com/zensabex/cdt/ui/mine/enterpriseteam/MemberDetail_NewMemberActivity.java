/*
 * Shows a list of twenty sample contacts, each row marked added, refused or pending according to
 * its position. onCreate fills the list before building the adapter, because initListView hands
 * that list straight to the adapter.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.ui.mine.enterpriseteam.model.AdministratorEnterpriseModel;
import com.zensabex.cdt.util.CommonAdapter;
import com.zensabex.cdt.util.ViewHolder;

import java.util.ArrayList;

/**
 * 新成员详情
 */

public class MemberDetail_NewMemberActivity extends BaseActivity {

  @BindView(R.id.listview_new_member)
  ListView listView;

  private ArrayList<AdministratorEnterpriseModel> list;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_member);
    setupToolbar(true);
    setTitle("新的成员");

    initDatas();
    initListView();
  }

  private void initDatas() {
    list = new ArrayList<>();
    // Creates 20 models named 联系人0 to 联系人19; only the full name is set on each.
    for (int i = 0; i < 20; i++) {
      AdministratorEnterpriseModel m = new AdministratorEnterpriseModel();
      m.setFullName("联系人" + i);
      list.add(m);
    }
  }

  private void initListView() {
    CommonAdapter<AdministratorEnterpriseModel> adapter = new CommonAdapter<AdministratorEnterpriseModel>(MemberDetail_NewMemberActivity.this, list, R.layout.list_item_new_member_detail) {
      @Override
      public void convert(ViewHolder helper, AdministratorEnterpriseModel item) {
        helper.setText(R.id.txt_new_member_name, item.fullName);
        // Even positions show "已添加", and odd multiples of 3 show "已拒绝"; both use the already-add
        // layout. All others show the no-add layout. For example, rows 0, 2 and 6 are added, rows
        // 3, 9 and 15 refused, and rows 1, 5 and 7 pending.
        if (helper.getPosition() % 2 == 0) {
          helper.setText(R.id.txt_new_member_states, "已添加");
          helper.getView(R.id.layout_new_member_already_add).setVisibility(View.VISIBLE);
          helper.getView(R.id.layout_new_member_no_add).setVisibility(View.GONE);
        } else if (helper.getPosition() % 3 == 0) {
          helper.setText(R.id.txt_new_member_states, "已拒绝");
          helper.getView(R.id.layout_new_member_already_add).setVisibility(View.VISIBLE);
          helper.getView(R.id.layout_new_member_no_add).setVisibility(View.GONE);
        } else {
          helper.getView(R.id.layout_new_member_already_add).setVisibility(View.GONE);
          helper.getView(R.id.layout_new_member_no_add).setVisibility(View.VISIBLE);
        }
      }
    };
    listView.setAdapter(adapter);
  }
}
