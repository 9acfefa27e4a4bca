/*
 * Shows the device's contacts that the server reports on, lets the user filter them and jump
 * between letter sections, and shares an invitation link. onCreate creates the presenter, then
 * reads phone numbers from the contacts provider, asking for READ_CONTACTS first if needed. It
 * joins the numbers into a comma list and sends them to the presenter. getMobileStatusSuccess
 * keeps the contacts whose numbers appear in the reply, puts them in showList and builds the
 * adapter over that same list, which the search box and side index then rewrite or read. A
 * broadcast carrying a mobile number starts an invitation, and its success callback opens a popup
 * that shares the returned link.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.common.Key;
import com.zensabex.cdt.ui.mine.enterpriseteam.model.ContactsModel;
import com.zensabex.cdt.util.AccountUtil;
import com.zensabex.cdt.util.BaseRecycleAdapter;
import com.zensabex.cdt.util.PinnedHeaderDecoration;
import com.zensabex.cdt.util.RewritePopwindow;
import com.zensabex.cdt.util.SearchEditText;
import com.zensabex.cdt.util.ToastUtils;
import com.zensabex.cdt.util.Trans2PinYinUtil;
import com.zensabex.cdt.util.WaveSideBarView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhoneDirectoryActivity extends BaseActivity implements InvitationContract.View {
    @BindView(R.id.listview_phone_directory)
    RecyclerView mListView;
    @BindView(R.id.layout_directory)
    LinearLayout mLayoutDirectory;
    @BindView(R.id.main_side_bar)
    WaveSideBarView mWaveSideBarView;
    @BindView(R.id.main_search)
    SearchEditText mSearchEditText;
    @BindView(R.id.txt_phone_directory_cancle)
    TextView txt_cancle;
    /**
     * Every queried number is appended comma-separated, so numbers A, B and C become "A,B,C"; this
     * whole string is what goes to getMobileStatus.
     */
    private String strlist = "";
    private InvitationContract.Presenter mPresenter;//通讯录
    private final IntentFilter mChangeViewIntentFilter = new IntentFilter("invitation_action");
    /**
     * An "invitation_action" broadcast with a non-empty "mobile" extra triggers an invitation; a
     * missing or empty number is ignored, while a null name is passed on unchanged.
     */
    private final BroadcastReceiver mChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("invitation_action")) {
                String phone = intent.getStringExtra("mobile");
                String name = intent.getStringExtra("name");
                if (!TextUtils.isEmpty(phone))
                    mPresenter.invitation(name, phone);
            }
        }
    };
    /**
     * list holds every contact with a non-null name, in sort_key order; showList is the subset on
     * screen, and the adapter is built over this same showList object, so refilling it and calling
     * notifyDataSetChanged redraws the list.
     */
    private ArrayList<ContactsModel> list;//全部
    private BaseRecycleAdapter baseRecycleAdapter;
    private ArrayList<ContactsModel> showList = new ArrayList<>();// 要显示的list
    private String shareUrl;
    private RewritePopwindow mPopwindow;
    private View view;

    /**
     * True only when at least one child is laid out, the last visible position is the last adapter
     * position and scrolling is idle; with 20 items, position 19 visible and no fling this gives
     * true. The cast requires a LinearLayoutManager.
     */
    public static boolean isVisBottom(RecyclerView recyclerView) {
        //获取最后一个可见的ItemPosition
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int state = recyclerView.getScrollState();

        if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 && state == recyclerView.SCROLL_STATE_IDLE) {

            return true;
        }
        return false;
    }

    /**
     * The first character is upper-cased and kept only if it is A–Z, so "zhang" gives "Z" and
     * "3rd" gives "#". An empty string makes substring throw; in queryContactPhoneNumber that
     * exception is caught by the surrounding try.
     */
    private static String getSortkey(String str) {
        String sortstr;
        sortstr = str.substring(0, 1).toUpperCase();
        if (!sortstr.matches("[A-Z]")) {
            sortstr = "#";
        }

        return sortstr;
    }

    private void initDatas() {
        // The list must exist before the query, because the query appends to it.
        list = new ArrayList<>();
        queryContactPhoneNumber();
    }

    private void initSearch() {
        /*  WareSideBar部分 */
        mWaveSideBarView.setOnSelectIndexItemListener(new WaveSideBarView.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // Scrolls the first contact in showList whose index equals the tapped letter to
                // the top; because showList follows sort_key order, that is the start of the
                // section. If no contact has the letter, nothing moves.
                for (int i = 0; i < showList.size(); i++) {
                    if (showList.get(i).getIndex().equals(index)) {
                        ((LinearLayoutManager) mListView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Until the server has told which contacts are members, there is no list to filter.
                if (baseRecycleAdapter == null) {
                    return;
                }
                // showList is rebuilt from the full list on every change, matching the typed text
                // against the pinyin, the name or the number. Empty text matches every contact,
                // because contains("") is true.
                showList.clear();
                for (ContactsModel contact : list) {
                    String namePinYin = Trans2PinYinUtil.trans2PinYin(contact.getName());
                    if (namePinYin.contains(charSequence.toString()) || contact.getName().contains(charSequence.toString()) || contact.getMobile().contains(charSequence.toString())) {
                        showList.add(contact);
                    }
                }
                baseRecycleAdapter.notifyDataSetChanged();
            }


            @Override
            public void afterTextChanged(Editable editable) {
                // Cancel is visible only while the box holds text.
                txt_cancle.setVisibility(View.VISIBLE);
                if (editable.toString() == null || editable.toString().equals("")) {
                    txt_cancle.setVisibility(View.GONE);
                }

            }
        });

        txt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text runs onTextChanged, which refills showList with every contact
                // in list.
                mSearchEditText.setText("");
                txt_cancle.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_directory);
        setupToolbar(true);
        setTitle("手机通讯录");
        initLoad();
        // The presenter must exist before initDatas, because the contact query may call
        // mPresenter.getMobileStatus straight away.
        mPresenter = new InvitationPresenter(this);
        setStartLoad();
        initDatas();
        // Kept as the popup anchor and as the source of the window token that success uses to hide
        // the keyboard.
        view = mListView;
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.getLayoutManager().setAutoMeasureEnabled(true);

        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isVisBottom(mListView)) {
                }
            }
        });
        initSearch();    //WaveSide初始化
        // Passing Key.BROADCAST_PERMISSION means only senders holding that permission reach
        // mChangeReceiver.
        registerReceiver(mChangeReceiver, mChangeViewIntentFilter, Key.BROADCAST_PERMISSION, null);

    }

    @Override
    public void deliveryValidateResult(int code, @Nullable BasePresenter.ValidateResult validateResult) {

    }

    @Override
    public void setPresenter(@NonNull InvitationContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void success(String url, boolean success) {
        setFinishLoad();
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        if (success) {
            shareUrl = url;
            mPopwindow = new RewritePopwindow(this, itemsOnClick, "2");
            mPopwindow.showAtLocation(view,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else
            ToastUtils.toastShow(this, url);
    }

    @Override
    public void fail() {

    }

    /**
     * 为弹出窗口实现监听类
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // The popup is dismissed and backgroundAlpha is called with 1f before a share starts.
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(PhoneDirectoryActivity.this, 1f);
            String url = shareUrl;
            UMWeb web = new UMWeb(url);
            //标题
            web.setTitle(getResources().getString(R.string.app_name));
            //描述
            web.setDescription("[船代通]" + AccountUtil.getAccountFullName(PhoneDirectoryActivity.this) + "管理员邀请您加入" + AccountUtil.getAccountCompany(PhoneDirectoryActivity.this)
                    + "，您可以通过" + shareUrl + "加入，接受代理委托，推送船舶动态信息，让服务更高效、便捷，赶紧用起来。");
            //缩略图
            web.setThumb(new UMImage(PhoneDirectoryActivity.this, "https://p.qpic.cn/qqconnect_app_logo/uchmtWQh7iarB3005G5w7Gkg3Ve6PibTLZwicibbHtDSlYI/0?181.6341356753597"));
            // Only the two share items start a share; any other id leaves the popup closed with
            // nothing sent.
            switch (v.getId()) {
                case R.id.shortInfo://短信
                    new ShareAction(PhoneDirectoryActivity.this)
                            .withMedia(web)
                            .setPlatform(SHARE_MEDIA.SMS)
                            .setCallback(umShareListener)
                            .share();
                    break;
                case R.id.weixinghaoyou://微信好友
                    new ShareAction(PhoneDirectoryActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(umShareListener).share();
                    break;
                default:
                    break;
            }
        }
    };

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

            ToastUtils.toastShow(PhoneDirectoryActivity.this, share_media + " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            ToastUtils.toastShow(PhoneDirectoryActivity.this, share_media + " 分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.toastShow(PhoneDirectoryActivity.this, share_media + " 分享取消了");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from screens opened by the share library are forwarded to UMShareAPI, so its
        // share callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the request made in queryContactPhoneNumber; the query runs again
        // only if the first permission was granted.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            queryContactPhoneNumber();
        }
    }

    private void queryContactPhoneNumber() {
        // Without the permission, the method asks for it and returns; the query resumes from
        // onRequestPermissionsResult.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED)) {//判断用户是否允许了权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
            return;
        }
        try {
            // 1.获取内容解析者
            ContentResolver resolver = getContentResolver();
            // 2.内容提供者,ContactsContract系统定义一个类
            Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            // 3.查询联系人电话
            Cursor cursor = resolver.query(uri, new String[]{
                            "display_name", //联系人名字
                            "sort_key", //联系人排序键
                            "contact_id", //联系人 id
                            "data1" //通讯录中的联系人电话
                    },
                    null,
                    null,
                    "sort_key");//按照sort_key升序查询
            // 4.解析cursor
            //游标实际在 -1 索引
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("display_name")); //获取联系人姓名
                String phone = cursor.getString(cursor.getColumnIndex("data1")); //获取联系人手机号
                int contactId = cursor.getInt(cursor.getColumnIndex("contact_id")); // 获取联系人id
                // Index 1 is the sort_key column, because the projection lists display_name,
                // sort_key, contact_id, data1 in that order.
                String sortKey = getSortkey(cursor.getString(1));//获取排序键
                if (strlist.length() > 0) {
                    strlist = strlist + "," + phone;
                } else {
                    strlist = phone;
                }
                // A row with a null name still adds its number to strlist but is left out of list.
                ContactsModel contacts = new ContactsModel(name, phone, "", "");
                contacts.setIndex(sortKey);
                if (null != name) {
                    list.add(contacts);
                }
            }
            cursor.close();
            // With no numbers, no request goes out, so getMobileStatusSuccess never runs and the
            // search listener keeps returning early.
            if (strlist.length() > 0) {
                mPresenter.getMobileStatus(strlist);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getMobileStatusSuccess(String model) {
        setFinishLoad();
        try {
            // For each contact, the reply is scanned for the first entry with an equal mobile. On
            // a match its isCanActive and statusName are copied and the contact is appended to
            // showList, so contacts keep sort_key order. For example, if list holds numbers 1 and
            // 2 and the reply has only 2, showList ends as [2]. A contact with no match is left
            // out.
            for (int i = 0; i < list.size(); i++) {
                ContactsModel contactsModel = list.get(i);
                JSONArray array = new JSONArray(model);
                for (int j = 0; j < array.length(); j++) {
                    JSONObject json = (JSONObject) array.get(j);
                    String mobile = json.getString("mobile");
                    if (!contactsModel.getMobile().equals(mobile)) {
                        continue;
                    }
                    String isCanActive = json.getString("isCanActive");
                    String statusName = json.getString("statusName");
                    contactsModel.setIsCanActive(isCanActive);
                    contactsModel.setStatusName(statusName);
                    showList.add(contactsModel);
                    break;
                }
            }
            // Creating the adapter here is what lets onTextChanged start filtering.
            baseRecycleAdapter = new BaseRecycleAdapter(this, showList);
            PinnedHeaderDecoration decoration = new PinnedHeaderDecoration();
            // A creator is registered for view type 1 and answers true for every adapter position.
            decoration.registerTypePinnedHeader(1, new PinnedHeaderDecoration.PinnedHeaderCreator() {
                @Override
                public boolean create(RecyclerView parent, int adapterPosition) {
                    return true;
                }
            });

            mListView.addItemDecoration(decoration);
            mListView.setAdapter(baseRecycleAdapter);
            // The directory layout is made visible only after the server reply has been applied.
            mLayoutDirectory.setVisibility(View.VISIBLE);
            setFinishLoad();
        } catch (Exception e) {
        }

    }
}
