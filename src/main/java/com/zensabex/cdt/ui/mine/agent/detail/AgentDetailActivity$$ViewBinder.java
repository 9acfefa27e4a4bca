/*
 * Binds AgentDetailActivity's text view fields and its ll_category click handler to views found in
 * a layout source, and later clears them. bind creates an InnerUnbinder: its constructor does all
 * lookups at once, and its unbind nulls the fields and detaches the listener. unbind may run only
 * once per binding.
 */
package com.zensabex.cdt.ui.mine.agent.detail;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class AgentDetailActivity$$ViewBinder<T extends AgentDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable view so that unbind can reverse exactly what the
   * constructor set up.
   */
  protected static class InnerUnbinder<T extends AgentDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the click listener from the same view it was attached
     * to.
     */
    private View llCategoryView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: findRequiredViewAsType fails if the id is absent or the view is
      // not an AppCompatTextView, and the quoted string names the field in that failure message.
      target.tvAgentId = finder.findRequiredViewAsType(source, R.id.tv_agent_id, "field 'tvAgentId'", AppCompatTextView.class);
      target.tvAgentDatetime = finder.findRequiredViewAsType(source, R.id.tv_agent_datetime, "field 'tvAgentDatetime'", AppCompatTextView.class);
      target.tvAgentType = finder.findRequiredViewAsType(source, R.id.tv_agent_type, "field 'tvAgentType'", AppCompatTextView.class);
      target.tvAgentShipname = finder.findRequiredViewAsType(source, R.id.tv_agent_shipname, "field 'tvAgentShipname'", AppCompatTextView.class);
      target.tvAgentVoyage = finder.findRequiredViewAsType(source, R.id.tv_agent_voyage, "field 'tvAgentVoyage'", AppCompatTextView.class);
      target.tvAgentPortname = finder.findRequiredViewAsType(source, R.id.tv_agent_portname, "field 'tvAgentPortname'", AppCompatTextView.class);
      target.tvAgentShipArriveTime = finder.findRequiredViewAsType(source, R.id.tv_agent_ship_arrive_time, "field 'tvAgentShipArriveTime'", AppCompatTextView.class);
      target.tvAgentCargoType = finder.findRequiredViewAsType(source, R.id.tv_agent_cargo_type, "field 'tvAgentCargoType'", AppCompatTextView.class);
      target.tvAgentCargoVolume = finder.findRequiredViewAsType(source, R.id.tv_agent_cargo_volume, "field 'tvAgentCargoVolume'", AppCompatTextView.class);
      target.tvAgentContact = finder.findRequiredViewAsType(source, R.id.tv_agent_contact, "field 'tvAgentContact'", AppCompatTextView.class);
      target.tvAgentMobile = finder.findRequiredViewAsType(source, R.id.tv_agent_mobile, "field 'tvAgentMobile'", AppCompatTextView.class);
      target.tvAgentInvoiceTitle = finder.findRequiredViewAsType(source, R.id.tv_agent_invoice_title, "field 'tvAgentInvoiceTitle'", AppCompatTextView.class);
      target.tvAgentComments = finder.findRequiredViewAsType(source, R.id.tv_agent_comments, "field 'tvAgentComments'", AppCompatTextView.class);
      // The tv_category_name view fills the tvCategoryStatus field, so the id and the field name
      // differ here.
      target.tvCategoryStatus = finder.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryStatus'", AppCompatTextView.class);
      target.tvCategoryDatetime = finder.findRequiredViewAsType(source, R.id.tv_category_datetime, "field 'tvCategoryDatetime'", AppCompatTextView.class);
      llCategoryView = finder.findRequiredView(source, R.id.ll_category, "method 'onClick'");
      // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
      // opens the progress screen only once.
      llCategoryView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws rather than silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvAgentId = null;
      target.tvAgentDatetime = null;
      target.tvAgentType = null;
      target.tvAgentShipname = null;
      target.tvAgentVoyage = null;
      target.tvAgentPortname = null;
      target.tvAgentShipArriveTime = null;
      target.tvAgentCargoType = null;
      target.tvAgentCargoVolume = null;
      target.tvAgentContact = null;
      target.tvAgentMobile = null;
      target.tvAgentInvoiceTitle = null;
      target.tvAgentComments = null;
      target.tvCategoryStatus = null;
      target.tvCategoryDatetime = null;

      // Detaching the listener drops its reference to target, so the view no longer reaches the
      // activity after unbinding.
      llCategoryView.setOnClickListener(null);
      llCategoryView = null;

      this.target = null;
    }
  }
}
