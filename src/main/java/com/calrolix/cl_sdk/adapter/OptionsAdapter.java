/*
 * Backs a list of account rows, each showing the "account" value of its map. Tapping the text
 * sends message 1, with the row index under selIndex, to the handler. Tapping the delete image
 * opens DeleteNameDailog with the same list, handler and index. The adapter keeps a reference to
 * the caller's list rather than a copy.
 */
package com.calrolix.cl_sdk.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolix.cl_sdk.utils.ResourceUtil;
import com.calrolix.cl_sdk.view.dialog.DeleteNameDailog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OptionsAdapter extends BaseAdapter {
    // 填充数据的list
    private ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
    // 用来导入布局
    private Activity activity = null;

    private Handler handler;

    public OptionsAdapter(Activity activity, Handler handler,
                          ArrayList<Map<String, String>> mList) {
        this.activity = activity;
        this.handler = handler;
        // Stored by reference. If mList is null, getCount, getItem and getView throw
        // NullPointerException, and only getText guards against it.
        list = mList;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an entry's id shifts when rows before it are
        // removed.
        return position;
    }

    public Map<String, String> getText(int position) {
        // A null list gives an empty map, but a position out of range still throws
        // IndexOutOfBoundsException.
        if (list == null) {
            return new HashMap<String, String>();
        }
        return list.get(position);
    }

    @Override
    public View getView(final int position, View convertView,
                        final ViewGroup parent) {
        ViewHolder holder;
        View mView = convertView;

        // A recycled row brings its cached ViewHolder, so the layout and id lookups run only when
        // a row is first inflated.
        if (mView == null) {
            holder = new ViewHolder();
            // With a null parent, the inflated item root's own layout parameters are not applied.
            mView = LayoutInflater.from(activity).inflate(
                    ResourceUtil.getLayoutId(activity,"cl_ly_item_option"), null);
            holder.textView = (TextView) mView.findViewById(ResourceUtil.getId(activity,"item_text"));
            holder.imageView = (ImageView) mView.findViewById(ResourceUtil.getId(activity,"delImage"));
            holder.icon = (ImageView) mView.findViewById(ResourceUtil.getId(activity,"icon"));
            mView.setTag(holder);
        } else {
            holder = (ViewHolder) mView.getTag();
        }

        holder.textView.setText(list.get(position).get("account"));
        // Listeners are set again on every bind because a recycled row may now show a different
        // position; each listener captures the final position passed to this call.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                Bundle b = new Bundle();// 存放数据
                b.putInt("selIndex", position);
                msg.setData(b);
                // The handler tells this selection message apart by what being 1, then reads the
                // index from the bundle.
                msg.what = 1;
                handler.sendMessage(msg);
            }
        });
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DeleteNameDailog(activity, list, handler, position).show();
            }
        });
        return mView;
    }
}
