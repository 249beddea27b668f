/*
 * A search box made from the qdd_search_view layout, with its EditText and clear button. The clear
 * button starts visible only if the field already has text. Click and text-change handling go to
 * ClearTextClickListener and SearchTextWatcher, both given this view. The view registers itself as
 * the EditText's focus listener, marks search_action selected while focused, and forwards each
 * change to the listener stored by setOnFocusChangeListener.
 */
package com.melvotec.qujingjia.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melvotec.qujingjia.R;

public class QddSearchView extends RelativeLayout implements View.OnFocusChangeListener{
    EditText searchInput;//搜索框
    ImageView clearButton;//清除按钮
    /**
     * Receives the EditText's focus changes, not this layout's own.
     */
    private OnFocusChangeListener focusListener;
    OnClearListener clearListener;

    /**
     * 清除文字监听
     */
    public interface OnClearListener {
        public void onClear();
    }

    public void setOnClearListener(OnClearListener clearListener) {
        this.clearListener = clearListener;
    }

    public QddSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QddSearchView(Context context) {
        super(context);
        init(context);
    }

    /**初始化*/
    private void init(Context context) {
        inflate(context, R.layout.qdd_search_view, this);
        searchInput = (EditText) this.findViewById(R.id.et_input);
        clearButton = (ImageView) this.findViewById(R.id.iv_clear);
        // Reflects the text present right after inflation.
        clearButton.setVisibility(TextUtils.isEmpty(searchInput.getText()) ? View.GONE : View.VISIBLE);
        clearButton.setOnClickListener(new ClearTextClickListener(this));
        searchInput.setOnFocusChangeListener(this);
        searchInput.setLines(1);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    public void setTextColor(int color) {
        searchInput.setTextColor(color);
    }

    public void setHint(String hint) {
        searchInput.setHint(hint);
    }

    /**
     * Returns the EditText's live Editable, so later edits show through it.
     */
    public Editable getText() {
        return searchInput.getText();
    }

    public void setText(String text) {
        searchInput.setText(text);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        // Does not call super, so the layout itself gets no listener. The stored one is driven
        // from the EditText in onFocusChange.
        focusListener = onFocusChangeListener;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The search_action view's selected state mirrors the input's focus.
        findViewById(R.id.search_action).setSelected(hasFocus);
        if( focusListener != null ) {
            focusListener.onFocusChange(v, hasFocus);
        }
    }
}
