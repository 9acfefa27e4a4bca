/*
 * Shows a contact directory in a RecyclerView: one row per ContactsModel, followed by a single
 * footer row that reports the contact count. getItemCount adds the footer slot, and
 * getItemViewType marks its position. onCreateViewHolder inflates the matching layout.
 * onBindViewHolder fills each row, grouping rows under letter headers and wiring an invite button
 * that announces the chosen contact by broadcast.
 */
package com.zensabex.cdt.util;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zensabex.cdt.R;
import com.zensabex.cdt.common.Key;
import com.zensabex.cdt.ui.mine.enterpriseteam.model.ContactsModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BaseRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes; onCreateViewHolder treats any value other than TYPE_FOOT as a member row.
     */
    private static final int TYPE_MEMBER = 0;  // 条目类型
    private static final int TYPE_FOOT = 1;  // 尾巴类型

    protected LayoutInflater mInflater;
    protected Context mContext;
    protected List<ContactsModel> mContacts;

    public BaseRecycleAdapter(Context context, List<ContactsModel> contacts) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);

        this.mContacts = contacts;
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the footer: three contacts give a count of 4, with the footer at
        // position 3. A null list gives 0, so neither rows nor a footer are shown.
        return mContacts == null ? 0 : mContacts.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {  // 复写此方法, 返回条目类型
        // Only the position equal to the list size is the footer; this call relies on mContacts
        // being non-null, which holds whenever the count is non-zero.
        return position == mContacts.size() ? TYPE_FOOT : TYPE_MEMBER;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {  // 绑定数据
        switch (getItemViewType(position)) {
            case TYPE_MEMBER:  // 成员目录类型
                MemberViewHolder holder = (MemberViewHolder)viewHolder;

                ContactsModel contactsModel = mContacts.get(position);

                // 判断同一个开头的字母只显示第一个
                if (position != 0 && mContacts.get(position - 1).getIndex().equals(contactsModel.getIndex())) {
                    holder.tv_index.setVisibility(View.GONE);
                } else {
                    holder.tv_index.setVisibility(View.VISIBLE);
                    holder.tv_index.setText(contactsModel.getIndex());
                }

                holder.txt_Name.setText(mContacts.get(position).getName());
                holder.txt_Tel.setText(mContacts.get(position).getMobile());
                // 是否可以邀请
                if (mContacts.get(position).getIsCanActive().equals("false")) {
                    holder.btn_phone_directory_invitation.setText(mContacts.get(position).getStatusName());
                    holder.btn_phone_directory_invitation.setTextColor(ContextCompat.getColor(mContext, R.color.gray_9f9f));
                    holder.btn_phone_directory_invitation.setBackgroundResource(R.drawable.shape_member_detail_invitation_end);
                    // Clearing the listener matters because a recycled holder may still carry the
                    // invite listener from an earlier invitable row.
                    holder.btn_phone_directory_invitation.setOnClickListener(null);
                } else {
                    holder.btn_phone_directory_invitation.setText(mContacts.get(position).getStatusName());
                    holder.btn_phone_directory_invitation.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                    holder.btn_phone_directory_invitation.setBackgroundResource(R.drawable.shape_member_detail_invitation_start);


                    holder.btn_phone_directory_invitation.setOnClickListener(new View.OnClickListener() {  // 邀请员工
                        @Override
                        public void onClick(View v) {
                            Button button = (Button) v;
                            // The button is greyed and made unclickable at once, before any reply,
                            // so one tap sends one broadcast.
                            button.setText("邀请中");
                            button.setTextColor(ContextCompat.getColor(mContext, R.color.gray_9f9f));
                            button.setBackgroundResource(R.drawable.shape_member_detail_invitation_end);
                            button.setClickable(false);

                            Intent intentSearch = new Intent();
                            intentSearch.setAction("invitation_action");
                            intentSearch.putExtra("mobile", mContacts.get(position).getMobile());
                            intentSearch.putExtra("name", mContacts.get(position).getName());
                            // Only receivers holding Key.BROADCAST_PERMISSION get this
                            // invitation_action intent; they read the contact from its mobile and
                            // name extras.
                            mContext.sendBroadcast(intentSearch, Key.BROADCAST_PERMISSION);
                        }
                    });
                }

                break;
            case TYPE_FOOT:  // 尾巴类型
                FootViewHolder footViewHolder = (FootViewHolder)viewHolder;
                // The footer counts contacts only: with 3 contacts it reads 共3位联系人.
                footViewHolder.tv_foot.setText("共" + mContacts.size() + "位联系人");
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {  // 创建ViewHolder
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == TYPE_FOOT) {
            View view = mInflater.inflate(R.layout.list_item_phone_directory_foot, viewGroup, false);
            viewHolder = new FootViewHolder(view);

        } else {
            View view = mInflater.inflate(R.layout.list_item_phone_directory, viewGroup, false);
            viewHolder = new MemberViewHolder(view);
        }
        return viewHolder;
    }

    class MemberViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_phone_directory_circle)
        CircleImageView iv_touxiang;
        @BindView(R.id.txt_phone_directory_name)
        TextView txt_Name;
        @BindView(R.id.txt_phone_directory_tel)
        TextView txt_Tel;
        @BindView(R.id.btn_phone_directory_invitation)
        Button btn_phone_directory_invitation;  // 按钮是否可用, (邀请)
        @BindView(R.id.tv_index)
        TextView tv_index;

        public MemberViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_foot_title)
        TextView tv_foot;

        public FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
