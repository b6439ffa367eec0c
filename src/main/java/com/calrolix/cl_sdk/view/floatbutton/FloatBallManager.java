package com.calrolix.cl_sdk.view.floatbutton;

import static com.calrolix.cl_sdk.view.floatbutton.FloatWindowConstants.MSGWHAT.FLOATBALL_HIDE_WHAT;
import static com.calrolix.cl_sdk.view.floatbutton.FloatWindowConstants.MSGWHAT.FLOATBALL_SHOW_WHAT;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.calrolix.cl_sdk.utils.ResourceUtil;

/**
 * The ball and the menu are separate windows. This layout itself is added as an empty, untouchable
 * window, and re-adding it restarts the hide timer.
 */
public class FloatBallManager extends FrameLayout {

    View view = this;
    Activity mContext;
    FloatBall floatBall;
    FloatMenu floatMenu;
    WindowManager.LayoutParams wmParams;//总的LayoutParams
    WindowManager.LayoutParams floatBallParams;//浮球的LayoutParams
    WindowManager.LayoutParams floatMenuParams;
    WindowManager windowManager;
    private SharedPreferences mSharedPreferences;
    private boolean isHidden;
    private boolean isBallShow;
    private boolean isUp = true;
    private boolean isLeft = true;
    private boolean isMenuShow = false;
    private float mPosition;
    private boolean isAddView;


    public FloatBallManager(Context context) {
        super(context);
        // The context must be an Activity, or this cast throws. Its window token is used for the
        // attached windows.
        mContext = (Activity) context;
        init();
    }


    private void getFloatBallConfig() {
        isLeft = mSharedPreferences.getBoolean(FloatWindowConstants.FloatBallConfig.ALIGN, true);
        // POSITION holds the ball's top y in pixels from the last drag. The default 0.1 truncates
        // to y = 0.
        mPosition = mSharedPreferences.getFloat(FloatWindowConstants.FloatBallConfig.POSITION, 0.1f);
    }

