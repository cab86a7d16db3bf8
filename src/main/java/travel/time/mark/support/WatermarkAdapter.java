/*
 * Binds each WatermarkItem to a row whose label is a fixed prefix plus the one-based id. A row is
 * marked selected when its id equals the activity's watermarkId. Tapping a row passes the item to
 * the AdapterCallback and then rebinds every row, so the highlight follows whatever watermarkId
 * the callback leaves behind.
 */
package travel.time.mark.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.traveltimemark.ui.R;
import com.raldator.traveltimemark.ui.WaterPhotoActivity;

import java.util.List;

/**
 * The template list: one row a template, the screen's current one highlighted.
 */
public class WatermarkAdapter extends RecyclerView.Adapter<WatermarkAdapter.Holder> {
    private final List<WatermarkItem> items;
    private final WaterPhotoActivity activity;
    private final AdapterCallback callback;

    public WatermarkAdapter(List<WatermarkItem> items, WaterPhotoActivity activity, AdapterCallback callback) {
        this.items = items;
        this.activity = activity;
        this.callback = callback;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watermark_travel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        WatermarkItem item = items.get(position);
        // ids are zero-based, so id 0 is labelled with the number 1.
        holder.name.setText("样式" + (item.id + 1));
        // The selected state is set to false as well as true on every bind, because a recycled row
        // view would otherwise keep its old highlight.
        holder.name.setSelected(item.id == activity.watermarkId);
        holder.itemView.setOnClickListener(v -> {
            callback.onTemplateClick(item);
            // This runs after the callback, so the rebind sees its change. A full refresh covers
            // both the row that loses the highlight and the row that gains it.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            // The label view is looked up once per holder and reused on every bind.
            name = itemView.findViewById(R.id.tv_watermark_name);
        }
    }
}
