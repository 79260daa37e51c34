/*
 * Shows a full-screen dialog with a progress bar and an optional title passed under the argument
 * key "title", and can switch to an offline error view with a retry button. setCOAErrorView may
 * arrive before the view exists; in that case it only records connectionFailed, and onViewCreated
 * applies the error view once the layout is ready. Retry restores the loading view through
 * setLoadingView and asks the host activity, SingleFragmentActivity or CreateProfileActivity, to
 * run getCOAList again.
 */
package gov.welsarix.cbp.pspd.gem.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.SingleFragmentActivity;
import gov.welsarix.cbp.pspd.gem.activities.CreateProfileActivity;
import gov.welsarix.cbp.pspd.gem.util.UtilityFunctions;

public class LoadingFragment extends DialogFragment {
    /**
     * Kept from onViewCreated and null until then, which is how setCOAErrorView tells whether to
     * defer.
     */
    View view;
    private String title;
    private boolean connectionFailed = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_loading, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;

        Bundle b = getArguments();
        // Defaults to empty so that, with no arguments, the layout's own loading text stays.
        title = "";
        if (b != null) {
            title = b.getString("title");
        }

        TextView tv = view.findViewById(R.id.loading_text);
        if (!title.isEmpty()) {
            tv.setText(title);
        }
        if (connectionFailed) {
            setCOAErrorView();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The full-screen platform theme is picked to match dark or light mode before the dialog
        // is built.
        if (UtilityFunctions.isDarkMode(getContext())) {
            setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        } else {
            setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the dialog window over the whole screen and sets its slide animation once
            // the window exists.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setWindowAnimations(R.style.AppTheme_Slide);

        }

    }

    @Override
    public void onResume() {
        // Reapplies full-size width and height before super.onResume, checking for null at each
        // step of reaching the window attributes.
        if (getDialog() != null && getDialog().getWindow() != null && getDialog().getWindow().getAttributes() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(params);
        }

        super.onResume();
    }

    public void setCOAErrorView() {
        if (view == null){
            connectionFailed = true;
        } else {
            Button retryButton = view.findViewById(R.id.retry_button);

            // Visibility changes are posted to the UI thread so this can be called from a
            // background callback.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.findViewById(R.id.sync_error_icon).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.progressBar).setVisibility(View.GONE);
                    view.findViewById(R.id.error_title).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.loading_text)).setText(R.string.internet_connection_offline);
                    retryButton.setVisibility(View.VISIBLE);
                }
            });

            retryButton.setOnClickListener(v -> {
                // Returns to the spinner before the new request starts; if the host is neither
                // activity type, only the view resets.
                setLoadingView();
                if (getActivity() != null)  {
                    if (getActivity() instanceof SingleFragmentActivity)  {
                        ((SingleFragmentActivity) getActivity()).getCOAList();
                    } else if (getActivity() instanceof CreateProfileActivity) {
                        ((CreateProfileActivity) getActivity()).getCOAList();
                    }
                }
            });
        }
    }

    /**
     * Reverses the error view: restores the title if one was given and shows only the progress
     * bar. Needs onViewCreated to have run, since view is dereferenced.
     */
    public void setLoadingView() {
        TextView tv = view.findViewById(R.id.loading_text);
        if (!title.isEmpty()) {
            tv.setText(title);
        }

        view.findViewById(R.id.sync_error_icon).setVisibility(View.GONE);
        view.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        view.findViewById(R.id.error_title).setVisibility(View.GONE);
        view.findViewById(R.id.retry_button).setVisibility(View.GONE);
    }
}
