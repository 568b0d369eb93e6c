package app.editor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adjust.Adjustment;
import app.editor.ViewUtils;
import app.listeners.AdjustmentListener;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import maa.spectrum_photo_editor.R;

/**
 * Lists nine fixed adjustment tools and highlights the selected one. The selected row gets a white
 * label and an untinted icon; every other row has a translucent gray label and icon tint. A tap
 * moves selectedPosition, rebinds the old and new rows, and passes the tapped row's Adjustment to
 * the AdjustmentListener. The constructor's selectedPosition indexes the order that createItems
 * builds.
 */
public class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.ToolViewHolder> {


    /**
     * Keeps the Adjustment from its last bind in tool, and onClick reports that object.
     */
    public class ToolViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView label;
        public ImageView icon;
        public Adjustment tool;

        public ToolViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imageToolAdjust);
            label = itemView.findViewById(R.id.txtNameToolAjust);
            // Only the starting color: onBindViewHolder sets the label color on every bind.
            label.setTextColor(Color.GRAY);
            itemView.setOnClickListener(this);
        }

        public void bind() {
            // Looks up the item with getAdapterPosition rather than the position given to
            // onBindViewHolder, and stores it in tool for onClick.
            tool = items.get(getAdapterPosition());
            icon.setImageDrawable(ResourceUtils.getDrawable(tool.getIconRes()));
            label.setText(tool.getName());
        }

        @Override
        public void onClick(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            // Notifies the old row before reassigning and the new row after. With 0 selected and a
            // tap on 3, row 0 goes gray and row 3 goes white with its tint cleared.
            notifyItemChanged(selectedPosition);
            selectedPosition = getAdapterPosition();
            notifyItemChanged(selectedPosition);
            // Sends the tool stored by bind, without reading items again.
            listener.onAdjustmentChanged(tool);

        }
    }

    /**
     * Not checked against the item range: with a value outside 0..8 every row is drawn gray until
     * a tap.
     */
    public int selectedPosition;
    public List<Adjustment> items;
    public AdjustmentListener listener;

    public static List getItems(ToolAdapter adapter) {
        return adapter.items;
    }

    public static AdjustmentListener getListener(ToolAdapter adapter) {
        return adapter.listener;
    }


    /**
     * Builds the items once; context is not kept.
     */
    public ToolAdapter(Context context, AdjustmentListener adjustmentListener, int selectedPosition) {
        this.items = createItems();
        this.listener = adjustmentListener;
        this.selectedPosition = selectedPosition;
    }

    public static int getSelectedPosition(ToolAdapter adapter) {
        return adapter.selectedPosition;
    }

    public static int setSelectedPosition(ToolAdapter adapter, int s) {
        adapter.selectedPosition = s;
        return s;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Fixed order, and position equals index: 0 Hue, 1 Vibrance, 2 Brightness, 3 Contrast, 4
     * Saturation, 5 Haze, 6 Temperate, 7 Shadow, 8 Sharpen. Each entry passes the same drawable
     * twice.
     */
    public final List<Adjustment> createItems() {
        List<Adjustment> list = new ArrayList<>();
        list.add(new Adjustment(StringUtils.getString(R.string.Hue), R.drawable.hue, R.drawable.hue, Adjustment.AdjustmentType.Hue));
        list.add(new Adjustment(StringUtils.getString(R.string.Vibrance), R.drawable.ic_vibrance, R.drawable.ic_vibrance, Adjustment.AdjustmentType.Vibrance));
        list.add(new Adjustment(StringUtils.getString(R.string.Brightness), R.drawable.ic_brightenss, R.drawable.ic_brightenss, Adjustment.AdjustmentType.Brightness));
        list.add(new Adjustment(StringUtils.getString(R.string.Contrast), R.drawable.ic_contrast, R.drawable.ic_contrast, Adjustment.AdjustmentType.Contrast));
        list.add(new Adjustment(StringUtils.getString(R.string.Saturation), R.drawable.ic_saturation, R.drawable.ic_saturation, Adjustment.AdjustmentType.Saturation));
        list.add(new Adjustment(StringUtils.getString(R.string.haze), R.drawable.ic_haze, R.drawable.ic_haze, Adjustment.AdjustmentType.Haze));
        list.add(new Adjustment(StringUtils.getString(R.string.Temperate), R.drawable.ic_temperate, R.drawable.ic_temperate, Adjustment.AdjustmentType.Temperate));
        list.add(new Adjustment(StringUtils.getString(R.string.Shadow), R.drawable.ic_shadow, R.drawable.ic_shadow, Adjustment.AdjustmentType.Shadow));
        list.add(new Adjustment(StringUtils.getString(R.string.Sharpen), R.drawable.ic_sharpen, R.drawable.ic_sharpen, Adjustment.AdjustmentType.Sharpen));
        return list;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(ToolViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        // ARGB with alpha 0x34, which is 52 of 255 or about 20% opaque white; it is used for both
        // the label and the icon tint of unselected rows.
        int colorGray = Color.parseColor("#34FFFFFF");
        // Both branches set the label color and the icon tint, so a recycled holder never keeps
        // the other state.
        if (selectedPosition == i) {
            viewHolder.label.setTextColor(Color.WHITE);
            ViewUtils.clearTint(viewHolder.icon);
        } else {
            ViewUtils.setTint(viewHolder.icon, colorGray);
            viewHolder.label.setTextColor(colorGray);
        }
        // Runs after the styling above, and loads the icon and name for this row.
        viewHolder.bind();

    }

    @Override
    public ToolViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tool_adjust, viewGroup, false);
        return new ToolViewHolder(view);
    }
}
