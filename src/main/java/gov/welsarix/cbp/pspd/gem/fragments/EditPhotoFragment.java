package gov.welsarix.cbp.pspd.gem.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.util.UtilityFunctions;

/**
 * Full-screen view of one gallery photo with edit (retake) and delete. It must be shown on
 * PhotoCaptureFragment's child manager with the photo's position in photoInfoList as "PHOTO_ID".
 */
public class EditPhotoFragment extends DialogFragment {

    private PhotoCaptureFragment parentFragment;
    private int photoId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style must be set before the dialog is built, so the full-screen theme matches dark
        // mode.
        if (UtilityFunctions.isDarkMode(getContext())) {
            setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        } else {
            setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_photo, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same instance is shown again for other photos, so the position is read on every
        // view creation.
        parentFragment = (PhotoCaptureFragment) requireParentFragment();
        photoId = requireArguments().getInt("PHOTO_ID");

        ImageView photoTaken = view.findViewById(R.id.photo3_photo_taken);
        Glide.with(requireContext())
                .asBitmap()
                .load(parentFragment.photoInfoList.get(photoId).photo.pathUri)
                .into(photoTaken);

        view.findViewById(R.id.close).setOnClickListener(v -> dismiss());
        // The dialog is closed first; the parent then swaps its own child fragments.
        view.findViewById(R.id.edit_photo).setOnClickListener(v -> {
            dismiss();
            parentFragment.editPhoto(photoId);
        });
        view.findViewById(R.id.delete_photo).setOnClickListener(v -> {
            dismiss();
            parentFragment.deletePhoto(photoId);
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setWindowAnimations(R.style.AppTheme_Slide);
        }
    }
}
