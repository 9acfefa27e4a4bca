/*
 * Drives a filter drawer: a list of groups, each with a title, a grid of selectable options and a
 * text line naming the checked options. All state is static: showGroups copies the groups into
 * mList and attaches the one shared outer adapter built by initAdapter, whose rows each build an
 * inner grid adapter over that group's options. Check state lives in each option bean; taps change
 * it and refresh the outer adapter, the clear methods reset it, and getBaseListViewCheckMap reads
 * the rows' text lines back into a map from each group's parameter name to its comma-separated
 * option ids.
 */
package com.zensabex.cdt.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseListView;
import com.zensabex.cdt.base.DrawerGridView;
import com.zensabex.cdt.ui.agent.model.SearchDataModel;
import com.zensabex.cdt.util.CommonAdapter;
import com.zensabex.cdt.util.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * name： SingleAdapter.java
 * des：用listView做筛选框，listView的adapter是单例效果的
 */
public class SingleAdapter {

    private static final SingleAdapter instance = new SingleAdapter();
    public static Context mContext;
    /**
     * The list the outer adapter is built with; getInstance replaces its contents in place rather
     * than assigning a new list.
     */
    public static List<SearchDataModel> mList = new ArrayList<>();
    public static String mCompanyName = "";
    /**
     * Built once by initAdapter and reused; every refresh in this class goes through it.
     */
    private static CommonAdapter<SearchDataModel> commonAdapter;

    /**
     * The instance is created during class initialization, before mContext is assigned, so this
     * check is false then and the adapter is built later through initAdapter.
     */
    private SingleAdapter() {
        if (null != mContext && mList.size() > 0) {
            initAdapter();
        }
    }

    /**
     * Precondition: every row must exist as a laid-out child, since rows are fetched with
     * getChildAt using adapter positions.
     */
    public static void clearAllListViewItemState(Context context, ListView mListView) {
        for (int i = 0; i < mListView.getAdapter().getCount(); i++) {

            View listItem = mListView.getChildAt(i);
            GridView mGridView = listItem.findViewById(R.id.gv_drawer_menu);
            clearGridViewItemState(context, mGridView);
            TextView checkItem = listItem.findViewById(R.id.tv_drawer_checkItem);
            checkItem.setText("");
            // The check-item view's tag holds the group model, set in initAdapter, so this also
            // unchecks options the collapsed grid does not show.
            for (SearchDataModel.DataBean bean : ((SearchDataModel) checkItem.getTag()).getData()) {
                bean.setCheck(false);
            }
            mListView.deferNotifyDataSetChanged();
        }
    }

