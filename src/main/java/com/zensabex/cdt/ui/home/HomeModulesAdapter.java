/*
 * Turns the fragment's HomeModule list into RecyclerView rows. Each module's type serves as the
 * view type, so each type gets its own holder class, and holders are recycled only among rows of
 * the same type. The list is shared with HomeFragment rather than copied, so the item count and
 * positions follow whatever that list holds now.
 */
package com.zensabex.cdt.ui.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zensabex.cdt.ui.home.holder.CmsListNormalViewHolder;
import com.zensabex.cdt.ui.home.holder.CmsListThumbViewHolder;
import com.zensabex.cdt.ui.home.holder.ImageViewHolder;
import com.zensabex.cdt.ui.home.holder.ShortCutsAViewHolder;
import com.zensabex.cdt.ui.home.holder.ShortCutsBViewHolder;
import com.zensabex.cdt.ui.home.holder.SlidesViewHolder;
import com.zensabex.cdt.ui.home.holder.UnknownViewHolder;
import com.zensabex.cdt.ui.home.model.HomeModule;

import java.util.List;

class HomeModulesAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final List<HomeModule> mModuleList;
    private final FragmentManager mFragmentManager;
    private final Context mContext;

    HomeModulesAdapter(@NonNull Context context,
                       @NonNull FragmentManager childFragmentManager,
                       @NonNull List<HomeModule> moduleList) {
        mContext = context;
        mFragmentManager = childFragmentManager;
        mModuleList = moduleList;
    }

    @Override
    public int getItemCount() {
        return mModuleList.size();
    }

    @Override
    public long getItemId(int position) {
        // A positive module id becomes the item id, e.g. id 42 gives 42. An id of 0 or below falls
        // back to the base adapter's value.
        int id = mModuleList.get(position).id;
        return id > 0 ? id : super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The type returned here selects the branch in onCreateViewHolder, e.g. type 4 builds an
        // ImageViewHolder.
        return mModuleList.get(position).type;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // bind stores the module, sets the row's margins and hands the module's data to the
        // holder's bindData.
        holder.bind(mModuleList.get(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder viewHolder;

        switch (viewType) {
            case 1:
                viewHolder = new SlidesViewHolder(mContext, mFragmentManager, parent);
                break;
            case 2:
                viewHolder = new ShortCutsAViewHolder(mContext, mFragmentManager, parent);
                break;
            case 3:
                viewHolder = new ShortCutsBViewHolder(mContext, mFragmentManager, parent);
                break;
            case 4:
                viewHolder = new ImageViewHolder(mContext, mFragmentManager, parent);
                break;
            case 5:
                viewHolder = new CmsListNormalViewHolder(mContext, mFragmentManager, parent);
                break;
            case 6:
                viewHolder = new CmsListThumbViewHolder(mContext, mFragmentManager, parent);
                break;
            // Any type outside 1 to 6, including 0 or a negative value, gets an UnknownViewHolder.
            // It is built without the parent, so an unrecognised type still gets a holder.
            default:
                viewHolder = new UnknownViewHolder(mContext, mFragmentManager);
                break;
        }
        return viewHolder;
    }
}
