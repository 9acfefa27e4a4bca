/*
 * Shows a message list in a RecyclerView with two row kinds. getItemViewType maps each model to
 * kind 0 (plain text) or 1 (image with text). onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder casts back to that holder to fill texts, the thumbnail and a click
 * handler. Clicks either hand the model to the hosting MessageListActivity or start WebActivity or
 * SystemMessageDetailActivity. The list is shared with the caller rather than kept separately, so
 * changes made through the same list show up on the next bind.
 */
package com.zensabex.cdt.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zensabex.cdt.R;
import com.zensabex.cdt.ui.common.WebActivity;
import com.zensabex.cdt.ui.mine.message.messageList.MessageListActivity;
import com.zensabex.cdt.ui.mine.message.messageList.MessageListContract;
import com.zensabex.cdt.ui.mine.message.model.MessageListModel;
import com.zensabex.cdt.ui.mine.message.system.SystemMessageDetailActivity;

import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class MessageListRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected LayoutInflater inflater;
    protected List<MessageListModel> messages;
    protected MessageListContract.Presenter presenter;

    protected MessageListActivity activity;

    /**
     * The context must be a MessageListActivity, since the cast throws otherwise; internal-open
     * clicks call back into it.
     */
    public MessageListRecycleAdapter(Context mContext, MessageListContract.Presenter presenter, List<MessageListModel> messages) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(this.mContext);
        this.messages = messages;
        this.presenter = presenter;
        this.activity = (MessageListActivity) this.mContext;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, but getItemViewType and onBindViewHolder index it directly
        // and assume it is non-null once there are rows.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Any viewType other than 0 becomes 1; for example a model with viewType 2 is shown with
        // the image-text layout.
        return messages.get(position).viewType == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MessageListModel model = messages.get(position);
        // The type is recomputed from the same model, so the casts below match the holder class
        // that onCreateViewHolder built for that type.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 0:
                SimpleTextViewHolder simpleTextViewHolder = (SimpleTextViewHolder) holder;
                simpleTextViewHolder.tv_updata.setText(!TextUtil.isEmpty(model.releaseTime) ? model.releaseTime : "");
                simpleTextViewHolder.tv_title.setText(!TextUtil.isEmpty(model.msgTitle) ? model.msgTitle : "");
                simpleTextViewHolder.tv_msgStatus.setText(model.msgStatus == 0 ? "未读" : "已读");
                simpleTextViewHolder.tv_content.setText(!TextUtil.isEmpty(model.msgContent) ? model.msgContent : "");
                // Holders are recycled, so a new listener is set on every bind; each one captures
                // this position's model, replacing the listener left from an earlier row.
                simpleTextViewHolder.ll_simpleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // openType 0 calls the activity only when viewModule is non-empty.
                        // openType 1 opens the web page. Any other value makes the click do
                        // nothing.
                        switch (model.openType){
                            case 0: //内部打开
                                if (!TextUtil.isEmpty(model.viewModule)) {
                                    activity.initResultIntern(model);
                                }
                                break;
                            case 1:    //外部打开
                                // WebActivity receives the title as an extra and viewUrl as the
                                // intent data URI.
                                Intent intent = new Intent(mContext, WebActivity.class);
                                intent.putExtra("title", model.msgTitle);
                                intent.setData(Uri.parse(model.viewUrl));
                                mContext.startActivity(intent);
                                break;
                        }
                    }
                });
                break;
            case 1:
                ImageTextViewHolder imageTextViewHolder = (ImageTextViewHolder) holder;
                imageTextViewHolder.tv_updata.setText(!TextUtil.isEmpty(model.releaseTime) ? model.releaseTime : "");
                imageTextViewHolder.tv_title.setText(!TextUtil.isEmpty(model.msgTitle) ? model.msgTitle : "");
                imageTextViewHolder.tv_msgStatus.setText(model.msgStatus == 0 ? "未读" : "已读");
                // tv_time and tv_updata both show releaseTime.
                imageTextViewHolder.tv_time.setText(!TextUtil.isEmpty(model.releaseTime) ? model.releaseTime : "");

                // The same default drawable appears while the thumbnail loads and stays if loading
                // fails; asBitmap loads the image as a still bitmap.
                Glide.with(mContext).load(model.msgThumbUrl).asBitmap().placeholder(R.drawable.pic_jzmorentu).error(R.drawable.pic_jzmorentu).into(imageTextViewHolder.iv_thum);

                imageTextViewHolder.tv_msgSubtitle.setText(!TextUtil.isEmpty(model.msgSubtitle) ? model.msgSubtitle : "");
                imageTextViewHolder.ll_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到详情页面
                        Intent intent = new Intent(mContext, SystemMessageDetailActivity.class);
                        // The numeric id is passed as a String, so the detail screen must read
                        // this extra as a string.
                        intent.putExtra("extra_message_id",String.valueOf(model.id));
                        mContext.startActivity(intent);
                    }
                });
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder;
        // Type 0 inflates the plain-text row; every other type gets the image-text row, mirroring
        // getItemViewType. The parent is given for layout parameters, but attaching is false
        // because RecyclerView adds the view itself.
        if (viewType == 0) {
            view = inflater.inflate(R.layout.layout_message_list_item_simpletext, parent, false);
            holder = new SimpleTextViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.layout_message_list_item_imagetext, parent, false);
            holder = new ImageTextViewHolder(view);
        }
        return holder;
    }

    class SimpleTextViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_updata)
        TextView tv_updata;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_msgStatus)
        TextView tv_msgStatus;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.ll_simpleText)
        LinearLayout ll_simpleText;

        public SimpleTextViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, so they are usable as soon as the
            // constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }

    class ImageTextViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_updata)
        TextView tv_updata;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_msgStatus)
        TextView tv_msgStatus;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.iv_thum)
        ImageView iv_thum;
        @BindView(R.id.tv_msgSubtitle)
        TextView tv_msgSubtitle;
        @BindView(R.id.ll_detail)
        LinearLayout ll_detail;

        public ImageTextViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
