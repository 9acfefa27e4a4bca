/*
 * Connects EditAgentActivity's fields and click handler to the views of an inflated layout, and
 * can undo that link later. bind hands the work to InnerUnbinder, whose constructor looks up each
 * view by id, stores it in the matching activity field and, for clickable views, attaches a
 * listener that forwards to the activity's single onClick. The clickable views are also kept in
 * the unbinder's own fields so that unbind can later detach their listeners. unbind then clears
 * the activity fields and may be called only once per bind.
 */
package com.zensabex.cdt.ui.agent;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;
import com.suke.widget.SwitchButton;

/**
 * Holds no state of its own. Each bind call builds a fresh InnerUnbinder, and only that object can
 * undo the wiring, so the caller must keep the returned Unbinder.
 */
public class EditAgentActivity$$ViewBinder<T extends com.zensabex.cdt.ui.agent.EditAgentActivity> implements ViewBinder<T> {
  
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // source is whatever the Finder searches, typically the activity itself. The finder decides
    // how an id is resolved against it.
    return new InnerUnbinder<T>(target, finder, source);
  }
  
  /**
   * Does every lookup inside its constructor. When bind returns, every bound field on the target
   * has been set, or an exception has already been thrown for the first id that could not be found
   * or cast.
   */
  protected static class InnerUnbinder<T extends com.zensabex.cdt.ui.agent.EditAgentActivity> implements Unbinder {
    
    /**
     * Becomes null only in unbind, and unbind uses that null to tell a repeated call.
     */
    protected T target;
    
    /**
     * Kept only so unbind can remove this view's click listener. The activity reaches the same
     * view through its own tvSelectFormalitiesReportTime field.
     */
    private View viewFormalitiesReportTime;
    
    /**
     * Same role as viewFormalitiesReportTime, for the planned-terminal selector.
     */
    private View viewPlanTerminalId;
    
    private View viewPlanBerthId;
    
    /**
     * Like the other view fields, this reference exists only for listener removal in unbind.
     */
    private View viewBerthingPlanTime;
    
    private View viewActualTerminalId;
    
    private View viewActualBerthId;
    
    private View viewBerthingTime;
    
    private View viewHoseConnectedTime;
    
    private View viewCargoHandleBeginTime;
    
    private View viewWorkFinishTime;
    
    private View viewCargoHandleEndTime;
    
    private View viewHoseDisconnectedTime;
    
    private View viewUnberthingTime;
    
    /**
     * The only reference to the submit button anywhere, because the activity declares no field for
     * it. Without it, unbind could not clear that button's listener.
     */
    private View viewSubmit;
    
    /**
     * The target fields written here must stay non-private in EditAgentActivity. This class
     * assigns them directly from the same package, so making any of them private would stop it
     * compiling.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;
      // One local is reused for each view that needs both a field and a listener, so each lookup
      // result is used twice before the next lookup overwrites it.
      View view;
      // findRequiredViewAsType fails when the id is missing from source or the view has another
      // type. The quoted description is what appears in that failure's message.
      target.tvSelectFormalitiesReportStatus = finder.findRequiredViewAsType(source, R.id.tv_select_formalitiesReportStatus, "field 'tvSelectFormalitiesReportStatus'", TextView.class);
      // This view is looked up first as a plain View and cast separately, because the same object
      // is needed both for the typed field and as the host of the click listener.
      view = finder.findRequiredView(source, R.id.tv_select_formalitiesReportTime, "field 'tvSelectFormalitiesReportTime' and method 'onClick'");
      target.tvSelectFormalitiesReportTime = finder.castView(view, R.id.tv_select_formalitiesReportTime, "field 'tvSelectFormalitiesReportTime'");
      viewFormalitiesReportTime = view;
      // The anonymous listener captures the constructor's final target parameter, not this.target.
      // Setting this.target to null therefore does not release the activity; only removing the
      // listener does.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          // Each click handler forwards the clicked view to the single onClick, which tells the
          // cases apart by view id.
          target.onClick(v);
        }
      });
      target.tvSelectBerthingPlanStatus = finder.findRequiredViewAsType(source, R.id.tv_select_berthingPlanStatus, "field 'tvSelectBerthingPlanStatus'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_select_planTerminalId, "field 'tvSelectPlanTerminalId' and method 'onClick'");
      target.tvSelectPlanTerminalId = finder.castView(view, R.id.tv_select_planTerminalId, "field 'tvSelectPlanTerminalId'");
      viewPlanTerminalId = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_select_planBerthId, "field 'tvSelectPlanBerthId' and method 'onClick'");
      target.tvSelectPlanBerthId = finder.castView(view, R.id.tv_select_planBerthId, "field 'tvSelectPlanBerthId'");
      viewPlanBerthId = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
      // Layouts are bound without listeners. The activity only shows or hides them.
      target.layoutPlanBerthId = finder.findRequiredViewAsType(source, R.id.layout_planBerthId, "field 'layoutPlanBerthId'", LinearLayout.class);
      // SwitchButton comes from an outside library; the finder checks it against that class
      // exactly as it checks the platform widgets.
      target.sbIsSureBerthingPlanTime = finder.findRequiredViewAsType(source, R.id.sb_isSureBerthingPlanTime, "field 'sbIsSureBerthingPlanTime'", SwitchButton.class);
      view = finder.findRequiredView(source, R.id.tv_select_berthingPlanTime, "field 'tvSelectBerthingPlanTime' and method 'onClick'");
      target.tvSelectBerthingPlanTime = finder.castView(view, R.id.tv_select_berthingPlanTime, "field 'tvSelectBerthingPlanTime'");
      viewBerthingPlanTime = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
      target.tvSelectBerthingStatus = finder.findRequiredViewAsType(source, R.id.tv_select_berthingStatus, "field 'tvSelectBerthingStatus'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_select_actualTerminalId, "field 'tvSelectActualTerminalId' and method 'onClick'");
      target.tvSelectActualTerminalId = finder.castView(view, R.id.tv_select_actualTerminalId, "field 'tvSelectActualTerminalId'");
      viewActualTerminalId = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_select_actualBerthId, "field 'tvSelectActualBerthId' and method 'onClick'");
      target.tvSelectActualBerthId = finder.castView(view, R.id.tv_select_actualBerthId, "field 'tvSelectActualBerthId'");
      viewActualBerthId = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
      target.layoutActualBerthId = finder.findRequiredViewAsType(source, R.id.layout_actualBerthId, "field 'layoutActualBerthId'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.tv_select_berthingTime, "field 'tvSelectBerthingTime' and method 'onClick'");
      target.tvSelectBerthingTime = finder.castView(view, R.id.tv_select_berthingTime, "field 'tvSelectBerthingTime'");
      viewBerthingTime = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
      target.tvSelectCargoHandleStatus = finder.findRequiredViewAsType(source, R.id.tv_select_cargoHandleStatus, "field 'tvSelectCargoHandleStatus'", TextView.class);
      // The field name with its underscore has to match the activity's declaration exactly, since
      // it is assigned by name here.
      view = finder.findRequiredView(source, R.id.tv_select_hoseConnectedTime, "field 'tvSelect_hoseConnectedTime' and method 'onClick'");
      target.tvSelect_hoseConnectedTime = finder.castView(view, R.id.tv_select_hoseConnectedTime, "field 'tvSelect_hoseConnectedTime'");
      viewHoseConnectedTime = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_select_cargoHandleBeginTime, "field 'tvSelectCargoHandleBeginTime' and method 'onClick'");
      target.tvSelectCargoHandleBeginTime = finder.castView(view, R.id.tv_select_cargoHandleBeginTime, "field 'tvSelectCargoHandleBeginTime'");
      viewCargoHandleBeginTime = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
      target.etCargoHandleSpeed = finder.findRequiredViewAsType(source, R.id.et_cargoHandleSpeed, "field 'etCargoHandleSpeed'", EditText.class);
      target.sbIsSureWorkFinish = finder.findRequiredViewAsType(source, R.id.sb_isSureWorkFinish, "field 'sbIsSureWorkFinish'", SwitchButton.class);
      view = finder.findRequiredView(source, R.id.tv_select_workFinishTime, "field 'tvSelect_workFinishTime' and method 'onClick'");
      target.tvSelect_workFinishTime = finder.castView(view, R.id.tv_select_workFinishTime, "field 'tvSelect_workFinishTime'");
      viewWorkFinishTime = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
      // The switch gets no click listener here; the activity attaches its own checked-change
      // listener after the data loads.
      target.sbIsWorkError = finder.findRequiredViewAsType(source, R.id.sb_isWorkError, "field 'sbIsWorkError'", SwitchButton.class);
      target.etCargoHandleComments = finder.findRequiredViewAsType(source, R.id.et_cargoHandleComments, "field 'etCargoHandleComments'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_select_cargoHandleEndTime, "field 'tvSelectCargoHandleEndTime' and method 'onClick'");
      target.tvSelectCargoHandleEndTime = finder.castView(view, R.id.tv_select_cargoHandleEndTime, "field 'tvSelectCargoHandleEndTime'");
      viewCargoHandleEndTime = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_select_hoseDisconnectedTime, "field 'tvSelect_hoseDisconnectedTime' and method 'onClick'");
      target.tvSelect_hoseDisconnectedTime = finder.castView(view, R.id.tv_select_hoseDisconnectedTime, "field 'tvSelect_hoseDisconnectedTime'");
      viewHoseDisconnectedTime = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
      target.tvCargoHandleName = finder.findRequiredViewAsType(source, R.id.tv_cargoHandleName, "field 'tvCargoHandleName'", TextView.class);
      target.etCargoHandleVolume = finder.findRequiredViewAsType(source, R.id.et_cargoHandleVolume, "field 'etCargoHandleVolume'", EditText.class);
      target.etCargoShipVolume = finder.findRequiredViewAsType(source, R.id.et_cargoShipVolume, "field 'etCargoShipVolume'", EditText.class);
      target.tvUnBerthingStatus = finder.findRequiredViewAsType(source, R.id.tv_unBerthingStatus, "field 'tvUnBerthingStatus'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_select_unberthingTime, "field 'tvSelectUnberthingTime' and method 'onClick'");
      target.tvSelectUnberthingTime = finder.castView(view, R.id.tv_select_unberthingTime, "field 'tvSelectUnberthingTime'");
      viewUnberthingTime = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
      // Only a listener is attached, since no activity field exists for this button. The
      // description therefore names just the method.
      view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
      viewSubmit = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    }
    
    /**
     * Undoes everything the constructor set, in two passes: first the activity's fields, then the
     * listeners on the stored views.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind, or one after a failed bind, fails fast here instead of dereferencing the
      // null view fields below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this pass, any activity code that still reads these fields gets null. Callers must
      // not touch the views after unbinding.
      target.tvSelectFormalitiesReportStatus = null;
      target.tvSelectFormalitiesReportTime = null;
      target.tvSelectBerthingPlanStatus = null;
      target.tvSelectPlanTerminalId = null;
      target.tvSelectPlanBerthId = null;
      target.layoutPlanBerthId = null;
      target.sbIsSureBerthingPlanTime = null;
      target.tvSelectBerthingPlanTime = null;
      target.tvSelectBerthingStatus = null;
      target.tvSelectActualTerminalId = null;
      target.tvSelectActualBerthId = null;
      target.layoutActualBerthId = null;
      target.tvSelectBerthingTime = null;
      target.tvSelectCargoHandleStatus = null;
      target.tvSelect_hoseConnectedTime = null;
      target.tvSelectCargoHandleBeginTime = null;
      target.etCargoHandleSpeed = null;
      target.sbIsSureWorkFinish = null;
      target.tvSelect_workFinishTime = null;
      target.sbIsWorkError = null;
      target.etCargoHandleComments = null;
      target.tvSelectCargoHandleEndTime = null;
      target.tvSelect_hoseDisconnectedTime = null;
      target.tvCargoHandleName = null;
      target.etCargoHandleVolume = null;
      target.etCargoShipVolume = null;
      target.tvUnBerthingStatus = null;
      target.tvSelectUnberthingTime = null;

      // Detaching each listener drops the view's reference to the anonymous listener and, through
      // it, to the captured activity. Nulling the field afterward drops the unbinder's own hold on
      // the view.
      viewFormalitiesReportTime.setOnClickListener(null);
      viewFormalitiesReportTime = null;
      viewPlanTerminalId.setOnClickListener(null);
      viewPlanTerminalId = null;
      viewPlanBerthId.setOnClickListener(null);
      viewPlanBerthId = null;
      viewBerthingPlanTime.setOnClickListener(null);
      viewBerthingPlanTime = null;
      viewActualTerminalId.setOnClickListener(null);
      viewActualTerminalId = null;
      viewActualBerthId.setOnClickListener(null);
      viewActualBerthId = null;
      viewBerthingTime.setOnClickListener(null);
      viewBerthingTime = null;
      viewHoseConnectedTime.setOnClickListener(null);
      viewHoseConnectedTime = null;
      viewCargoHandleBeginTime.setOnClickListener(null);
      viewCargoHandleBeginTime = null;
      viewWorkFinishTime.setOnClickListener(null);
      viewWorkFinishTime = null;
      viewCargoHandleEndTime.setOnClickListener(null);
      viewCargoHandleEndTime = null;
      viewHoseDisconnectedTime.setOnClickListener(null);
      viewHoseDisconnectedTime = null;
      viewUnberthingTime.setOnClickListener(null);
      viewUnberthingTime = null;
      viewSubmit.setOnClickListener(null);
      viewSubmit = null;

      // Cleared last, so the null check at the top of unbind reports any later call as already
      // cleared.
      this.target = null;
    }
  }

}
