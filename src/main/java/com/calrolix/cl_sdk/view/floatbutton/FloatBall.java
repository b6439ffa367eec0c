package com.calrolix.cl_sdk.view.floatbutton;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.calrolix.cl_sdk.EventMessage;
import com.calrolix.cl_sdk.utils.ResourceUtil;
import com.calrolix.cl_sdk.utils.SdkTools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 浮球类
 */
public class FloatBall extends View {

    public int width;
    public int height;
    boolean isDrag = false;
    boolean isClick;
    /**
     * Static, so the value is shared by every FloatBall instance; onDraw never reads it, it is
     * only stored and returned.
     */
    static boolean ifRead;
    Context mContext;
    boolean isLeft;
    private Rect mDestRect;
    private Rect mSrcRect;
    private Rect mClickRect;
    private Rect mClickRect2;
    private Bitmap fbActiveBitmap;//激活状态
    private Bitmap fbSlientBitmap;//静默状态
    private Bitmap fbClickBitmap_left;//点击状态
    private Bitmap fbClickBitmap_right;
    private Paint fbPaint;
    boolean ifDrawRedPoint = true;
    private boolean hasNewMessage = false;//是否有新的未读消息

    public FloatBall(Context context, boolean isleft) {
        super(context);
        mContext = context;
        isLeft = isleft;
        init();
    }

    private void init() {

        // 激活状态
        fbActiveBitmap = BitmapFactory.decodeResource(
                getResources(),
                ResourceUtil.getDrawableId(mContext, "cl_floatball_view_active")
        );


        // The active bitmap's size sets the view size that the manager uses as the window size.
        // Source and destination rects are equal, so it is drawn unscaled. The silent bitmap is
        // drawn with the same rects.
        width = fbActiveBitmap.getWidth();
        height = fbActiveBitmap.getHeight();
        mSrcRect = new Rect(0, 0, width, height);
        mDestRect = new Rect(0, 0, width, height);

        // 静默状态

        fbSlientBitmap = BitmapFactory.decodeResource(
                getResources(),
                ResourceUtil.getDrawableId(mContext, "cl_floatball_view_slient")
        );
        // 点击状态

        fbClickBitmap_left = BitmapFactory.decodeResource(
                getResources(),
                ResourceUtil.getDrawableId(mContext, "cl_floatball_view_active")
        );

        fbClickBitmap_right = BitmapFactory.decodeResource(
                getResources(),

                ResourceUtil.getDrawableId(mContext, "cl_floatball_view_active")
        );

        // Both click bitmaps are decoded from the same drawable, so one rect fits either side.
        int clickWidth = fbClickBitmap_right.getWidth();
        int clickHeight = fbClickBitmap_right.getHeight();

        mClickRect = new Rect(0, 0, clickWidth, clickHeight);

        //绘制新消息红点
        hasNewMessage = SdkTools.getHasUnReadMsg(mContext);

        fbPaint = new Paint();

        //注册eventbus事件监听
        EventBus.getDefault().register(this);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The click state wins over the drag state; setDragState clears it.
        if (isClick){ //点击效果切换
            if (isLeft){
                canvas.drawBitmap(fbClickBitmap_left, null, mClickRect, fbPaint);
            }else {
                canvas.drawBitmap(fbClickBitmap_right, null, mClickRect, fbPaint);
            }
        }else {
            if (isDrag) { //激活状态
                canvas.drawBitmap(fbActiveBitmap, mSrcRect, mDestRect, fbPaint);
            } else { //默认状态
                canvas.drawBitmap(fbSlientBitmap, mSrcRect, mDestRect, fbPaint);
            }
        }

        // The dot needs both flags; ifRead plays no part. It is drawn after the bitmap, so it sits
        // on top.
        if (hasNewMessage && ifDrawRedPoint) { // 显示新消息提醒效果
            Paint paint = new Paint();
            paint.setColor(Color.RED);
            if (isLeft){
                canvas.drawCircle(dp(35), dp(8), dp(4), paint);
            }else {
                // Works out to dp(6). A right-aligned ball puts the dot near its left edge; a
                // left-aligned ball puts it at dp(35).
                canvas.drawCircle(dp(22-16), dp(8), dp(4), paint);
            }

        }
    }

    public int dp(int dip) {
        // Converts dp to pixels for this context's display.
        return SdkTools.dipToPixels(mContext, dip);
    }


    /**
     * 设置浮球被拖动状态
     *
     * @param state
     */
    public void setDragState(boolean state) {
        isDrag = state;
        isClick = false;
        invalidate();
    }

    /**
     * 浮球悬浮菜单打开状态
     *
     * @param isclick 是否为点击状态
     * @param alignLeft 是否靠左
     */
    public void setClickState(boolean isclick,boolean alignLeft) {
        isClick = isclick;
        isLeft = alignLeft;
        invalidate();
    }

    /**
     * 未读消息的提醒
     * @param read 消息是否已读
     * @param isleft 是否靠左
     */
    public void setMsgReadState(boolean read,boolean isleft){
        ifRead = read;
        isLeft = isleft;
        invalidate();
    }
    public boolean getIfRead(){
        return ifRead;
    }

    /**
     * 接收未读状态改变的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeUnReadState(EventMessage msg) {

        // Only type 1 events re-read the unread flag.
        if (msg.getType() == 1) {
            hasNewMessage = SdkTools.getHasUnReadMsg(mContext);
            invalidate();
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        // 反注册EventBus
        EventBus.getDefault().unregister(this);
        // Unregisters the register() done in init, so the ball stops receiving events once removed
        // from its window.
        super.onDetachedFromWindow();
    }




}
