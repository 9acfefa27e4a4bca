/*
 * Lists members page by page and lets the user pick one with a radio-style image. It then
 * transfers the entrustment named by the "id" intent extra to the picked member. The presenter
 * fetches the pages, and success appends each page into a single adapter. The choice is held in
 * mPosition, which is the row, and shipAgentId, which is the member id. Submit is disabled while a
 * transfer runs and refreshButton re-enables it. On transferOK a dialog shows, and one second
 * later MainActivity opens with type "1" and this screen finishes.
 */
package com.zensabex.cdt.ui.agent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.base.BaseListView;
import com.zensabex.cdt.base.Dialog.PromptDialog;
import com.zensabex.cdt.ui.MainActivity;
import com.zensabex.cdt.ui.agent.model.PermissionMemberModel;
import com.zensabex.cdt.util.CommonAdapter;
import com.zensabex.cdt.util.ToastUtils;
import com.zensabex.cdt.util.ViewHolder;
import com.zensabex.cdt.widget.LoadingDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class ChangeEntrustActivity extends BaseActivity implements ChangeEntrustContract.View {
    @BindView(R.id.lv_change_entrust)
    BaseListView mListView;
    private ChangeEntrustContract.Presenter mPresenter;
    /**
     * Counts the pages accepted so far. The first request asks for page 0, success raises this to
     * 1, and the next load-more then asks for page 2.
     */
    private int mCurrPage = 0;
    private int mPageSize = 10;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.btn_submit)
    Button mSubmit;
    private String id;
    private List<PermissionMemberModel> mModels;
    /**
     * -1 means no row is picked, and submit refuses to send while it stays -1.
     */
    private int mPosition = -1;
    private PromptDialog dialog;
    @BindView(R.id.ll_content)
    LinearLayout layout;
    private final int Key_Load = 0x00;
    private final int Key_Success = 0x09;
    private final int Key_Fail = 0x12;
    /**
     * 处理一些UI动作
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case Key_Load:
                    layout.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;

            }
            return false;
        }
    });
    private String shipAgentId;
    private CommonAdapter<PermissionMemberModel> adapter;

    @Override
    public void fail() {
        // Ends both the refresh and load-more animations as failed, then shows the fail text as
        // the no-data message.
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore(0, false);
            refreshLayout.finishRefresh(0, false);
        }
        setLoadNoData(getString(R.string.get_data_fail));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_entrust);
        //工具条
        setupToolbar(true);
        initLoad();
        //标题修改
        setTitle("移交委托");
        // When the extra is missing, id is null and is passed to transfer as null.
        id = getIntent().getStringExtra("id");
        //设置presenter
        mPresenter = new ChangeEntrustPresenter(ChangeEntrustActivity.this);
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPosition != -1){
                    // The button stays unclickable until refreshButton runs, which blocks a second
                    // submit while the first is in flight.
                    mSubmit.setClickable(false);
                    mPresenter.transfer(id,shipAgentId);
                }else{
                    ToastUtils.toastShow(ChangeEntrustActivity.this,"请选择移交委托成员");
                }
            }
        });

        if (refreshLayout != null) {
            refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    // Load-more is skipped while isLoading reports true.
                    if (!isLoading()) {
                        //加载下一页
                        mPresenter.getPermissionMemberList(mPageSize, mCurrPage + 1);
                    }
                }
            });
            // Pull-to-refresh is turned off, so new pages arrive only through load-more.
            refreshLayout.setEnableRefresh(false);
        }
        //移交委托成员
        mPresenter.getPermissionMemberList(mPageSize, mCurrPage);
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending request before the activity goes away.
        if (mPresenter != null) {
            mPresenter.destory();
        }
        super.onDestroy();
    }


    @Override
    public void refreshButton() {
        if(mSubmit != null){
            mSubmit.setClickable(true);
        }
    }

    @Override
    public void setPresenter(@NonNull ChangeEntrustContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void success(List<PermissionMemberModel> models, int totalPage) {
        refreshLayout.finishLoadmore(0, true);
        refreshLayout.finishRefresh(0, true);
        if (models != null && models.size() > 0) {
            // A page is taken only while the page count differs from totalPage. For example, with
            // totalPage 2: page one arrives at count 0 and the count becomes 1, the next arrives
            // at 1 and the count becomes 2, and any further page arrives at 2, where the no-more
            // toast shows instead.
            if (totalPage != mCurrPage) {
                // The first page creates both the list and the adapter. Later pages are added to
                // mModels, which the adapter reads, so notifyDataSetChanged is enough to show
                // them.
                if (adapter == null) {
                    mModels = new ArrayList<>();
                    mModels.addAll(models);
                    adapter = new CommonAdapter<PermissionMemberModel>(ChangeEntrustActivity.this, mModels, R.layout.item_change_entrus_listview) {

                        @Override
                        public void convert(ViewHolder holder, PermissionMemberModel model) {
                            holder.setText(R.id.tv_name, model.getFullName());
                            ImageView radio = (ImageView) holder.getView(R.id.iv_radio);
                            // The tag carries the member id, which the click handler reads back
                            // into shipAgentId.
                            radio.setTag(model.getId());
                            // The checked image is drawn from shipAgentId rather than from view
                            // state, so a reused row shows the right mark.
                            boolean checked = shipAgentId != null && shipAgentId.equals(model.getId());
                            radio.setBackground(ContextCompat.getDrawable(ChangeEntrustActivity.this, checked ? R.drawable.icon_queding : R.drawable.icon_kong));
                        }
                    };
                    mListView.setAdapter(adapter);

                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (!isLoading()) {
                                adapter.notifyDataSetChanged();

                                //配置当前页选定的状态,默认为false
                                Boolean isChecked = mPosition == position;
                                ImageView radio = (ImageView) view.findViewById(R.id.iv_radio);
                                if (!isChecked) {
                                    if (mPosition != -1 && mPosition != position) {
                                        //取消上一行的状态
                                        View child = mListView.getChildAt(mPosition - mListView.getFirstVisiblePosition());
                                        if (child != null) {
                                            child.setTag(R.id.tag, false);
                                            ((ImageView) child.findViewById(R.id.iv_radio)).setBackground(ContextCompat.getDrawable(ChangeEntrustActivity.this, R.drawable.icon_kong));
                                        }
                                    }

                                    mPosition = position;
                                    shipAgentId = (String) radio.getTag();
                                    radio.setBackground(ContextCompat.getDrawable(ChangeEntrustActivity.this, R.drawable.icon_queding));
                                    view.setTag(R.id.tag, true);
                                }
                            }
                        }
                    });
                } else {
                    mModels.addAll(models);
                    adapter.notifyDataSetChanged();
                }
                mCurrPage++;
            } else {
                ToastUtils.toastShow(this, getString(R.string.no_more_data));
            }
        } else if (adapter != null) {
            ToastUtils.toastShow(this, getString(R.string.no_more_data));
        } else {
            setLoadNoData(getString(R.string.no_permission_list_data));
        }
    }

    @Override
    public void transferOK() {
        final LoadingDialog loadingDialog2 = new LoadingDialog.Builder(this)
                .setCancelable(true)
                .setMessage("移交成功")
                .setImageViewIcon(R.drawable.icon_daguo)
                .create();
        loadingDialog2.show();

        // After 1000 ms the screen opens MainActivity and dismisses the dialog. It then cancels
        // the presenter's request and finishes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ChangeEntrustActivity.this,MainActivity.class);
                intent.putExtra("type","1");
                startActivity(intent);
                //关闭进度框
               loadingDialog2.dismiss();
                //解除注册
                mPresenter.destory();
                finish();
            }
        }, 1000);
    }
}
