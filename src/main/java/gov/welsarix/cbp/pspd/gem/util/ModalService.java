/*
 * Builds and shows the app's alert dialogs. The update prompts are driven by the shared
 * Constants.versionStatus, generic one- and two-button alerts run Callback actions, and a problem
 * or feedback form hands its text to a mail app through a mailto intent. Each method builds its
 * dialog and shows it at once. All but the problem report and the no-mail dialog are
 * non-cancelable, so only their buttons close them. showAppUpdateDialog both reads and writes
 * versionStatus, and displayProblemReport falls back to showNoEmailFoundDialog when no app takes
 * the mail intent.
 */
package gov.welsarix.cbp.pspd.gem.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import gov.welsarix.cbp.pspd.gem.Constants;
import gov.welsarix.cbp.pspd.gem.InitializationActivity;
import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.models.VersionStatus;

public class ModalService {

    /**
     * Does nothing unless versionStatus is EXPIRED or NEW_VERSION_AVAILABLE. EXPIRED gets a single
     * store button and no way to decline, while NEW_VERSION_AVAILABLE offers yes or no.
     */
    public static void showAppUpdateDialog(Context context) {
        if (Constants.versionStatus == VersionStatus.EXPIRED) {
            new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setTitle("App update")
                    .setMessage("Your version of the app is no longer supported.\nPlease update your app to the latest version to continue.")
                    .setPositiveButton("Go to Google Play", (dialog, which) -> {
                        final String appPackageName = context.getPackageName();
                        // Builds the store link from the running package name, so the same code
                        // points at whichever application id is installed.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        dialog.dismiss();
                    })
                    .show();
        } else if (Constants.versionStatus == VersionStatus.NEW_VERSION_AVAILABLE && context != null) {
            new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setTitle(context.getString(R.string.app_update_title))
                    .setMessage(context.getString(R.string.app_update_message))
                    .setPositiveButton(context.getString(R.string.yes), (dialog, which) -> {
                        final String appPackageName = context.getPackageName();
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        dialog.dismiss();
                    })
                    .setNegativeButton(context.getString(R.string.no), (dialog, which) -> {
                        dialog.dismiss();
                        // Declining sets the status to UP_TO_DATE, so this prompt does not return
                        // until something resets versionStatus, and the start goes on.
                        Constants.versionStatus = VersionStatus.UP_TO_DATE;
                        // Only an InitializationActivity host is asked to retry; with any other
                        // host, declining just closes the dialog.
                        if (context instanceof InitializationActivity) {
                            ((InitializationActivity) context).retry();
                        }
                    })
                    .show();
        }
    }

