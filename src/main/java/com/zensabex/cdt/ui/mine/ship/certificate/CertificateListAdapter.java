/*
 * Shows each certificate from a list shared with the caller as a row with its type name, effect
 * date, expiry date and a delete icon. getView reuses rows through a ViewHolder kept in the view's
 * tag and sets the click listeners again on every call. One flag, set through setError, shows or
 * clears the date errors on all rows. The date fields open a DatePickerDialog that writes the
 * chosen day straight into the model, rejecting a begin date after the end date or an end date
 * before the begin date. Delete clicks go to the ICallback.
 */
package com.zensabex.cdt.ui.mine.ship.certificate;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.ICallback;
import com.zensabex.cdt.ui.mine.ship.model.CertificateModel;
import com.zensabex.cdt.util.DateUtil;
import com.zensabex.cdt.util.ToastUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class CertificateListAdapter extends BaseAdapter {

  private static final String TAG = "CertificateListAdapter";

  private Activity activity;
  private ICallback callback;
  private List<CertificateModel> certificateModelList;
  /**
   * Applies to every row, complete or not, and stays on until setError(false) is called.
   */
  private boolean isError = false;

  public CertificateListAdapter(Activity activity, ICallback callback,
      List<CertificateModel> certificateModelList) {
    this.activity = activity;
    this.callback = callback;
    this.certificateModelList = certificateModelList;
  }

  @Override public int getCount() {
    return certificateModelList.size();
  }

  @Override public Object getItem(int position) {
    return certificateModelList.get(position);
  }

  @Override public long getItemId(int position) {
    // The id is the position, so it shifts when items are inserted at the top or removed.
    return position;
  }

  @Override public View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder;
    // A new row is inflated and its holder stored in the tag, while a recycled row returns its
    // holder. Every field below is therefore set again so the row shows its current model.
    if (convertView == null) {
      convertView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.layout_ship_certificate_list_item, parent, false);
      viewHolder = new ViewHolder(convertView);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }

    final CertificateModel certificateModel = certificateModelList.get(position);
    if (certificateModel != null) {
      viewHolder.tvShipCertificate.setText(certificateModel.shipCertificateTypeName);
      viewHolder.etBegintime.setText(DateUtil.formatWithYMD(certificateModel.effectTime));
      viewHolder.etEndtime.setText(DateUtil.formatWithYMD(certificateModel.expireTime));

      // The listener is replaced on each bind, so a recycled row acts on its current model and
      // position rather than the one it last showed.
      viewHolder.ivDelete.setOnClickListener(view -> callback.onDeleteCallback(certificateModel, position));
      final ViewHolder finalViewHolder = viewHolder;
      //时间选择器
      viewHolder.etBegintime.setOnClickListener(view ->
          showBeginTimeDialog(certificateModel, finalViewHolder.etBegintime));

      viewHolder.etEndtime.setOnClickListener(view ->
          showEndTimeDialog(certificateModel, finalViewHolder.etEndtime));

      if (isError) {
        //设置错误提示
        viewHolder.layoutBegintime.setError(activity.getString(R.string.ship_certificate_begin_hint));
        viewHolder.layoutEndtime.setError(activity.getString(R.string.ship_certificate_end_hint));
      } else {
        viewHolder.layoutBegintime.setError(null);
        viewHolder.layoutEndtime.setError(null);
      }
    }

    return convertView;
  }

  public void setError(boolean error) {
    isError = error;
  }

  private void showBeginTimeDialog(CertificateModel certificateModel, TextInputEditText text) {
    Date defaultDate = new Date(System.currentTimeMillis());
    // The dialog opens on the stored date if one was picked and on today otherwise, because zero
    // means unset.
    if (certificateModel.effectTime > 0) {
      defaultDate = new Date(certificateModel.effectTime);
    }

    Calendar mCalendar = Calendar.getInstance();
    mCalendar.setTime(defaultDate);
    int year = mCalendar.get(Calendar.YEAR);
    // Calendar.MONTH is zero-based, and the dialog takes it in the same form.
    int month = mCalendar.get(Calendar.MONTH);
    int day = mCalendar.get(Calendar.DAY_OF_MONTH);
    //Display a date picker for a user to choose a date
    DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
        (view, year1, month1, dayOfMonth) -> {
          // The picker's zero-based month is raised by one before formatting, so month 0 and day 5
          // build a string ending in "-1-5" for the yyyy-MM-dd pattern.
          long time =
              DateUtil.parse(String.format("%s-%s-%s", year1, month1 + 1, dayOfMonth), "yyyy-MM-dd");
          Timber.tag(TAG).d("effectTime ：" + time + "; expireTime ：" + certificateModel.expireTime);
          // A begin date after a set end date is refused with a toast and the model is left
          // unchanged. Equal dates are accepted, and with no end date set any begin date is
          // accepted.
          if (certificateModel.expireTime > 0 && time > certificateModel.expireTime) {
            ToastUtils.toastShow(activity, R.string.ship_certificate_begintime_lessthan_endtime);
          } else {
            certificateModel.effectTime = time;
            text.setText(DateUtil.formatWithYMD(certificateModel.effectTime));
          }
        }, year, month, day);
    datePickerDialog.show();
  }

  private void showEndTimeDialog(CertificateModel certificateModel, TextInputEditText text) {
    Date defaultDate = new Date(System.currentTimeMillis());
    if (certificateModel.expireTime > 0) {
      defaultDate = new Date(certificateModel.expireTime);
    }

    Calendar mCalendar = Calendar.getInstance();
    mCalendar.setTime(defaultDate);
    int year = mCalendar.get(Calendar.YEAR);
    int month = mCalendar.get(Calendar.MONTH);
    int day = mCalendar.get(Calendar.DAY_OF_MONTH);
    //Display a date picker for a user to choose a date
    DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
        (view, year12, month12, dayOfMonth) -> {
          long time =
              DateUtil.parse(String.format("%s-%s-%s", year12, month12 + 1, dayOfMonth), "yyyy-MM-dd");
          Timber.tag(TAG).d("effectTime ：" + certificateModel.effectTime + "; expireTime ：" + time);
          // Mirrors the begin check: an end date before a set begin date is refused, and equal
          // dates or an unset begin date let it through.
          if (certificateModel.effectTime > 0 && certificateModel.effectTime > time) {
            ToastUtils.toastShow(activity, R.string.ship_certificate_begintime_lessthan_endtime);
          } else {
            // Writes into the shared model, so the activity's list sees the new date at once, and
            // only this row's text is updated.
            certificateModel.expireTime = time;
            text.setText(DateUtil.formatWithYMD(certificateModel.expireTime));
          }
        }, year, month, day);
    datePickerDialog.show();
  }

  static class ViewHolder {
    @BindView(R.id.iv_delete) AppCompatImageView ivDelete;
    @BindView(R.id.tv_ship_certificate) AppCompatTextView tvShipCertificate;
    @BindView(R.id.et_begintime) TextInputEditText etBegintime;
    @BindView(R.id.et_endtime) TextInputEditText etEndtime;
    @BindView(R.id.layout_begintime) TextInputLayout layoutBegintime;
    @BindView(R.id.layout_endtime) TextInputLayout layoutEndtime;

    ViewHolder(View view) {
      // Fills the six fields through the ViewHolder binder. The returned Unbinder is not kept, so
      // these bindings are never cleared.
      ButterKnife.bind(this, view);
    }
  }
}
