package com.zensabex.cdt.model;

import com.zensabex.cdt.ui.mine.agent.model.AgentModel;

/**
 * 功能：代理分页列表数据模型
 */

public class AgentPageModel extends BasePageModel<AgentModel> {
}
