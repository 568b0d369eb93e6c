/*
 * Shows one thumbnail per preset filter and tracks which one is selected. onBindViewHolder shows
 * the check mark on the selected row and an ad label on positions that AdManager.isAdPosition
 * marks. A tap moves selectedPosition, rebinds the old and new rows, and passes the listener the
 * entries at that index from EffectPresets.createEffectStacks and EffectPresets.getEffects. Index
 * i of bitmaps must therefore stand for the same filter as index i of both EffectPresets lists.
 */
package app.editor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.AdManager;
import app.editor.EffectPresets;
import app.listeners.SelectionListener;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import maa.spectrum_photo_editor.R;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    /**
     * Sets the row count. Each bitmap is drawn as-is, with no effect applied here.
     */
    public ArrayList<Bitmap> bitmaps;
    public Context context;
    /**
     * Starts at 0, so the first filter shows as checked before any tap.
     */
    public int selectedPosition;
    public SelectionListener listener;


    public FilterAdapter(ArrayList<Bitmap> bitmaps, Context context, SelectionListener listener) {
        this.bitmaps = bitmaps;
        this.context = context;
        this.selectedPosition = 0;
        this.listener = listener;
    }

    public static ArrayList<Bitmap> getBitmaps(FilterAdapter adapter) {
        return adapter.bitmaps;
    }

    public static Context getContext(FilterAdapter adapter) {
        return adapter.context;
    }

    public static int getSelectedPosition(FilterAdapter adapter) {
        return adapter.selectedPosition;
    }

    /**
     * Returns the value it stores. It does not notify the adapter, so rows change only when they
     * are bound next.
     */
    public static int setSelectedPosition(FilterAdapter adapter, int i) {
        adapter.selectedPosition = i;
        return i;
    }

    public static SelectionListener getListener(FilterAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    /**
     * Both visibilities are set in each branch because holders are recycled: a holder last bound
     * to the selected row would otherwise keep its check mark.
     */
    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        if (selectedPosition == position)
            FilterViewHolder.getCheckedLayout(holder).setVisibility(View.VISIBLE);
        else
            FilterViewHolder.getCheckedLayout(holder).setVisibility(View.GONE);

        // Whether the label shows depends only on position, through AdManager.isAdPosition.
        if (AdManager.isAdPosition(position))
            FilterViewHolder.getLabel(holder).setVisibility(View.VISIBLE);
        else
            FilterViewHolder.getLabel(holder).setVisibility(View.GONE);
        holder.loadThumbnail(position);
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.filter_item, viewGroup, false);
        return new FilterViewHolder(view);
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView image;
        public LinearLayout checkedLayout;
        public TextView label;

        public FilterViewHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.imgView);
            this.checkedLayout = itemView.findViewById(R.id.checked);
            this.label = itemView.findViewById(R.id.adLabel);
            itemView.setOnClickListener(this);
        }

        public static LinearLayout getCheckedLayout(FilterViewHolder viewHolder) {
            return viewHolder.checkedLayout;
        }

        public static TextView getLabel(FilterViewHolder holder) {
            return holder.label;
        }

        /**
         * Glide loads the bitmap at this position into image, tied to the adapter's context.
         */
        public void loadThumbnail(int position) {
            Glide.with(FilterAdapter.getContext(FilterAdapter.this)).asBitmap().load(FilterAdapter.getBitmaps(FilterAdapter.this).get(position)).into(image);

        }

        @Override
        public void onClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION)//dont do anything this state happens when the view holder is about to get destroyed (sometimes)
                return;
            // The old row is notified before selectedPosition changes and the new row after. With
            // 2 selected and a tap on 5, row 2 rebinds without its check and row 5 rebinds with
            // it.
            notifyItemChanged(selectedPosition);
            selectedPosition = getAdapterPosition();
            notifyItemChanged(selectedPosition);
            // The same index reads the effect stack, the effect and the position for the listener;
            // if the EffectPresets lists are shorter than bitmaps, get throws
            // IndexOutOfBoundsException.
            listener.onItemSelected(EffectPresets.createEffectStacks().get(selectedPosition), EffectPresets.getEffects().get(selectedPosition), selectedPosition);
        }
    }
}
