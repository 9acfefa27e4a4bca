/*
 * Lets the signed-in user fill in or edit a profile (nickname, full name, sex, QQ, mobile, phone,
 * email and avatar) and hands it to a PerfectInfoPresenter. On creation the form is filled from
 * the locally stored login info when the stored need-edit flag is "1". Otherwise it calls the
 * presenter's getData, whose data is shown through refreshUI. Tapping the avatar opens an image
 * picker; the picked image is streamed to the presenter's uploadImage, and updateAvatar then
 * stores the new path per account mobile and redraws it. Saving sends the trimmed field texts plus
 * the last uploaded avatar name, and updateAccountInfo clears the flag, broadcasts an AccountEvent
 * and sets RESULT_OK.
 */
package com.zensabex.cdt.ui.account.perfect;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zensabex.cdt.R;
import com.zensabex.cdt.ZteApplication;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.RxBusProvider;
import com.zensabex.cdt.ui.MainActivity;
import com.zensabex.cdt.event.AccountEvent;
import com.zensabex.cdt.ui.account.login.LoginActivity;
import com.zensabex.cdt.ui.account.login.model.LoginModel;
import com.zensabex.cdt.ui.account.model.AccountModel;
import com.zensabex.cdt.ui.common.PhotoAdapter;
import com.zensabex.cdt.ui.mine.account.AccountActivity;
import com.zensabex.cdt.util.AccountUtil;
import com.zensabex.cdt.util.BitmapCache;
import com.zensabex.cdt.util.SharedPreferencesUtil;
import com.umeng.socialize.UMShareAPI;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.FileNotFoundException;
import java.io.InputStream;

import org.ligboy.selectphoto.SelectImageActivity;

/**
 * 完善信息
 */
public class PerfectInfoActivity extends BaseActivity implements PerfectInfoContract.View {
  private static final String TAG = "PerfectInfoActivity";

  /**
   * Intent extra key for the AccountModel Parcelable that onCreate reads into mAccountModel.
   */
  public static final String EXTRA_PERSONAL_MODEL = "extra_personal_model";
  /**
   * Intent extra key for a boolean; when it is true, finish leaves the result code alone.
   */
  public static final String EXTRA_FROM_REGISTER = "extra_from_register";

  @BindView(R.id.avatar)
  CircleImageView circleImageView;

  @BindView(R.id.nick_text_layout)
  LinearLayout mNickTextLayout;
  @BindView(R.id.name_text_layout)
  LinearLayout mNameTextLayout;
  @BindView(R.id.sex_text_layout)
  LinearLayout mSexTextLayout;
  @BindView(R.id.qq_text_layout)
  LinearLayout mQQTextLayout;
  @BindView(R.id.mobile_text_layout)
  LinearLayout mMobileTextLayout;
  @BindView(R.id.phone_text_layout)
  LinearLayout mPhoneTextLayout;
  @BindView(R.id.email_text_layout)
  LinearLayout mEmailTextLayout;
  @BindView(R.id.nick)
  EditText mNickView;
  @BindView(R.id.name)
  EditText mNameView;
  @BindView(R.id.sex)
  TextView mSexView;
  @BindView(R.id.qq)
  EditText mQQView;
  @BindView(R.id.mobile)
  EditText mMobileView;
  @BindView(R.id.phone)
  EditText mPhoneView;
  @BindView(R.id.email)
  EditText mEmailView;
  @BindView(R.id.account_text_layout)
  LinearLayout account_text_layout;
  @BindView(R.id.save)
  AppCompatButton mSaveView;

  /**
   * Stays empty until updateAvatar runs, and save always sends it, so saving without a new upload
   * sends an empty name.
   */
  private String mAvatarName = "";//上传图片时的文件名称
  private AccountModel mAccountModel;
  private PhotoAdapter mAdapter;

  private PerfectInfoContract.Presenter mPresenter;
  /**
   * Set to "userEdit" when the avatar picker opens; onActivityResult uploads the picked image only
   * while it holds that value.
   */
  private String imgType;
  /**
   * The URL that loadAvatar's null-argument path last drew; null or empty means nothing has been
   * drawn that way yet.
   */
  private String mCurrAvatar;

  /**
   * Read by isFromRegister and finish; it stays false unless the intent extra says otherwise.
   */
  private boolean isFromRegister = false;

