/*
 * Shows a row of up to four picture URIs followed by an "add" tile, using a single layout for
 * both. getItemCount adds one extra position past the list for the add tile, and onBindViewHolder
 * draws that position as the add icon with its delete button hidden. Delete taps edit the shared
 * pics list through PicDeleteClickListener. Row taps go to itemClickListener through
 * AddPicClickListener. Both listeners carry the bind-time position.
 */
package com.melvotec.qujingjia.adapter.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.e.adapters.BaseRecyclerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PicsAdapter extends RecyclerView.Adapter<PicsAdapter.PicViewHolder> {

    /**
     * May be null until setPics, getPics or addPic runs. PicDeleteClickListener removes entries
     * from it directly.
     */
    List<String> pics;
    public BaseRecyclerAdapter.OnItemClickListener itemClickListener;
    /**
     * Held weakly so the adapter does not keep the listener alive. A collected listener is simply
     * skipped.
     */
    WeakReference<OnPicsChangedListener> listener;


    public void setPics(List<String> data) {
        this.pics = data;
        notifyDataSetChanged();
    }

    /**
     * Creates and keeps an empty list when none exists, so callers always get the same live list
     * the adapter shows.
     */
    public List<String> getPics() {
        if (pics != null) {
            return pics;
        }
        pics = new ArrayList<>();
        return pics;
    }

    /**
     * Both branches add the URI and refresh the whole list. The list is created first when it is
     * null.
     */
    public void addPic(String data) {
        if (pics != null) {
            pics.add(data);
            notifyDataSetChanged();
        } else {
            pics = new ArrayList<>();
            pics.add(data);
            notifyDataSetChanged();
        }

    }

    @Override
    public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_pics, parent, false);
        PicViewHolder holder = new PicViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(PicViewHolder holder, int position) {
        // Position pics.size() exists only when getItemCount has added the add tile. For example,
        // with 2 pictures, positions 0 and 1 show images and position 2 is the add icon.
        if (position == pics.size()) {//最后一个item
            holder.picView.setImageResource(R.drawable.icon_add_pic);
            holder.deleteView.setVisibility(View.GONE);
        } else {
            holder.picView.setImageURI(pics.get(position));
            holder.deleteView.setVisibility(View.VISIBLE);
        }
        // Listeners are attached to the add tile too. Its delete view is GONE, and a tap on the
        // tile reports position pics.size() to itemClickListener.
        holder.deleteView.setOnClickListener(new PicDeleteClickListener(this, position));
        holder.itemView.setOnClickListener(new AddPicClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        if (pics == null) {
            return 0;
        }
        // With exactly four pictures no add tile is counted, so the position pics.size() branch is
        // never bound.
        if (pics.size() == 4) {//图片集上限为4张
            return 4;
        }
        // An empty list shows no rows at all, not even the add tile. Otherwise, for example, 3
        // pictures give 4 rows.
        if (pics.isEmpty()) {
            return 0;
        } else {
            return pics.size() + 1;//增加一个加号
        }

    }

    public static class PicViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView picView;
        private ImageView deleteView;

        public PicViewHolder(View itemView) {
            super(itemView);
            picView = (SimpleDraweeView) this.itemView.findViewById(R.id.item_pic_iv);
            deleteView = (ImageView) this.itemView.findViewById(R.id.item_delete_pic_iv);

        }
    }

    public interface OnPicsChangedListener {
        void onChanged();
    }

    public void setOnPicsChangedListener(OnPicsChangedListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener mOnItemClickLitener) {
        this.itemClickListener = mOnItemClickLitener;
    }

}
