package gov.welsarix.cbp.pspd.gem.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.data.entity.PhotoInfo;
import gov.welsarix.cbp.pspd.gem.fragments.PhotoCaptureFragment;
import gov.welsarix.cbp.pspd.gem.util.OnPhotoInfoClickListener;

import java.util.List;

/**
 * Grid of the captured photos followed by one "add" cell. The add cell is left out once the list
 * holds MAX_PHOTOS photos, the same limit at which PhotoGalleryFragment hides its add button.
 */
public class PhotoGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int MAX_PHOTOS = 12;
    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_ADD = 1;

    private final Context context;
    private final OnPhotoInfoClickListener listener;
    private final List<PhotoInfo> photoInfoList;

    public PhotoGalleryAdapter(Context context, OnPhotoInfoClickListener listener, List<PhotoInfo> photoInfoList) {
        this.context = context;
        this.listener = listener;
        this.photoInfoList = photoInfoList;
    }

    @Override
    public int getItemViewType(int position) {
        return position < photoInfoList.size() ? TYPE_PHOTO : TYPE_ADD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_ADD) {
            return new AddViewHolder(inflater.inflate(R.layout.photo_gallery_add, parent, false));
        }
        return new PhotoViewHolder(inflater.inflate(R.layout.photo_gallery_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoViewHolder) {
            PhotoInfo photoInfo = photoInfoList.get(position);
            Glide.with(context)
                    .asBitmap()
                    .load(photoInfo.photo.pathUri)
                    .into(((PhotoViewHolder) holder).travelerPhoto);
        }
    }

    @Override
    public int getItemCount() {
        // One extra cell for "add" while another photo may still be taken.
        if (photoInfoList.size() < MAX_PHOTOS) {
            return photoInfoList.size() + 1;
        }
        return photoInfoList.size();
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView travelerPhoto;

        PhotoViewHolder(View itemView) {
            super(itemView);
            travelerPhoto = itemView.findViewById(R.id.traveler_photo);
            // The position is read at click time, so it stays right after items move.
            itemView.setOnClickListener(v -> listener.onItemClick(getBindingAdapterPosition()));
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {

        AddViewHolder(View itemView) {
            super(itemView);
            // The listener is the gallery fragment, a child of PhotoCaptureFragment, which runs
            // the same add flow as the gallery's add button.
            itemView.setOnClickListener(v ->
                    ((PhotoCaptureFragment) ((Fragment) listener).requireParentFragment()).addPhotoClicked());
        }
    }
}