  /**
   * Opens this screen in a new task above the main screen, so going back lands on the main screen.
   */
  public static void startInClearTaskWithBackMain(Context context) {
    // The main screen intent is added first, so it sits beneath this screen in the new stack.
    TaskStackBuilder.create(context)
        .addNextIntent(new Intent(context, MainActivity.class))
        .addNextIntent(new Intent(context, PerfectInfoActivity.class))
        .startActivities();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_perfect_info);
    setupToolbarWithBack();
    setTitle(R.string.info_prefect);

    // Created before the branch below, which may call getData on it; save and upload go through
    // this instance unless setPresenter replaces it.
    mPresenter = new PerfectInfoPresenter(this);

    // 初始化传过来的数据
    Bundle mBundle = getIntent().getExtras();
    // With no extras, mAccountModel stays null and isFromRegister keeps its false default.
    if (mBundle != null) {
      mAccountModel = mBundle.getParcelable(EXTRA_PERSONAL_MODEL);
      // 是否来自于注册界面
      Boolean isFromRegister = mBundle.getBoolean(EXTRA_FROM_REGISTER, false);
      this.isFromRegister = isFromRegister;
    }

    // The flag is compared as the string "1"; any other value, including the "0" written by
    // refreshUI and updateAccountInfo, asks the presenter for data instead.
    if (AccountUtil.getAccountIsNeedEditPersionInfo(this).equals("1")) {
      // 需要完善信息时，直接使用本地保存的登录信息
      LoginModel info = AccountUtil.getAccountInfo(this);
      mNickView.setText(getNoNUll(info.nickname));
      mNameView.setText(getNoNUll(info.fullName));
      int gender;
      if (TextUtils.isEmpty(String.valueOf(info.gender))) {
        gender = 0;
      } else {
        gender = Integer.valueOf(info.gender);
      }
      // Gender 0 shows the first choice and 1 the second, matching the sex dialog's order; any
      // other number leaves the sex text unchanged.
      if (gender == 0) {
        mSexView.setText("男");
      } else if (gender == 1) {
        mSexView.setText("女");
      }
      mMobileView.setText(getNoNUll(info.mobile));
      mQQView.setText(getNoNUll(info.qq));
      mPhoneView.setText(getNoNUll(info.tel));
      mEmailView.setText(getNoNUll(info.email));
    } else {
      mPresenter.getData();
    }

