/*
 * Renders the tab menu as RecyclerView rows, one per RedPacketMenuBean. Each row shows the tab
 * name, and it is drawn taller and in the selected state when the bean's selected flag is set. A
 * tap reports the tab key to the listener and rebinds every row.
 */
package com.calrolix.cl_sdk.fun.redpacket.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.cl_sdk.bean.RedPacketMenuBean;
import com.calrolix.cl_sdk.utils.ResourceUtil;
import com.calrolix.cl_sdk.utils.SdkTools;

import java.util.List;

public class MenuBarAdapter extends RecyclerView.Adapter<MenuBarAdapter.VH> {

    private Context mContext;
    private List<RedPacketMenuBean> mData = null;
    /**
     * Position of the last tapped row; binding reads the beans' selected flags, not this value.
     */
    private int layoutPosition;
    private OnItemClickListener onItemClickListener;

    public MenuBarAdapter(Context context, List<RedPacketMenuBean> data){
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceUtil.getLayoutId(mContext,"cl_red_packe_menu_bar_item"), parent, false);
        return new MenuBarAdapter.VH(view);
    }
    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        holder.tvMenuBar.setText(mData.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time. The listener must be set before any
                // tap. notifyDataSetChanged rebinds every row, so the highlight follows whatever
                // selected flags the listener changed.
                layoutPosition = position;
                onItemClickListener.onItemClick(mData.get(layoutPosition).getKey());
                notifyDataSetChanged();
            }
        });
        if (mData.get(position).isSelected()) {
            // The new params keep the current width and replace only the height: 26dp for the
            // selected row and 20dp for the others, converted to pixels for the device.
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(holder.tvMenuBar.getLayoutParams());
            layoutParams.height= SdkTools.dipToPixels(mContext,26);
            holder.tvMenuBar.setLayoutParams(layoutParams);
            holder.tvMenuBar.setSelected(true);
        } else {
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(holder.tvMenuBar.getLayoutParams());
            layoutParams.height= SdkTools.dipToPixels(mContext,20);
            holder.tvMenuBar.setLayoutParams(layoutParams);
            holder.tvMenuBar.setSelected(false);
        }
    }
    @Override
    public int getItemCount() {
        // mData is the caller's list itself, so changes to it appear after a notify call.
        return mData.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        TextView tvMenuBar;
        public VH(View itemView) {
            super(itemView);
            tvMenuBar=itemView.findViewById(ResourceUtil.getId(mContext,"tv_menu_bar"));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String key);
    }

    public void setOnItemClickListener(MenuBarAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
