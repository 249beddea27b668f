/*
 * A tab item showing an icon above optional text. The constructor reads styled XML attributes into
 * fields, inflates view_tab_icon, finds the child views and then runs applyAttributes. That order
 * matters, because applying needs both the values and the children. setIconStatus later switches
 * between the disabled drawable and color (status 0) and the selected or normal look chosen by
 * selectable. The message icon starts hidden and is shown through setHaveMessageIconVisibility.
 */
package com.melvotec.qujingjia.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.utils.DimensionUtils;

public class TabIconView extends LinearLayout {

    TextView textView;
    ImageView iconView;
    ImageView messageIconView;//消息图标

    Drawable normalBackground, selectedBackground;//正常和选中背景
    /**
     * disabledIcon is shown only by setIconStatus(0).
     */
    Drawable selectedIcon, normalIcon, disabledIcon;
    Drawable extraIcon;
    int paddingHorizontal, paddingVertical;
    /**
     * Zero, the value when the attribute is absent, means the icon keeps the size from the
     * inflated layout.
     */
    int iconSize;
    int bottomMargin;

    String text;
    int normalTextColor, disabledTextColor;
    ColorStateList selectedTextColor;
    /**
     * Stored in pixels and applied with COMPLEX_UNIT_PX.
     */
    float textSize;

    /**
     * When true, the selected background, icon and text color are used wherever they were set.
     */
    boolean selectable;
    /**
     * Starts at 1, so the tab is not disabled until setIconStatus(0).
     */
    int iconStatus = 1;

    Context context;
    LayoutInflater inflater;
    LinearLayout.LayoutParams viewParams;
    LinearLayout.LayoutParams iconParams;

    public TabIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Resolves the attributes through the current theme. The array is recycled right after
        // reading, as TypedArray requires.
        TypedArray ta =
            context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.TabIconView, 0, 0);

        readAttributes(ta);
        ta.recycle();

        inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout's views become children of this view.
        inflater.inflate(R.layout.view_tab_icon, this, true);

        textView = (TextView) this.findViewById(R.id.tvTabText);
        iconView = (ImageView) this.findViewById(R.id.ivTabIconLogo);
        messageIconView = (ImageView)this.findViewById(R.id.haveMessageIcon);


        viewParams =
            (LinearLayout.LayoutParams) this.getLayoutParams();
        // A square of iconSize pixels; applyAttributes swaps in the layout's size when iconSize is
        // 0.
        iconParams =
            new LinearLayout.LayoutParams(iconSize, iconSize);

        applyAttributes();
    }

    /**添加属性*/
    private void applyAttributes() {
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal,
            paddingVertical);

        // The selected background is used only when selectable is true and one is set. Otherwise
        // the normal one is used, which may be null.
        setBackgroundDrawable(selectable && selectedBackground != null ? selectedBackground : normalBackground);

        iconView.setBackgroundDrawable(selectable && selectedIcon != null ? selectedIcon : normalIcon);

        iconParams.bottomMargin = bottomMargin;
        // With no iconSize attribute, the width and height come from the icon's existing params,
        // but bottomMargin still applies.
        if (iconSize == 0) {
            iconParams.width = iconView.getLayoutParams().width;
            iconParams.height = iconView.getLayoutParams().height;
        }
        iconView.setLayoutParams(iconParams);

        // Hides the text view when there is no text, leaving only the icon.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // The selected color is a state list, while the normal color is a single int.
        if (selectable && selectedTextColor != null) {
            textView.setTextColor(selectedTextColor);
        } else {
            textView.setTextColor(normalTextColor);
        }
        //消息图标隐藏
        messageIconView.setVisibility(View.GONE);
    }

    public int getIconStatus() {
        return iconStatus;
    }

    /**
     * Only the icon and text color change here; the tab background stays as applyAttributes left
     * it.
     */
    public void setIconStatus(int status) {
        this.iconStatus = status;
        switch (status) {
            // 禁用状态
            case 0:
                iconView.setBackgroundDrawable(disabledIcon);
                textView.setTextColor(disabledTextColor);
                break;
            default:
                if (selectable) {
                    // If selected resources are missing, it falls back to normalIcon and a state
                    // list made from normalTextColor.
                    iconView.setBackgroundDrawable(selectedIcon != null ? selectedIcon : normalIcon);
                    textView.setTextColor(selectedTextColor != null ? selectedTextColor : ColorStateList.valueOf(normalTextColor));
                } else {
                    iconView.setBackgroundDrawable(normalIcon);
                    textView.setTextColor(normalTextColor);
                }
        }
    }

    private void readAttributes(TypedArray ta) {
        // Only attributes present in XML are visited, so the defaults passed below never apply. An
        // absent attribute leaves its field at zero, false or null, except textSize, which starts at 12sp.
        textSize = DimensionUtils.sp2px(12.0F);
        for (int i = 0; i < ta.getIndexCount(); i++) {
            int attr = ta.getIndex(i);
            switch (attr) {
                // getIndex returns positions within R.styleable.TabIconView, so these case numbers
                // follow that array's declaration order.
                case 0:
                    // Drawable cases need the attribute to reference a drawable resource.
                    normalBackground =
                        getResources().getDrawable(
                            ta.getResourceId(attr, 0));
                    break;
                case 1:
                    extraIcon =
                        getResources().getDrawable(ta.getResourceId(attr, 0));
                    break;
                case 2:
                    selectedBackground =
                        getResources().getDrawable(
                            ta.getResourceId(attr, 0));
                    break;
                case 3:
                    normalIcon =
                        getResources().getDrawable(ta.getResourceId(attr, 0));
                    break;
                case 4:
                    disabledIcon =
                        getResources().getDrawable(ta.getResourceId(attr, 0));
                    break;
                case 5:
                    selectedIcon =
                        getResources().getDrawable(ta.getResourceId(attr, 0));
                    break;
                case 6:
                    paddingHorizontal =
                        ta.getDimensionPixelSize(attr, DimensionUtils.dip2px(5.0F));
                    break;
                case 7:
                    paddingVertical =
                        ta.getDimensionPixelSize(attr, DimensionUtils.dip2px(5.0F));
                    break;
                case 8:
                    bottomMargin =
                        ta.getDimensionPixelSize(attr, DimensionUtils.dip2px(5.0F));
                    break;
                case 9:
                    iconSize =
                        ta.getDimensionPixelSize(attr, DimensionUtils.dip2px(30.0F));
                    break;
                case 10:
                    // True only if the XML sets it.
                    selectable = ta.getBoolean(attr, false);
                    break;
                case 11:
                    text = ta.getString(attr);
                    break;
                case 12:
                    normalTextColor = ta.getColor(attr, 0);
                    break;
                case 13:
                    disabledTextColor = ta.getColor(attr, 0);
                    break;
                case 14:
                    selectedTextColor = ta.getColorStateList(attr);
                    break;
                case 15:
                    // The pixel size is an int stored into the float field.
                    textSize =
                        ta.getDimensionPixelSize(attr,
                            DimensionUtils.sp2px(12.0F));
                    break;
            }
        }
    }
    /**
     * 设置消息图标的属性setVisibility
     *
     * @param visibility
     */
    public void setHaveMessageIconVisibility(final int visibility) {
        // Takes any View visibility constant, such as VISIBLE or GONE.
        messageIconView.setVisibility(visibility);
    }

}
