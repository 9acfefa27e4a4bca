package com.zensabex.cdt.model;

import com.zensabex.cdt.ui.mine.schedule.model.ScheduleModel;

/**
 * 船期信息分页数据
 */
public class SchedulePageModel extends BasePageModel<ScheduleModel> {

}