    /**
     * Resets each grid cell to the up drawable and gray_333 text and unchecks the bean behind it;
     * cells are fetched with getChildAt by adapter position, so all must be laid out.
     */
    public static void clearGridViewItemState(Context context, GridView mGridView) {
        for (int i = 0; i < mGridView.getAdapter().getCount(); i++) {
            View gvItem = mGridView.getChildAt(i);
            TextView tvGvItem = gvItem.findViewById(R.id.cb_drawer_item);
            tvGvItem.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_drawer_button_up));
            tvGvItem.setTextColor(ContextCompat.getColor(context, R.color.gray_333));
            SearchDataModel.DataBean bean = (SearchDataModel.DataBean) mGridView.getAdapter().getItem(i);
            bean.setCheck(false);
        }
    }

    /**
     * Rebuilds the chosen ids from each row's check text rather than from bean flags: the text is
     * split on the full-width comma and each part is matched by name against the group's options.
     * For text "A，B" where A has id 3 and B id 7, the group maps to "3,7"; a group whose text
     * matches no option name is left out.
     */
    public static HashMap<String, String> getBaseListViewCheckMap(BaseListView listView) {

        HashMap<String, String> resultMap = new HashMap<>();
        ArrayList<String> notNullCheckList = new ArrayList<>();
        ArrayList<List<String>> checkList = new ArrayList<>();

        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            StringBuffer ids = new StringBuffer();
            boolean isNull = true;
            View listItem = listView.getChildAt(i);
            TextView mListCheckItem = listItem.findViewById(R.id.tv_drawer_checkItem);
            String str = mListCheckItem.getText().toString();
            String[] paramsTitle = str.split("，");

            SearchDataModel searchData = (SearchDataModel) mListCheckItem.getTag();

            List<SearchDataModel.DataBean> searchDataBeanList = searchData.getData();

            ArrayList<String> paramsList = new ArrayList<>();
            for (int y = 0; y < paramsTitle.length; y++) {
                for (int q = 0; q < searchDataBeanList.size(); q++) {
                    SearchDataModel.DataBean dataBean = searchDataBeanList.get(q);
                    String name = dataBean.getName();
                    if (paramsTitle[y].equals(name)) {
                        paramsList.add(dataBean.getName());
                        ids.append(dataBean.getId());
                        // The comma depends on the title's position, so one follows every match
                        // except matches of the last title.
                        if (y < paramsTitle.length - 1) {
                            ids.append(",");
                        }
                        isNull = false;
                    }
                }
            }
            if (!isNull) {
                notNullCheckList.add(searchData.getParamName());
                // Keyed by the group's parameter name, so a later group with the same name
                // overwrites an earlier one.
                resultMap.put(searchData.getParamName(), ids.toString());
            }
            checkList.add(paramsList);
        }
        return resultMap;
    }

    /**
     * Joins the names of checked options with the full-width comma, with no leading separator.
     */
    private static String getCheckListText(CommonAdapter<SearchDataModel.DataBean> adapterList) {
        StringBuffer checkItemTxt = new StringBuffer();
        for (int i = 0; i < adapterList.getCount(); i++) {
            SearchDataModel.DataBean bean = adapterList.getItem(i);
            if (bean.isCheck()) {
                if (checkItemTxt.length() < 1) {
                    checkItemTxt.append(bean.getName());
                } else {
                    checkItemTxt.append("，" + bean.getName());
                }
            }
        }
        return checkItemTxt.toString();
    }

    /**
     * Returns null until a context has been supplied through the two-argument overload.
     */
    public static SingleAdapter getInstance() {
        if (null != mContext) {
            return instance;
        }
        return null;
    }

    /**
     * Stores the context and, for a non-empty list, replaces mList's contents and refreshes the
     * adapter if it already exists; with a null or empty list the previous groups are kept.
     */
    public static SingleAdapter getInstance(Context context, List<SearchDataModel> list) {
        mContext = context;
        if (list != null && list.size() > 0) {
            mList.clear();
            mList.addAll(list);

            if (null != commonAdapter) {
                commonAdapter.notifyDataSetChanged();
            }
        } else {
            if (mList != null && mList.size() > 0) {
                commonAdapter.notifyDataSetChanged();
            }
        }
        return instance;
    }

    /**
     * Joins every string with the full-width comma, so [a, b, c] gives "a，b，c"; a null list gives
     * an empty string.
     */
    public static String getListText(ArrayList<String> list) {
        StringBuffer result = new StringBuffer();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                result.append(list.get(i));
                if (i < list.size() - 1) {
                    result.append("，");
                }
            }
            return result.toString();
        } else {
            return "";
        }
    }


    /**
     * 获取已选择的项目的内容
     * @param list
     * @return String
     */
    public static String getListText(List<SearchDataModel.DataBean> list) {
        StringBuffer result = new StringBuffer();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // Unchecked options add no separator, so checking the first and third of three
                // options gives "first，third".
                if (list.get(i).isCheck()) {
                    if (result.length() < 1) {
                        result.append(list.get(i).getName());
                    } else {
                        result.append("，" + list.get(i).getName());
                    }
                }
            }
            return result.toString();
        } else {
            return "";
        }
    }

    public static String getmCompanyName() {
        return mCompanyName;
    }

    public static void setBaseListViewReset(Context context, View mLlReset, BaseListView listView) {

        // Clicking the reset view clears every row's checks and check text through
        // clearAllListViewItemState.
        mLlReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearAllListViewItemState(context, listView);
            }
        });
    }

    /**
     * Puts the groups into the shared adapter and attaches that adapter to the drawer's list, the first time only.
     */
    public static void showGroups(Context context, BaseListView listView, List<SearchDataModel> groups) {
        getInstance(context, groups);
        if (listView.getAdapter() == null) {
            listView.setAdapter(instance.initAdapter());
        }
    }

    public static void setmCompanyName(String mCompanyName) {
        SingleAdapter.mCompanyName = mCompanyName;
    }

    /**
     * Builds the outer adapter on the first call and returns the same one afterwards; it is built
     * with mContext and mList as they are then, so a context must be set first.
     */
    public CommonAdapter<SearchDataModel> initAdapter() {
        if (null == commonAdapter) {
            commonAdapter = new CommonAdapter<SearchDataModel>(mContext, mList, R.layout.item_drawer_menu_listview) {
                @Override
                public void convert(ViewHolder holder, final SearchDataModel d) {
                    final TextView checkItemView = holder.getView(R.id.tv_drawer_checkItem);
                    // The tag links this row's text view to its group model; the clear and
                    // read-back methods depend on it.
                    checkItemView.setTag(d);
                    holder.setText(R.id.tv_drawer_title, d.getName());
                    final boolean isMulti = d.isIfMulti(); //是否多选
                    final DrawerGridView gridView = holder.getView(R.id.gv_drawer_menu);
                    //少于6项数据时不需要点击小图标加载更多
                    List<SearchDataModel.DataBean> selectList = new ArrayList<>();
                    // Collapsed groups show at most the first six options; the icon listener below
                    // captures selectList and refills it when toggled.
                    if (d.isShowAll()) {
                        selectList.clear();
                        selectList.addAll(d.getData());
                    } else {
                        selectList.clear();
                        if (d.getData().size() < 6) {
                            selectList.addAll(d.getData());
                        } else {
                            for (int i = 0; i < 6; i++) {
                                selectList.add(d.getData().get(i));
                            }
                        }
                    }
                    // Each row bind creates a new grid adapter over selectList; its cells take
                    // their look from each bean's check flag, so a rebind restores the visual
                    // state.
                    final CommonAdapter adapter = new CommonAdapter<SearchDataModel.DataBean>(mContext, selectList, R.layout.gridview_item_checkbox) {

                        @Override
                        public void convert(ViewHolder holder, final SearchDataModel.DataBean bean) {
                            final TextView item = holder.getView(R.id.cb_drawer_item);
                            item.setText(bean.getName());
                            if (bean.isCheck()) {
                                item.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_drawer_button_down));
                                item.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
                                bean.setCheck(true);
                            } else {
                                item.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_drawer_button_up));
                                item.setTextColor(ContextCompat.getColor(mContext,R.color.gray_333));
                                bean.setCheck(false);
                            }

                            /*点击之后的背景样式重设置*/
                            holder.setOnClickListener(R.id.cb_drawer_item, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    TextView tvItem = (TextView) view;
                                    // Tapping an unchecked option checks it; in a single-choice
                                    // group every option of the group, shown or hidden, is
                                    // unchecked first, so at most one stays checked.
                                    if (!bean.isCheck()) {
                                        if (!isMulti) {
                                            clearGridViewItemState(mContext, gridView);
                                            for (SearchDataModel.DataBean other : d.getData()) {
                                                other.setCheck(false);
                                            }
                                            checkItemView.setText("");
                                        }
                                        tvItem.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_drawer_button_down));
                                        tvItem.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
                                        bean.setCheck(true);

                                        // Casting to the raw List selects the bean overload of
                                        // getListText, which lists the names of checked options.
                                        checkItemView.setText(SingleAdapter.getListText((List) d.getData()));

                                    } else {
                                        tvItem.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_drawer_button_up));
                                        tvItem.setTextColor(ContextCompat.getColor(mContext,R.color.gray_333));
                                        bean.setCheck(false);
                                        checkItemView.setText(SingleAdapter.getListText((List) d.getData()));
                                    }
                                    // Refreshing the outer adapter rebinds every row, rebuilding
                                    // each grid from the beans' flags.
                                    commonAdapter.notifyDataSetChanged();

                                }
                            });
                        }
                    };

                    holder.setOnClickListener(R.id.iv_drawer_icon, new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            // Only groups with more than 6 items toggle. With exactly 6, nothing
                            // is hidden. The expanded state is read from the model, so a recycled
                            // icon view cannot give a stale state.
                            if (d.getData().size() > 6) {
                                if (!d.isShowAll()) {
                                    selectList.clear();
                                    selectList.addAll(d.getData());
                                    adapter.notifyDataSetChanged();
                                    view.setTag(true);
                                    // Storing showAll on the model makes the rebind triggered by
                                    // the outer refresh build selectList the same way.
                                    d.setShowAll(true);
                                    commonAdapter.notifyDataSetChanged();
                                } else {
                                    selectList.clear();
                                    for (int i = 0; i < 6; i++) {
                                        selectList.add(d.getData().get(i));
                                    }
                                    adapter.notifyDataSetChanged();
                                    view.setTag(false);
                                    d.setShowAll(false);
                                    commonAdapter.notifyDataSetChanged();
                                }

                            }
                        }
                    });

                    holder.setGridView(R.id.gv_drawer_menu, adapter);
                    // The check line is recomputed from the beans on every bind, so it matches
                    // their flags after each refresh.
                    checkItemView.setText(SingleAdapter.getListText(d.getData()));

                }
            };
        }

        return commonAdapter;
    }

}
