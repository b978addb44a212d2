/*
 * Shows a horizontal strip of chosen images, loading each Item's uri with Glide into an inflated
 * row. The adapter reads the caller-assigned itemList directly. Tapping a row's remove icon only
 * reports that Item through RemoveImageCallBack. The caller must change the list and refresh the
 * adapter itself.
 */
package com.zhihu.matisse.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrodex.photo.frame.pic.editor.R;
import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;

public final class SelectedImagesAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * The constructor never sets this field, so it must be assigned before the RecyclerView asks
     * for the item count.
     */
    public       ArrayList<Item> itemList;
    public final RemoveImageCallBack removeImageCallBack;

    public interface RemoveImageCallBack {
        void onCancelImageClick(Item item);
    }

    public final class viewHolder extends RecyclerView.ViewHolder {
        public final ImageFilterView selected_img;
        public final ImageView       remove_image;

        public viewHolder(View itemView) {
            super(itemView);
            this.selected_img = itemView.findViewById(R.id.selected_img);
            this.remove_image = itemView.findViewById(R.id.remove_img);

        }
    }


    public SelectedImagesAdapter(Context context,
                                 RemoveImageCallBack removeImageCallBack
    ) {
        this.context = context;
        this.removeImageCallBack = removeImageCallBack;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 @SuppressLint("RecyclerView") int position
    ) {
        viewHolder holder1 = (viewHolder) holder;
        // Positions outside the list leave the row with its previous image and listener.
        if (position >= 0 && itemList.size() > position) {
            Item item = itemList.get(position);
            Glide.with(holder1.itemView.getContext())
                    .load(item.uri)
                    .into(holder1.selected_img);

            // The listener captures the Item bound at this moment, so a recycled row reports its
            // newest Item.
            holder1.remove_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeImageCallBack.onCancelImageClick(item);
                }
            });


        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only for layout params.
        View inflate = LayoutInflater.from(context).inflate(R.layout.selected_images_item, parent, false);
        return new viewHolder(inflate);
    }
}
