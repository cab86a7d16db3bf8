/*
 * Shows a list of DataDB records as RecyclerView rows. Each row has a photo loaded by Glide from
 * the record's path, the name, and the time after a fixed "收纳时间：" label. ItemViewHolder looks up
 * the three views once when a row is created, and onBindViewHolder fills them for each position.
 */
package app.itemstorage.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.itemstorage.bean.DataDB;
import com.raldator.itemstorage.ui.ItemStorageActivity;
import com.raldator.itemstorage.ui.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class ItemStorageAdapter extends RecyclerView.Adapter {
    public ItemStorageActivity activity;
    /**
     * The adapter keeps this list reference, so getItemCount and binding read the list as it is at
     * that moment.
     */
    public List<DataDB> items;

    public ItemStorageAdapter(List<DataDB> items, ItemStorageActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ItemViewHolder instances.
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        DataDB dataDB = items.get(position);
        Glide.with(activity).load(dataDB.getPath()).into(viewHolder.ivPhoto);
        viewHolder.tvItemName.setText(dataDB.getName());
        viewHolder.tvItemTime.setText("收纳时间：" + dataDB.getTime());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still gives the layout params.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_storage,parent,false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(inflate);
        return itemViewHolder;
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivPhoto;
        public TextView tvItemName;
        public TextView tvItemTime;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            tvItemName = itemView.findViewById(R.id.tv_name);
            tvItemTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
