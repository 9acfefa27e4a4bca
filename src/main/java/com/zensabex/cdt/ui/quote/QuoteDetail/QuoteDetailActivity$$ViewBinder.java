/*
 * Binds the quote-detail screen's views to the activity's fields and click handling through
 * ButterKnife's ViewBinder interface. bind creates an InnerUnbinder, and its constructor does all
 * the work. It finds each view by id in the given source and stores it in the matching activity
 * field. For btn_quote, tv_edit, ll_back and iv_tel it also attaches a debouncing click listener
 * that forwards to the activity's onClick. The unbinder keeps those four clickable views, so a
 * single later call to unbind can null every field and detach every listener it attached.
 */
package com.zensabex.cdt.ui.quote.QuoteDetail;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class QuoteDetailActivity$$ViewBinder<T extends com.zensabex.cdt.ui.quote.QuoteDetail.QuoteDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder is the only handle for releasing these bindings, so the caller must
    // keep it in order to call unbind later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.zensabex.cdt.ui.quote.QuoteDetail.QuoteDetailActivity> implements Unbinder {
    /**
     * Held so that unbind can reach the activity's fields; unbind sets it to null, and that is how
     * a second unbind call is detected.
     */
    protected T target;

    /**
     * These four fields hold the clickable views whose listeners this class installs. ll_back and
     * iv_tel have no activity field, so these fields are the only references through which unbind
     * can detach their listeners.
     */
    private View view2131230861;

    private View view2131231700;

    private View view2131231325;

    private View view2131231207;

    /**
     * Every lookup here is a required one: ButterKnife throws if an id is absent from source or
     * the view cannot be cast to the field type, and the quoted description names the field or
     * method in that error. Adding a bound field to the activity or removing a view from the
     * layout must therefore be matched here.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.btn_back = finder.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", Button.class);
      // A view that is both a field and a click target is looked up once, cast to the field type,
      // kept for unbind, and only then given its listener.
      view = finder.findRequiredView(source, R.id.btn_quote, "field 'btn_quote' and method 'onClick'");
      target.btn_quote = finder.castView(view, R.id.btn_quote, "field 'btn_quote'");
      view2131230861 = view;
      // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
      // still being handled in the same main-thread pass, so a fast double tap starts the quote
      // screen only once. doClick then forwards to the activity's single onClick, which switches
      // on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.tv_xj_time = finder.findRequiredViewAsType(source, R.id.tv_quote_xj_time, "field 'tv_xj_time'", TextView.class);
      target.iv_status = finder.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
      target.tv_shipName = finder.findRequiredViewAsType(source, R.id.tv_quote_shipName, "field 'tv_shipName'", TextView.class);
      target.tv_loadPortName = finder.findRequiredViewAsType(source, R.id.tv_loadPortName, "field 'tv_loadPortName'", TextView.class);
      target.tv_unloadPortName = finder.findRequiredViewAsType(source, R.id.tv_unloadPortName, "field 'tv_unloadPortName'", TextView.class);
      target.tv_loadTerminalName = finder.findRequiredViewAsType(source, R.id.tv_loadTerminalName, "field 'tv_loadTerminalName'", TextView.class);
      target.tv_unloadTerminalName = finder.findRequiredViewAsType(source, R.id.tv_unloadTerminalName, "field 'tv_unloadTerminalName'", TextView.class);
      target.tv_cargoName = finder.findRequiredViewAsType(source, R.id.cargoName, "field 'tv_cargoName'", TextView.class);
      target.tv_cargoVolume = finder.findRequiredViewAsType(source, R.id.tv_cargoVolume, "field 'tv_cargoVolume'", TextView.class);
      target.tv_contactName = finder.findRequiredViewAsType(source, R.id.tv_contactName, "field 'tv_contactName'", TextView.class);
      target.tv_contactPhone = finder.findRequiredViewAsType(source, R.id.tv_contactPhone, "field 'tv_contactPhone'", TextView.class);
      target.tv_shipownerCompanyName = finder.findRequiredViewAsType(source, R.id.tv_shipownerCompanyName, "field 'tv_shipownerCompanyName'", TextView.class);
      target.cv_quote = finder.findRequiredViewAsType(source, R.id.cv_quote, "field 'cv_quote'", CardView.class);
      target.tv_quote_time = finder.findRequiredViewAsType(source, R.id.tv_quote_time, "field 'tv_quote_time'", TextView.class);
      target.tv_totalCost = finder.findRequiredViewAsType(source, R.id.tv_totalCost, "field 'tv_totalCost'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'");
      target.tv_edit = finder.castView(view, R.id.tv_edit, "field 'tv_edit'");
      view2131231700 = view;
      // This listener stays on tv_edit only until QuoteDetailActivity.success sets its own
      // listener, because a view keeps just one click listener.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.tv_berthingFee = finder.findRequiredViewAsType(source, R.id.tv_berthingFee, "field 'tv_berthingFee'", TextView.class);
      target.tv_pilotageFee = finder.findRequiredViewAsType(source, R.id.tv_pilotageFee, "field 'tv_pilotageFee'", TextView.class);
      target.tv_towageFee = finder.findRequiredViewAsType(source, R.id.tv_towageFee, "field 'tv_towageFee'", TextView.class);
      target.tv_oilBoomFee = finder.findRequiredViewAsType(source, R.id.tv_oilBoomFee, "field 'tv_oilBoomFee'", TextView.class);
      target.tv_cleanUpCost = finder.findRequiredViewAsType(source, R.id.tv_cleanUpCost, "field 'tv_cleanUpCost'", TextView.class);
      target.tv_garbageFees = finder.findRequiredViewAsType(source, R.id.tv_garbageFees, "field 'tv_garbageFees'", TextView.class);
      target.tv_shipAgentFee = finder.findRequiredViewAsType(source, R.id.tv_shipAgentFee, "field 'tv_shipAgentFee'", TextView.class);
      target.tv_portConstructionFee = finder.findRequiredViewAsType(source, R.id.tv_portConstructionFee, "field 'tv_portConstructionFee'", TextView.class);
      target.tv_cargoDues = finder.findRequiredViewAsType(source, R.id.tv_cargoDues, "field 'tv_cargoDues'", TextView.class);
      target.tv_offererName = finder.findRequiredViewAsType(source, R.id.tv_offererName, "field 'tv_offererName'", TextView.class);
      target.llAddCost = finder.findRequiredViewAsType(source, R.id.ll_addCost, "field 'llAddCost'", LinearLayout.class);
      // ll_back is bound only as a click target ("method 'onClick'"), with no activity field to
      // fill.
      view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
      view2131231325 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_tel, "method 'onClick'");
      view2131231207 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call to unbind reaches this throw, because the first call cleared target at its
      // end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields drops the activity's references to its views, so the view tree can be
      // released.
      target.btn_back = null;
      target.btn_quote = null;
      target.tv_xj_time = null;
      target.iv_status = null;
      target.tv_shipName = null;
      target.tv_loadPortName = null;
      target.tv_unloadPortName = null;
      target.tv_loadTerminalName = null;
      target.tv_unloadTerminalName = null;
      target.tv_cargoName = null;
      target.tv_cargoVolume = null;
      target.tv_contactName = null;
      target.tv_contactPhone = null;
      target.tv_shipownerCompanyName = null;
      target.cv_quote = null;
      target.tv_quote_time = null;
      target.tv_totalCost = null;
      target.tv_edit = null;
      target.tv_berthingFee = null;
      target.tv_pilotageFee = null;
      target.tv_towageFee = null;
      target.tv_oilBoomFee = null;
      target.tv_cleanUpCost = null;
      target.tv_garbageFees = null;
      target.tv_shipAgentFee = null;
      target.tv_portConstructionFee = null;
      target.tv_cargoDues = null;
      target.tv_offererName = null;
      target.llAddCost = null;

      // Listeners are detached before the references are dropped. The anonymous listeners capture
      // target, so leaving them attached would keep the activity reachable from its views.
      view2131230861.setOnClickListener(null);
      view2131230861 = null;
      view2131231700.setOnClickListener(null);
      view2131231700 = null;
      view2131231325.setOnClickListener(null);
      view2131231325 = null;
      view2131231207.setOnClickListener(null);
      view2131231207 = null;

      this.target = null;
    }
  }
}
