/*
 * Search screen for ships. Typing in the search bar fetches suggestions through the presenter into
 * a list, and a flexbox of past keywords is reloaded on every resume. Picking a suggestion,
 * tapping a history chip or pressing the keyboard's search action each packs the keyword, the
 * intent's "type" extra, page size 20 and page 1 into a SerializableHashMap and opens
 * SearchResultActivity. The presenter calls back refreshSearch, updataHistory or fail on the main
 * thread. onResume starts a loading state that updataHistory and fail end. The generated binder
 * wires the clear, cancel and delete-history views to onClick.
 */
package com.zensabex.cdt.ui.agent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.android.flexbox.FlexboxLayout;
import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.ui.agent.model.PermissionMemberModel;
import com.zensabex.cdt.ui.agent.model.SearchInfoModel;
import com.zensabex.cdt.ui.agent.model.SerializableHashMap;
import com.zensabex.cdt.util.CommonAdapter;
import com.zensabex.cdt.util.ObjectUtil;
import com.zensabex.cdt.util.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AgentSearchActivity extends BaseActivity implements
				AgentSearchContract.View {

    @BindView(R.id.ll_search)
    LinearLayout layout;
    @BindView(R.id.et_search_bar)
    EditText mETSearch;
    @BindView(R.id.iv_del)
    ImageView mDel;
    @BindView(R.id.tv_cancle)
    TextView mCancle;
    @BindView(R.id.iv_delet_history)
    ImageView mDelectHistory;
    @BindView(R.id.fl_history)
    FlexboxLayout mFlexboxLayout;
    @BindView(R.id.lv_search)
    ListView mListView;
    @BindView(R.id.sv_history)
    ScrollView mSvHistory;

    /**
     * Backing list for the suggestion adapter. It is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private List<SearchInfoModel> mDatas = new ArrayList<>();
    private CommonAdapter<SearchInfoModel> adapter;
    /**
     * Handler on the main thread, used to defer each suggestion request until after the
     * text-change callback has returned.
     */
    private Handler handler = new Handler();
    private AgentSearchContract.Presenter mPresenter;
    /**
     * Category string from the launching intent's "type" extra. It is forwarded unchanged as the
     * "type" key of every search-result request, and is null if the extra is absent.
     */
    private String type;

    @OnClick({R.id.iv_del, R.id.iv_delet_history, R.id.tv_cancle})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_del:
                mETSearch.setText("");
                break;
            case R.id.iv_delet_history:
                // Confirmation dialog asking whether to clear the search history. The first
                // listener only dismisses it. The second asks the presenter to delete all history
                // keywords and then dismisses.
                final NormalDialog dialog = new NormalDialog(this);
                dialog.titleTextColor(R.color.gray_333);
                dialog.titleTextSize(16)
                                .content("确定清空历史搜索吗？")
                                .contentTextSize(16)
                                .style(1)
                                .title("")
                                .show();
                dialog.setOnBtnClickL(new OnBtnClickL() {
                                                @Override
                                                public void onBtnClick() {
                                                                dialog.dismiss();
                                                }
                                }, new OnBtnClickL() {
                                                @Override
                                                public void onBtnClick() {
                                                                mPresenter.deleteAllHistorySearchKeyword();
                                                                dialog.dismiss();
                                                }
                                });
                break;
            case R.id.tv_cancle:
                //取消搜索 finish此界面
                destory();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_agent_search);
                initLoad();
                // The presenter is created here rather than handed in through setPresenter. The
                // history request in onResume only runs when this is non-null.
                mPresenter = new AgentSearchPresenter(this);
                type = getIntent().getStringExtra("type");
                mETSearch.setHint(R.string.search_hint);
                // Both buttons are made visible here whatever their visibility in the layout.
                mCancle.setVisibility(View.VISIBLE);
                mDel.setVisibility(View.VISIBLE);

                // Each row shows the ship's Chinese name and stores its id as a tag under
                // R.id.tag, so the row view carries both for the click handler.
                adapter = new CommonAdapter<SearchInfoModel>(this, mDatas, android.R.layout.simple_list_item_1) {
                                                            @Override
                                                            public void convert(ViewHolder holder, SearchInfoModel item) {
                                                                            TextView tv = (TextView) holder.getView(android.R.id.text1);
                                                                            tv.setText(item.getShipNameCn());
                                                                            tv.setTag(R.id.tag, item.getId());
                                                            }
                };
                mListView.setAdapter(adapter);
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                                @Override
                                                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                                                TextView textView = (TextView) view.findViewById(android.R.id.text1);
                                                                                // The row's displayed text becomes both the search
                                                                                // keyword and the display name passed to the results
                                                                                // screen.
                                                                                String remove = textView.getText().toString();
                                                                                int shipid = (int) textView.getTag(R.id.tag);
                                                                                //跳转到搜索结果页面
                                                                                HashMap<String, String> hashMap = new HashMap<>();
                                                                                hashMap.put("keyword", remove);
                                                                                hashMap.put("type", type);//类型
                                                                                hashMap.put("pageSize", String.valueOf(20));
                                                                                hashMap.put("currPage", String.valueOf(1));
                                                                                SerializableHashMap myMap = new SerializableHashMap();
                                                                                myMap.setMap(hashMap);
                                                                                myMap.setShipNameCn(remove);
                                                                                Intent intent = new Intent(AgentSearchActivity.this, SearchResultActivity.class);
                                                                                intent.putExtra("map", myMap);
                                                                                // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing
                                                                                // SearchResultActivity to the front instead of
                                                                                // stacking a new one. In that case the new map
                                                                                // arrives through that activity's onNewIntent.
                                                                                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                                                startActivity(intent);
                                                                }
                                });
                mETSearch.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                    }
                                    @Override
                                    public void onTextChanged(final CharSequence s, int start, int before, int count) {
                                                    // Any non-empty text, even a single character, shows
                                                    // the list and requests up to 100 suggestions
                                                    // starting at page 0. The presenter cancels the
                                                    // previous search, so a stale response cannot
                                                    // overwrite results for newer text.
                                                    if (s.toString().length() > 0) {
                                                                    mListView.setVisibility(View.VISIBLE);
                                                                    handler.post(new Runnable() {
                                                                                    @Override
                                                                                    public void run() {
                                                                                                    //网络请求
                                                                                                    mPresenter.getSearchInfo(s.toString(), 0, 100);
                                                                                    }
                                                                    });
                                                    } else {
                                                                    // Empty text, for example after the clear button,
                                                                    // empties the suggestions and hides the list.
                                                                    mDatas.clear();
                                                                    adapter.notifyDataSetChanged();
                                                                    mListView.setVisibility(View.GONE);
                                                    }
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                    }
                });
                mETSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                                                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                                                                // Only the keyboard's search action is consumed.
                                                                                // Returning false for other actions leaves their
                                                                                // default handling to the EditText. Empty text is
                                                                                // not filtered out, so it still opens the results
                                                                                // screen with an empty keyword.
                                                                                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                                                                                //跳转到搜索结果页面
                                                                                                String content = v.getText().toString();
                                                                                                HashMap<String, String> hashMap = new HashMap<>();
                                                                                                hashMap.put("keyword", content);
                                                                                                hashMap.put("type", type);//类型
                                                                                                hashMap.put("pageSize", String.valueOf(20));
                                                                                                hashMap.put("currPage", String.valueOf(1));
                                                                                                SerializableHashMap myMap = new SerializableHashMap();
                                                                                                myMap.setMap(hashMap);
                                                                                                myMap.setShipNameCn(content);
                                                                                                Intent intent = new Intent(AgentSearchActivity.this, SearchResultActivity.class);
                                                                                                intent.putExtra("map", myMap);
                                                                                                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                                                                startActivity(intent);
                                                                                                return true;
                                                                                }
                                                                                return false;
                                                                }
                });
    }

                /**
                 * finish本activity
                 */
                private void destory() {
                                // Unsubscribes the presenter's search and history requests before
                                // the list fields are released, so no pending response calls back
                                // into them.
                                if (mPresenter != null) {
                                                mPresenter.destory();
                                }
                                mDatas.clear();
                                mDatas=null;
                                mListView=null;
                                adapter=null;
                                finish();
                }

                @Override
                public void fail() {
                                // Ends the loading state begun in onResume when a presenter
                                // request reports failure.
                                setFinishLoad();
                }

                @Override
                protected void onResume() {
                                super.onResume();
        //查询历史搜索,页面每处于onResume,请求网络
        if (ObjectUtil.isNoNull(mPresenter)) {
                                                // Runs on every resume, including the first one
                                                // after onCreate and each return from the results
                                                // screen. The loading indicator stays until
                                                // updataHistory or fail ends it.
                                                mPresenter.findHistorySearchKeyword();
                                                setStartLoad();
                                }
                }

                @Override
                public void refreshSearch(List<SearchInfoModel> data) {
                                // Replaces the suggestions wholesale. The list is shown by
                                // onTextChanged and only hidden here. For example, a keyword with
                                // zero matches hides the list even though text remains in the
                                // search bar.
                                mDatas.clear();
                                mDatas.addAll(data);
                                adapter.notifyDataSetChanged();
                                if(mDatas.size()==0){
                                        mListView.setVisibility(View.GONE);
                                }
                }

                @Override
                public void success(List<PermissionMemberModel> data) {
                }

                @Override
                public void setPresenter(@NonNull AgentSearchContract.Presenter presenter) {
                                // Replaces the presenter that onCreate created, if this is ever
                                // called.
                                mPresenter = presenter;
                }


    @Override
    public void updataHistory(List<String> data) {
        //处理历史
        if (ObjectUtil.isNoNull(mFlexboxLayout)) {
            mFlexboxLayout.removeAllViews();
            if (data != null) {
                for (final String text : data) {
                    // Inflated with a null parent, so the item root's layout parameters are
                    // dropped and the flexbox supplies default ones when the view is added.
                    View view = LayoutInflater.from(this)
                                    .inflate(R.layout.item_history_text, null);
                    TextView textView = (TextView) view
                                    .findViewById(R.id.tv_title);
                    textView.setText(text);
                    textView.setClickable(true);
                    // Each chip captures its own text, so tapping it opens the results screen for
                    // exactly that keyword.
                    textView.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        //跳转到搜索而结果
                                                        HashMap<String, String> hashMap = new HashMap<>();
                                                        hashMap.put("keyword", text);
                                                        hashMap.put("type", type);//类型
                                                        hashMap.put("pageSize", String.valueOf(20));
                                                        hashMap.put("currPage", String.valueOf(1));
                                                        SerializableHashMap myMap = new SerializableHashMap();
                                                        myMap.setMap(hashMap);
                                                        myMap.setShipNameCn(text);
                                                        Intent intent = new Intent(AgentSearchActivity.this, SearchResultActivity.class);
                                                        intent.putExtra("map", myMap);
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                        startActivity(intent);
                                                    }
                    });
                    mFlexboxLayout.addView(view);
                }
            }
        }
        // Called whether or not the flexbox is bound, so this callback always ends the loading
        // state started in onResume.
        setFinishLoad();
    }
}