    // The picker is limited to 1024 by 1024 and returns a square crop; imgType is set right after
    // start and is read only when the result comes back in onActivityResult.
    circleImageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        SelectImageActivity.Builder builder = SelectImageActivity.builder();
        builder.withMaxSize(1024, 1024);
        builder.asSquare().withCrop(true).start(PerfectInfoActivity.this);
        imgType = "userEdit";
      }
    });

    // A null URL makes loadAvatar choose between the saved avatar and the account model's avatar
    // instead of loading a given URL.
    loadAvatar(null);
  }

  @Override
  protected void onResume() {
    super.onResume();

  }

  @OnClick({R.id.account_text_layout, R.id.save, R.id.sex_text_layout})
  public void onClick(View view) {
    // Clicks come from the bindings for the account row, the save button and the sex row; any
    // other ID does nothing.
    switch (view.getId()) {
      case R.id.account_text_layout:
        // 账号设置
        Intent accountSet = new Intent(PerfectInfoActivity.this, AccountActivity.class);
        startActivity(accountSet);
        break;
      case R.id.save:
        // 保存信息
        mPresenter.save(
            getAccountType(),
            mNickView.getText().toString().trim(),
            mNameView.getText().toString().trim(),
            mSexView.getText().toString().trim(),
            mQQView.getText().toString().trim(),
            mPhoneView.getText().toString().trim(),
            mEmailView.getText().toString().trim(),
            mAvatarName);
        break;
      // The two choices are listed in the same order in which onCreate and refreshUI map genders 0
      // and 1.
      case R.id.sex_text_layout:
        // 选择性别
        new AlertDialog.Builder(this)
            .setItems(new String[]{"男", "女"}, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                  case 0:
                    mSexView.setText("男");
                    break;
                  case 1:
                    mSexView.setText("女");
                    break;
                }
              }
            }).show();
        break;
    }
  }

  @Override
  public void refreshUI(AccountModel accountModel) {
    // Fills the form from the fetched model, then marks the model's need-edit flag "0" before
    // storing it, so the stored copy no longer asks for completion.
    mNickView.setText(getNoNUll(accountModel.nickname));
    mNameView.setText(getNoNUll(accountModel.fullName));
    int gender;
    // An empty or null gender counts as 0 and shows the first choice.
    if (TextUtils.isEmpty(accountModel.gender)) {
      gender = 0;
    } else {
      gender = Integer.valueOf(accountModel.gender);
    }
    if (gender == 0) {
      mSexView.setText("男");
    } else if (gender == 1) {
      mSexView.setText("女");
    }
    mMobileView.setText(getNoNUll(accountModel.mobile));
    mQQView.setText(getNoNUll(accountModel.qq));
    mPhoneView.setText(getNoNUll(accountModel.tel));
    mEmailView.setText(getNoNUll(accountModel.email));
    accountModel.isNeedEditPersionInfo = "0";
    AccountUtil.saveAccountInfo(this, accountModel);
  }

  @Override
  public void updateAccountInfo() {
    // Clearing the flag means the next onCreate asks the presenter for data instead of using the
    // local login info.
    AccountUtil.setAccountIsNeedEditPersionInfo(PerfectInfoActivity.this, "0");
    // 发送账号更新通知
    RxBusProvider.getInstance().send(new AccountEvent());
    // 设置当前返回值
    setResult(RESULT_OK);
  }

  @Override
  public void updateAvatar(String avatarName, String avatarPath) {
    // Keeps the file name for the next save, stores the path under "account_avatar" with the
    // account mobile, then draws it through loadAvatar's URL branch, which does not change
    // mCurrAvatar.
    mAvatarName = avatarName;
    SharedPreferencesUtil.setValue(
        getApplicationContext(),
        "account_avatar",
        avatarPath,
        AccountUtil.getAccountMobile(getApplicationContext()));
    loadAvatar(avatarPath);
  }

  /**
   * With a URL, Glide draws it with the default picture as placeholder and error image, and
   * setFinishLoad runs on success and on failure. Without a URL, the saved "account_avatar" value,
   * the account model's avatar and mCurrAvatar together decide whether to draw and what.
   */
  public void loadAvatar(String avatarUrl) {
    if (!TextUtils.isEmpty(avatarUrl)) {
      setStartLoad();
      Glide.with(this)
          .load(avatarUrl)
          .asBitmap()
          .placeholder(R.drawable.pic_tx180)
          .error(R.drawable.pic_tx180)
          .into(new BitmapImageViewTarget(circleImageView) {
            @Override
            public void onResourceReady(Bitmap bitmap,
                GlideAnimation<? super Bitmap> glideAnimation) {
              super.onResourceReady(bitmap, glideAnimation);
              setFinishLoad();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
              super.onLoadFailed(e, errorDrawable);
              setFinishLoad();
            }
          });
    } else {
      // 读取保存的头像 URL
      String sharedAvatar = SharedPreferencesUtil.getValue(getApplicationContext(),
          "account_avatar",
          AccountUtil.getAccountMobile(getApplicationContext()));// 获取保存的头像的URL地址
      String accountModelAvatar = AccountUtil.getAccountAvatar(getApplicationContext());// 获取Model中的头像
      // 当前页面尚未加载过头像
      if (TextUtils.isEmpty(mCurrAvatar) || mCurrAvatar.equals("")) {
        // Example: saved "" and model "" draw the default; saved "a" and model "" also draw the
        // default and wipe the saved value; saved "a" and model "b" load "b" through Volley at 100
        // by 100 and save "b"; saved "b" and model "b" load "b" with Glide.
        if (sharedAvatar.equals("") && accountModelAvatar.equals("")) {
          // 没有保存的头像，也没有 Model 中的头像，加载默认头像
          Glide.with(this)
              .load(R.drawable.pic_tx180)
              .asBitmap()
              .skipMemoryCache(false)
              .into(circleImageView);
        } else if (accountModelAvatar.equals("")) {
          // Model 中没有头像，清空保存的头像并加载默认头像
          SharedPreferencesUtil.setValue(PerfectInfoActivity.this,
              "account_avatar",
              "",
              AccountUtil.getAccountMobile(PerfectInfoActivity.this));
          Glide.with(this).load(R.drawable.pic_tx180).asBitmap().skipMemoryCache(false).into(
              circleImageView);
        } else if (!accountModelAvatar.equals("")) {
          // Model 中有头像
          if (!sharedAvatar.equals(accountModelAvatar)) {
            // 保存的头像与 Model 中的不一致，以 Model 中的为准重新加载
            ImageLoader loader = new ImageLoader(
                ZteApplication.getRequestQueue(PerfectInfoActivity.this),
                new BitmapCache());
            ImageLoader.ImageListener listener = ImageLoader.getImageListener(circleImageView,
                R.drawable.pic_tx180,
                R.drawable.pic_tx180);
            loader.get(accountModelAvatar, listener, 100, 100);
            // 更新SharedPreference的数据
            SharedPreferencesUtil.setValue(
                getApplicationContext(),
                "account_avatar",
                accountModelAvatar,
                AccountUtil.getAccountMobile(getApplicationContext()));
            // Recording the model URL, which now also matches the saved value, lets a later null
            // call skip reloading it.
            mCurrAvatar = accountModelAvatar;
          } else {
            // 保存的头像与 Model 中的一致，直接加载
            setStartLoad();
            Glide.with(this)
                .load(sharedAvatar)
                .asBitmap()
                .placeholder(R.drawable.pic_tx180)
                .error(R.drawable.pic_tx180)
                .skipMemoryCache(false)
                .into(new BitmapImageViewTarget(circleImageView) {
                  @Override
                  public void onResourceReady(Bitmap bitmap,
                      GlideAnimation<? super Bitmap> glideAnimation) {
                    super.onResourceReady(bitmap, glideAnimation);
                    setFinishLoad();
                  }
                });
            mCurrAvatar = sharedAvatar;
          }
        }
      } else {
        // 继续判断，如果页面加载的头像和Share中的一样，不改变
        if (!mCurrAvatar.equals(sharedAvatar)) {
          // 保存的头像为空时不加载
          if (!sharedAvatar.equals("") && !TextUtils.isEmpty(sharedAvatar)) {
            // 加载保存的头像
            setStartLoad();
            // Reached only when a different non-empty URL has been saved since the last draw. For
            // example, after updateAvatar saves a new path, the next null call redraws that path
            // once and records it.
            Glide.with(this)
                .load(sharedAvatar)
                .asBitmap()
                .placeholder(R.drawable.pic_tx180)
                .error(R.drawable.pic_tx180)
                .skipMemoryCache(false)
                .into(new BitmapImageViewTarget(circleImageView) {
                  @Override
                  public void onResourceReady(Bitmap bitmap,
                      GlideAnimation<? super Bitmap> glideAnimation) {
                    super.onResourceReady(bitmap, glideAnimation);
                    setFinishLoad();
                  }
                });
            mCurrAvatar = sharedAvatar;
          }
        }
      }
    }
  }

  @Override
  public void setPresenter(@NonNull PerfectInfoContract.Presenter presenter) {
    mPresenter = presenter;
  }

  @Override
  public void notifyDataSetChanged() {
    mAdapter.notifyDataSetChanged();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only a successful pick that carries a data URI is handled here; other results go to the
    // superclass, and UMShareAPI receives every result either way.
    if (requestCode == 1435 && resultCode == RESULT_OK && data != null
        && data.getData() != null) {
      try {
        if ("userEdit".equals(imgType)) {
          // The stream is opened here and passed to the presenter with its URI; if the file cannot
          // be opened, the error is only printed and nothing is uploaded.
          InputStream is = getContentResolver().openInputStream(data.getData());
          mPresenter.uploadImage(is, data.getData());
        }
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void checkLogin() {
    Intent intent = new Intent(this, LoginActivity.class);
    startActivity(intent);
  }

  @Override
  public void finish() {
    // Unless the screen was opened from registration, every close reports RESULT_OK, even one
    // without a save.
    if (!isFromRegister()) {
      setResult(RESULT_OK);
    }
    super.finish();
  }

  @Override
  public boolean isFromRegister() {
    return isFromRegister;
  }

  @Override
  public void deliveryValidateResult(int id, @Nullable BasePresenter.ValidateResult res) {
    // A null result or an ID without a case here, such as the nickname or mobile field, changes
    // nothing.
    if (res != null) {
      String msg = getString(res.stringRes, res.formatArgs);

      switch (id) {
        case R.id.name:
          mNameView.setError(msg);
          break;
        case R.id.email:
          // An empty email field never shows an error mark, because the check needs at least one
          // character.
          if (mEmailView.getText().length() > 0) { // 避免光标在文本框中，请求焦点
            mEmailView.setError(msg);
          }
          break;
        case R.id.phone:
          mPhoneView.setError(msg);
          break;
        case R.id.qq:
          mQQView.setError(msg);
          break;
        case R.id.sex:
          mSexView.setError(msg);
          break;
      }
    }
  }
}
