/*
 * Wraps an inflated compound input row made of an EditText with an icon, a history arrow, a delete
 * button, a password eye checkbox, an underline and a prompt text, all looked up by resource name
 * through ResourceUtil. Every constructor stores the context and runs init. Init inflates the
 * layout into this LinearLayout, adds a watcher that bolds non-blank input, forwards focus changes
 * to an optional listener, and caches each child view. The remaining public methods are thin
 * setters and getters over those cached children. Most of them call the child without a null
 * check, so the layout must contain each id they use.
 */
package com.calrolix.cl_sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolix.cl_sdk.utils.ResourceUtil;

/**
 * 自定义EditText
 */

public class CustomEditText extends LinearLayout {
    /**
     * The inner input; every text, hint, input type, gravity and focus method in this class acts
     * on this view.
     */
    private EditText et_content;
    private CheckBox et_eye;
    private TextView et_icon, prompt_text;
    private ImageView et_history, deleteText, et_line;
    private LinearLayout fy_item_imageEditText_root, fy_item_imageEditText;
    /**
     * Kept because ResourceUtil needs a Context to turn resource names into ids at runtime.
     */
    private Context context;
    private String promptStr;
    /**
     * Null until setOnContentFocusChangeListener is called; the focus callback checks for null, so
     * focus changes before that are dropped.
     */
    private OnCustomEditTextChangeFocusListener listener;