    private void savePosition(float y) {
        // commit() writes synchronously on every drag release.
        SharedPreferences prefs = mContext.getSharedPreferences(FloatWindowConstants.PREFS_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(FloatWindowConstants.FloatBallConfig.POSITION, y);
        editor.putBoolean(FloatWindowConstants.FloatBallConfig.ALIGN, isLeft);
        editor.commit();
    }



    private void init() {

        mSharedPreferences = mContext.getSharedPreferences(FloatWindowConstants.PREFS_FILE, Context.MODE_PRIVATE);
        getFloatBallConfig();
        floatBall = new FloatBall(mContext, isLeft);
        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        floatBall.setOnTouchListener(onTouchListener);
        floatBall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isHidden) { //显示状态才可以点击
                    if (isMenuShow) {
                        hideFloatMenu();
                    } else {
                        showFloatMenu();
                    }
                }

            }
        });


        wmParams = new WindowManager.LayoutParams();
        wmParams.format = PixelFormat.TRANSPARENT;
        //flag设置成不需要焦点 不需要touches事件，
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL; // 让触摸的点传递
        wmParams.gravity = Gravity.CENTER;
        wmParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wmParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

    }


    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the manager must be
     * built on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FLOATBALL_HIDE_WHAT:
                    // While the menu is open the ball never slides away.
                    if (isMenuShow) {//菜单展开 隐藏消息不影响
                        return;
                    }
                    // Hides only when no finger is down. It slides 30 raw pixels toward its edge,
                    // negative when on the left.
                    if (isUp && !isHidden) {

                        //执行隐藏动画到最右/左
                        if (isLeft) {

                            ObjectAnimator.ofFloat(floatBall, "translationX", 0, -30)
                                    .setDuration(500)//动画执行时间
                                    .start();
                        } else {

                            ObjectAnimator.ofFloat(floatBall, "translationX", 0, 30)
                                    .setDuration(500)//动画执行时间
                                    .start();
                        }

                        // Set as soon as the animation starts, not when it ends.
                        isHidden = true;


                    }
                    break;
                case FLOATBALL_SHOW_WHAT:
                    // Acts only while a touch is in progress; ACTION_DOWN sends this when the ball
                    // is hidden.
                    if (!isUp) {

                        if (isLeft) {
                            ObjectAnimator.ofFloat(floatBall, "translationX", -30, 0)
                                    .setDuration(500)//动画执行时间
                                    .start();
                        } else {

                            ObjectAnimator.ofFloat(floatBall, "translationX", 30, 0)
                                    .setDuration(500)//动画执行时间
                                    .start();
                        }

                        isHidden = false;

                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * 开启计时动画 show and hide
     */
    public void sendAnimMsg() {
        // Removing the window also drops the pending hide, so the 3 s countdown restarts from now.
        // isAddView is set before addView, and any exception is only printed.
        try {
            if (isAddView) {
                windowManager.removeView(FloatBallManager.this);
                mHandler.removeMessages(FLOATBALL_HIDE_WHAT);
                isAddView = false;
            }
            // An already hidden ball gets no new hide timer.
            if (!isHidden) { //未隐藏时延时发送隐藏消息
                mHandler.sendEmptyMessageDelayed(FLOATBALL_HIDE_WHAT, 3000);
            }
            isAddView = true;
            windowManager.addView(this, wmParams); //添加浮球view

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getScreenWidth() {
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        return point.x;
    }

    /**
     * 获取屏幕高
     *
     * @return
     */
    public int getScreenHeight() {
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        return point.y;
    }

    /**
     * 显示浮球
     */
    public void showFloatBall() {
        Log.e("mainthread",Thread.currentThread()+"xianshi");
        // Built once; later calls keep the dragged position. The decor view must already be
        // attached, or the token is null and the attached-dialog window cannot be added.
        if (floatBallParams == null) { //记录浮球的宽高 不然在拖动的时候获取不到宽度
            floatBallParams = new WindowManager.LayoutParams();
            floatBallParams.gravity = Gravity.LEFT | Gravity.TOP;
            floatBallParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
            floatBallParams.token = mContext.getWindow().getDecorView().getWindowToken();
            floatBallParams.width = floatBall.width;
            floatBallParams.height = floatBall.height;
            floatBallParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            floatBallParams.format = PixelFormat.RGBA_8888;
            if (isLeft) {
                floatBallParams.x = 0;
            } else {
                // Right edge, for example 1080 - 120 = 960.
                floatBallParams.x = getScreenWidth() - floatBall.width;
            }
            floatBallParams.y = (int) mPosition;
        }
        // The ball window is added only once. Later shows and hides only toggle visibility.
        if (floatBall != null && !isBallShow) {
            Log.e("mainthread",Thread.currentThread()+"add view");
            windowManager.addView(floatBall, floatBallParams);
            isBallShow = true;
            sendAnimMsg();
        }

        if (isBallShow) {
            floatBall.setVisibility(View.VISIBLE);
            if (isMenuShow) {
                floatMenu.getMenu().setVisibility(View.VISIBLE);
            }
        }
        // An open menu is always closed, so the ball comes back collapsed.
        if (isMenuShow)
            hideFloatMenu();

    }

    /**
     * 隐藏浮球
     */
    public void hideFloatBall() {
        Log.e("mainthread",Thread.currentThread()+"开始前");
        if (floatBall != null && isBallShow) {
            // The GONE is queued on the ball's thread; closing the menu below runs on the calling
            // thread.
            floatBall.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("mainthread",Thread.currentThread()+"开始后");
                    floatBall.setVisibility(View.GONE);
                }
            });
        }

        if (isMenuShow) {
            hideFloatMenu();
        }

    }

    public boolean getIfRead(){
        if(null == floatBall){
            // With no ball, this reports read.
            return true;
        }
        return floatBall.getIfRead();
    }


    View.OnTouchListener onTouchListener = new OnTouchListener() {
        float downX;
        float downY;
        float lastX;
        float lastY;

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Clearing isUp keeps the hide handler from hiding the ball mid-touch.
                    isUp = false;
                    if (isHidden) {

                        mHandler.sendEmptyMessage(FLOATBALL_SHOW_WHAT);
                    }
                    downX = motionEvent.getRawX();
                    downY = motionEvent.getRawY();
                    lastX = motionEvent.getRawX(); //手指起始的x坐标
                    lastY = motionEvent.getRawY(); //手指起始的y坐标
                    break;
                case MotionEvent.ACTION_MOVE:
                    isUp = false;
                    if (!isMenuShow) {
                        float offsetX = motionEvent.getRawX() - lastX;//手指移动x 的距离
                        float offsetY = motionEvent.getRawY() - lastY;//手指移动y 的距离

                        // Offsets are deltas since the last MOVE. Compound assignment truncates to
                        // int each time: 100 + 2.7 gives 102.
                        floatBallParams.x += offsetX;//浮球位移
                        floatBallParams.y += offsetY;//浮球位移
                        floatBall.setDragState(true); // 拖动状态
                        windowManager.updateViewLayout(floatBall, floatBallParams); //更新 Layout
                        lastX = motionEvent.getRawX(); //更新 手指 x的位置
                        lastY = motionEvent.getRawY(); //更新 手指 y的位置
                    }

                    break;
                case MotionEvent.ACTION_UP:
                    isUp = true;
                    if (!isMenuShow) {

                        sendAnimMsg();
                        float x = motionEvent.getRawX(); // 手指位置
                        float y = motionEvent.getRawY(); // 手指位置
                        float finalX; //浮球 X轴位置

                        boolean sideChanged;
                        // Snaps to the nearer edge by finger x. With a width of 1080, x = 539 goes
                        // left and 540 goes right.
                        if (x < getScreenWidth() / 2) {//手指抬起时x坐标小于屏幕的一半，浮球靠左，反之靠右。
                            finalX = 0;
                            sideChanged = !isLeft;
                            isLeft = true;
                        } else {
                            finalX = getScreenWidth() - floatBall.width;
                            sideChanged = isLeft;
                            isLeft = false;
                        }


                        if (sideChanged){//切换对齐方式
                            // Redraws with the dot on the new side, keeping the current read flag.
                            floatBall.setMsgReadState(floatBall.getIfRead(),isLeft);
                        }

                        floatBallParams.x = (int) finalX;
                        floatBall.setDragState(false);
                        windowManager.updateViewLayout(floatBall, floatBallParams);
                        // Saves the ball's top y; it comes back as the ball y next time.
                        savePosition(floatBallParams.y);
                        // Compares the finger with the down point. When it moved more than 6 px on
                        // either axis, the drag consumes the event, which suppresses onClick.
                        // Otherwise returning false lets the tap reach onClick.
                        if (Math.abs(x - downX) > 6 || Math.abs(y - downY) > 6) {  // 为了判断点击事件 后面不在消费掉
                            return true;
                        }
                    }
                    break;
            }
            return false;
        }
    };


    /**
     * Builds a new FloatMenu on every open. Measuring unspecified gives its natural size before it
     * has a window.
     */
    private void showFloatMenu() {

        if (isMenuShow) {
            return;
        }
        if (isHidden) {
            mHandler.sendEmptyMessage(FLOATBALL_SHOW_WHAT);
        }
        isMenuShow = true;

        floatMenu = new FloatMenu(mContext);
        floatMenu.getMenu().setBackgroundResource(ResourceUtil.getDrawableId(mContext, "cl_floatwindow_menu_bg"));

        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        floatMenu.getMenu().measure(widthSpec, heightSpec);

        int height = floatMenu.getMenu().getMeasuredHeight();
        int width = floatMenu.getMenu().getMeasuredWidth();

        if (floatMenuParams == null) {
            floatMenuParams = new WindowManager.LayoutParams();
        }
        floatMenuParams.width = width;
        floatMenuParams.height = height;
        floatMenuParams.gravity = Gravity.LEFT | Gravity.TOP;
        floatMenuParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        floatMenuParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        floatMenuParams.format = PixelFormat.RGBA_8888;

        if (isLeft) {
            // Left: the menu starts just right of the ball at x = 0. Right: it ends at the ball's
            // left edge.
            floatMenuParams.x = floatBall.width;
            floatMenuParams.windowAnimations = ResourceUtil.getStyleId(mContext,"MenuLeftIn");
        } else {
            floatMenuParams.x = floatBallParams.x - width;
            floatMenuParams.windowAnimations = ResourceUtil.getStyleId(mContext,"MenuRightIn");
        }
        int ballHeight = floatBall.getMeasuredHeight();
        // Centres the menu on the ball. A 200 px menu and a 120 px ball give off = 40, so the menu
        // y is the ball y - 40.
        int off = (height - ballHeight) / 2;
        floatMenuParams.y = floatBallParams.y - off;
        windowManager.addView(floatMenu.getMenu(), floatMenuParams);//放置菜单项

        //浮球点击状态,记录最后一次选择在哪边
        floatBall.setClickState(true, isLeft);


    }

    /**
     * Requires a prior showFloatMenu, since floatMenu must exist. This restarts the 3 s hide
     * without clearing an earlier pending one.
     */
    public void hideFloatMenu() {
        isMenuShow = false;
        floatMenu.onDestroy();
        windowManager.removeView(floatMenu.getMenu());
        // Clears the click state so the ball draws silent again.
        floatBall.setDragState(false);
        mHandler.sendEmptyMessageDelayed(FLOATBALL_HIDE_WHAT, 3000); //时间显示后重新开始计时
    }


}
