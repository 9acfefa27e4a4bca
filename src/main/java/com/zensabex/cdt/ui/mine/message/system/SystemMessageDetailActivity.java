/*
 * Shows one system message as HTML in a WebView managed by AgentWeb. On creation it either
 * restores the saved message or has SystemMessagePresenter fetch it by the Intent's id. Both paths
 * end in successInfo, which builds the web view and loads the content. The loaded message is saved
 * with the instance state, so a recreated activity redraws it without fetching again.
 */
package com.zensabex.cdt.ui.mine.message.system;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.ui.mine.message.model.MessageListModel;
import com.just.library.AgentWeb;

public class SystemMessageDetailActivity extends BaseActivity implements
    SystemMessageContract.View {

  public static final String EXTRA_MESSAGE_ID = "extra_message_id";
  public static final String EXTRA_FROM_PUSH = "extra_from_push";

  public static final String EXTRA_MESSAGE_MODEL = "extra_message_model";

  private String mId;
  private boolean isFromPush = false;

  MessageListModel message;
  SystemMessagePresenter presenter;

  AgentWeb agentWeb;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_message_system_detail);

    setupToolbarWithBack();
    setTitle(R.string.message_detail_title);

    this.presenter = new SystemMessagePresenter(this);

    Intent intent = getIntent();
    mId = intent.getStringExtra(EXTRA_MESSAGE_ID);
    isFromPush = getIntent().getBooleanExtra(EXTRA_FROM_PUSH, false);

    // A new instance starts with message null, so the saved model is the only source other than
    // the network. Without it, the presenter is called with mId, which is null if the Intent lacks
    // the extra.
    if (savedInstanceState != null && message == null) {
      message = savedInstanceState.getParcelable(EXTRA_MESSAGE_MODEL);
    }
    if (message != null) {
      // 恢复已保存的消息并显示
      successInfo(message);
    } else {
      //API 已读服务
      this.presenter.readSystemMsgDetail(this, mId);
    }
  }

  @Override protected void onDestroy() {
    // agentWeb exists only after successInfo has run, so a pending or failed fetch leaves nothing
    // to destroy.
    if (agentWeb != null) {
      agentWeb.getWebLifeCycle().onDestroy();
    }
    super.onDestroy();
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Only a loaded message is saved. If none has loaded yet, a recreated activity fetches again.
    if (message != null) outState.putParcelable(EXTRA_MESSAGE_MODEL, message);
  }

  @Override public void setPresenter(@NonNull SystemMessageContract.Presenter presenter) {
    // The cast throws ClassCastException for any other Presenter implementation.
    this.presenter = (SystemMessagePresenter) presenter;
  }

  @Override public void successInfo(MessageListModel message) {
    this.message = message;
    // go("") creates the web view empty. The code below then fills it from the message's HTML
    // rather than from a URL.
    agentWeb = AgentWeb.with(this)//传入 activity
             .setAgentWebParent((LinearLayout)findViewById(R.id.ll_layout), new LinearLayout.LayoutParams(-1, -1)) //传入 AgentWeb 的父控件
            .useDefaultIndicator()// 使用默认进度条
            .defaultProgressBarColor() // 使用默认进度条颜色
            .createAgentWeb()// 创建 AgentWeb
            .ready()
            .go("");

    WebView webview = agentWeb.getWebCreator().get();

    webview.setHorizontalScrollBarEnabled(false);//水平不显示
    webview.setVerticalScrollBarEnabled(false); //垂直不显示
    webview.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

    webview.getSettings().setLoadWithOverviewMode(true);
    webview.getSettings().setUseWideViewPort(true);
    webview.getSettings().setBuiltInZoomControls(false);
    webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列

    // The appended style caps images and videos at the view width and keeps their aspect ratio. If
    // msgContent is null, string concatenation places the text null in front of the style.
    String html = message.msgContent + "<style>img{max-width:100%;height:auto}video{max-width:100%;height:auto}</style>";

    // The utf-8 encoding makes the HTML decode as UTF-8, so Chinese text is shown
    // correctly.
    webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
  }

  @Override public void fail(String msg) {

  }

  @Override public void failInfo(String msg) {

  }
}
