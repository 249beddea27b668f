/*
 * Shows one picture: the held data is an image URI string, which the Fresco drawee view loads in
 * bind after setData.
 */
package com.melvotec.qujingjia.adapter.activity;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.adapter.holder.BaseViewHolder;

public class PicHolder extends BaseViewHolder<String> {

    private SimpleDraweeView pic;

    public PicHolder(View itemView) {
        super(itemView);

        pic = itemView.findViewById(R.id.item_pic_iv);
    }

    public void bind() {
        pic.setImageURI(data);
    }

}
