/*
 * Builds a paged list of announcements or personal messages, chosen by listType, and loads the
 * first page from its constructor. Pages arrive through the IMsgListView callbacks into
 * updateData, which appends rows to listDatas (a list shared with the adapter) and advances page.
 * Scrolling to the last row, or a page too short to fill the screen, requests the next page.
 * loadingNextPage guards that request, and noMoreDatas stops paging after an empty page. Tapping a
 * row marks it read, opens a MsgDetailView and requests its body, which setMsgDetail fills in
 * later.
 */
package com.calrolix.cl_sdk.fun.message.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrolix.cl_sdk.EventMessage;
import com.calrolix.cl_sdk.bean.MsgBean;
import com.calrolix.cl_sdk.fun.message.presenter.MsgPresenter;
import com.calrolix.cl_sdk.model.UserModel;
import com.calrolix.cl_sdk.utils.ResourceUtil;
import com.calrolix.cl_sdk.utils.SdkTools;
import com.calrolix.cl_sdk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MsgListView implements IMsgListView, AdapterView.OnItemClickListener {
    private final Context mContext;
    private final int listType;
    private final MsgPresenter presenter;
    /**
     * Shared with the adapter by reference; it is only appended to and never replaced.
     */
    private List<MsgBean.DataBean> listDatas = new ArrayList<>();
    /**
     * Ids of personal messages still unread, filled only while the SDK reports unread personal
     * messages.
     */
    private HashSet<Integer> personalUnReadMsg;
    private MsgListAdapter adapter;
    private ListView listView;
    private FrameLayout frameLayout;
    /**
     * Next page to request; starts at 1 and rises only when a non-empty page arrives.
     */
    private int page = 1;
    /**
     * Also read by the model and presenter to choose request types.
     */
    public static final int LIST_TYPE_GG = 1;
    public static final int LIST_TYPE_MSG = 2;
    private boolean loadingNextPage = false;
    private boolean noMoreDatas; // 是否已无更多数据
    private LinearLayout layout;
    private ProgressBar progressBar;
    /**
     * Only the most recently opened dialog receives detail text.
     */
    private MsgDetailView currentDetailView;
    private TextView tvNoMsg;

    public MsgListView(Context context, int listType) {
        mContext = context;
        this.listType = listType;
        frameLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(ResourceUtil.getLayoutId(mContext, "cl_msg_list"), null);

        initView();

        personalUnReadMsg = new HashSet<>();

        presenter = new MsgPresenter(this);
        switch (listType) {
            case LIST_TYPE_GG:
                presenter.getGGMsgList(page);
                break;
            case LIST_TYPE_MSG:
                presenter.getMyMsgList(page);
                break;
            default:
                break;
        }
    }

    private void initView() {
        progressBar = (ProgressBar) frameLayout.findViewById(ResourceUtil.getId(mContext, "pb_listview"));
        progressBar.setVisibility(View.VISIBLE);

        tvNoMsg = (TextView) frameLayout.findViewById(ResourceUtil.getId(mContext, "tv_nomsg"));
        tvNoMsg.setVisibility(View.GONE);

        listView = (ListView) frameLayout.findViewById(ResourceUtil.getId(mContext, "listview"));

        listView.setVisibility(View.INVISIBLE);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //滚动状态发生变化
                if (scrollState == SCROLL_STATE_IDLE) {  //空闲状态
                    int lastVisiblePosition = listView.getLastVisiblePosition();
                    // Fires when the last row is visible. Example: with 10 rows, last visible
                    // position 9 >= 9 loads more. Position 0 is excluded, so a single-row list
                    // does not trigger.
                    if (lastVisiblePosition > 0 && lastVisiblePosition >= listDatas.size() - 1) {
                        loadNextPage();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * 加载下页
     */
    private void loadNextPage() {
        // Blocks a second request while one is pending, and any request after an empty page.
        if (!loadingNextPage && !noMoreDatas) {
            loadingNextPage = true;
            // Loading footer; a new one is inflated each time and is removed in updateData.
            layout = (LinearLayout) LayoutInflater.from(mContext).inflate(ResourceUtil.getLayoutId(mContext, "cl_msg_list_more_item"), null);
            listView.addFooterView(layout);
            switch (listType) {
                case LIST_TYPE_GG:
                    presenter.getGGMsgList(page);
                    break;
                case LIST_TYPE_MSG:
                    presenter.getMyMsgList(page);
                    break;
                default:
                    break;
            }
        }
    }

    public void updateData(List<MsgBean.DataBean> d) {
        // Clears the in-flight flag and removes the footer before handling the page, whether it
        // has rows or not.
        loadingNextPage = false;
        if (layout != null) {
            listView.removeFooterView(layout);
        }

        if (null != d && d.size() > 0) {
            page++;

            progressBar.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

            addToList(d);
            // The adapter is set once and keeps listDatas, so a later page is appended in place
            // and the list keeps its scroll position.
            if (adapter == null) {
                adapter = new MsgListAdapter(mContext, listDatas);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            loadMore();
        } else {
            // An empty page ends paging. The empty-state text is shown only when page is still 1,
            // meaning no page ever had rows.
            noMoreDatas = true;
            if (page == 1) {
                progressBar.setVisibility(View.GONE);
                tvNoMsg.setVisibility(View.VISIBLE);
                if (listType == LIST_TYPE_GG) {
                    tvNoMsg.setText("暂无公告");
                } else {
                    tvNoMsg.setText("暂无消息");
                }
            }
        }
    }

    private void loadMore() {
        // Runs after layout, so the last visible position counts the new rows. If the rows still
        // do not fill the screen (e.g. 5 rows all visible gives 4 >= 4), the next page is
        // requested without scrolling.
        listView.post(new Runnable() {
            @Override
            public void run() {
                int lastVisiblePosition = listView.getLastVisiblePosition();
                if (lastVisiblePosition > 0 && lastVisiblePosition >= listDatas.size() - 1) {
                    loadNextPage();
                }
            }
        });
    }

    private void addToList(List<MsgBean.DataBean> d) {
        // Unread ids are collected before the rows join the list, and only for personal messages.
        if (listType == LIST_TYPE_MSG && SdkTools.getHasUnReadPersonalMsg()) {
            for (MsgBean.DataBean msg : d) {
                if (msg.getReaded() != 1) {
                    personalUnReadMsg.add(msg.getId());
                }
            }
        }
        listDatas.addAll(d);
    }


    public View getView() {
        return frameLayout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The loading footer comes after the rows and opens nothing.
        if (position >= listDatas.size()) {
            return;
        }
        MsgBean.DataBean d = listDatas.get(position);
        d.setReaded(1);
        presenter.getMsgDetail(listType, d.getId());

        // 显示弹窗
        currentDetailView = new MsgDetailView(mContext, d, "");
        currentDetailView.show();

        if (listType == LIST_TYPE_GG) {
            presenter.addReadRecordToSp(listType, d.getId());
        } else if (listType == LIST_TYPE_MSG && personalUnReadMsg != null) {
            personalUnReadMsg.remove(d.getId());
            // The set also ends up empty when it was already empty before the click, e.g. when no
            // unread personal messages were recorded.
            if (personalUnReadMsg.isEmpty()) {
                UserModel.getInstance().setPn(2);
                EventBus.getDefault().post(new EventMessage(1, ""));
            }
        }
        // Redraws the row so its icon and dot switch to read.
        adapter.setItemRead(position);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(mContext, msg);
    }

    @Override
    public void setGGListData(List<MsgBean.DataBean> list) {
        updateData(list);
    }

    @Override
    public void setMyMsgListData(List<MsgBean.DataBean> list) {
        updateData(list);
    }

    @Override
    public void setMsgDetail(int id, String msg) {
        // A reply that arrives before any dialog was opened is dropped.
        if(currentDetailView!=null) {
            currentDetailView.setContentText(id,msg);
        }

    }
}
