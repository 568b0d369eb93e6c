/*
 * Shows a list of image strings, paths or URLs, loading each into its row with Glide. A tap
 * reports the string of the tapped row to a PathListener. urls keeps the list object given to the
 * constructor, so the caller's later changes to it appear once the adapter is notified.
 */
package app.editor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.PathListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

import maa.spectrum_photo_editor.R;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {

    /**
     * Indexed by adapter position both when loading and when a row is tapped.
     */
    public ArrayList<String> urls;
    public Context context;
    public PathListener listener;


    public ImageListAdapter(Context context, ArrayList<String> paths, PathListener listener) {
        this.context = context;
        urls = paths;
        this.listener = listener;
    }

    public static ArrayList<String> getUrls(ImageListAdapter adapter) {
        return adapter.urls;
    }

    public static Context getContext(ImageListAdapter adapter) {
        return adapter.context;
    }

    public static PathListener getListener(ImageListAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int pos) {
        holder.loadImage(pos);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflates with the adapter's context, not the parent's.
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.example_item, parent, false));
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView image;
        public ProgressBar progress;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            progress = itemView.findViewById(R.id.progress_circular);
            itemView.setOnClickListener(this);
        }

        /**
         * The string goes to Glide as a bitmap request, and Glide resolves it as a path or a URL.
         * A string that cannot be loaded follows Glide's failure handling, and this code sets no
         * error image.
         */
        public void loadImage(int position) {
            RequestBuilder<Bitmap> request = Glide.with(getContext(ImageListAdapter.this)).asBitmap();
            request.load(ImageListAdapter.getUrls(ImageListAdapter.this).get(position));
            request.into(image);

        }

        @Override
        public void onClick(View v) {
            // The listener gets the same string that loadImage used for this row; a tap on a row
            // that is being removed or laid out again has no position and is dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            ImageListAdapter.getListener(ImageListAdapter.this).onPathChosen(ImageListAdapter.getUrls(ImageListAdapter.this).get(getAdapterPosition()));
        }
    }


}