    /**
     * Shows the one-button store prompt every time it is called, without looking at versionStatus.
     */
    public static void displayVersionUpdateAlert(Context context) {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
        alertbox
                .setCancelable(false)
                .setTitle(context.getString(R.string.version_update_title))
                .setMessage(context.getString(R.string.version_update_message))
                .setPositiveButton(context.getString(R.string.go_to_google_play), (arg0, arg1) -> {
                    final String appPackageName = context.getPackageName();
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + appPackageName)));
                    arg0.dismiss();
                });
        alertbox.show();
    }

    /**
     * Title, message and button text are string resource ids. positive runs before the dismiss, so
     * the callback runs while the dialog is still open.
     */
    public static void displayBasicAlert(Context context,int title, int message, int positiveButtonTxt, Callback positive) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false)
                .setTitle(context.getString(title))
                .setMessage(context.getString(message))
                .setPositiveButton(context.getString(positiveButtonTxt),
                        (arg0, arg1) -> {
                            positive.call();
                            arg0.dismiss();
                        });
        builder.show();
    }

    /**
     * Takes the message as a ready string for text built at run time; its single button only
     * dismisses.
     */
    public static void displayBasicAlert(Context context, int title, String message, int positiveButtonTxt) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false)
                .setTitle(context.getString(title))
                .setMessage(message)
                .setPositiveButton(context.getString(positiveButtonTxt),
                        (arg0, arg1) -> arg0.dismiss());
        builder.show();
    }

    /**
     * A title id of 0 leaves the dialog without a title. negative may be null, and then the second
     * button only dismisses, but positive is called on every press without a null check.
     */
    public static void displayPositiveNegativeAlert(Context context, int title, int message,
                                                    int positiveButtonTxt,
                                                    int negativeButtonTxt, Callback positive, Callback negative)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false)
                .setMessage(context.getString(message))
                .setPositiveButton(context.getString(positiveButtonTxt),
                        (arg0, arg1) -> {
                            positive.call();
                            arg0.dismiss();
                        })
                .setNegativeButton(context.getString(negativeButtonTxt),
                        (arg0, arg1) -> {
                            if(negative != null)
                                negative.call();
                            arg0.dismiss();
                        });
        if(title != 0)
            builder.setTitle(context.getString(title));

        builder.show();
    }

    /**
     * Same contract as displayPositiveNegativeAlert, but it calls create() instead of show(), so
     * the dialog object is in hand to style before it appears.
     */
    public static void displayPositiveNegativeAlertWithPositiveRedButton(Context context, int title, int message,
                                                    int positiveButtonTxt,
                                                    int negativeButtonTxt, Callback positive, Callback negative) {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage(context.getString(message))
                .setPositiveButton(context.getString(positiveButtonTxt),
                        (arg0, arg1) -> {
                            positive.call();
                            arg0.dismiss();
                        })
                .setNegativeButton(context.getString(negativeButtonTxt),
                        (arg0, arg1) -> {
                            if(negative != null)
                                negative.call();
                            arg0.dismiss();
                        })
                .create();
        if(title != 0) {
            alertDialog.setTitle(context.getString(title));
        }

        // The buttons exist only once the dialog is shown, so the positive button is recolored in
        // the show listener; calling getButton earlier would give null.
        alertDialog.setOnShowListener(dialog -> {
                Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setTextColor(ContextCompat.getColor(context, R.color.homelandSecurityRed));
        });

        alertDialog.show();
    }

    @SuppressLint("InflateParams")
    public static void displayProblemReport(Activity activity, boolean feedbackView) {
        // Inflated with a null parent because a dialog's content view has no parent yet; that is
        // why the inflate lint warning is suppressed.
        View problemReportView = activity.getLayoutInflater().inflate(R.layout.fragment_problem_report, null);
        TextInputEditText reportInput = problemReportView.findViewById(R.id.report_body);
        TextInputLayout reportInputLayout = problemReportView.findViewById(R.id.problem_report_input);
        if (feedbackView) {
            TextView feedbackTitle = problemReportView.findViewById(R.id.problem_report_title);
            feedbackTitle.setText(activity.getString(R.string.feedback));
            reportInputLayout.setHint(activity.getString(R.string.describe_your_feedback));
            TextView description = problemReportView.findViewById(R.id.problem_report_description);
            description.setText(activity.getString(R.string.describe_your_feedback_description));
        }

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setView(problemReportView);
        // The empty listeners make the dialog create both buttons. Cancel keeps the default
        // dismiss, and Submit's real handler is attached after show() below.
        builder.setPositiveButton(R.string.submit, (dialog, id) -> {});
        builder.setNegativeButton(R.string.cancel, (dialogInterface, i) -> {});
        androidx.appcompat.app.AlertDialog alertDialog = builder.show();

        Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // Submit starts disabled, and the watcher below turns it on whenever the field holds at
        // least one character.
        positiveButton.setEnabled(false);

        reportInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This checks the raw length, so text made only of spaces enables Submit even
                // though the trimmed input below is empty.
                positiveButton.setEnabled(charSequence.length() != 0);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });



        // Replacing the button's View listener after show() bypasses the dialog's automatic
        // dismiss. The form therefore stays open on empty input and closes only through the
        // explicit dismiss below.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> {
            String input = UtilityFunctions.getInputString(reportInput);

            // Whitespace-only input lands here. Nothing is sent, the dialog stays open, and the
            // input layout's error state is set.
            if (input.isEmpty()) {
                reportInputLayout.setError("");
            } else {
                    // Dismisses before launching mail, so the form is gone whether or not a mail
                    // app is found.
                    alertDialog.dismiss();
                    try {
                        final String[] CUSTOMER_SUPPORT_EMAIL_ADDRESS = {
                                "helpdesk@contact.example"
                        };
                        String customerSupportEmailTitle = feedbackView
                                ? "GE Feedback: Android"
                                : "GE Problem Report: Android";
                        // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps;
                        // recipient, subject and body travel as extras.
                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        intent.setData(Uri.parse("mailto:"));
                        intent.putExtra(Intent.EXTRA_EMAIL, CUSTOMER_SUPPORT_EMAIL_ADDRESS);
                        intent.putExtra(Intent.EXTRA_SUBJECT, customerSupportEmailTitle);
                        // The template's format arguments are filled in this order: the trimmed
                        // user text, the OS release, the device model and a fixed string literal.
                        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.customer_support_email_text,
                                input,
                                Build.VERSION.RELEASE,
                                Build.MODEL,
                                "1.3.0"));
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        showNoEmailFoundDialog(activity);
                    }
            }
        });
    }

    /**
     * Copies the support address to the clipboard as plain text when the positive button is
     * pressed. Cancel sits on the neutral button and cancels the dialog.
     */
    private static void showNoEmailFoundDialog(Activity activity) {
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        dialogBuilder.setTitle(R.string.failed_to_open_mail_app);
        dialogBuilder.setMessage(activity.getString(R.string.no_mail_app_prompt, "helpdesk@contact.example"));
        dialogBuilder.setPositiveButton(R.string.copy_support_email, (dialog, which) -> {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(activity.getString(R.string.copy_support_email), "helpdesk@contact.example");
            clipboard.setPrimaryClip(clip);
        });
        dialogBuilder.setNeutralButton(R.string.cancel, (dialog, which) -> dialog.cancel());
        dialogBuilder.show();
    }
}