    public CustomEditText(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // attachToRoot is true, so the inflated children become descendants of this LinearLayout
        // and the findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "cl_custom_edittext"), this, true);
        et_content = findViewById(ResourceUtil.getId(context, "et_content"));
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The length is tested after trimming, so input of only spaces counts as empty: "
                // a " turns bold, while "   " stays regular.
                if (charSequence.toString().trim().length() > 0) {
                    et_content.getPaint().setFakeBoldText(true);
                } else {
                    et_content.getPaint().setFakeBoldText(false);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_content.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (listener != null) {
                    // Only the boolean is passed on; the View argument is not forwarded to the
                    // listener.
                    listener.onFocusChange(hasFocus);
                }
            }
        });
        et_history = findViewById(ResourceUtil.getId(context, "et_history"));
        fy_item_imageEditText_root = findViewById(ResourceUtil.getId(context, "fy_item_imageEditText_root"));
        et_icon = findViewById(ResourceUtil.getId(context, "et_icon"));
        et_line = findViewById(ResourceUtil.getId(context, "et_line"));
        prompt_text = findViewById(ResourceUtil.getId(context, "prompt_text"));
        fy_item_imageEditText = findViewById(ResourceUtil.getId(context, "fy_item_imageEditText"));
        deleteText = findViewById(ResourceUtil.getId(context, "delete_text"));
        et_eye = findViewById(ResourceUtil.getId(context, "et_eye"));

        // Applies a default input size of 14sp; callers can change it after construction.
        setImageEditTextSize(14);
    }

    public interface OnCustomEditTextChangeFocusListener{
        void onFocusChange(boolean hasFocus);
    }

    public void setOnContentFocusChangeListener(OnCustomEditTextChangeFocusListener listener){
            this.listener = listener;
    }

    public EditText getEditText(){
        return et_content;
    }

    /**
     * 设置ICON
     *
     * @param <T> int或者Drawable
     */
    public <T> void setIcon(T image) {
        // An Integer is treated as a drawable resource id and a Drawable is set directly; any
        // other type, null included, is ignored without error.
        if (image instanceof Integer) {
            et_icon.setBackgroundResource((Integer) image);
        } else if (image instanceof Drawable) {
            et_icon.setBackgroundDrawable((Drawable) image);
        }
    }

    /**
     * 设置ICON文本
     */
    public void setIconText(String text) {
        et_icon.setText(text);
        // The text size is reset to 15sp on every call, replacing any size given in the layout.
        et_icon.setTextSize(15);
    }

    /**
     * 设置提示内容
     */
    public void setHint(String content) {
        et_content.setHint(content);
    }


    /**
     * 设置输入框字体大小
     */
    public void setImageEditTextSize(int size) {
        et_content.setTextSize(size);
    }

    /**
     * 设置输入密码类型
     */
    public void setPwdInputType() {
        // Replaces the whole input type, so flags set earlier are lost; the password variation
        // masks the text until setContentToPwd switches the transformation.
        et_content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }


    /**
     * 设置输入类型
     */
    public void setInputType(int type) {
        et_content.setInputType(type);
    }

    /**
     * 设置输入框文本对齐方式
     *
     * @param gravity 对齐方式
     */
    public void setEditTextGravity(int gravity) {
        et_content.setGravity(gravity);
    }


    /**
     * 获取当前输入框文本输入内容
     */
    public String getContent() {
        // Trimmed, so leading and trailing spaces never reach callers and a blank field returns an
        // empty string.
        return et_content.getText().toString().trim();
    }

    /**
     * 设置当前输入框内容
     */
    public <T> void setContent(T content) {
        // An Integer is looked up as a string resource id, so getString throws
        // Resources.NotFoundException when no such resource exists. A String argument whose static
        // type is String binds to the non-generic overload below, so this branch only runs when
        // the static type is wider, such as Object.
        if (content instanceof Integer) {
            et_content.setText(getResources().getString((Integer) content));
        } else if (content instanceof String) {
            et_content.setText((String) content);
        }
    }

    /**
     * 设置当前输入框内容
     */
    public void setContent(String content) {
        // Chosen over the generic overload for String arguments because this signature is more
        // specific.
        et_content.setText(content);
    }

    /**
     * 设置当前输入框内容颜色
     */
    public void setContentClole(String color) {
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for text it cannot parse.
        et_content.setTextColor(Color.parseColor(color));
    }

    public void setEditable(boolean editable) {
        // Uses setEnabled, so passing false blocks typing and puts the view in its disabled state,
        // not merely read-only.
        et_content.setEnabled(editable);
    }

    /**
     * 返回历史记录的ImageView
     */
    public ImageView getHistoryImageViwe() {
        // Looks the view up again if the cached field is null, so a lookup that failed during init
        // gets another try.
        if (et_history == null) {
            et_history = findViewById(ResourceUtil.getId(context, "et_history"));
        }
        return et_history;
    }

    /**
     * 设置历史小箭头图标
     *
     * @param <T>   int或者Drawable
     */
    public <T> void setHistoryImage(T image) {
        if (image instanceof Integer) {
            et_history.setBackgroundResource((Integer) image);
        } else if (image instanceof Drawable) {
            et_history.setBackgroundDrawable((Drawable) image);
        }
    }

    public LinearLayout getRoot() {
        return fy_item_imageEditText_root;
    }

    /**
     * 隐藏历史记录图标
     */
    public void hideHidstoryImageView() {
        // Null-guarded, unlike most setters here, so the call does nothing when the layout has no
        // history view.
        if (et_history != null) {
            et_history.setVisibility(View.GONE);
        }
    }

    /**
     * 显示历史记录图标
     */
    public void showHidstoryImageView() {
        if (et_history != null) {
            et_history.setVisibility(VISIBLE);
        }
    }

    /**
     * 隐藏叉叉图标
     */
    public void hideDelete() {
        if (deleteText != null) {
            deleteText.setVisibility(View.GONE);
        }
    }

    /**
     * 清除ICON背景并显示文本
     */
    public void setText(String text) {
        // Resets the icon to wrap-content first, so the text is measured at its own size rather
        // than at any fixed icon dimensions.
        correctImageSize();
        et_icon.setBackgroundDrawable(null);
        et_icon.setText(text);
    }

    /**
     * 设置下划线隐藏
     */
    public void setLineHide() {
        et_line.setBackgroundDrawable(null);
    }

    /**
     * 检测输入内容是否为空
     */
    public boolean checkEmpty(int type) {
        // View.VISIBLE hides the prompt with INVISIBLE so the row keeps its height; any other
        // value uses GONE, which also frees its space. The prompt is hidden in both cases.
        if (type == View.VISIBLE) {
            prompt_text.setVisibility(INVISIBLE);
        } else {
            prompt_text.setVisibility(GONE);
        }
        // Emptiness is tested on the trimmed content, so a field of only spaces gets the hover
        // background and returns true.
        if (TextUtils.isEmpty(getContent())) {
            fy_item_imageEditText.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(context, "fy_long_input_hover")));
            return true;
        }
        fy_item_imageEditText.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(context, "fy_long_input")));
        return false;
    }

    /**
     * 设置错误背景
     */
    public void setErrorBg() {
        fy_item_imageEditText.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(context, "fy_long_input_hover")));
    }

    /**
     * 设置正确背景
     */
    public void originalBG() {
        fy_item_imageEditText.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(context, "fy_long_input")));
    }

    /**
     * 设置自定义背景
     */
    public void setTextViewBG(String imageName) {
        // imageName must be a drawable resource name known to ResourceUtil, because it is resolved
        // by name at runtime.
        fy_item_imageEditText.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(context, imageName)));
    }

    /**
     * 设置提示内容
     */
    public void setPromptText(String text) {
        // The background is set fully transparent before the prompt is shown, so no colour from an
        // earlier state remains.
        prompt_text.setBackgroundColor(0x00000000);
        prompt_text.setVisibility(VISIBLE);
        prompt_text.setText(text);
    }

    /**
     * 设置提示内容不显示
     */
    public void hidePromptText() {
        // INVISIBLE keeps the prompt's space so the layout does not shift; hidePromptGone below
        // frees that space instead.
        prompt_text.setVisibility(INVISIBLE);
    }

    public void setString(String text) {
        promptStr = text;
    }

    /**
     * 设置提示内容隐藏
     */
    public void hidePromptGone() {
        prompt_text.setVisibility(GONE);
    }


    public void correctImageSize() {
        // LayoutParams here is LinearLayout.LayoutParams, inherited through this class; replacing
        // the params drops any margins or weight the icon had in the layout.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        et_icon.setLayoutParams(layoutParams);
    }

    /**
     * 隐藏ICON
     */
    public void hideIcon() {
       et_icon.setVisibility(View.GONE);
    }

    public void setContentToPwd(boolean isShown){
        // true shows characters plainly and false masks them. Only the display changes; the input
        // type set by setPwdInputType stays as it is.
        if (isShown){
            et_content.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else {
            et_content.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    public void showEyeCheckBox(){
        // Only makes the checkbox visible; this class attaches no listener to it, so any link to
        // setContentToPwd has to be wired by the caller.
        et_eye.setVisibility(VISIBLE);
    }

}
