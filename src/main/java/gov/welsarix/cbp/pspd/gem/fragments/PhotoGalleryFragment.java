/*
 * Shows the photos held by the enclosing PhotoCaptureFragment in a three-column grid and passes
 * user actions back to it. The add button calls addPhotoClicked, the save button calls
 * submitPhotos, and a tapped cell calls viewPhoto with its position. It reads photoInfoList and
 * totalTravelers from the parent, so it only works as a child of PhotoCaptureFragment. setUpInfo
 * builds the adapter and spacing, and the parent's deletePhoto calls refreshData to run it again
 * after the list changes.
 */
package gov.welsarix.cbp.pspd.gem.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import gov.welsarix.cbp.pspd.gem.MainActivity;
import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.adapters.PhotoGalleryAdapter;
import gov.welsarix.cbp.pspd.gem.data.entity.PhotoInfo;
import gov.welsarix.cbp.pspd.gem.util.OnPhotoInfoClickListener;

import java.util.List;

public class PhotoGalleryFragment extends Fragment implements OnPhotoInfoClickListener {

    RecyclerView photoGrid;
    private PhotoGalleryAdapter photoGalleryAdapter;
    private ExtendedFloatingActionButton addPhoto;
    private PhotoCaptureFragment parentFragment;
    private ProgressBar loadingSpinner;
    private MainActivity mainActivity;
    private TextView submitPhotos;
    private Button saveButton;


    public PhotoGalleryFragment() {
        // Required empty public constructor
    }

    public static PhotoGalleryFragment newInstance(String param1, String param2) {
        PhotoGalleryFragment fragment = new PhotoGalleryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_gallery, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            mainActivity = ((MainActivity) getActivity());
        }
        // requireParentFragment throws when this fragment has no parent fragment, and the cast
        // fails under any parent other than PhotoCaptureFragment.
        parentFragment = ((PhotoCaptureFragment) requireParentFragment());

        photoGrid = view.findViewById(R.id.photo_grid);
        addPhoto = view.findViewById(R.id.add_photo_button);
        submitPhotos = view.findViewById(R.id.submit_photos);
        loadingSpinner = view.findViewById(R.id.loading_spinner);
        saveButton = view.findViewById(R.id.save_button);

        // The spinner is shown and the grid hidden only until setUpInfo, which swaps them back
        // within this same call.
        loadingSpinner.setVisibility(View.VISIBLE);
        photoGrid.setVisibility(View.GONE);


        setUpInfo();

        addPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    parentFragment.addPhotoClicked();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                parentFragment.submitPhotos(view);
            }
        });

        setSubmitButtonText();

    }

    private void setUpInfo() {
        List<PhotoInfo> infoList = parentFragment.photoInfoList;
        // Passing this as the listener routes cell taps to onItemClick.
        photoGalleryAdapter = new PhotoGalleryAdapter(getContext(), this, infoList);
        RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        photoGrid.setLayoutManager(gridLayoutManager);
        // With spacing 12 and 3 columns, the left/right offsets are 12/4 for column 0, 8/8 for
        // column 1 and 4/12 for column 2. Every gap between cells is 12 and so are the outer
        // edges. Only the first row gets a top offset. refreshData runs this again on the same
        // grid, so the decoration added before is replaced rather than stacked.
        if (photoGrid.getItemDecorationCount() > 0) {
            photoGrid.removeItemDecorationAt(0);
        }
        photoGrid.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // getChildAdapterPosition returns -1 (NO_POSITION) for a view that has no adapter
                // position, such as one being removed, and that case gets zero offsets.
                int position = parent.getChildAdapterPosition(view);
                if (position >= 0) {
                    int spacing = 12;
                    int column = position % 3;
                    outRect.left = spacing - column * spacing / 3;
                    outRect.right = (column + 1) * spacing / 3;
                    if (position < 3) {
                        outRect.top = spacing;
                    }
                    outRect.bottom = spacing;
                } else {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.top = 0;
                    outRect.bottom = 0;
                }
            }
        });
        photoGrid.setAdapter(photoGalleryAdapter);
        loadingSpinner.setVisibility(View.GONE);
        photoGrid.setVisibility(View.VISIBLE);
        setSubmitButtonText();
        // Twelve photos is the limit: the add button is hidden at exactly that size and shown for
        // any other size.
        if (parentFragment.photoInfoList.size()==12) {
            addPhoto.setVisibility(View.GONE);
        } else {
            addPhoto.setVisibility(View.VISIBLE);
        }

        // Deleting the last photo leaves the list empty, and the flow then leaves the gallery for
        // the instructions screen.
        if (parentFragment.photoInfoList.size()==0) {
            mainActivity.navigateBackToPhotoInstructions();
        }
    }

    /**
     * Does nothing before the first setUpInfo, because photoGalleryAdapter is still null then.
     */
    public void refreshData(int index) {
        if ( photoGalleryAdapter!= null) {
            setUpInfo();
            setSubmitButtonText();
        }
    }

    /**
     * getQuantityString picks the plural form from totalTravelers and also formats that number
     * into the text, so 1 gives the singular form and 3 the plural.
     */
    public void setSubmitButtonText() {
        submitPhotos.setText(getResources().getQuantityString(R.plurals.you_are_submitting,
                parentFragment.totalTravelers, parentFragment.totalTravelers));
        saveButton.setText(getResources().getQuantityString(R.plurals.submit_x_photos,
                parentFragment.totalTravelers, parentFragment.totalTravelers));
    }

    @Override
    public void onItemClick(int position) {
        parentFragment.viewPhoto(position);

    }
}
